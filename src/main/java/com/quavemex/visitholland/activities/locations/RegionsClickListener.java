/*
 * Forwards a tap on its view to LocationsActivity.regions_click, passing the tapped view along
 * unchanged.
 */
package com.quavemex.visitholland.activities.locations;

import android.view.View;

class RegionsClickListener implements View.OnClickListener
{
	final LocationsActivity activity;

	RegionsClickListener(LocationsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{			
		activity.regions_click(v);		
	}
}
