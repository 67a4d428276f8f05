/*
 * Calls close on the OnlineMode screen for any click; the clicked view is not examined, so one
 * instance can serve several views.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * A tap on the background closes the screen.
 */
class OnlineModeClickListener implements View.OnClickListener {

	final OnlineMode activity;

	OnlineModeClickListener( OnlineMode activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View v ) {
		activity.close();
	}
}
