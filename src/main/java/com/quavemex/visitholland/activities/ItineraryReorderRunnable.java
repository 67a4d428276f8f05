/*
 * currentTab is read when the runnable runs, not when it is built, so the tab sorted is whichever
 * is current then; sortOrder is fixed at construction.
 */
package com.quavemex.visitholland.activities;

/**
 * Re-sorts the current tab of the itinerary by the given order, on whatever thread runs it.
 */
class ItineraryReorderRunnable implements Runnable {

	final MyItineraryActivity activity;
	final int sortOrder;

	ItineraryReorderRunnable( MyItineraryActivity activity, int sortOrder ) {
		this.activity = activity;
		this.sortOrder = sortOrder;
	}

	@Override
	public void run() {
		activity.itineraryAdapter.sortTab(activity.currentTab, sortOrder);
	}
}
