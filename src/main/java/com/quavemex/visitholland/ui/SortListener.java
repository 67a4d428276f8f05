package com.quavemex.visitholland.ui;

/**
 * Listener for notifying if the sort order is changed.
 * 
 */
public interface SortListener {
	/**
	 * Called when the sort order changed.
	 */
	public void onSortChanged(int order);

	/**
	 * Called when the view requests to dismiss.
	 */
	public void onSortDismissed();
}
