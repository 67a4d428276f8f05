/*
 * Posted 200 ms after a menu launch, it closes the opened menu and marks the menu ready for
 * resets.
 */
package com.quavemex.visitholland.activities.menu;

class OpenMenuTask implements Runnable {
	
	final AppMenuListActivity activity;

	OpenMenuTask(AppMenuListActivity activity) {
		this.activity = activity;
	}
	 
	@Override public void run() {
		activity.rootView.closeMenu();
		activity.menuReady=true;
	}

}
