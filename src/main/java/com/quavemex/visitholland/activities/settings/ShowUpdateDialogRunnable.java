/*
 * Ends a sync that skips media: progress goes to 100, downloadCompleted is saved as true and the
 * fragment tagged updatedialog is removed. It also runs after cancelSync, so a cancelled run is
 * stored as completed.
 */
package com.quavemex.visitholland.activities.settings;

import com.quavemex.visitholland.util.AppPrefs;

class ShowUpdateDialogRunnable implements Runnable {
    final DataSyncListener parent;

    ShowUpdateDialogRunnable(DataSyncListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.updateProgress(100);

        AppPrefs.load(parent.activity);
        AppPrefs.downloadCompleted = true;
        AppPrefs.save(parent.activity);

        parent.owner.removeFragment("updatedialog");
    }
}
