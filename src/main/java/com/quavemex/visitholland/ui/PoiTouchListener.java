/*
 * Touch listener set on the map by AddPoiMarkerRunnable; it returns false for every event, so the
 * map view handles all touches itself.
 */
package com.quavemex.visitholland.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class PoiTouchListener implements OnTouchListener {
	final AddPoiMarkerRunnable owner;
	PoiTouchListener(AddPoiMarkerRunnable owner_) {
		owner = owner_;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
