/*
 * Hosts an osmdroid map of points of interest: initMapView builds the ZoomAwareMapView and adds it
 * to a given container, and every other method that touches mapView depends on that call having
 * run. Markers, map centring, callout removal and idle refreshes are posted to the UI thread as
 * runnables built with this fragment. Tapping a marker shows one callout at a time, and a click on
 * that callout opens a browser, the detail screen or the Google Places detail screen, chosen from
 * the item's uid.
 */
package com.quavemex.visitholland.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.activities.nearme.GooglePlacesDetailActivity;
import com.quavemex.visitholland.activities.nearme.MapMarker;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.BookingItem;
import com.quavemex.visitholland.models.LanguageItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.models.PoiMarkerType;
import com.quavemex.visitholland.tiles.LocationUtils;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.widget.OfflineMapView;
import com.quavemex.visitholland.widget.OnMapIdleListener;
import com.quavemex.visitholland.widget.ZoomAwareMapView;
import com.valraro.framework.log.Logger;

import java.util.ArrayList;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.OverlayItem;

public class MapFragment extends Fragment implements OnMapIdleListener {

	protected Boolean tapInProgress;

	protected View calloutView;

	protected ItemizedOverlay<OverlayItem> itemOverlay;

	public ZoomAwareMapView mapView;

	protected void initMapView(ViewGroup viewGroup) {

		// Preferences are loaded first so AppPrefs.onlineMode is current when the data connection
		// is set below.
		AppPrefs.load(getActivity());

		OfflineMapView offlineMapView = new OfflineMapView(getActivity());
		mapView = new ZoomAwareMapView(getActivity(), 256, new DefaultResourceProxyImpl(getActivity()),
				offlineMapView);
		mapView.setClickable(true);
		mapView.setBuiltInZoomControls(true);

		mapView.setMultiTouchControls(true);
		mapView.setUseSafeCanvas(false);

		// The map starts at zoom level 12 and fetches tiles over the network only when online mode
		// is on.
		mapView.getController().setZoom(12);
		mapView.setUseDataConnection(AppPrefs.onlineMode);

		mapView.setOnMapIdle(this);

		viewGroup.addView(mapView);
	}

	/**
	 * Removes the fragment with the given tag through the activity's support fragment manager;
	 * when no such fragment exists it only logs.
	 */
	protected void removeFragment(String tag) {
		android.support.v4.app.FragmentManager fm = getActivity().getSupportFragmentManager();

		Fragment dialogFragment = fm.findFragmentByTag(tag);

		if (dialogFragment != null) {
			LogUtil.logMessage("remove fragment " + tag);

			android.support.v4.app.FragmentTransaction tr = fm.beginTransaction();
			tr.remove(dialogFragment);
			tr.commit();
		} else {
			LogUtil.logMessage("fragment not found. " + tag);
		}
	}

	/**
	 * Any exception, such as a null activity once the fragment is detached, is logged as a warning
	 * instead of being thrown.
	 */
	public void onLocationChanged(Location location, boolean userClicks) {
		try {
			Activity activity = getActivity();
			activity.runOnUiThread(new CenterMapRunnable(this, userClicks, location));
		} catch (Exception e) {
			Logger.logWarning("Map", "", e);
		}
	}

	public void setDataConnection(Boolean enabled) {
		mapView.setUseDataConnection(enabled);
	}

	// refreshes the map
	public void refreshMap() {
		mapView.postInvalidate();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.logMessage("resume");
	}

	public void clearOverlays() {
		// clear overlay
		synchronized (mapView) {

			if (mapView != null) {
				mapView.getOverlays().clear();
			}
		}

		refreshMap();

	}

	/**
	 * Removing index 0 until the list is empty clears every overlay, with the same end result as
	 * clearOverlays.
	 */
	public void removeAllOverlays() {
		synchronized (mapView) {

			int i = 0;
			while (mapView.getOverlays().size() > 0) {
				mapView.getOverlays().remove(i);
			}
		}
		refreshMap();
	}

	/**
	 * Gives each item one marker type, taken from the first enabled category whose names occur in
	 * item.terms by substring match, in the order shopping, architecture, cities, museums,
	 * attractions, nature. Example: terms holding both "Shopping" and "Museums" become Shopping,
	 * or Museums if shopping is off. Items matching no enabled category still get a plain Poi
	 * marker. Every item must be a MediaItemInformation, or the cast throws.
	 */
	public void addItems(ArrayList<BaseModelItem> items, boolean showShopping,
			boolean showArchitecture, boolean showCities, boolean showNature,
			boolean showAttractions, boolean showMuseums) {

		for (BaseModelItem bitem : items) {
			PoiMarkerType markerType = PoiMarkerType.Poi;
			MediaItemInformation item = (MediaItemInformation) bitem;

			if (showShopping && item.terms.contains("Shopping")) {
				markerType = PoiMarkerType.Shopping;
			} else if (showArchitecture && item.terms.contains("Architecture")) {
				markerType = PoiMarkerType.Architecture;

			} else if (showCities
					&& (item.terms.contains("Cities Main")
							|| item.terms.contains("Picturesque Villages")
							|| item.terms.contains("Cities on the beach")
							|| item.terms.contains("Historical Villages") || item.terms
								.contains("Other cities"))) {
				markerType = PoiMarkerType.Cities;

			} else if (showMuseums && item.terms.contains("Museums")) {
				markerType = PoiMarkerType.Museums;

			} else if (showAttractions && item.terms.contains("Attractions")) {
				markerType = PoiMarkerType.Attractions;

			} else if (showNature
					&& (item.terms.contains("Natural Sites")
							|| item.terms.contains("Flowers")
							|| item.terms.contains("Flower Fields")
							|| item.terms.contains("Wadden Islands") || item.terms
								.contains("Nature"))) {
				markerType = PoiMarkerType.Nature;
			} else {
				Log.i("BASEMAPFRAGMENT", item.terms);
			}

			LogUtil.logMessage("map: " + item.title + " terms " + item.longitude
					+ " lat " + item.latitude);
			addMarker(item, markerType);
		}

		LogUtil.logMessage("map: total" + items.size());
		refreshMap();
		// Any open callout is removed once the new markers have been queued.
		hideCallout();
	}

	/**
	 * Locks the map view, and the item overlay too when one exists, while the booking markers are
	 * added.
	 */
	public void showBookingItems(ArrayList<BookingItem> bookingItems) {

		synchronized (mapView) {

			if (itemOverlay != null) {
				synchronized (itemOverlay) {
					addBookingItems(bookingItems);
				}
			} else {
				addBookingItems(bookingItems);
			}
		}

	}

	private void addBookingItems(ArrayList<BookingItem> bookingItems) {
		LogUtil.logMessage("Show booking items");

		if (bookingItems != null) {

			for (BookingItem item : bookingItems) {

				// The id is then replaced by the booking URL and the distance text is passed on as
				// the description; a uid holding "http" is what onCalloutClicked opens in a
				// browser.
				MediaItemInformation i = new MediaItemInformation(item.id, item.title, "");

				i.id = item.url;
				i.latitude = item.location.getLatitude();
				i.longitude = item.location.getLongitude();
				i.description = item.distance;

				addMarker(i, PoiMarkerType.Hotels);
				LogUtil.logMessage("Show google POI " + item.title);

			}
		}

		refreshMap();
		hideCallout();
	}

	/**
	 * Converts the item to a Location with LocationUtils and hands its id, title and description
	 * to showMarker.
	 */
	public void addMarker(MediaItemInformation item, PoiMarkerType markerType) {
		showMarker(LocationUtils.toLocation(item), item.id, item.title, item.description,
				markerType);

	}

	/**
	 * The marker is added on the UI thread; when the fragment has no activity the marker is
	 * skipped and the case is only logged.
	 */
	public void showMarker(Location location, String id, String title, String label,
			PoiMarkerType markerType) {
		Activity activity = getActivity();
		if (activity == null) {
			LogUtil.logMessage("activity unknown");
		} else {
			activity.runOnUiThread(new AddPoiMarkerRunnable(this, location, id, title,
					label, markerType));

		}

	}

	protected void showLocationMarker(boolean centerMap) {
	}

	public void onMapReady() {

	}

	/**
	 * Only items whose getUid() is non-empty get a callout. The previous callout is removed first, so
	 * at most one is shown. selected picks the blue layout.
	 */
	void showCallout(final OverlayItem poi, boolean selected) {
		if (poi.getUid() != null && poi.getUid().length() > 0) {
			tapInProgress = true;
			LogUtil.logMessage("Item '" + poi.getTitle() + "' (title=" + poi.getTitle()
					+ ") got single tapped up");
			hideCallout();
			GeoPoint position = poi.getPoint();
			calloutView = createCalloutView(poi, selected ? R.layout.map_callout_blue
					: R.layout.map_callout);

			final int LAYOUT_HEIGHT = getResources().getDimensionPixelSize(
					R.dimen.callout_height);
			final int LAYOUT_WIDTH = getResources().getDimensionPixelSize(
					R.dimen.callout_width);
			final int CALLOUT_ADJUST_Y = getResources()
					.getDimensionPixelSize(R.dimen.callout_offset_y);
			// Define layout parameters
			MapView.LayoutParams layoutParameters = new MapView.LayoutParams(LAYOUT_WIDTH,
					LAYOUT_HEIGHT, position, MapView.LayoutParams.BOTTOM_CENTER, 0,
					-CALLOUT_ADJUST_Y);
			// Anchored by BOTTOM_CENTER at the item's point and shifted up by callout_offset_y
			// pixels through the negative y offset, the callout sits above its marker.
			mapView.addView(calloutView, layoutParameters);

			((RelativeLayout) calloutView.findViewById(R.id.callout_main_layout))
					.setOnClickListener(new PoiClickListener(this, poi));

			tapInProgress = false;
		} else {
			LogUtil.logMessage("poi has no id");
		}

	}

	/**
	 * Accepts an optional minus sign, digits and an optional fraction: "42" and "-3.5" match,
	 * while "1e5", ".5" and "+3" do not.
	 */
	public boolean isNumeric(String str) {
		return str.matches("-?\\d+(\\.\\d+)?"); // match a number with optional
												// '-' and decimal.
	}

	/**
	 * Routes by uid: any uid containing "http", in any letter case, opens a browser; a numeric uid
	 * opens DetailActivity; any other uid opens GooglePlacesDetailActivity along with the title. A
	 * null uid does nothing beyond hiding the callout.
	 */
	void onCalloutClicked(OverlayItem item) {

		hideCallout();

		if (item.getUid() != null) {

			if (item.getUid().toLowerCase().indexOf("http") >= 0) {
				AppPrefs.load(getActivity());
				LanguageItem languageItem = AppPrefs.language;

				String url = item.getUid();
				// The language code is appended with '&', so the URL is expected to carry a query
				// already: a uid ending in "?id=7" with code "en" becomes "...?id=7&lang=en".
				String format = "%s&lang=%s";
				url = String.format(format, url, languageItem.bookingCode);

				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				i.addCategory(Intent.CATEGORY_BROWSABLE);
				startActivity(i);
			}
			// is numeric?
			else if (isNumeric(item.getUid())) {
				ActivityHelper.startActivityWithExtra(getActivity(), DetailActivity.class,
						"id", item.getUid());
			} else {
				ActivityHelper.startActivityWithTwoExtras(getActivity(),
						GooglePlacesDetailActivity.class, "id", item.getUid(), "title",
						item.getTitle());
			}
		}

	}

	/**
	 * calloutView is cleared at once while its removal runs later on the UI thread, so a second
	 * call before then posts nothing more.
	 */
	public void hideCallout() {

		if (calloutView != null) {
			getActivity().runOnUiThread(new RemoveOverlayRunnable(this));
			calloutView = null;
		}
	}

	/**
	 * Inflated with no parent, since showCallout adds it to the map with its own layout params.
	 * The item must be a MapMarker, whose label fills the subtitle; the touch listener set here is
	 * separate from the click listener showCallout adds.
	 */
	private View createCalloutView(final OverlayItem item, int layoutType) {

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(layoutType, null);

		TextView title = (TextView) view.findViewById(R.id.callout_title_text);
		TextView subtitle = (TextView) view.findViewById(R.id.callout_distance_text);

		RelativeLayout maincalloutLayout = (RelativeLayout) view
				.findViewById(R.id.callout_main_layout);
		maincalloutLayout.setOnTouchListener(new MapTouchListener(this));

		title.setText(item.getTitle());
		subtitle.setText(((MapMarker) item).label);

		return view;

	}

	/**
	 * Idle callbacks can arrive after the fragment is detached, so a missing activity skips the
	 * refresh.
	 */
	@Override
	public void onMapIdle() {
		if (getActivity() != null) {
			getActivity().runOnUiThread(new RefreshMapRunnable(this));
		}
	}

	public void reloadPlaces() {

	}

	/**
	 * Re-applies the stored online mode; AppPrefs is not reloaded here, so the value reflects its
	 * last load.
	 */
	public void resetDataConnection() {
		mapView.setUseDataConnection(AppPrefs.onlineMode);
	}
}
