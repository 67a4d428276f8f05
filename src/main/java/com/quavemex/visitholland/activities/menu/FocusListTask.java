/*
 * Posted by BaseListActivity after each content change to offer its list view as focusable.
 */
package com.quavemex.visitholland.activities.menu;

class FocusListTask implements Runnable {

	final BaseListActivity activity;

	FocusListTask(BaseListActivity activity) {
		this.activity = activity;
	}


	@Override
	public void run() {

		activity.listView.focusableViewAvailable(activity.listView);
	}

}
