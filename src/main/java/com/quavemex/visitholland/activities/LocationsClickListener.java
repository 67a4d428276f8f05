/*
 * Holds only the home screen; each click forwards the clicked view to locations_click, so one
 * instance can serve several views.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * Forwards clicks on its view to HomeActivity.locations_click.
 */
class LocationsClickListener implements View.OnClickListener
{
	final HomeActivity activity;

	LocationsClickListener( HomeActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.locations_click(view);
	}
}
