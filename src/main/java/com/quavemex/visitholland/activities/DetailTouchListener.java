/*
 * Snaps a horizontal gallery to whole-feature positions. Touches go to the activity's gesture
 * detector first, and a swipe it consumes ends there. Otherwise, lifting or cancelling the touch
 * scrolls to the nearest feature and records its index in the gesture listener.
 */
package com.quavemex.visitholland.activities;

import android.view.MotionEvent;
import android.view.View;

class DetailTouchListener implements android.view.View.OnTouchListener
{
	final DetailActivity activity;

	DetailTouchListener( DetailActivity activity )
	{
		this.activity = activity;
	}
	
	@Override
    public boolean onTouch(View v, MotionEvent event) {
		
    	boolean ret = false;
    	
    	if (activity.gestureDetector.onTouchEvent(event)) {
    		// If the gestureDetector handles the event, a swipe has been
    		// executed and no more needs to be done.
    		ret = true;
    	} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
    		int scrollX = activity.galleryScrollView.getScrollX();
    		
    		int featureWidth = v.getMeasuredWidth();
    		// Rounds to the nearest feature index. With width 300 and scrollX 470, (470+150)/300 =
    		// 2, so the gallery scrolls smoothly to 600.
    		activity.gestureListener.activeFeature = (scrollX + (featureWidth / 2)) / featureWidth;
    		int scrollTo = activity.gestureListener.activeFeature * featureWidth;
    		activity.galleryScrollView.smoothScrollTo(scrollTo, 0);
    		ret = true;
    	}
    	
    	return ret;
    }
}
