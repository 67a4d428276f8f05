/*
 * Forwards a tap on its view to LocationsActivity.other_cities_click, passing the tapped view
 * along unchanged.
 */
package com.quavemex.visitholland.activities.locations;

import android.view.View;

class OtherCitiesClickListener implements View.OnClickListener
{
	final LocationsActivity activity;

	OtherCitiesClickListener(LocationsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{			
		activity.other_cities_click(v);		
	}
}
