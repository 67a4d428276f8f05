/*
 * Provides list-activity behaviour on top of FragmentActivity: whatever layout is set must contain
 * a ListView with id android.R.id.list. onContentChanged finds that list, wires it to the empty
 * view and the click listener, and posts a focus request to the handler. Clicks reach
 * onListItemClick through ListItemClickListener.
 */
package com.quavemex.visitholland.activities.menu;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class BaseListActivity extends FragmentActivity { 

	private Handler handler = new Handler();
	protected ListAdapter listAdapter;
	protected ListView listView;
	private boolean listInitialized =  false;
	private Runnable focusTask = new FocusListTask(this);  
	private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);
	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Ensures a list exists before the base class restores view state, falling back to the
		// platform's list_content layout if no content was set.
		ensureListView();
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
    protected void onDestroy() {
		// Drops a pending focus post so it does not run on a destroyed activity.
		handler.removeCallbacks(focusTask);
		super.onDestroy();
    }

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		View emptyView = findViewById(android.R.id.empty);
		listView = (ListView) findViewById(android.R.id.list);
		if (listView == null) {
			throw new RuntimeException("Your content must have a ListView whose id attribute is 'android.R.id.list'");
		}
		if (emptyView != null) {
			listView.setEmptyView(emptyView);
		}
		listView.setOnItemClickListener(itemClickListener);
		// On a later content change, the kept adapter is bound to the new ListView.
		if (listInitialized) {
			setListAdapter(listAdapter);
		}
		handler.post(focusTask);

		listInitialized = true;
	} 

	public void setListAdapter(ListAdapter adapter) {
		synchronized (this) {
			ensureListView();
			listAdapter = adapter;
			listView.setAdapter(adapter);
		}
	}

	public ListView getListView() {
		ensureListView();
		return listView;
	}

	private void ensureListView() {
		if (listView == null) {
			setContentView(android.R.layout.list_content);
		}
	}
}
