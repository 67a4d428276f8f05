package com.quavemex.visitholland.nearme;

import android.location.Location;

import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.repositories.Repository;

/**
 * Worker-thread query for items matching the category terms. The category flags are captured
 * beforehand by the caller.
 */
class NearMeQueryTask implements Runnable {

    final NearMeMapFragment owner;
    final String terms;
    final boolean shopping;
    final boolean architecture;
    final boolean cities;
    final boolean nature;
    final boolean attractions;
    final boolean museums;

    NearMeQueryTask(NearMeMapFragment owner, String terms, boolean shopping, boolean architecture, boolean cities, boolean nature, boolean attractions, boolean museums) {
        this.owner = owner;
        this.terms = terms;
        this.shopping = shopping;
        this.architecture = architecture;
        this.cities = cities;
        this.nature = nature;
        this.attractions = attractions;
        this.museums = museums;

    }

    @Override
    public void run() {
        // The repository queries and measures from the currentLocation passed to its
        // constructor; this fixed one only feeds its recalculate check.
        Location loc = new Location("Fixed");
        loc.setLatitude(52.37305450439453);
        loc.setLongitude(4.892221927642822);

        Location currentLocation = ((BaseMenuActivity) owner.getActivity())
                .getCurrentLocation();

        com.quavemex.visitholland.repositories.Repository repository = new Repository(
                owner.getActivity(), currentLocation);
        // Stored in the fragment's places field. addItems and showLocationMarker are then called
        // from this worker thread.
        owner.places = repository.GetNearMe(loc, false, 10, true, terms);

        owner.addItems(owner.places, shopping, architecture, cities, nature,
                attractions, museums);
        owner.showLocationMarker(false);
    }

}
