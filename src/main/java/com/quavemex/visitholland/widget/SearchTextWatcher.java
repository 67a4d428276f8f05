/*
 * Text watcher for the search field that acts only after each edit. It first clears the logged
 * flag so the next result click is tracked again. It then lets the bar resize and schedule a
 * search, and finally passes the text to any registered listener.
 */
package com.quavemex.visitholland.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class SearchTextWatcher implements TextWatcher
{
	final SearchBarView searchBar;
	final EditText text;

	SearchTextWatcher(SearchBarView searchBar, EditText text) {

		this.searchBar = searchBar;
		this.text = text;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		searchBar.logged = false;

		searchBar.onQueryChanged(text.getText().toString());

		if (searchBar.textChangedListener != null)
			searchBar.textChangedListener.onSearchTextChanged(text.getText().toString());
	}
}
