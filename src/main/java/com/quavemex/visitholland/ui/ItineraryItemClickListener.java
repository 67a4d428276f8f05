/*
 * Forwards a tap on a row of the itinerary list to the fragment, which opens the detail screen for
 * the item at that position.
 */
package com.quavemex.visitholland.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ItineraryItemClickListener implements OnItemClickListener {
	
	final ItinerariesFragment fragment;
	
	ItineraryItemClickListener(ItinerariesFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.openDetail(position);
	}

}
