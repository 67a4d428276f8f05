/*
 * Forwards a tap on its view to LocationsActivity.provinces_click, passing the tapped view along
 * unchanged.
 */
package com.quavemex.visitholland.activities.locations;

import android.view.View;

class ProvincesClickListener implements View.OnClickListener
{
	final LocationsActivity activity;

	ProvincesClickListener(LocationsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{			
		activity.provinces_click(v);		
	}
}
