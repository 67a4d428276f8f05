package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * Click listener that closes the activity on any click.
 */
class GoOnlineClickListener implements View.OnClickListener {

	final GoOnlineActivity activity;
	
	GoOnlineClickListener( GoOnlineActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v ) {
		this.activity.close();
	}
}
