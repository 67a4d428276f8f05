/*
 * Delayed step of the menu opening, posted by initMenu; it reads menuView and sets menuReady on
 * the activity directly, so it shares BaseMenuActivity's package.
 */
package com.quavemex.visitholland.activities.menu;

class CloseMenuTask implements Runnable {

	final BaseMenuActivity activity;

	CloseMenuTask(BaseMenuActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the menu that initMenu opened at once, then allows onResume to reset it.
	 */
	@Override public void run() {
		activity.menuView.closeMenu();
		activity.menuReady = true;
	}

}
