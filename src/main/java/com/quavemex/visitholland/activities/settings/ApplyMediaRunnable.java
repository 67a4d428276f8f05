/*
 * Runs on the UI thread once the media sync is done. It reloads the stored preferences, sets
 * downloadCompleted to true and saves them back.
 */
package com.quavemex.visitholland.activities.settings;

import com.quavemex.visitholland.util.AppPrefs;

class ApplyMediaRunnable implements Runnable {
    final MediaSyncListener parent;

    ApplyMediaRunnable(MediaSyncListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AppPrefs.load(parent.activity);
        AppPrefs.downloadCompleted = true;
        AppPrefs.save(parent.activity);
    }
}
