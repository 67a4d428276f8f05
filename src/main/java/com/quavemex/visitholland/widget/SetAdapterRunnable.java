/*
 * Installs a prepared result adapter on the search bar's list; SearchBarView runs it through
 * runOnUiThread so the ListView is changed only on the UI thread.
 */
package com.quavemex.visitholland.widget;

import com.quavemex.visitholland.adapters.PoiListAdapter;

class SetAdapterRunnable implements Runnable {

	final SearchBarView searchBar;
	final PoiListAdapter adapter;

	SetAdapterRunnable(SearchBarView searchBar, PoiListAdapter adapter) {
		this.searchBar = searchBar;
		this.adapter = adapter;
	}

	@Override
	public void run() {

		searchBar.resultList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
