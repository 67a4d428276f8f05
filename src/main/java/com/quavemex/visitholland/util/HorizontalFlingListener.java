/*
 * setup must run before flings count, and the caller sets pageCount; activeFeature holds the page
 * shown and is both read and moved by onFling.
 */
package com.quavemex.visitholland.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Turns a sideways fling on a gallery of full-width pages into a move of one page, left or
 * right, within the pageCount pages.
 */
public class HorizontalFlingListener extends GestureDetector.SimpleOnGestureListener {
    public int pageCount;
    public int activeFeature;
    private HorizontalScrollView scrollView;

    public void setup(HorizontalScrollView scrollView, int startFeature) {
        this.scrollView = scrollView;
        this.activeFeature = startFeature;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings that are mostly vertical, or that arrive before setup, return false and leave the
        // page as it is.
        if (scrollView == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        // A fling to the left shows the next page.
        int next = activeFeature + (velocityX < 0 ? 1 : -1);
        // Clamped to 0 through pageCount - 1: on the last of 5 pages a fling left keeps page 4,
        // and with pageCount 0 the page ends at 0.
        activeFeature = Math.max(0, Math.min(pageCount - 1, next));
        // The offset assumes every page is exactly as wide as the scroll view.
        scrollView.smoothScrollTo(activeFeature * scrollView.getMeasuredWidth(), 0);
        return true;
    }
}
