/*
 * Touch listener for the fragment's map that branches on the event's action type but takes no
 * action for any of those types.
 */
package com.quavemex.visitholland.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class MapTouchListener implements OnTouchListener {
	final MapFragment mapFragment;
	MapTouchListener(MapFragment mapFragment_) {
		mapFragment = mapFragment_;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
        default:
        case MotionEvent.ACTION_DOWN:
            break;
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_UP:
            break;          
        case MotionEvent.ACTION_POINTER_UP:
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            break;
        }
        		
		
		
		// Returning false leaves the event unconsumed, so the map view still handles it through
		// its own touch handling.
		return false;
	}
}
