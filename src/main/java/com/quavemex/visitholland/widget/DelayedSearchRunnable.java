/*
 * Runnable that SearchBarView posts after a delay; when run, it logs the query and passes it to
 * the bar's repository search.
 */
package com.quavemex.visitholland.widget;

import com.quavemex.visitholland.util.LogUtil;

class DelayedSearchRunnable implements Runnable {

	final SearchBarView searchBar;
	final String query;

	DelayedSearchRunnable(SearchBarView searchBar, String queryText) {

		this.searchBar = searchBar;
		this.query = queryText;
	}

	@Override
	public void run() {

		LogUtil.logMessage("Search on " + query);
		searchBar.repository.Search(query);
	}
}
