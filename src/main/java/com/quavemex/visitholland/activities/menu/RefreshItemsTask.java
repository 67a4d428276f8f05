/*
 * Runs on a background thread: calls refreshItems, then posts InitListTask to the UI thread so the
 * adapter is built there.
 */
package com.quavemex.visitholland.activities.menu;

import com.quavemex.visitholland.util.LogUtil;

class RefreshItemsTask implements Runnable {
	
	final AppMenuListActivity activity;
	
	RefreshItemsTask(AppMenuListActivity activity) {
		this.activity = activity;
	}
	
	@Override public void run() {
		LogUtil.logMessage("refresh items");
		activity.refreshItems();
		activity.runOnUiThread(new InitListTask(this));
	}
	
}
