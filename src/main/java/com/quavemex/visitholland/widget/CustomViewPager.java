package com.quavemex.visitholland.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    /**
     * ViewPager whose swiping between pages can be switched off.
     */

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Turns swiping between pages on or off.
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, the event is reported as unhandled, so no swipe scrolls the pager.
        return this.pagingEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting lets child views keep receiving touches while paging is off.
        return this.pagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    // Whether touch events reach the ViewPager; paging is on by default.

    private boolean pagingEnabled = true;
}
