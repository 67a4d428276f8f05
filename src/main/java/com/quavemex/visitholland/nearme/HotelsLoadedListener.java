/*
 * Receives the booking results that NearMeMapFragment.showPlaces requested and shows them only if
 * hotels are still among the selected filters.
 */
package com.quavemex.visitholland.nearme;

import com.quavemex.visitholland.models.BookingItem;
import com.quavemex.visitholland.util.LogUtil;

import java.util.ArrayList;

class HotelsLoadedListener implements
        com.quavemex.visitholland.repositories.BookingItemsListener {
    final NearMeMapFragment owner;

    HotelsLoadedListener(NearMeMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onBookingItemsLoaded(
            ArrayList<BookingItem> hotels) {
        // A failed fetch hands on null, which showBookingItems takes as no hotels.
        LogUtil.logMessage("add " + (hotels == null ? 0 : hotels.size()) + " hotels");
        // hotelsWanted follows the latest filter, so results that arrive after hotels were
        // deselected are dropped.
        if (owner.hotelsWanted)
            owner.showBookingItems(hotels);
        // Cleared whether the results were shown or not, so the next showPlaces with hotels can
        // fetch again.
        owner.hotelsLoading = false;
    }
}
