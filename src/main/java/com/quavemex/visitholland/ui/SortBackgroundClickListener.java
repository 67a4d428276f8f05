/*
 * A click on the semi-transparent background asks the SortByFragment to tell its listener the sort
 * view is dismissed.
 */
package com.quavemex.visitholland.ui;

import android.view.View;

class SortBackgroundClickListener implements View.OnClickListener {
	final SortByFragment parentFragment;

	SortBackgroundClickListener(SortByFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void onClick(View v) {
		parentFragment.notifyDismissed();
	}
}
