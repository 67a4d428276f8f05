/*
 * Dialog button listener that cancels its dialog, whatever button id it receives.
 */
package com.valraro.framework.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
