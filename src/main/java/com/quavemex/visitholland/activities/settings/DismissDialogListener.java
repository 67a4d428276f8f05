/*
 * Removes the no-connection dialog it was made for when the user acts on it, using the fragment
 * manager captured in showNoConnectionDialog. It does nothing else: the sync is neither retried
 * nor cancelled here.
 */
package com.quavemex.visitholland.activities.settings;

import com.quavemex.visitholland.ui.ActionListener;
import com.quavemex.visitholland.ui.NoConnectionFragment;

class DismissDialogListener implements ActionListener {

    final DataSyncActivity owner;
    final android.support.v4.app.FragmentManager fragmentManager;
    final NoConnectionFragment dialog;

    DismissDialogListener(DataSyncActivity owner, android.support.v4.app.FragmentManager fragmentManager, NoConnectionFragment dialog) {
        this.owner = owner;
        this.fragmentManager = fragmentManager;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(dialog);
        ft.commit();
    }
}
