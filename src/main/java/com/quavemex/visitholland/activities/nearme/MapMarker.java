package com.quavemex.visitholland.activities.nearme;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * Overlay item with extra enabled and persistent flags. enabled starts false, and label holds the
 * label passed in, which is also the item's snippet.
 */
public class MapMarker extends OverlayItem {
    private boolean enabled;
    private boolean persistent;
    public String label;

    public MapMarker(String uid, String title, String label, GeoPoint point, boolean persistent) {
        super(uid, title, label, point);

        this.persistent = persistent;
        this.label = label;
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
