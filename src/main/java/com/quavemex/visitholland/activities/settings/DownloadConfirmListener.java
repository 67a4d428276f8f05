/*
 * Reacts to the data-size warning shown before a download. OK removes the warning in its own
 * transaction, records the language change and then starts a full sync with media through
 * startSync. Dismissing finishes the activity without syncing and without removing the dialog.
 */
package com.quavemex.visitholland.activities.settings;

import com.quavemex.visitholland.ui.DataSizeWarningFragment;
import com.quavemex.visitholland.ui.DataSizeWarningListener;

class DownloadConfirmListener implements DataSizeWarningListener {

    final DownloadDataActivity activity;
    final android.support.v4.app.FragmentManager fragmentManager;
    final DataSizeWarningFragment dialog;

    DownloadConfirmListener(DownloadDataActivity activity, android.support.v4.app.FragmentManager fragmentManager, DataSizeWarningFragment dialog) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(dialog);
        ft.commit();

        activity.trackLanguageChange();
        activity.startSync();
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }
}
