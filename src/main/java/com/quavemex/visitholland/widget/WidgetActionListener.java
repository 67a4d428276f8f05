/*
 * Declares two no-argument callbacks, one for a selected action and one for a cancelled action.
 */
package com.quavemex.visitholland.widget;

public interface WidgetActionListener {

	void onActionSelected();

	void onActionCancelled();
}
