/*
 * Hooks the web view's full screen request. When the shown view is a frame whose focused child is
 * a VideoView, that video view is stored on the activity, given completion and error listeners
 * built around this client, and started.
 */
package com.quavemex.visitholland.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Takes the video view that the web page shows full screen, and plays it; the screen closes when
 * it ends.
 */
class VideoChromeClient extends WebChromeClient {

	final VideoPlayBackActivity activity;

	VideoChromeClient( VideoPlayBackActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onShowCustomView( View view, CustomViewCallback callback ) {
		super.onShowCustomView(view, callback);

		// Any other custom view gets no listeners and is not started.
		if (view instanceof FrameLayout && ((FrameLayout) view).getFocusedChild() instanceof VideoView) {
			activity.videoView = (VideoView) ((FrameLayout) view).getFocusedChild();
			activity.videoView.setOnCompletionListener(new VideoCompletionListener(this));
			activity.videoView.setOnErrorListener(new VideoErrorListener(this));
			activity.videoView.start();
		}
	}
}
