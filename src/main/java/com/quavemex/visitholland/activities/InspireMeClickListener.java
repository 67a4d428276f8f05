/*
 * Forwards each click on its view to ThingsToDoActivity's inspire_me_click, which opens the day
 * trips screen.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

class InspireMeClickListener implements View.OnClickListener
{
	final ThingsToDoActivity activity;

	InspireMeClickListener( ThingsToDoActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.inspire_me_click(view);
	}
}
