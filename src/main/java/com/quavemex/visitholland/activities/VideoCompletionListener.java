/*
 * When playback finishes, stops the player and finishes the activity held by the owning
 * VideoChromeClient.
 */
package com.quavemex.visitholland.activities;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoChromeClient owner;
	
	VideoCompletionListener( VideoChromeClient owner ) {
		this.owner = owner;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.stop();
		owner.activity.finish();
	}
}
