/*
 * Forwards each click on its view to ThingsToDoActivity's musea_click, which starts
 * MuseaTypeActivity, passing the view along.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

class MuseaClickListener implements View.OnClickListener
{
	final ThingsToDoActivity activity;

	MuseaClickListener( ThingsToDoActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.musea_click(view);
	}
}
