package com.quavemex.visitholland.detail;

import android.view.View;

/**
 * Click listener to open the second see also item
 */
class SecondSeeAlsoClickListener implements View.OnClickListener {
	final DetailInformationFragment fragment;

	SecondSeeAlsoClickListener(DetailInformationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Index 1 is the item shown in the second see-also slot.
		fragment.openSeeAlsoItem(1);
	}
}
