/*
 * Refreshes the events activity's items on whatever thread runs it, then posts the adapter rebuild
 * onto the UI thread.
 */
package com.quavemex.visitholland.activities;

class EventsLoadRunnable implements Runnable {

	final EventsActivity activity;

	EventsLoadRunnable( EventsActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.refreshItems();

		activity.runOnUiThread( new EventsRefreshRunnable( this ) );
	}
}
