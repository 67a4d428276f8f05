/*
 * Adds a search bar to the menu screen. initMenu wires the menu first and then looks up
 * search_bar, and when the title bar's right button is set to Search, each tap toggles the bar
 * through onRightButtonChanged.
 */
package com.quavemex.visitholland.activities.menu;

import android.content.Context;
import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.widget.SearchBarView;

/**
 * A menu screen with a search bar (search_bar), which the title bar's search button shows and
 * hides.
 */
public class SearchMenuActivity extends BaseMenuActivity {

	protected SearchBarView searchBar;

	@Override
	protected void initMenu(Context context) {
		super.initMenu(context);

		// Null when the layout has no search_bar; the methods below then do nothing.
		searchBar = (SearchBarView) findViewById(R.id.search_bar);
	}

	@Override
	protected void onRightButtonChanged(RightButtonAction rightButtonAction) {
		if (searchBar != null && rightButtonAction == RightButtonAction.Search) {
			// A visible bar is hidden; an INVISIBLE or GONE one is shown.
			setSearchVisible(searchBar.getVisibility() != View.VISIBLE);
		}
	}

	/**
	 * The keyboard is hidden whenever the bar is hidden.
	 */
	protected void setSearchVisible(boolean visible) {
		if (searchBar != null) {
			searchBar.setVisibility(visible ? View.VISIBLE : View.GONE);
			if (!visible) {
				searchBar.hideKeyboard();
			}
		}
	}
}
