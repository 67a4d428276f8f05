/*
 * Base screen for list pages that combines a sliding side menu, a title bar with an optional
 * search toggle, and a location client. onCreate starts location, reads the menu_launch and
 * menu_id extras, inflates the layout and wires the root view and title bar. It then hands item
 * loading to a RefreshItemsTask thread, whose result comes back to setupAdapter on the UI thread.
 * Subclasses fill refreshItems and onItemSelected, and list clicks arrive through
 * BaseListActivity's onListItemClick. The last known location is kept here and shared through
 * LocationHolder.
 */
package com.quavemex.visitholland.activities.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.quavemex.visitholland.R;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.util.LocationHolder;
import com.quavemex.visitholland.util.MenuNavigator;
import com.quavemex.visitholland.widget.SearchBarView;
import com.quavemex.visitholland.widget.TitleBarView;
import com.valraro.framework.menu.widget.ActiveViewArrowRangeComputer;
import com.valraro.framework.menu.widget.AppMenuItemView;
import com.valraro.framework.menu.widget.OnRootViewMenuListener;
import com.valraro.framework.menu.widget.RootView;

import java.util.ArrayList;

/**
 * This class provides default implementation for displaying a item list
 */
public class AppMenuListActivity extends BaseListActivity 
									implements GooglePlayServicesClient.ConnectionCallbacks, 
									GooglePlayServicesClient.OnConnectionFailedListener, 
									OnRootViewMenuListener, 
									ActiveViewArrowRangeComputer {

	protected RootView rootView;
	protected TitleBarView titleBar = null;
	protected RelativeLayout banner;
	protected ImageView topImage;
	protected ArrayList<BaseModelItem> items;
	protected SearchBarView searchBar;
	protected PoiListAdapter itemAdapter;
					

	/**
	 * Set true once the menu may be reset on resume: at once when not launched from the menu,
	 * otherwise by OpenMenuTask after its delayed close. It is package-private so that task can
	 * write it.
	 */
	boolean menuReady;
	private Location lastLocation;
	private MenuNavigator menuManager;
	private LocationClient locationClient;
	private boolean launchedFromMenu;
	private int menuId;
	/**
	 * Shared by every menu view tagged for application features; see attachClickListeners.
	 */
	private View.OnClickListener menuClickListener = new ListMenuItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Started before the layout is built; the client is created only once, so later calls from
		// onResume and onActivityResult do nothing after the first success.
		startLocationUpdates();

		menuManager = MenuNavigator.getInstance();
		
		// read intent parameters
		launchedFromMenu = getIntent().getBooleanExtra("menu_launch", false);
		// Defaults to 0 when the extra is absent, which onResume maps to the home menu button.
		menuId = getIntent().getIntExtra("menu_id", 0);

		initLayout();
		initViews();
		
		// hide search by default
		setSearchBarVisible(false);
		// Reset to an empty list before the background load, so setupAdapter finds a non-null list
		// even if refreshItems assigns nothing.
		items = new ArrayList<BaseModelItem>();
		RefreshItemsTask r = new RefreshItemsTask(this);
		// refreshItems runs off the UI thread; RefreshItemsTask then posts InitListTask so the
		// adapter is built on the UI thread, which means subclasses must not touch views inside
		// refreshItems.
		new Thread(r).start();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		startLocationUpdates();
		
		if(rootView != null){
			// The second argument is true when the screen was opened other than from the menu.
			menuManager.setSelection(menuId, !launchedFromMenu);
			
			// Until OpenMenuTask has run after a menu launch, the menu is left as it is.
			if (menuReady) {
				rootView.resetMenu();
			}
			
			// adjust highlighted menu on every activity change
			if(menuId > 0){
				// The menu id is used directly as the view id of its menu item; for example, a
				// launch without extras gives menu_id 0 and falls to the home button.
				rootView.setActiveView((AppMenuItemView)findViewById(menuId));
			}else{
				rootView.setActiveView((AppMenuItemView)findViewById(R.id.btn_menu_home));
			}
		}
	}

	protected void initLayout() {
		// Subclasses may override this to inflate another layout, but it must still contain
		// android.R.id.list, or BaseListActivity.onContentChanged throws.
		setContentView(R.layout.activity_img_with_list);
	}
	
	protected TitleBarView getTitleBar() {
		// Looked up once and cached, whereas resetTitleBar and the other setters look the title
		// bar up again on each call.
		if (titleBar == null) {
			titleBar = (TitleBarView) findViewById(R.id.top_bar);
		}
	    return titleBar;
	}

	protected void toggleSearchOnRightButton(RightButtonAction rightButtonAction) {
		// The decision uses the action currently set on the title bar, read via getTitleBar(), and
		// nothing happens when the layout has no search bar.
		if (searchBar != null && getTitleBar().rightButtonAction == RightButtonAction.Search) {
			setSearchBarVisible(!isSearchBarVisible());
		}
	}

	protected void setSearchBarVisible(Boolean visible) {
		if (searchBar != null) {
			searchBar.setVisibility(visible ? View.VISIBLE : View.GONE);

			// Reads back the state just set, so the keyboard is hidden whenever the bar ends up
			// hidden.
			if (!isSearchBarVisible() ) {
				searchBar.hideKeyboard();
			}
		}
	}
	/**
	 * Requires searchBar to be non-null; both callers check this first.
	 */
	protected Boolean isSearchBarVisible() {
		return searchBar.getVisibility() == View.VISIBLE;
	}

	protected void resetTitleBar() {
		TitleBarView titleBarView = (TitleBarView)findViewById(R.id.top_bar);
		titleBarView.refreshButtonIcons();
	}
	
    /**
     * Highlights the menu's online toggle and opens the menu at it.
     */
    protected void setMenuShown(Boolean show) {
        MenuNavigator.getInstance().updateModusView(rootView, show, true);
        rootView.openMenu();
    }
	
    protected void setActiveMenuItem(int resourceId) {
		// The id is searched within the menu view only.
		View btn = rootView.getMenu().findViewById(resourceId);
	    rootView.setActiveView(btn);		
    }

	protected void initViews() {
		banner = (RelativeLayout) findViewById(R.id.banner);
		topImage = (ImageView) findViewById(R.id.image_top);
		searchBar = (SearchBarView) findViewById(R.id.search_bar);
		// Must run before the launchedFromMenu branch, since it assigns rootView; a menu launch
		// therefore requires the layout to contain the root view.
		initTitleBar();
		if (launchedFromMenu) {
			// On a menu launch the menu is shown open at once, then closed 200 ms later by
			// OpenMenuTask, which also sets menuReady.
			rootView.openMenuImmediately();
			rootView.postDelayed(new OpenMenuTask(this), 200);
		}else{
			menuReady = true;
		}
	}			

	protected void setRightButtonAction(RightButtonAction rightButtonAction) {
		TitleBarView titleBarView = (TitleBarView)findViewById(R.id.top_bar);
		titleBarView.setRightButtonAction(rightButtonAction);
	}

	protected void setBannerVisible(Boolean visible) {
		if (banner != null) {
			banner.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}		

	/**
	 * Hook for subclasses, called on a background thread; it should fill items, which setupAdapter
	 * then binds.
	 */
	protected void refreshItems(){
		
	}
	
	protected void setupAdapter(){
		// Only a subclass that sets items to null reaches this, since onCreate assigns an empty
		// list first.
		if(items == null){
			throw new UnsupportedOperationException("items are not defined. Check your implementation of refreshItems method");
		}
		
		itemAdapter = new PoiListAdapter(this, R.layout.adapter_square_image, items);
		setListAdapter(itemAdapter);
		itemAdapter.notifyDataSetChanged();
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Ignores positions past the last item; for example, position 3 is skipped when items
		// holds 3 entries.
		if(items != null && position <= items.size() - 1){
			onItemSelected(items.get(position));
		}
	}

    /**
     * No-op hook for subclasses, given the item at the clicked position.
     */
    protected void onItemSelected(BaseModelItem item){
    	
    }
	protected void initTitleBar() {
    	// An empty label leaves the caption unchanged.
    	setupRootView("");
	}

	protected void setTitle(String captionText) {
		// Sets a non-fitted caption; updateTitle silently does nothing when the layout has no
		// title bar.
		updateTitle(captionText,false);
	}

	protected void updateTitle(String text, Boolean fit) {
		TitleBarView titleBarView = (TitleBarView)findViewById(R.id.top_bar);
		if (titleBarView != null) { 
			titleBarView.setCaptionFitted(this, text, fit);
		}
	}	

	protected void setupRootView(String label) {
		// Layouts without the root view get no menu wiring at all; when the root view is present,
		// a title bar is mandatory.
		rootView = (RootView) findViewById(R.id.pi_root_view);
		if (rootView != null) {
			rootView.setOnRootViewMenuListener(this);
			rootView.setActiveViewArrowRangeComputer(this);

			// wire clicks
			attachClickListeners(findViewById(R.id.pi_menu_view));

			// wire title-bar
			TitleBarView titleBarView = (TitleBarView)findViewById(R.id.top_bar);			

			if (titleBarView != null) {

				// set caption
				if (label.length() != 0) {
					titleBarView.setCaption(label, false);
				}

				titleBarView.setOnTitleBarButtonClicked(new TitleBarClickListener(this,titleBarView));				
			} else {
				throw new UnsupportedOperationException("Rootview found but TitleBarView component is missing in the layout.");
			}

			((AppMenuItemView) rootView.findViewById(R.id.btn_menu_modus)).setIconAlignLeft(false);
		}
	}

	@Override
	public void onBackPressed()  {
		// Assumes rootView exists; back first closes an open menu and only otherwise leaves the
		// screen.
		if (rootView.isMenuOpen()) {
			rootView.closeMenu();
		} else {
			super.onBackPressed();
		}
	}


	/**
	 * The menu lifecycle callbacks are no-ops here; subclasses override the ones they need.
	 */
	@Override
	public void onMenuOpenStarted() {
	}

	@Override public void onMenuOpenFinished() {} 
	@Override public void onMenuCloseStarted() {} 
	@Override public void onMenuCloseFinished() {}
	@Override public void onMenuDragStarted() {}
	@Override public void onMenuDragFinished() {}

	@Override
	public int getArrowRangeTopOffset() {
		// The arrow range starts below the title bar height, in pixels, and reaches the bottom
		// edge.
		return this.getResources().getDimensionPixelSize(R.dimen.bar_height);
	}

	@Override
	public int getArrowRangeBottomOffset() {
		return 0;
	}

	private void attachClickListeners(View v) {
		// Walks the view tree depth first; a tagged ViewGroup gets the listener, and its children
		// are still visited.
		if (v != null) {

			// wire click listener
			if ("nbtc:applicationFeature".equals(v.getTag())) {
				v.setOnClickListener(menuClickListener);
			}

			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				int childCount = vg.getChildCount();
				for (int i = 0; i < childCount; ++i) {
					attachClickListeners(vg.getChildAt(i));
				}
			}
		}
	}


	/**
	 * Request code given to the Play services error dialog, so its outcome returns to
	 * onActivityResult.
	 */
	static final int  PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Decide what to do based on the original request code
		switch (requestCode) {
		case PLAY_SERVICES_RESOLUTION_REQUEST :
			/*
			 *  If the result code is Activity.RESULT_OK, try
			 * to connect again
			 */
			switch (resultCode) {
			case Activity.RESULT_OK :
				// Only a successful resolution retries; other results leave the activity without a
				// location client.
				startLocationUpdates();	
				break;
			}

		}
	}

	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode == ConnectionResult.SUCCESS) {
			return true;
		} 
		// When services are unavailable, the library's resolution dialog is shown inside a
		// fragment; if the library offers no dialog, the method simply returns false.
		Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST);
		if (errorDialog != null) {
			ErrorDialogFragment errorFragment = new ErrorDialogFragment();
			errorFragment.setDialog(errorDialog);
			errorFragment.show(this.getSupportFragmentManager(), "Location Updates");
		}
		return false;
	}

	private void startLocationUpdates() {
	    /*
	     * Create a new location client, using the enclosing class to handle callbacks.
	     */
		if(locationClient == null && checkPlayServices()){
			// The activity serves as context, connection callback and failure listener.
			locationClient = new LocationClient(this, this, this);
			locationClient.connect();
		}
	}

	@Override
	protected void onDestroy() {
		// The client connected once for this activity is let go with it.
		if (locationClient != null) {
			locationClient.disconnect();
		}
		super.onDestroy();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}

	@Override
	public void onConnected(Bundle dataBundle) {
		// Also published to LocationHolder so that other screens see it.
		lastLocation = locationClient.getLastLocation();
		LocationHolder.setLocation(lastLocation);
	}

	@Override
	public void onDisconnected() {

	}

	public Location getLastLocation() {
		// Falls back to the shared holder when this activity has no location of its own yet.
		return lastLocation != null ? lastLocation : LocationHolder.getLocation();
	}
}
