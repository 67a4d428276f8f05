package com.quavemex.visitholland.detail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.quavemex.visitholland.models.MediaItem;
import com.quavemex.visitholland.util.ImageLoader;
import com.quavemex.visitholland.util.LogUtil;

import java.util.ArrayList;

/**
 * Runs on a background thread. Each bitmap is posted to the UI thread as soon as it loads, so
 * images appear one by one.
 */
class MediaLoader implements Runnable {
	final DetailInformationFragment fragment;
	final ArrayList mediaItems;
	final ImageLoader imageLoader;
	final Activity activity;
	
	MediaLoader(DetailInformationFragment fragment, ArrayList mediaItems, ImageLoader imageLoader, Activity activity) {
		this.fragment = fragment;
		this.mediaItems = mediaItems;
		this.imageLoader = imageLoader;
		this.activity = activity;
	}

	@Override
	public void run() {
    	// For each media item add the bitmap to the gallery
		for (MediaItem mediaItem : ((ArrayList<MediaItem>)mediaItems)) {
			// Only add images (youtube links will be added as videos and are handled elsewhere)
			if (mediaItem.mediaURL.indexOf("youtube") < 0) {
				LogUtil.logMessage("Add image for url "+mediaItem.mediaURL);
				// Add the image
				Bitmap bitmap = imageLoader.getBitmap(mediaItem.mediaURL);
				// A missing bitmap is only logged, which leaves fewer gallery children than items.
				// OfflineGalleryAdder relies on that gap.
				if (null != bitmap){
					// Add the ImageItem and Imageview to the gallery
					MediaImageAdder imageAdder = new MediaImageAdder(this, bitmap);
		    		activity.runOnUiThread( imageAdder );
				}
				else {
					Log.e("Detail view", "Cannot find image for url: "+mediaItem.mediaURL+"; Download if online??" );
				}
			}
		}

		
		// Add the offline gallery view when not all images could be shown
    	OfflineGalleryAdder offlineAdder = new OfflineGalleryAdder(this);
		// Posted after every image adder, so on the UI queue it runs last and sees the final child
		// count.
		activity.runOnUiThread(offlineAdder);
	}
}
