/*
 * A ViewPager that calls cancelTimer on its registered listener for each touch event it is offered
 * for interception. It then intercepts exactly as a plain ViewPager would. DownloadDataActivity
 * registers a CancelTimerCallback on it.
 */
package com.quavemex.visitholland.activities.settings;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AutoViewPager extends ViewPager {
    /**
     * This is null until setOnSwipeListener is called. Only one listener is kept, and a later call
     * replaces it.
     */
    CancelTimerListener cancelTimerListener;

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeListener(CancelTimerListener cancelTimerListener) {
        this.cancelTimerListener = cancelTimerListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // stop auto sliding when touched
        if (cancelTimerListener != null) {
            // This can run many times in one gesture, because interception is offered for the down
            // event and later moves.
            cancelTimerListener.cancelTimer();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
