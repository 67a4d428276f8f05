/*
 * Callbacks from LanguageFragment: onCancel for a click on the overlay layer, and
 * onLanguageSelected with index 0 or 1.
 */
package com.quavemex.visitholland.ui;

public interface LanguageListener {
	void onCancel();
	void onLanguageSelected(int number);
}
