/*
 * Connects the places selection panel to the map fragment. A toggle click collapses or expands the
 * panel according to selectionCollapsed, without counting retries. Once mapBusy is cleared, a
 * filter change stores the chosen types and clears the map. It then reloads places around the map
 * centre when online, or shows the pi view when offline.
 */
package com.quavemex.visitholland.nearme;

import android.location.Location;

import com.quavemex.visitholland.models.GooglePlacesType;
import com.quavemex.visitholland.ui.FilterListener;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;

import org.osmdroid.api.IGeoPoint;

import java.util.ArrayList;

class PlaceSelectionListener implements FilterListener {
    final NearMeMapFragment owner;

    PlaceSelectionListener(NearMeMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPanelToggled() {
        LogUtil.logMessage("toggle button clicked");
        if (!owner.selectionCollapsed) {

            owner.collapseSelectionPanel(false, false);

        } else {
            owner.expandSelectionPanel(false);

        }

    }

    @Override
    public void onFiltersChanged(ArrayList<GooglePlacesType> types) {
        // A dropped change leaves placeTypes as it was, so reloadPlaces keeps using the previous
        // selection.
        if (!owner.mapBusy) {
            owner.placeTypes = types;
            LogUtil.logMessage("place selection has changed");
            owner.removeAllOverlays();
            owner.hideCallout();
            IGeoPoint mapCenter = owner.mapView.getMapCenter();
            Location location = new Location("mapcenter");
            // E6 values are millionths of a degree; for example 51500000 becomes 51.5.
            location.setLatitude(((float) mapCenter.getLatitudeE6()) / 1000000);
            location.setLongitude(((float) mapCenter.getLongitudeE6()) / 1000000);

            AppPrefs.load(owner.getActivity());
            if (AppPrefs.onlineMode) {
                owner.showPlaces(location, types);
            } else {
                owner.setPiVisible(true);
            }

        }
    }
}
