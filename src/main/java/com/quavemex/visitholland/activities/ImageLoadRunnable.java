package com.quavemex.visitholland.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.LinearLayout;

import com.quavemex.visitholland.models.MediaItem;
import com.quavemex.visitholland.util.ImageLoader;
import com.quavemex.visitholland.util.LogUtil;

import java.util.ArrayList;

class ImageLoadRunnable implements Runnable {

	final DetailActivity activity;
	final ImageLoader imageLoader;
	final Activity hostActivity;
	final ArrayList<MediaItem> items;
	final int tileWidth;
	final LinearLayout container;

	ImageLoadRunnable( DetailActivity imageActivity, ArrayList<MediaItem> inItems, ImageLoader loader, Activity activity, LinearLayout inContainer, int inTileWidth ) {
		this.activity = imageActivity;
		this.items = inItems;
		this.imageLoader = loader;
		this.hostActivity = activity;
		this.container = inContainer;
		this.tileWidth = inTileWidth;
	}

	@Override
	public void run() {		
		for (MediaItem item : this.items) {
			// YouTube items get no tile; they set hasVideo and videoUrl instead, and with several the
			// last URL wins.
			if (item.mediaURL.indexOf("youtube") >= 0  ) {
				activity.hasVideo = true;
				activity.videoUrl = item.mediaURL;

			} else {
				LogUtil.logMessage("Add image for url " + item.mediaURL);

				// Views are changed only through runOnUiThread posts, so this loop may run on a
				// background thread.
				Bitmap bmp = imageLoader.getBitmap(item.mediaURL);

				if (bmp != null) {
					hostActivity
							.runOnUiThread(new TileInflateRunnable( this, bmp));
				} else {
					// A missing bitmap is only logged, and that item gets no tile.
					Log.e("Detail view", "Cannot find image for url: " + item.mediaURL + "; Download if online??");
				}
			}
		}

		// The play button update is posted after all tiles, so it sees the final hasVideo.
		if ( this.activity.playButton != null ) {
			hostActivity.runOnUiThread( new YoutubeVisibilityRunnable( this ) );
		}
	}
	
}
