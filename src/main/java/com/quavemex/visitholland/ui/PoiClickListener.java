/*
 * Click listener for a marker's callout view: it hands the overlay item it was built with to
 * MapFragment.onCalloutClicked, so each callout reports its own marker.
 */
package com.quavemex.visitholland.ui;

import android.view.View;
import android.view.View.OnClickListener;

import org.osmdroid.views.overlay.OverlayItem;

class PoiClickListener implements OnClickListener {
	final MapFragment mapFragment;
	final OverlayItem item;
	PoiClickListener(MapFragment mapFragment_, OverlayItem item_) {
		mapFragment = mapFragment_;
		item = item_;
	}
	
	@Override
    public void onClick(View v)
    {
        mapFragment.onCalloutClicked(item);
    }
}
