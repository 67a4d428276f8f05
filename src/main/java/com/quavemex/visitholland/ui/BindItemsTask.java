/*
 * Runs on the UI thread once LoadItemsTask has filled the fragment's items. It puts a new adapter
 * over those items, showing distances only when sorting on distance, and shows the empty view when
 * the list is empty. It then scrolls to the item opened last, matched by equals, or to the top
 * when none matches.
 */
package com.quavemex.visitholland.ui;

import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.adapters.ItineraryListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;

class BindItemsTask implements Runnable {
	final LoadItemsTask task;
	
	BindItemsTask(LoadItemsTask task) {
		this.task=task;
	}

	@Override
	public void run() {
		task.fragment.adapter = new ItineraryListAdapter(task.fragment.getActivity(), R.layout.adapter_my_itineraries, task.fragment.items);
		task.fragment.adapter.setShowDistance(task.fragment.sortOnDistance);
		task.fragment.listView.setAdapter(task.fragment.adapter);
		task.fragment.adapter.notifyDataSetChanged();
		task.fragment.rootView.findViewById(R.id.empty).setVisibility(task.fragment.items.size()==0 ? View.VISIBLE : View.INVISIBLE);
		int i=0,selectedposition=0;
		if(task.fragment.selectedItem!=null){
			
			for (BaseModelItem itinerary : task.fragment.items) {
				if (itinerary.equals(task.fragment.selectedItem)) {
					selectedposition = i;
					break;
				}
				i++;
			}
		}
		task.fragment.listView.setSelection(selectedposition);
	}
}
