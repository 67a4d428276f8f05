/*
 * Passes tile download progress straight to the offline-maps activity's updateProgress, with no
 * floor and no switch to the UI thread.
 */
package com.quavemex.visitholland.activities.settings;

import com.quavemex.visitholland.tiles.ProgressListener;

class MapsProgressListener implements ProgressListener {

    final UpdateOfflineMapsActivity activity;

    MapsProgressListener(UpdateOfflineMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress) {
        activity.updateProgress(progress);
    }
}
