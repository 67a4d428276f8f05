/*
 * Passes a click on the language chooser's semi-transparent layer to LanguageFragment, which turns
 * it into onCancel.
 */
package com.quavemex.visitholland.ui;

import android.view.View;
import android.view.View.OnClickListener;

class OverlayClickListener implements OnClickListener{
	final LanguageFragment fragment;
	OverlayClickListener(LanguageFragment f_) {
		fragment = f_;
	}


	@Override
	public void onClick(View v)
	{
		fragment.onOverlayClick();
	} 
}
