/*
 * Called when the repository finishes the media sync. It hands off to the UI thread, where
 * ApplyMediaRunnable saves downloadCompleted as true; no progress value is sent.
 */
package com.quavemex.visitholland.activities.settings;

import android.app.Activity;

import com.quavemex.visitholland.repositories.OnDoneListener;

class MediaSyncListener implements OnDoneListener {
    final DataSyncActivity owner;
    final Activity activity;

    MediaSyncListener(DataSyncActivity owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onDone() {
        owner.runOnUiThread(new ApplyMediaRunnable(this));
    }
}
