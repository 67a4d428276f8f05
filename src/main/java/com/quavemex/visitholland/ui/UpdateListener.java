/*
 * Result of UpdatingFragment: cancel is true for the cancel view and false for OK.
 */
package com.quavemex.visitholland.ui;

public interface UpdateListener {
	void onResult(Boolean cancel);
}
