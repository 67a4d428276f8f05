/*
 * Runs on the fragment's single background loader. It fetches the itineraries for the fragment's
 * done and sort settings from Repository, stores them in the fragment's items and posts
 * BindItemsTask to the UI thread.
 */
package com.quavemex.visitholland.ui;

import android.app.Activity;

import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.LogUtil;

class LoadItemsTask implements Runnable {
	final ItinerariesFragment fragment;
	
	LoadItemsTask(ItinerariesFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void run() {
		Activity activity = fragment.getActivity();
		// A detached fragment has no activity, so the load is dropped.
		if (activity == null) return;
		fragment.items = new Repository(activity, ((BaseMenuActivity)activity).getCurrentLocation()).GetMyIteneraries(fragment.isDone, fragment.sortOnDistance);
		if (fragment.items == null) return;
		LogUtil.logMessage("items found for my itenerary isdone="+String.valueOf(fragment.isDone)+ " count= "+String.valueOf(fragment.items.size()));
		activity.runOnUiThread(new BindItemsTask(this));
	}

}
