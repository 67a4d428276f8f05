package com.quavemex.visitholland.detail;

import android.view.View;

/**
 * Click listener to open the first see also item
 */
class FirstSeeAlsoClickListener implements View.OnClickListener {
	final DetailInformationFragment fragment;

	FirstSeeAlsoClickListener(DetailInformationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Index 0 is the item shown in the first see-also slot.
		fragment.openSeeAlsoItem(0);
	}
	
}
