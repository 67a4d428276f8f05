package com.quavemex.visitholland.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quavemex.visitholland.util.Analytics;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchBarView searchBar;
	final EditText text;

	SearchEditorActionListener(SearchBarView searchBar, EditText text) {
		this.searchBar = searchBar;
		this.text = text;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		boolean done = false;

		// Only the search action counts, from the soft keyboard (a null event) or on key-down.
		if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN) && actionId == EditorInfo.IME_ACTION_SEARCH) {
			// Track the new page with the given key-value
			Analytics.trackPage(searchBar.getContext(), "/%s/search?searchterm=" + text.getText().toString());

			// Runs the current text through the same 500 ms debounced search.
			searchBar.onQueryChanged(text.getText().toString());
			done = true;
		}

		return done;
	}
}
