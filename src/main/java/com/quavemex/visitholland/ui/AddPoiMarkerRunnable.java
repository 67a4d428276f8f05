/*
 * Builds one map marker for a single location and adds it to the fragment's map as a new icon
 * overlay. It also points the map view at tap, zoom and touch listeners that hold a reference back
 * to this runnable. run picks the marker drawable from the marker type, puts the marker in a
 * one-item list, stores an overlay over that list in the fragment's itemOverlay field and then
 * adds that overlay to the map's overlays. The listeners reach the fragment only through this
 * runnable's mapFragment field. Any exception thrown along the way is logged and not rethrown.
 */
package com.quavemex.visitholland.ui;

import android.location.Location;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.nearme.MapMarker;
import com.quavemex.visitholland.models.PoiMarkerType;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.ResourceTileProvider;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

class AddPoiMarkerRunnable implements Runnable {
	final MapFragment mapFragment;
	final Location location; 
	final String id;
    final String title;
    final String label;
    /**
     * Chooses the drawable in run, and a value of Important also sets the boolean passed to the
     * MapMarker constructor.
     */
    final PoiMarkerType markerType;
	AddPoiMarkerRunnable(MapFragment mapFragment_, Location location_,
			 String id_, String title_, String label_, PoiMarkerType markerType_) {
		mapFragment = mapFragment_;
		location = location_; 
		id = id_;
	    title = title_;
	    label = label_;
	    markerType = markerType_;
	}
	@Override
    public void run()
    {        
        
        try {
            // The overlay is built over this list, so it holds just the one marker.
            ArrayList<OverlayItem> markers = new ArrayList<OverlayItem>();
            // The point takes its coordinates from the given Location.
            GeoPoint geopoint = new GeoPoint(location);
            MapMarker marker = new MapMarker(id, title,
                    label, geopoint, markerType == PoiMarkerType.Important);
            // The default drawable is set first, so a type with no branch below, including a null
            // markerType, keeps it; each matching branch then replaces it.
            marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.marker_default));
            if (markerType == PoiMarkerType.Places )
            {
                marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.marker_places));
            }else if (markerType == PoiMarkerType.Poi)
            {
            	marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.marker_poi));
            }else if (markerType == PoiMarkerType.Current)
            {
            	marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.map_current));
            }else if (markerType == PoiMarkerType.Hotels)
            {
            	// Only the Hotels branch enables the marker here; handleTap later passes the
            	// marker's isEnabled value on to showCallout.
            	marker.setEnabled(true);
            	marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.nearme_marker_hotel));
            }else if (markerType == PoiMarkerType.Shopping)
            {
            	marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.nearme_marker_shopping));
            }else if (markerType == PoiMarkerType.Architecture)
            {
            	marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.nearme_marker_architecture));
            }else if (markerType == PoiMarkerType.Cities)
            {
            	marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.nearme_marker_cities));
            }else if (markerType == PoiMarkerType.Shopping)
            {
            	marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.nearme_marker_shopping));
            }else if (markerType == PoiMarkerType.Nature)
            {
            	marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.nearme_marker_nature));
            }else if (markerType == PoiMarkerType.Attractions)
            {
            	marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.nearme_marker_attracties));
            }else if (markerType == PoiMarkerType.Museums)
            {
            	marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.nearme_marker_museums));
            }else if (markerType == PoiMarkerType.Important)
            {
            	marker.setMarker(mapFragment.getResources().getDrawable(R.drawable.nearme_marker_important));
            }
            
            markers.add(marker);
            // getActivity() returns null once the fragment is detached, so this line would then
            // throw and the catch below would log it.
            ResourceTileProvider resource = new ResourceTileProvider(mapFragment.getActivity().getApplicationContext());
            // itemOverlay now refers to this newest overlay, and the tap listener gets this
            // runnable so it can reach mapFragment.
            mapFragment.itemOverlay = new ItemizedIconOverlay<OverlayItem>(markers, new PoiOverlayTapListener(this), resource);

            mapFragment.mapView.getOverlays().add(mapFragment.itemOverlay);
            // The zoom and touch listeners are replaced on every run, so the listeners from the
            // most recent run are the ones in effect.
            mapFragment.mapView.setOnZoomLevelChanged(new ZoomChangeListener(this));
            mapFragment.mapView.setOnTouchListener(new PoiTouchListener(this));
            
        } catch (Exception ex) {
            // Failures are only logged, and steps that finished before the exception stay in
            // place; for example, the overlay may already be on the map without the zoom listener.
            LogUtil.logException("MAP", "Error occured with poi's", ex);
        }
    }
    
}
