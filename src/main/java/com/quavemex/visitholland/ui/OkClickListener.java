/*
 * Reports the OK view of an UpdatingFragment as not cancelled: it calls onResult(false), and does
 * nothing when no listener is set.
 */
package com.quavemex.visitholland.ui;

import android.view.View;
import android.view.View.OnClickListener;

class OkClickListener implements OnClickListener {
	final UpdatingFragment fragment;
	OkClickListener(UpdatingFragment f_) {
		fragment = f_;
	}

	@Override
	public void onClick(View v) {
		
		if (fragment.listener != null)
			fragment.listener.onResult(false);
		
	}
}
