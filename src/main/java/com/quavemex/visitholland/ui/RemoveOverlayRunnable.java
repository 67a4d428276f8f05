package com.quavemex.visitholland.ui;

import android.view.View;

class RemoveOverlayRunnable implements Runnable {
	final MapFragment mapFragment;
	// Taken when the removal is posted: hideCallout clears calloutView before a posted run.
	final View calloutView;

	RemoveOverlayRunnable(MapFragment mapFragment_) {
		mapFragment = mapFragment_;
		calloutView = mapFragment_.calloutView;
	}
	
	@Override
	public void run() 
	{
        // Wrapped in a Runnable so the removal can be posted to run later.
        mapFragment.mapView.removeView(calloutView);
	};
}
