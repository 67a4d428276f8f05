package com.quavemex.visitholland.ui;

class RefreshMapRunnable implements Runnable {
	final MapFragment mapFragment;
	RefreshMapRunnable(MapFragment mapFragment_) {
		mapFragment = mapFragment_;
	}

	@Override
	public void run() {
		// Posting this runs reloadPlaces later instead of at the current point.
		mapFragment.reloadPlaces();
		
	}
}
