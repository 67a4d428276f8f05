/*
 * Runs on the UI thread after ImageLoadRunnable has processed every media item. It shows the play
 * button only when online mode is on and a YouTube item was found, and hides it otherwise.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

import com.quavemex.visitholland.util.AppPrefs;

class YoutubeVisibilityRunnable implements Runnable {
	final ImageLoadRunnable parent;
	
	YoutubeVisibilityRunnable( ImageLoadRunnable parent ) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		AppPrefs.load( parent.activity );
		
		if (AppPrefs.onlineMode) {
			parent.activity.playButton.setVisibility(parent.activity.hasVideo ? View.VISIBLE: View.GONE);
		} else {
			parent.activity.playButton.setVisibility(View.GONE);
		}
	}
}
