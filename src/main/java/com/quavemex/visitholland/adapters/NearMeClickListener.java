/*
 * Forwards clicks on a near-me row's add frame to the adapter's favorite toggle.
 */
package com.quavemex.visitholland.adapters;

import android.view.View;

class NearMeClickListener implements View.OnClickListener {
	final NearMeListAdapter adapter;
	NearMeClickListener(NearMeListAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleFavorite(v);
	}
}
