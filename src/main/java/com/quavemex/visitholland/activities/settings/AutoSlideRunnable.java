/*
 * Advances the pager one page through the UI thread, then schedules the activity's autoSlideTask
 * on its handler to run after 9000 ms.
 */
package com.quavemex.visitholland.activities.settings;

class AutoSlideRunnable implements Runnable {
    final DownloadDataActivity activity;

    AutoSlideRunnable(DownloadDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new AdvanceSlideRunnable(this));
        activity.handler.postDelayed(activity.autoSlideTask, 9000);
    }
}
