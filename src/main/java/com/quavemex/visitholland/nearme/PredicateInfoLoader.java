package com.quavemex.visitholland.nearme;

import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.repositories.Repository;

/**
 * Worker-thread lookup of the item matching the predicate. The cast requires a
 * MediaItemInformation or null. showLocationMarker(true) then centres the map on the item.
 */
class PredicateInfoLoader implements Runnable {

    final NearMeMapFragment owner;

    PredicateInfoLoader(NearMeMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        com.quavemex.visitholland.repositories.Repository repository = new Repository(
                owner.getActivity(), ((BaseMenuActivity) owner.getActivity()).getCurrentLocation());
        BaseModelItem byPredicate = repository
                .GetInfoWithPredicate(owner.predicate);
        owner.mediaInfo = (MediaItemInformation) byPredicate;


        owner.showLocationMarker(true);
    }

}
