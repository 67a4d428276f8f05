/*
 * Logs the raw percentage, then applies it on the UI thread with a floor of 3, the value already
 * shown once the text data has synced.
 */
package com.quavemex.visitholland.activities.settings;

import android.util.Log;

class ProgressUpdateRunnable implements Runnable {

    final DownloadProgressListener listener;
    final int progress;

    ProgressUpdateRunnable(DownloadProgressListener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        Log.i("percentageDownloaded", "percentageDownloaded " + progress);
        int progress = this.progress;
        // For example, 0 or 2 becomes 3 and 57 stays 57; values above 100 are passed on unchanged.
        if (progress < 3)
            progress = 3;
        listener.activity.updateProgress(progress);
    }
}
