/*
 * osmdroid map view that uses each draw pass to notice zoom and position changes. After drawing,
 * it reports a zoom change to the zoom listener with the old and new levels. When the centre has
 * moved since the last draw, it restarts a one-second timer whose MapIdleRunnable calls the idle
 * listener. As a result, the idle callback fires only after a full second with no movement.
 */
package com.quavemex.visitholland.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;

import com.quavemex.visitholland.util.LogUtil;

import org.osmdroid.ResourceProxy;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.views.MapView;

public class ZoomAwareMapView extends MapView {

	private int lastZoom;

	/** Listens for zoom level changes. */
	private OnZoomLevelChangedListener zoomListener;
	protected OnMapIdleListener mapIdleListener;

	private IGeoPoint lastCenter;
	private Handler handler;


	public void setOnZoomLevelChanged(OnZoomLevelChangedListener listener)
	{
		zoomListener = listener;
	}

	public void setOnMapIdle(OnMapIdleListener listener)
	{
		mapIdleListener = listener;
	}

	public ZoomAwareMapView(final Context context, final int tileSizePixels, ResourceProxy resourceProxy, MapTileProviderBase tileProvider) {
		super(context, tileSizePixels, resourceProxy, tileProvider);
		// Starting at -1 makes the first draw report a change, from -1 to the initial level.
		lastZoom = -1;

		handler = new Handler();

	}

	@Override
	public void dispatchDraw(Canvas c) {

        // Drawing errors are logged and swallowed so the zoom and idle checks below still run.
        try {
            super.dispatchDraw(c);
        } catch (Exception ex) {
            LogUtil.logException("View", "Cannot draw", ex);
        }

		if (this.getZoomLevel() != lastZoom) {
			LogUtil.logMessage("Zoomlevel has changed");

			if (zoomListener != null)
				zoomListener.onZoomLevelChanged(lastZoom, this.getZoomLevel());

			lastZoom = this.getZoomLevel();
		}

		// Detect if the map has moved
		if (lastCenter != null) {
			if (!lastCenter.equals(getMapCenter())) {

				// Clearing all pending messages restarts the countdown; moves at 0 ms and 600 ms
				// fire the idle callback at 1600 ms.
				handler.removeCallbacksAndMessages(null);
				handler.postDelayed(new MapIdleRunnable(this), 1000);
			}
		}

		// Recorded on every draw, so the first draw only sets the centre and never starts the
		// timer.
		lastCenter = this.getMapCenter();
	}
}
