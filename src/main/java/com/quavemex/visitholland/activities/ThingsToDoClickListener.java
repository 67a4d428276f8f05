/*
 * Holds only the home screen; each click forwards the clicked view to thingstodo_click, so one
 * instance can serve several views.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * Forwards clicks on its view to HomeActivity.thingstodo_click.
 */
class ThingsToDoClickListener implements View.OnClickListener
{
	final HomeActivity activity;

	ThingsToDoClickListener( HomeActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.thingstodo_click(view);
	}
}
