package com.quavemex.visitholland.detail;

import android.view.View;

import com.quavemex.visitholland.R;

class OfflineGalleryAdder implements Runnable {
	final MediaLoader loader;
	
	OfflineGalleryAdder(MediaLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// Placeholder rule: fewer children than media items and fewer than two children. E.g. 3
		// items with 1 image loaded gives a placeholder; 2 loaded gives none. Youtube entries
		// count as items.
		try{
			// Add the offline gallery view when not all images are shown
			if(loader.fragment.galleryLayout.getChildCount() < loader.mediaItems.size() && loader.fragment.galleryLayout.getChildCount() < 2){
	    		View galleryItem = loader.fragment.inflater.inflate(R.layout.offlinegallaryview, loader.fragment.galleryLayout, false);
		    	loader.fragment.galleryLayout.addView(galleryItem, loader.fragment.galleryLayout.getChildCount());
			}
			
		} catch (Exception ex){
			// Errors while adding the offline gallery view are ignored
		}
	}
}
