package com.quavemex.visitholland.ui;

import android.view.View;
import android.view.View.OnClickListener;

class WarningOkClickListener implements OnClickListener {
	final DataSizeWarningFragment fragment;
	WarningOkClickListener(DataSizeWarningFragment f_) {
		fragment = f_;
	}

	@Override
	public void onClick(View v) {
		// The flag is set before onOk so that onDestroyView() skips onDismiss even if onOk leads straight into
		// it.
		fragment.okPressed = true;
		
		if (fragment.listener != null)
			fragment.listener.onOk();
		
	}
}
