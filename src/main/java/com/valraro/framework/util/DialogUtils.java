/*
 * Static helpers that build and show AlertDialogs. Message dialogs have only a negative button,
 * which cancels the dialog. Confirm dialogs run the caller's listener on the positive button. Both
 * confirm helpers go through buildDialog with a null negative listener and cancelable set to true.
 */
package com.valraro.framework.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    public static void showMessageDialog(String message, String dismissText, Context context) {
        // A null title makes showTitledDialog skip setTitle.
        showTitledDialog(null, message, dismissText, context);
    }

    public static void showTitledDialog(String title, String message, String dismissText, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(true)
                .setNegativeButton(dismissText, new CancelClickListener());
        if (title != null) {
            builder.setTitle(title);
        }
        builder.show();
    }

    public static void showDialogWithListener(String message, String dismissText, String confirmText, DialogInterface.OnClickListener listener, Context context) {
        buildDialog(null, message, dismissText, confirmText, null, listener, true, context);
    }

    public static void showConfirmDialog(String title, String message, String dismissText, String confirmText, DialogInterface.OnClickListener listener, Context context) {
        buildDialog(title, message, dismissText, confirmText, null, listener, true, context);
    }

    private static void buildDialog(String title, String message, String dismissText, String confirmText, DialogInterface.OnClickListener onNegative, final DialogInterface.OnClickListener onPositive, boolean cancelable, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, onPositive);
        if (title != null) {
            builder.setTitle(title);
        }
        // Both callers here pass null, so the negative button uses DismissClickListener, which
        // cancels the dialog.
        if (onNegative != null) {
            builder.setNegativeButton(dismissText, onNegative);
        } else {
            builder.setNegativeButton(dismissText, new DismissClickListener());
        }
        builder.show();
    }
}
