/*
 * Moves the fragment's map so that the given location is at its center, either animating there or
 * jumping straight to it, as chosen when the runnable is built.
 */
package com.quavemex.visitholland.ui;

import android.location.Location;

import org.osmdroid.util.GeoPoint;

class CenterMapRunnable implements Runnable {
	final MapFragment mapFragment;
	final boolean animate;
	final Location location;
	CenterMapRunnable(MapFragment mapFragment_,boolean animate_, Location loc_) {
		mapFragment = mapFragment_;
		animate = animate_;
		location = loc_;
	}

	@Override
	public void run() {
		// When animate is true, animateTo pans the map gradually; when it is false, setCenter
		// moves it at once.
		if(animate) // point on center
			mapFragment.mapView.getController().animateTo(new GeoPoint(location.getLatitude(), location.getLongitude()));
		else
			mapFragment.mapView.getController().setCenter(new GeoPoint(location.getLatitude(), location.getLongitude()));
	}
}
