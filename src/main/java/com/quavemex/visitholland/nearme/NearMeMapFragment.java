/*
 * Shows points of interest near the user on a map, filtered by the categories chosen in a places
 * selection panel. onCreateView builds the view once, embeds the panel collapsed, and sets mapBusy
 * until a post from onStart clears it. onMapReady then starts PredicateInfoLoader so that an item
 * named by the predicate can be marked and centred. Filter changes arrive through
 * PlaceSelectionListener and call showPlaces. showPlaces turns the chosen types into a terms
 * condition for a worker-thread NearMeQueryTask and, for hotels, asks the repository for booking
 * items, which reach HotelsLoadedListener. The panel animations and their retry tasks share
 * selectionCollapsed and expandCount.
 */
package com.quavemex.visitholland.nearme;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.config.HollandApplication;
import com.quavemex.visitholland.network.PlaceDetailsService;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.GooglePlacesType;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.ui.MapFragment;
import com.quavemex.visitholland.ui.PlacesSelectionFragment;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.MenuNavigator;
import com.valraro.framework.http.callback.ResultCallback;
import com.valraro.framework.http.request.FrameworkEvent;
import com.valraro.framework.menu.widget.RootView;

import org.osmdroid.api.IGeoPoint;

import java.util.ArrayList;

public class NearMeMapFragment extends MapFragment implements View.OnClickListener,
		ResultCallback {

	private View rootView;

	/**
	 * Taken from the arguments; an empty string means there is no item, so only the current
	 * location is marked.
	 */
	String predicate;
	/**
	 * Written by PredicateInfoLoader on its worker thread and null until that has run, which
	 * routes showLocationMarker to the current-location marker.
	 */
	MediaItemInformation mediaInfo;
	/**
	 * The last accepted filter selection, stored by PlaceSelectionListener; while it is null,
	 * reloadPlaces does nothing.
	 */
	ArrayList<GooglePlacesType> placeTypes;

	/**
	 * Both values go into the arguments bundle, so they survive re-creation of the fragment;
	 * onCreateView reads the predicate from there.
	 */
	public static NearMeMapFragment newInstance(String id, String predicate) {
		NearMeMapFragment f = new NearMeMapFragment();
		Bundle args = new Bundle();

		args.putString("id", id);
		args.putString("predicate", predicate);
		f.setArguments(args);

		return f;
	}

	/**
	 * Created by setupPlacesSelection. The animation listeners call its updateToggleImage, and
	 * showNearMe reads its checkbox states.
	 */
	PlacesSelectionFragment placesSelection;
	private PlaceDetailsService placeDetailsService;
	private com.quavemex.visitholland.repositories.Repository repository;

	/**
	 * Becomes true when a collapse animation ends and false when an expand ends; the toggle and
	 * expandSelectionPanel both decide from it.
	 */
	Boolean selectionCollapsed = false;
	/**
	 * Raised by each panel call with tryAgain, and the listeners post a follow-up only while it is
	 * at most 3. Starting from 0, retried calls take it to 1, 2, 3 and 4, and the listener after
	 * the fourth ends the back and forth.
	 */
	int expandCount = 0;

	/**
	 * While true, place selection changes are dropped. It is set when the view is first built and
	 * cleared 2 seconds after onStart().
	 */
	Boolean mapBusy = false;

	// inflates the map layout once and reuses it afterwards
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a container there is nothing to attach to, so no view is made.
		if (container == null) {
			return null;
		}

		// A later call returns the view already built, detached first because a view can have only
		// one parent, so the set-up below runs once.
		if (null != rootView) {
			// Do not inflate the layout again.
			// Reuse the existing view.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
			return rootView;
		}

		// Read before anything that calls showLocationMarker, which checks it.
		predicate = getArguments().getString("predicate");

		placeDetailsService = HollandApplication.getInstance().getPlaceDetailsService();

		// Set before inflating, so any filter change fired while the panel is being built is
		// dropped.
		mapBusy = true;
		rootView = inflater.inflate(R.layout.fragment_near_me_map, container,
				false);
		initViews(savedInstanceState);

		// Must exist before showPlaces or any filter change runs, since both use it.
		repository = new Repository(getActivity(),
				((BaseMenuActivity) getActivity()).getCurrentLocation());

		ViewGroup placeholder = (ViewGroup) rootView
				.findViewById(R.id.place_holder);

		initMapView(placeholder);
		// Needs rootView to be inflated already, because it collapses the panel at once.
		setupPlacesSelection();

		AppPrefs.load(getActivity());
		setDataConnection(AppPrefs.onlineMode);
		LogUtil.logMessage("Map dataconnection online = "
				+ AppPrefs.onlineMode);
		mapView.setOnClickListener(this);

		// Fixed fallback coordinates, used only when the activity has no current location yet.
		Location loc = new Location("Fixed");
		loc.setLatitude(52.37305450439453);
		loc.setLongitude(4.892221927642822);
		Location currentLocation = ((BaseMenuActivity) getActivity())
				.getCurrentLocation();
		onLocationChanged(currentLocation == null ? loc : currentLocation,
				false);
		// mediaInfo is normally still null here, so this marks the current location; the predicate
		// item is marked later by PredicateInfoLoader.
		showLocationMarker(false);
		
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();

		// accept place selection changes after 2 seconds
		new Handler().postDelayed(new MapBusyReset(this), 2000);


	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {

	}

	/**
	 * Clears the overlays, takes the six checkbox states on the calling thread, and runs the query
	 * on a new thread that itself adds the items and the location marker.
	 */
	private void showNearMe(String terms) {
		LogUtil.logMessage("show near me items");
		
		clearOverlays();
		
		boolean shopping = placesSelection.isShoppingChecked();
		boolean architecture = placesSelection.isArchitectureChecked();
		boolean cities = placesSelection.isCitiesChecked();
		boolean nature = placesSelection.isNatureChecked();
		boolean attractions = placesSelection.isAttractionsChecked();
		boolean museums = placesSelection.isMuseumChecked();

		NearMeQueryTask task = new NearMeQueryTask(this, terms, shopping, architecture,
	            cities, nature, attractions, museums);
		new Thread(task).start();
		
	}

	/**
	 * The latest result of NearMeQueryTask, written from its worker thread.
	 */
	ArrayList<BaseModelItem> places;

	/**
	 * Animates only when selectionCollapsed is true. tryAgain counts the call toward the retry
	 * limit and makes the listener schedule a follow-up. Exceptions, such as the view being gone,
	 * are logged and ignored.
	 */
	void expandSelectionPanel(Boolean tryAgain) {
		
	    // If the panel is already expanded nothing happens, so a retry arriving then neither
	    // animates nor counts.
	    try {
	        if (selectionCollapsed) {
	            LogUtil.logMessage("expand selection panel");

	            // Counted before the animation starts, so the listener's end check sees the new
	            // count.
	            if (tryAgain)
	                expandCount++;

	            final View slideView = rootView.findViewById(R.id.slide);

	            
	            View rootOfSelection = rootView
	                    .findViewById(R.id.root_of_selection);
	            
	            
	            
	                // Each call loads a new animation carrying its own listener, which makes the
	                // slide view visible when the animation starts.
	                Animation animation = AnimationUtils.loadAnimation(getActivity(),
	                        R.anim.places_selection_expand);
	                animation.reset();
	                animation.setAnimationListener(new ExpandAnimationListener(this, slideView, tryAgain));
	    
	            rootOfSelection.startAnimation(animation);
	        }
	    } catch(Exception ex) {
	        LogUtil.logVerbose(getTag(), "Cannot expand view, we might be offscreen");
	    }

	}

	/**
	 * Always animates, whatever selectionCollapsed holds. tryAgain counts toward the retry limit.
	 */
	void collapseSelectionPanel(Boolean tryAgain, boolean immediate) {
	    // There is no selectionCollapsed check, so collapsing a panel that is already collapsed
	    // replays the animation.
	    try {
	        LogUtil.logMessage("collapse selection panel");
	        if(tryAgain)
	            expandCount++;
	        
	            final View slideView = rootView.findViewById(R.id.slide);
	            View rootOfSelection = rootView.findViewById(R.id.root_of_selection);
	            
	            
	            	Animation animation = AnimationUtils.loadAnimation(getActivity(),
	            			R.anim.places_selection_collapse);
	      
	        
	        // immediate cuts the animation to 1 ms, so the panel is hidden at once while the
	        // listener still sets selectionCollapsed and hides the slide view.
	        if(immediate) {
	            animation.setDuration(1);
	        }
	        animation.reset();
	        animation
	        .setAnimationListener(new CollapseAnimationListener(this, slideView, tryAgain));
	        rootOfSelection.startAnimation(animation);
	        } catch(Exception ex) {
	            LogUtil.logVerbose(getTag(), "Cannot collapse view, we might be offscreen");
	        }

	}


	/**
	 * placesSelection is assigned before the collapse because the collapse listener calls its
	 * updateToggleImage when the animation ends.
	 */
	private void setupPlacesSelection() {
		removeFragment("placesSelection");
		android.support.v4.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager()
				.beginTransaction();

		placesSelection = PlacesSelectionFragment.newInstance();
		collapseSelectionPanel(false, true);

		placesSelection.setListener(new PlaceSelectionListener(this));
		// Added through the activity's fragment manager into R.id.root, with the same tag that
		// removeFragment was given above.
		transaction.add(R.id.root, placesSelection, "placesSelection");

		transaction.commit();

	}

	/**
	 * Does nothing when the activity has no pi_root_view; otherwise it updates that view's modus
	 * and opens its menu. PlaceSelectionListener calls it when a filter changes while offline.
	 */
	protected void setPiVisible(Boolean visible) {
		RootView piView = (RootView) getActivity().findViewById(R.id.pi_root_view);
		if (piView != null) {
			MenuNavigator.getInstance().updateModusView(piView, visible, true);
			piView.openMenu();
		}
	}

	/**
	 * Appends one condition for fieldName, joined with or when terms already has text. From an
	 * empty string, Shopping gives " terms like '%Shopping%' ", and adding Museums then appends "
	 * or  terms like '%Museums%' ".
	 */
	private String buildTermsQuery(String fieldName, String terms) {
		String str = "";

		if (terms != null && terms.length() > 0) {
			str += " or ";
		}

		str += " terms like '%" + fieldName + "%' ";

		terms += str;

		return terms;

	}

	/**
	 * True while a booking request is outstanding and cleared by HotelsLoadedListener; this stops
	 * a second request while one is running.
	 */
	Boolean hotelsLoading = false;

	/**
	 * Says whether the current filter includes hotels; HotelsLoadedListener shows results only
	 * while it is true.
	 */
	Boolean hotelsWanted = false;

	/**
	 * placeTypes must be non-null. GooglePlacesType.all selects every category handled below
	 * except nature.
	 */
	void showPlaces(Location loc, ArrayList<GooglePlacesType> placeTypes) {
		LogUtil.logMessage("Show google places");

		// Set again on each call, so booking results reach a listener tied to this fragment.
		repository
				.setOnBookingItemsUpdated(new HotelsLoadedListener(this));

		Boolean all = placeTypes.contains(GooglePlacesType.all);
		String terms = "";

		if (all || placeTypes.contains(GooglePlacesType.shopping)) {
			terms = buildTermsQuery("Shopping", terms);
		}

		if (all || placeTypes.contains(GooglePlacesType.attractions)) {
			terms = buildTermsQuery("Attractions", terms);
		}
		if (all || placeTypes.contains(GooglePlacesType.museums)) {
			terms = buildTermsQuery("Museums", terms);
		}

		if (all || placeTypes.contains(GooglePlacesType.architecture)) {
			terms = buildTermsQuery("Architecture", terms);
		}

		if (all || placeTypes.contains(GooglePlacesType.cities)) {
			terms = buildTermsQuery("Cities Main", terms);
			terms = buildTermsQuery("Picturesque Villages", terms);
			terms = buildTermsQuery("Cities on the beach", terms);
			terms = buildTermsQuery("Historical Villages", terms);
			terms = buildTermsQuery("Other cities", terms);
		}

		// There is no all check here, so nature is included only when it is selected itself.
		if (placeTypes.contains(GooglePlacesType.nature)) {
			terms = buildTermsQuery("Natural Sites", terms);
			terms = buildTermsQuery("Flowers", terms);
			terms = buildTermsQuery("Flower Fields", terms);
			terms = buildTermsQuery("Wadden Islands", terms);
			terms = buildTermsQuery(",Nature", terms);
		}

		// If only hotel is selected, terms stays empty, so only the location marker is refreshed
		// while the hotel request below still runs.
		if (terms != null && terms.length() > 0)
			showNearMe(terms);
		else
			showLocationMarker(false);

		if (placeTypes.contains(GooglePlacesType.hotel)) {
			if (!hotelsLoading) {
				hotelsLoading = true;

				Location loc2 = new Location("Fixed");
				loc2.setLatitude(52.37305450439453);
				loc2.setLongitude(4.892221927642822);

				// Falls back to the fixed coordinates when no location is given.
				repository.GetBookingItems(getActivity(), (loc == null) ? loc2 : loc);

			}

		}

		// Updated after the request is made, so a later call without hotels makes pending results
		// be dropped when they arrive.
		if (placeTypes.contains(GooglePlacesType.hotel))
			hotelsWanted = true;
		else {
			hotelsWanted = false;
		}

	}

	@Override
	public void onSuccess(int requestId, Object data) {

	}

	@Override
	public void onFailure(int requestId, FrameworkEvent error) {

	}

	@Override
	public void onClick(View v) {
		// Taps on the map are only logged.
		if (v == mapView) {
			LogUtil.logInfo(getTag(), "MapView clicked");
		}

	}

	private Boolean loadRequested = false;

	@Override
	public void onMapReady() {
		// The guard makes the collapse, the ExpandDelayedTask posted for 2 seconds later and the
		// predicate lookup run once per fragment instance, however often the map reports ready.
		if (!loadRequested) {
			collapseSelectionPanel(false, true);

			new Handler().postDelayed(new ExpandDelayedTask(this), 2000);
			loadRequested = true;

			PredicateInfoLoader loader = new PredicateInfoLoader(this);
			new Thread(loader).start();

		}
	}

	@Override
	protected void showLocationMarker(boolean centerMap) {
		// An empty predicate or a missing item shows the current location. A null predicate with a
		// loaded item still reaches MapPoiPlacer, whose need for a non-null mediaInfo this branch
		// meets.
		if ((predicate != null && predicate.length() == 0) || mediaInfo == null) {
			// no predicate, just show current location
			getActivity().runOnUiThread(new CurrentLocationMarkerTask(this));
		} else {
			getActivity().runOnUiThread(new MapPoiPlacer(this, centerMap));
		}
		
		
	}

	@Override
	public void reloadPlaces() {
		AppPrefs.load(getActivity());
		// When offline, nothing is reloaded and the current overlays stay.
		if (AppPrefs.onlineMode) {
			if (placeTypes != null) {
				IGeoPoint mapCenter = mapView.getMapCenter();
				Location location = new Location("mapcenter");
				// E6 values are millionths of a degree; for example 51500000 gives 51.5.
				location.setLatitude(((float) mapCenter.getLatitudeE6()) / 1000000);
				location.setLongitude(((float) mapCenter.getLongitudeE6()) / 1000000);
				// Old overlays and any open callout are removed before showPlaces adds new ones.
				this.removeAllOverlays();
				hideCallout();

				showPlaces(location, placeTypes);
			}
		}

	}

	
}
