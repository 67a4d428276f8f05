/*
 * Any check change on the distance toggle, including unchecking, asks the SortByFragment for sort
 * order 1, so the toggle ends up checked again.
 */
package com.quavemex.visitholland.ui;

import android.widget.CompoundButton;

class SortDistanceCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SortByFragment parentFragment;

	SortDistanceCheckedListener(SortByFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		parentFragment.onSortChanged(1);
	}

}
