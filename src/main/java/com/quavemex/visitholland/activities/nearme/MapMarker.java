package com.quavemex.visitholland.activities.nearme;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * Overlay item with extra enabled and persistent flags. enabled starts false, and label holds the
 * title passed in.
 */
public class MapMarker extends OverlayItem {
    private boolean enabled;
    private boolean persistent;
    public String label;

    public MapMarker(String uid, String image, String title, GeoPoint point, boolean persistent) {
        super(uid, image, title, point);

        this.persistent = persistent;
        this.label = title;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPersistent() {
        return persistent;
    }
}
