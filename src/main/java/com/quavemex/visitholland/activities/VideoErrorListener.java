/*
 * Returns false for every playback error, which under MediaPlayer's contract makes the completion
 * listener run next.
 */
package com.quavemex.visitholland.activities;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final VideoChromeClient owner;
	
	VideoErrorListener( VideoChromeClient owner ) {
		this.owner = owner;
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}
}
