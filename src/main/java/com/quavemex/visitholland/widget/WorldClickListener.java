/*
 * Click handler for the title bar's right button. For the Weather action it flips the saved
 * IsCelcius state and shows the icon matching the value toggleState returns. For every action, it
 * then notifies the bar's listener, if one is set, with onActionSelected.
 */
package com.quavemex.visitholland.widget;

import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.util.AppPrefs;

class WorldClickListener implements View.OnClickListener {

	final TitleBarView titleBar;

	WorldClickListener(TitleBarView titleBar) {

		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View view) {

		if (titleBar.getRightButtonAction() == RightButtonAction.Weather) {
			int sources[] = new int[] { R.drawable.topbar_celcius, R.drawable.topbar_fahrenheit };

			titleBar.worldButton.setImageResource(AppPrefs.toggleState(titleBar.getContext(), "IsCelcius") ? sources[0] : sources[1]);
		}

		if (titleBar.titleBarListener != null)
			titleBar.titleBarListener.onActionSelected();
	}
}
