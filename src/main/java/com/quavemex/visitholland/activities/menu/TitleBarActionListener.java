/*
 * Routes the title bar's two outcomes: a selected action reaches onRightButtonChanged with the
 * bar's action at that moment, and a cancel toggles the menu when the layout has one.
 */
package com.quavemex.visitholland.activities.menu;

import com.quavemex.visitholland.widget.WidgetActionListener;

class TitleBarActionListener implements WidgetActionListener {

	final BaseMenuActivity activity;

	TitleBarActionListener(BaseMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onActionSelected() {
		activity.onRightButtonChanged(activity.titleBar.rightButtonAction);
	}

	@Override
	public void onActionCancelled() {
		if (activity.menuView != null) {
			activity.menuView.toggleMenu();
		}
	}

}
