/*
 * Zoom listener set on the map by AddPoiMarkerRunnable: every zoom level change hides the
 * fragment's callout, whatever the old and new levels are.
 */
package com.quavemex.visitholland.ui;

import com.quavemex.visitholland.widget.OnZoomLevelChangedListener;

class ZoomChangeListener implements OnZoomLevelChangedListener {
	final AddPoiMarkerRunnable owner;
	ZoomChangeListener(AddPoiMarkerRunnable owner_) {
		owner = owner_;
	}

	@Override
	public void onZoomLevelChanged(int oldZoom, int newZoom) {
		// hide callout on zoom
        owner.mapFragment.hideCallout();
		
	}
}
