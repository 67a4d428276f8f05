package com.quavemex.visitholland.widget;

/**
 * Map has not been moved during the last 1000ms.
 *
 */
public interface OnMapIdleListener {
	/**
	 * Called on the thread that created the map view.
	 */
	public void onMapIdle();
}
