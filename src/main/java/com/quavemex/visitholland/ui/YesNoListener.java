/*
 * Result of YesNoFragment: cancel is true for No and false for Yes.
 */
package com.quavemex.visitholland.ui;

public interface YesNoListener {
	void onResult(Boolean cancel);
}
