/*
 * Runs on the UI thread after MediaLoader posts it, and appends one downloaded bitmap to the
 * fragment's gallery as a freshly inflated image view.
 */
package com.quavemex.visitholland.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quavemex.visitholland.R;

class MediaImageAdder implements Runnable {
	final MediaLoader loader;
	final Bitmap bitmap;
	
	MediaImageAdder(MediaLoader loader, Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// Add an imageview with the image to the gallery
		ImageView imageView = (ImageView)loader.fragment.inflater.inflate(R.layout.simple_imageview, loader.fragment.galleryLayout, false);
		imageView.setImageBitmap(bitmap);
		loader.fragment.galleryLayout.addView(imageView);
	}
}
