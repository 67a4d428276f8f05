/*
 * Forwards a tap on its view to LocationsActivity.amsterdam_click, passing the tapped view along
 * unchanged.
 */
package com.quavemex.visitholland.activities.locations;

import android.view.View;

class AmsterdamClickListener implements View.OnClickListener
{
	final LocationsActivity activity;

	AmsterdamClickListener(LocationsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{			
		activity.amsterdam_click(v);		
	}
}
