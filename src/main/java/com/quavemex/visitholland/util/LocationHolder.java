/*
 * Holds one Location in a static field that any code may set and read; both accessors synchronize
 * on the class, so a value written on one thread is seen by reads on another.
 */
package com.quavemex.visitholland.util;

import android.location.Location;

/**
 * The last known location of the device, shared by every screen; null until one is known.
 */
public final class LocationHolder {
    private static Location location;

    private LocationHolder() { }

    public static synchronized void setLocation(Location location) {
        LocationHolder.location = location;
    }

    public static synchronized Location getLocation() {
        return location;
    }
}
