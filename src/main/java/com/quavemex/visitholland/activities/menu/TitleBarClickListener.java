/*
 * Routes title bar actions to the activity: a selected action toggles the search bar when the
 * right button is set to search, and a cancelled action toggles the side menu open or closed.
 */
package com.quavemex.visitholland.activities.menu;

import com.quavemex.visitholland.widget.TitleBarView;
import com.quavemex.visitholland.widget.WidgetActionListener;

class TitleBarClickListener implements WidgetActionListener {
	
	final AppMenuListActivity activity;
	final TitleBarView titleBar;
	
	TitleBarClickListener(AppMenuListActivity activity, TitleBarView titleBar) {
		this.activity = activity;
		this.titleBar = titleBar;
	}
		
	@Override
	public void onActionSelected() {
		activity.toggleSearchOnRightButton(titleBar.rightButtonAction);
	}

	@Override
	public void onActionCancelled() {
	    activity.rootView.toggleMenu();
	}

}
