/*
 * Posted on sync failure. It sends progress -1 to the owner's updateProgress hook.
 */
package com.quavemex.visitholland.activities.settings;

class HideProgressRunnable implements Runnable {
    final DataSyncListener parent;

    HideProgressRunnable(DataSyncListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.owner.updateProgress(-1);
    }

}
