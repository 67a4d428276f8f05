/*
 * Marks the item loaded for the predicate on the map, or tells the user it has no location. It
 * reads the item's coordinates, centres the map on them if asked, and shows an Important marker
 * with the item's title and teaser text.
 */
package com.quavemex.visitholland.nearme;

import android.location.Location;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.PoiMarkerType;
import com.valraro.framework.util.DialogUtils;

import org.osmdroid.util.GeoPoint;

/**
 * Runs on the UI thread. Expects mediaInfo to be non-null, which showLocationMarker checks before
 * posting.
 */
class MapPoiPlacer implements Runnable {

    final NearMeMapFragment owner;
    final boolean centerMap;

    MapPoiPlacer(NearMeMapFragment owner, boolean centerMap) {
        this.owner = owner;
        this.centerMap = centerMap;
    }

    @Override
    public void run() {

        // Both coordinates must be non-zero; for example latitude 0 with any longitude goes to the
        // error dialog instead.
        if (owner.mediaInfo.latitude != 0
                && owner.mediaInfo.longitude != 0) {
            Location location = new Location("Fixed");
            location.setLatitude(owner.mediaInfo.latitude);
            location.setLongitude(owner.mediaInfo.longitude);

            // centerMap is true when PredicateInfoLoader triggers the marker and false for the
            // calls from onCreateView and the query task.
            if (centerMap)
                owner.mapView.getController().setCenter(
                        new GeoPoint(location.getLatitude(), location
                                .getLongitude()));
            owner.showMarker(location, "0", owner.mediaInfo.title,
                    owner.mediaInfo.teaserDescription, PoiMarkerType.Important);

        } else {

            // Both dialog texts come from string resources; nothing is drawn on the map in this
            // branch.
            DialogUtils.showMessageDialog(
                    owner.getResources().getString(
                            R.string.POIDETAIL_MAP_ERROR_NOLOCATION_CONTENT),
                    owner.getResources().getString(
                            R.string.POIDETAIL_MAP_ERROR_NOLOCATION_OK),
                    owner.getActivity());

        }
    }

}
