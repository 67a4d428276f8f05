/*
 * Background job that looks up booking items around one location through BookingRepository and
 * passes the result, null after a failed fetch, to the Repository's booking listener if one is
 * set.
 */
package com.quavemex.visitholland.repositories;

import android.location.Location;

import com.quavemex.visitholland.models.BookingItem;

import java.util.ArrayList;

    class BookingLoadTask implements Runnable {
        final Repository repository;
        final BookingRepository bookingRepository;
        final Location location;

        BookingLoadTask(Repository rep, BookingRepository bookingRep, Location _location) {
            repository = rep;
            bookingRepository = bookingRep;
            location = _location;
        }

        @Override
        public void run() {
            // Does network I/O and XML parsing synchronously, so run belongs on a worker thread.
            ArrayList<BookingItem> bookingItems = this.bookingRepository.findNearby(this.location);

            // The listener is read after the fetch, so whichever listener is set at that moment is
            // the one told.
            if (repository.bookingItemsUpdatedListener != null)
                repository.bookingItemsUpdatedListener.onBookingItemsLoaded(bookingItems);
        }
    };
