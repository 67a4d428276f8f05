/*
 * Runs on the UI thread after NearMeLoader has replaced the fragment's items, building a new
 * adapter over that list and attaching it to the list view.
 */
package com.quavemex.visitholland.nearme;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.adapters.NearMeListAdapter;

class AdapterUpdater implements Runnable {

    final NearMeLoader loader;

    AdapterUpdater(NearMeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.owner.adapter = new NearMeListAdapter(loader.owner.getActivity(), R.layout.adapter_near_me, loader.owner.items);

        loader.owner.listView.setAdapter(loader.owner.adapter);
        loader.owner.adapter.notifyDataSetChanged();
    }

}
