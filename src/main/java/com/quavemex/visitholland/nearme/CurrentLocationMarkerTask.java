/*
 * Places the "me" marker of type Current on the map, at the activity's current location or, when
 * that is null, at fixed fallback coordinates. NearMeMapFragment posts it to the UI thread when
 * the predicate is empty or no item has been loaded.
 */
package com.quavemex.visitholland.nearme;

import android.location.Location;

import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.models.PoiMarkerType;

class CurrentLocationMarkerTask implements Runnable {
    final NearMeMapFragment owner;

    CurrentLocationMarkerTask(NearMeMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Location loc = new Location("Fixed");
        loc.setLatitude(52.37305450439453);
        loc.setLongitude(4.892221927642822);

        Location currentLocation = ((BaseMenuActivity) owner.getActivity())
                .getCurrentLocation();
        if (currentLocation != null) {
            loc = currentLocation;
        }

        owner.showMarker(loc, "", "me", "here", PoiMarkerType.Current);
    }

}
