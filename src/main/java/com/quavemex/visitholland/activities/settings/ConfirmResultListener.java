/*
 * Handles the answer from an UpdatingFragment shown over DownloadDataActivity. The dialog is first
 * removed in its own fragment transaction, using the manager and instance captured at
 * construction. The result then either cancels the sync or restarts it with media. The Boolean
 * result is unboxed, so a null result throws NullPointerException after the dialog has been
 * removed.
 */
package com.quavemex.visitholland.activities.settings;

import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ui.UpdateListener;
import com.quavemex.visitholland.ui.UpdatingFragment;

class ConfirmResultListener implements UpdateListener {

    final DownloadDataActivity activity;
    final android.support.v4.app.FragmentManager fragmentManager;
    final UpdatingFragment dialog;

    ConfirmResultListener(DownloadDataActivity activity, android.support.v4.app.FragmentManager fragmentManager, UpdatingFragment dialog) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Boolean result) {
        android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(dialog);
        ft.commit();
        // True cancels the sync. False shows the getting-ready header and reruns the full
        // sync, including media.
        if (result) {
            activity.cancelSync();
        } else {

            activity.findViewById(R.id.gettingready_head).setVisibility(View.VISIBLE);
            activity.syncData(true);
        }
    }
}
