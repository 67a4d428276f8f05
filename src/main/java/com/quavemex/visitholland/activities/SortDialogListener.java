/*
 * Bridges the sort dialog to the itinerary screen; the dialog is found by the tag sortDialog, so
 * it must have been shown under that tag.
 */
package com.quavemex.visitholland.activities;

import com.quavemex.visitholland.ui.SortListener;

/**
 * Passes the sort dialog's outcome to MyItineraryActivity. Both a choice and a cancel close the
 * dialog.
 */
class SortDialogListener implements SortListener {

	final MyItineraryActivity activity;

	SortDialogListener( MyItineraryActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onSortChanged( int order ) {
		// The dialog is removed before the new order is applied.
		activity.removeFragment("sortDialog");
		activity.applySort(order);
	}

	@Override
	public void onSortDismissed() {
		activity.removeFragment("sortDialog");
	}
}
