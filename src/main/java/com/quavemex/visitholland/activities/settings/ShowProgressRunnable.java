/*
 * Sets progress to 3 on the UI thread once the text data has synced, before any media download.
 */
package com.quavemex.visitholland.activities.settings;

class ShowProgressRunnable implements Runnable {

    final DataSyncListener parent;

    ShowProgressRunnable(DataSyncListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.updateProgress(3);
    }
}
