/*
 * Any check change on the A–Z toggle, even unchecking it, asks the SortByFragment for sort order
 * 0.
 */
package com.quavemex.visitholland.ui;

import android.widget.CompoundButton;

class SortAzCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SortByFragment parentFragment;

	SortAzCheckedListener(SortByFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		parentFragment.onSortChanged(0);
	}
}
