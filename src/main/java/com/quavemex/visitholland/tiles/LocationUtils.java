/*
 * Builds an Android Location from a media item's latitude and longitude, with an empty provider
 * name and no other fields set.
 */
package com.quavemex.visitholland.tiles;

import android.location.Location;

import com.quavemex.visitholland.models.MediaItemInformation;

/**
 * Static utility functions
 */
public class LocationUtils {

    public static Location toLocation(MediaItemInformation item) {
        Location location = new Location("");
        location.setLatitude(item.latitude);
        location.setLongitude(item.longitude);
        return location;
    }

}
