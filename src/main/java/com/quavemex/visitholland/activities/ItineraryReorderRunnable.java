package com.quavemex.visitholland.activities;

/**
 * Re-sorts the current tab of the itinerary by the given order, on whatever thread runs it.
 */
class ItineraryReorderRunnable implements Runnable {

	final MyItineraryActivity activity;
	final int index;

	ItineraryReorderRunnable( MyItineraryActivity activity, int index ) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		activity.itineraryAdapter.sortTab(activity.currentTab, index);
	}
}
