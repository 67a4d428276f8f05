/*
 * Reports the No button of a YesNoFragment as a cancel: it calls onResult(true), and does nothing
 * when no listener is set.
 */
package com.quavemex.visitholland.ui;

import android.view.View;
import android.view.View.OnClickListener;

class NoClickListener implements OnClickListener {
	final YesNoFragment fragment;
	NoClickListener(YesNoFragment f_) {
		fragment = f_;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener != null)
			fragment.listener.onResult(true);
		
	}
}
