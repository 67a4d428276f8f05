/*
 * Forwards a click on the first language entry to LanguageFragment as selection index 0, which
 * matches the languages.get(0) title shown there.
 */
package com.quavemex.visitholland.ui;

import android.view.View;
import android.view.View.OnClickListener;

class FirstLanguageClickListener implements OnClickListener{
	final LanguageFragment fragment;
	FirstLanguageClickListener(LanguageFragment f_) {
		fragment = f_;
	}


	@Override
	public void onClick(View v)
	{
		fragment.notifyLanguageSelected(0);
	} 
}
