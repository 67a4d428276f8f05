/*
 * Forwards download percentages from the repository to the UI thread, where ProgressUpdateRunnable
 * applies a floor of 3 before calling updateProgress.
 */
package com.quavemex.visitholland.activities.settings;

import com.quavemex.visitholland.repositories.MediaProgressListener;

class DownloadProgressListener implements MediaProgressListener {
    final DataSyncActivity activity;

    DownloadProgressListener(DataSyncActivity parent) {
        this.activity = parent;
    }


    @Override
    public void onProgress(int percentage) {
        activity.runOnUiThread(new ProgressUpdateRunnable(this, percentage));
    }
}
