/*
 * Holds only the home screen; each click forwards the clicked view to useful_apps_click, and
 * nothing is kept between clicks.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * Forwards clicks on its view to HomeActivity.useful_apps_click.
 */
class UsefulAppsClickListener implements View.OnClickListener
{
	final HomeActivity activity;

	UsefulAppsClickListener( HomeActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.useful_apps_click(view);
	}
}
