/*
 * Runs the fragment's callback when the OK button is clicked, and does nothing while no callback
 * is set.
 */
package com.quavemex.visitholland.ui;

import android.view.View;
import android.view.View.OnClickListener;

class OkButtonClickListener implements OnClickListener {

	final NoConnectionFragment fragment;
	
	OkButtonClickListener(NoConnectionFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.callback != null) {
			fragment.callback.onAction();
		}
	}

}
