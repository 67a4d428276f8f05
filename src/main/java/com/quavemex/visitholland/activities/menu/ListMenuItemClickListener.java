/*
 * Same click handling as MenuItemClickListener, but for AppMenuListActivity and its rootView: the
 * navigator decides whether the click closes the menu, and every item but the modus button becomes
 * the highlighted one.
 */
package com.quavemex.visitholland.activities.menu;

import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.util.MenuNavigator;
import com.valraro.framework.menu.widget.AppMenuItemView;

class ListMenuItemClickListener implements View.OnClickListener {
	
	final AppMenuListActivity activity;
	
	ListMenuItemClickListener(AppMenuListActivity activity) {
		this.activity = activity;
	}
	
	@Override	
	public void onClick(View v) {
		
		// The cast requires the listener to be set only on AppMenuItemView items.
		if (MenuNavigator.getInstance().onMenuItemSelected(activity, (AppMenuItemView)v, activity.rootView)) {
	        activity.rootView.closeMenu();
		}
		
		// The modus button never becomes the highlighted item.
		if (v.getId()!=R.id.btn_menu_modus) {
	        activity.rootView.setActiveView(v);
		} 
	} 
}
