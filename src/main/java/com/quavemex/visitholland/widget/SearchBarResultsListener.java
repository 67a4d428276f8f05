/*
 * Passes repository search results back to the search bar: SearchBarView registers this listener
 * with its own repository, and each result list goes to showResults.
 */
package com.quavemex.visitholland.widget;

import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.repositories.OnSearchFoundListener;

import java.util.ArrayList;

/** Listens for search results in the searchbar view. */
class SearchBarResultsListener implements OnSearchFoundListener
{
	final SearchBarView searchBar;

	SearchBarResultsListener(SearchBarView searchBar) {

		this.searchBar = searchBar;
	}

	@Override
	public void onSearchFound(ArrayList<BaseModelItem> results) {

		searchBar.showResults(results);
	}
}
