package com.quavemex.visitholland.widget;

class MapIdleRunnable implements Runnable {

	final ZoomAwareMapView owner;

	MapIdleRunnable(ZoomAwareMapView owner) {

		this.owner = owner;
	}

	@Override
	public void run() {
		// Requires a listener: setOnMapIdle must be called before the map moves.
		owner.mapIdleListener.onMapIdle();

	}
}
