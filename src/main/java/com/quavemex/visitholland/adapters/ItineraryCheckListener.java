/*
 * Forwards every checkbox state change to the owning itinerary adapter, which decides whether to
 * ignore it or persist the new done state.
 */
package com.quavemex.visitholland.adapters;

import android.widget.CompoundButton;

class ItineraryCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ItineraryListAdapter adapter;
	ItineraryCheckListener(ItineraryListAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		adapter.onItemChecked(buttonView, isChecked);
	}
}
