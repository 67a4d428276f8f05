/*
 * Opens the detail screen for a tapped search result, passing the item's id under the key id.
 * Clicks made before any results exist, or past the end of the list, are ignored. The search term
 * is tracked at most once per query through the bar's logged flag, which SearchTextWatcher resets
 * on each text change.
 */
package com.quavemex.visitholland.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final SearchBarView searchBar;
	final EditText text;

	SearchResultClickListener(SearchBarView searchBar, EditText text) {

		this.searchBar = searchBar;
		this.text = text;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (searchBar.results == null)
			return;

		// Guards against positions beyond the list; for example, position 3 with 3 results (valid
		// positions 0 to 2) returns early.
		if (position > searchBar.results.size() - 1)
			return;

		if (!searchBar.logged) {
			// Track the new page with the given key-value
			Analytics.trackPage(searchBar.getContext(), "/%s/search?searchterm=" + text.getText().toString());

			searchBar.logged = true;
		}

		BaseModelItem poi = searchBar.results.get(position);
		ActivityHelper.startActivityWithExtra((Activity)searchBar.context, DetailActivity.class, "id", poi.id);
	}
}
