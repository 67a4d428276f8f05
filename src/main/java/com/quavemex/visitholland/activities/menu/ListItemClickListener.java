/*
 * Forwards the ListView's item clicks to BaseListActivity.onListItemClick, casting the parent to
 * ListView because the listener is registered only on the activity's list.
 */
package com.quavemex.visitholland.activities.menu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final BaseListActivity activity;
	
	ListItemClickListener(BaseListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		activity.onListItemClick((ListView) parent, v, position, id);
	}
}
