package com.quavemex.visitholland.ui;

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
		fragment.items = new Repository(fragment.getActivity(), ((BaseMenuActivity)fragment.getActivity()).getCurrentLocation()).GetMyIteneraries(fragment.isDone, fragment.isSecondTab);
		LogUtil.logMessage("items found for my itenerary isdone="+String.valueOf(fragment.isDone)+ " count= "+String.valueOf(fragment.items.size()));
		if (fragment.getActivity() == null) return;
		if (fragment.items == null) return;
		fragment.getActivity().runOnUiThread(new BindItemsTask(this));
	}

}
