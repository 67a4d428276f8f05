/*
 * Stops pending auto-slide steps when the timer is cancelled, by removing every queued
 * autoSlideTask callback from the activity's handler.
 */
package com.quavemex.visitholland.activities.settings;

class CancelTimerCallback implements CancelTimerListener {

    final DownloadDataActivity activity;

    CancelTimerCallback(DownloadDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancelTimer() {
        activity.handler.removeCallbacks(activity.autoSlideTask);
    }
}
