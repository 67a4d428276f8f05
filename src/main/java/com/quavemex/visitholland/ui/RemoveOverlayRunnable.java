package com.quavemex.visitholland.ui;

class RemoveOverlayRunnable implements Runnable {
	final MapFragment mapFragment;

	RemoveOverlayRunnable(MapFragment mapFragment_) {
		mapFragment = mapFragment_;
	}
	
	@Override
	public void run() 
	{
        // Wrapped in a Runnable so the removal can be posted to run later.
        mapFragment.mapView.removeView(mapFragment.calloutView);
	};
}
