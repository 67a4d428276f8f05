/*
 * Callbacks from DataSizeWarningFragment: onOk for the OK button, and onDismiss when the view
 * closes without it.
 */
package com.quavemex.visitholland.ui;

public interface DataSizeWarningListener {
	void onOk();
	void onDismiss();
}
