/*
 * Click handler for the title bar's menu button; it forwards the click to the bar's listener as
 * onActionCancelled and does nothing when no listener is set.
 */
package com.quavemex.visitholland.widget;

import android.view.View;

class MenuClickListener implements View.OnClickListener {

	final TitleBarView titleBar;

	MenuClickListener(TitleBarView titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View v) {
		if (titleBar.titleBarListener != null)
			titleBar.titleBarListener.onActionCancelled();
	}
}
