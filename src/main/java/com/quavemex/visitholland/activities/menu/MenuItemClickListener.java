/*
 * Set by BaseMenuActivity on the tagged feature views of its menu; MenuNavigator handles the
 * choice, and a true result closes the menu.
 */
package com.quavemex.visitholland.activities.menu;

import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.util.MenuNavigator;
import com.valraro.framework.menu.widget.AppMenuItemView;

class MenuItemClickListener implements View.OnClickListener {

	final BaseMenuActivity activity;

	MenuItemClickListener(BaseMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Every tagged view must be an AppMenuItemView, or the cast throws ClassCastException
		// here.
		if (MenuNavigator.getInstance().onMenuItemSelected(activity, (AppMenuItemView) v, activity.menuView)) {
			activity.menuView.closeMenu();
		}

		// The modus button never becomes the highlighted item; the screen hears of the new mode.
		if (v.getId() != R.id.btn_menu_modus) {
			activity.menuView.setActiveView(v);
		} else {
			activity.onMenuButtonClicked();
		}
	}
}
