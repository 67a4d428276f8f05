package com.quavemex.visitholland.widget;

/** Notifies that the zoom level of the map has changed. */
public interface OnZoomLevelChangedListener
{
	/**
	 * oldZoom is -1 on the first draw.
	 */
	public void onZoomLevelChanged(int oldZoom, int newZoom);			
}
