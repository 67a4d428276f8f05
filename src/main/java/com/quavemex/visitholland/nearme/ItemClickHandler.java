package com.quavemex.visitholland.nearme;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list taps to the fragment. The position must be a valid index into the items of the
 * fragment's adapter.
 */
class ItemClickHandler implements AdapterView.OnItemClickListener {

    final NearMeListFragment owner;

    ItemClickHandler(NearMeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        owner.openItemDetail(position);
        
    }

}
