/*
 * Delayed task posted by VideoPlayBackActivity.onStart that calls loadVideo on that activity.
 */
package com.quavemex.visitholland.activities;

class VideoStartRunnable implements Runnable {
	final VideoPlayBackActivity activity;

	VideoStartRunnable( VideoPlayBackActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		this.activity.loadVideo();
	}
}
