/*
 * Gesture listener for the marker overlay built in AddPoiMarkerRunnable: a single tap opens the
 * fragment's callout for the tapped marker, and a long press is only logged.
 */
package com.quavemex.visitholland.ui;

import com.quavemex.visitholland.activities.nearme.MapMarker;
import com.quavemex.visitholland.util.LogUtil;

import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * A long press goes to handleLongPress and a single tap to handleTap.
 */
class PoiOverlayTapListener implements ItemizedIconOverlay.OnItemGestureListener<OverlayItem> {
	final AddPoiMarkerRunnable owner;
	PoiOverlayTapListener(AddPoiMarkerRunnable owner_) {
		owner = owner_;
	}

	@Override
	public boolean onItemLongPress(int index, OverlayItem item)
	{
		return handleLongPress(index, item);
	}

	@Override
	public boolean onItemSingleTapUp(int index, OverlayItem item)
	{
		return handleTap(index, item);
	}

	public boolean handleTap(int index, OverlayItem item) 
    {
        // show callout for markers that are not persistent
        MapMarker marker = (MapMarker)item;
        // The cast assumes every item is a MapMarker, which holds for the overlay
        // AddPoiMarkerRunnable builds. Persistent markers get no callout, and for the others the
        // marker's enabled flag is passed on to showCallout.
        if (!marker.isPersistent())
            owner.mapFragment.showCallout(item, marker.isEnabled());
        // Returning true marks the tap as handled for every item, persistent or not.
        return true;
    }

    public boolean handleLongPress(int index, OverlayItem item) 
    {
        LogUtil.logMessage("Item '" + item.getTitle() + "' (index=" + index + ") got long pressed");
        return true;
    }
}
