/*
 * UI-thread step that rebuilds the events adapter once EventsLoadRunnable has refreshed the items.
 */
package com.quavemex.visitholland.activities;

class EventsRefreshRunnable implements Runnable {

	final EventsLoadRunnable parent;

	EventsRefreshRunnable( EventsLoadRunnable parent ) {
		this.parent = parent;
	}

	@Override
	public void run() {		
		parent.activity.setupAdapter();
	}
}
