/*
 * Runs on the UI thread after RefreshItemsTask has loaded items, binding them through the
 * activity's setupAdapter.
 */
package com.quavemex.visitholland.activities.menu;

import com.quavemex.visitholland.util.LogUtil;

class InitListTask  implements Runnable {
	
	final RefreshItemsTask task;
	
	InitListTask(RefreshItemsTask task) {
		this.task = task;
	}
	
	@Override public void run() {
		LogUtil.logMessage("init list");
		task.activity.setupAdapter();
	}

}
