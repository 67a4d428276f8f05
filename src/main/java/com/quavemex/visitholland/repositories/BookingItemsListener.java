/*
 * Receives the booking items found near a location; the list is null when fetching or parsing
 * failed.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.models.BookingItem;

import java.util.ArrayList;

public interface BookingItemsListener   {
    void onBookingItemsLoaded(ArrayList<BookingItem> list);
}
