package com.quavemex.visitholland.activities.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Wraps a ready-made Play Services error dialog so the fragment manager can show it.
 */
public class ErrorDialogFragment extends DialogFragment {
    // Global field to contain the error dialog
    private Dialog dialog = null;
    /**
     * Default constructor. Sets the dialog field to null
     */
    public ErrorDialogFragment() {
        super();
        dialog = null;
    }
    /**
     * Set the dialog to display
     * @param dialog An error dialog
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
    /*
     * This method must return a Dialog to the DialogFragment.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog;
    }
}
