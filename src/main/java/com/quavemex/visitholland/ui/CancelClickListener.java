/*
 * Reports the cancel view of an UpdatingFragment as a cancel: a click calls onResult(true) and
 * does nothing when no listener is set.
 */
package com.quavemex.visitholland.ui;

import android.view.View;
import android.view.View.OnClickListener;

class CancelClickListener implements OnClickListener {
	final UpdatingFragment fragment;
	CancelClickListener(UpdatingFragment f_) {
		fragment = f_;
	}

	@Override
	public void onClick(View v) {
		if (fragment.listener != null)
			fragment.listener.onResult(true);
		
	}
}
