/*
 * Holds only the home screen; each click hands the clicked view to its events_click handler, and
 * nothing is kept between clicks.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * Forwards clicks on its view to HomeActivity.events_click.
 */
class EventsClickListener implements View.OnClickListener
{
	final HomeActivity activity;

	EventsClickListener( HomeActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.events_click(view);
	}
}
