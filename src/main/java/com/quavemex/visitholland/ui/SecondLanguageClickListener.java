/*
 * Forwards a click on the second language entry to LanguageFragment as selection index 1, which
 * matches the languages.get(1) title shown there.
 */
package com.quavemex.visitholland.ui;

import android.view.View;
import android.view.View.OnClickListener;

class SecondLanguageClickListener implements OnClickListener{
	final LanguageFragment fragment;
	SecondLanguageClickListener(LanguageFragment f_) {
		fragment = f_;
	}


	@Override
	public void onClick(View v)
	{
		fragment.notifyLanguageSelected(1);
	} 
}
