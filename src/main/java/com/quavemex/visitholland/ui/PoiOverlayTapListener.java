package com.quavemex.visitholland.ui;

import com.quavemex.visitholland.activities.nearme.MapMarker;
import com.quavemex.visitholland.util.LogUtil;

import org.osmdroid.d.a.j;

/**
 * Callback a handles a long press and callback b handles a tap.
 */
class PoiOverlayTapListener implements org.osmdroid.d.a.e {
	final AddPoiMarkerRunnable owner;
	PoiOverlayTapListener(AddPoiMarkerRunnable owner_) {
		owner = owner_;
	}

	@Override
	public boolean a(int index, Object item)
	{
		return handleLongPress(index, (j) item);
	}

	@Override
	public boolean b(int index, Object item)
	{
		return handleTap(index, (j) item);
	}

	/**
	 * Every item must be a MapMarker, otherwise the cast throws ClassCastException.
	 */
	public boolean handleTap(int index, j item) 
    {
        // show callout for markers that are not persistent
        MapMarker marker = (MapMarker)item;
        if (!marker.isPersistent())
            owner.mapFragment.showCallout(item, marker.isEnabled());
        // Returns true, so the tap counts as handled even when no callout is shown.
        return true;
    }

    public boolean handleLongPress(int index, j item) 
    {
        LogUtil.logMessage("Item '" + item.d() + "' (index=" + index + ") got long pressed");
        return true;
    }
}
