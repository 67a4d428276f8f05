/*
 * Gives every menu screen three shared pieces: the side menu and title bar, wired by initMenu once
 * the subclass has set its layout; the highlight of the current menu entry, set on each resume
 * through the MenuNavigator singleton; and a Play Services location client whose last fix is
 * shared through LocationHolder. Opening from the menu is staged across onCreate, initMenu,
 * CloseMenuTask and onResume through the menuReady flag, so the arriving screen slides its menu
 * shut. Subclasses override the empty hooks to react to the title bar, the mode toggle and the
 * menu closing.
 */
package com.quavemex.visitholland.activities.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.LocationHolder;
import com.quavemex.visitholland.util.MenuNavigator;
import com.quavemex.visitholland.widget.CustomTextView;
import com.quavemex.visitholland.widget.TitleBarView;
import com.valraro.framework.menu.widget.ActiveViewArrowRangeComputer;
import com.valraro.framework.menu.widget.AppMenuItemView;
import com.valraro.framework.menu.widget.OnRootViewMenuListener;
import com.valraro.framework.menu.widget.RootView;

import java.util.ArrayList;

/**
 * Base of the screens with the side menu and the title bar, the counterpart of AppMenuListActivity
 * for screens without a list. A screen sets its layout, then calls initMenu, which wires the menu
 * (pi_root_view) and the title bar (top_bar) when the layout has them.
 */
public class BaseMenuActivity extends FragmentActivity
									implements GooglePlayServicesClient.ConnectionCallbacks,
									GooglePlayServicesClient.OnConnectionFailedListener,
									OnRootViewMenuListener,
									ActiveViewArrowRangeComputer {

	/**
	 * The menu root view; null when the layout has none.
	 */
	protected RootView menuView;
	/**
	 * Null when the layout has no top_bar; TitleBarActionListener reads its rightButtonAction when
	 * the right button is tapped.
	 */
	protected TitleBarView titleBar;
	/**
	 * From the menu_launch intent extra, false when absent; it decides whether initMenu runs the
	 * open-then-close animation and which restart flag onResume passes to the navigator.
	 */
	protected boolean launchedFromMenu;

	/**
	 * Set true once the menu is settled: at once when not launched from the menu, otherwise by
	 * CloseMenuTask.
	 */
	boolean menuReady;
	/**
	 * From the menu_id extra, 0 when absent; onResume selects it only when the screen has selected
	 * no entry of its own.
	 */
	private int menuId;
	/**
	 * Stays 0 until selectMenuItem is called; 0 makes onResume fall back to menuId.
	 */
	private int selectedMenuItem;
	/**
	 * When false, back still closes an open menu but otherwise does nothing.
	 */
	private boolean backEnabled = true;
	/**
	 * Set only in onConnected; stays null until this screen's client connects, or when no fix is
	 * known.
	 */
	private Location lastLocation;
	/**
	 * Created at most once per screen by connectLocationServices and disconnected in onDestroy.
	 */
	private LocationClient locationClient;
	/**
	 * One instance shared by every tagged feature view of the menu.
	 */
	private View.OnClickListener menuClickListener = new MenuItemClickListener(this);

	/**
	 * Runs before the subclass sets its layout, so it looks up no views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		launchedFromMenu = getIntent().getBooleanExtra("menu_launch", false);
		menuId = getIntent().getIntExtra("menu_id", 0);
		// A screen not opened from the menu has no animation to wait for. Example: menu_launch
		// true gives menuReady false until CloseMenuTask runs 200 ms after initMenu.
		menuReady = !launchedFromMenu;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (menuView != null) {
			// A screen that selects no menu item of its own belongs to the entry it was opened
			// from; selecting that entry again then restarts it, as in AppMenuListActivity.
			if (selectedMenuItem == 0) {
				MenuNavigator.getInstance().setSelection(menuId, !launchedFromMenu);
			}

			// Skipped while the opening animation from initMenu is still pending.
			if (menuReady) {
				menuView.resetMenu();
			}
			// The highlight follows the navigator's selection, either this screen's own entry or
			// menuId, looked up by id in this screen's layout.
			menuView.setActiveView(findViewById(MenuNavigator.getInstance().getSelectedId()));
		}
	}

	/**
	 * Called once the layout is set; without menu views in the layout it wires nothing. When the
	 * screen was opened from the menu, the menu is shown open at once and closed after 200 ms,
	 * which animates it shut on arrival.
	 */
	protected void initMenu(Context context) {
		// Must run after setContentView, as every view here is found by id.
		findMenuViews();

		if (menuView != null && launchedFromMenu) {
			menuView.openMenuImmediately();
			// Until the task runs, menuReady stays false, so a resume in between leaves the open
			// menu alone instead of resetting it.
			menuView.postDelayed(new CloseMenuTask(this), 200);
		}
	}

	/**
	 * Looks up the menu and the title bar and wires their clicks.
	 */
	protected void findMenuViews() {
		menuView = (RootView) findViewById(R.id.pi_root_view);
		titleBar = (TitleBarView) findViewById(R.id.top_bar);

		if (titleBar != null) {
			// One listener serves both buttons: the action goes to onRightButtonChanged and a
			// cancel toggles the menu.
			titleBar.setOnTitleBarButtonClicked(new TitleBarActionListener(this));
		}

		if (menuView != null) {
			menuView.setOnRootViewMenuListener(this);
			// The arrow range then comes from getArrowRangeTopOffset and getArrowRangeBottomOffset
			// below.
			menuView.setActiveViewArrowRangeComputer(this);

			// Only views tagged nbtc:applicationFeature get the menu click listener.
			for (View view : collectViews(findViewById(R.id.pi_menu_view), new ArrayList<View>())) {
				// The tag is compared as a string, so views with no tag or another tag keep
				// whatever listener they had.
				if ("nbtc:applicationFeature".equals(view.getTag())) {
					view.setOnClickListener(menuClickListener);
				}
			}

			((AppMenuItemView) menuView.findViewById(R.id.btn_menu_modus)).setIconAlignLeft(false);
		}
	}

	/**
	 * Marks the menu entry of this screen; the entry is highlighted on resume.
	 */
	protected void selectMenuItem(int menuItemId) {
		// Stored so onResume does not replace this selection with menuId; to count on the first
		// resume it must be called before onResume, as SettingsActivity does in onStart.
		selectedMenuItem = menuItemId;
		MenuNavigator.getInstance().setSelection(menuItemId, false);
	}

	/**
	 * Highlights the online toggle in the menu and opens the menu, for an action that needs online
	 * mode.
	 */
	protected void applyMenuState(boolean show) {
		if (menuView != null) {
			// The mode view is updated before the menu opens.
			MenuNavigator.getInstance().updateModusView(menuView, show, true);
			menuView.openMenu();
		}
	}

	/**
	 * Opens the menu at once, or closes it.
	 */
	protected void setMenuOpened(boolean opened) {
		if (menuView != null) {
			if (opened) {
				// Opening is instant; closing uses resetMenu, as onResume does.
				menuView.openMenuImmediately();
			} else {
				menuView.resetMenu();
			}
		}
	}

	protected void setTitle(String caption) {
		// Overloads rather than overrides Activity.setTitle(CharSequence): a String argument picks
		// this method and reaches the custom title bar, while a CharSequence one goes to the
		// framework.
		setTitleForActivity(this, caption, false);
	}

	/**
	 * Looks the title bar up itself, so it also works before initMenu.
	 */
	protected void setTitleForActivity(Activity activity, String caption, boolean fit) {
		// Searches this activity's layout; the activity argument is only passed on to the title
		// bar.
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.top_bar);
		if (titleBarView != null) {
			titleBarView.setCaptionFitted(activity, caption, fit);
		}
	}

	protected void setTitleVisible(boolean visible) {
		View titleBarView = findViewById(R.id.top_bar);
		if (titleBarView != null) {
			// GONE rather than INVISIBLE, so the bar gives up its space in the layout.
			titleBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	protected void resetTitleBar() {
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.top_bar);
		if (titleBarView != null) {
			titleBarView.refreshButtonIcons();
		}
	}

	public void setRightButton(RightButtonAction rightButtonAction) {
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.top_bar);
		if (titleBarView != null) {
			// When the button is tapped, the action comes back through onRightButtonChanged.
			titleBarView.setRightButtonAction(rightButtonAction);
		}
	}

	/**
	 * Called when the title bar's right button is tapped.
	 */
	protected void onRightButtonChanged(RightButtonAction rightButtonAction) {
	}

	/**
	 * Called when the online toggle of the menu is tapped, after the mode has changed.
	 */
	protected void onMenuButtonClicked() {
	}

	/**
	 * Called when the menu has closed, so that a screen redraws what the menu covered.
	 */
	public void refreshPages() {
	}

	/**
	 * Called with refreshPages.
	 */
	public void refreshContent() {
	}

	/**
	 * Tile labels stand two in a row, so a label gets half the display's width, less its padding.
	 */
	protected void fitLabelText(CustomTextView label) {
		// Example: a 1080 px wide display and 20 px padding on each side give 540 - 40 = 500 px.
		int width = ActivityHelper.getDisplayWidth(this) / 2 - label.getPaddingLeft() - label.getPaddingRight();
		// getTextSize is in pixels and is cut to an int for the helper.
		ActivityHelper.fitTextToWidth(label, label.getText().toString(), (int) label.getTextSize(), width);
	}

	public void removeFragment(String tag) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag(tag);
		// A tag with no fragment has no effect, so a second call for the same tag does nothing.
		if (fragment != null) {
			// commit only schedules the removal; it is not done when this method returns.
			fm.beginTransaction().remove(fragment).commit();
		}
	}

	protected void setBackEnabled(boolean enabled) {
		backEnabled = enabled;
	}

	protected void setKeepScreenOn(boolean keepOn) {
		if (keepOn) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	protected ArrayList<ImageButton> collectImageButtons(Context context, ViewGroup root) {
		// The context is not used; the walk includes root itself, so a root that is an ImageButton
		// is returned too.
		ArrayList<ImageButton> buttons = new ArrayList<ImageButton>();
		for (View view : collectViews(root, new ArrayList<View>())) {
			if (view instanceof ImageButton) {
				buttons.add((ImageButton) view);
			}
		}
		return buttons;
	}

	/**
	 * Image buttons are left out: they keep the listener given through collectImageButtons.
	 */
	protected ArrayList<ImageView> collectImageViews(Context context, ViewGroup root) {
		ArrayList<ImageView> images = new ArrayList<ImageView>();
		// As in collectImageButtons, the context is not used and root itself is checked.
		for (View view : collectViews(root, new ArrayList<View>())) {
			if (view instanceof ImageView && !(view instanceof ImageButton)) {
				images.add((ImageView) view);
			}
		}
		return images;
	}

	/**
	 * Adds the view and all views under it, depth-first.
	 */
	private ArrayList<View> collectViews(View view, ArrayList<View> views) {
		// A null start, such as a layout without pi_menu_view, returns the list unchanged.
		if (view != null) {
			views.add(view);
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				// Children are visited in index order, each subtree before the next sibling.
				for (int i = 0; i < group.getChildCount(); i++) {
					collectViews(group.getChildAt(i), views);
				}
			}
		}
		return views;
	}

	/**
	 * Closes the menu when it is open; otherwise goes back, unless back is disabled.
	 */
	@Override
	public void onBackPressed() {
		if (menuView != null && menuView.isMenuOpen()) {
			menuView.closeMenu();
		} else if (backEnabled) {
			// With back disabled and the menu closed, the press is swallowed.
			super.onBackPressed();
		}
	}

	@Override public void onMenuOpenStarted() {}
	@Override public void onMenuOpenFinished() {}
	@Override public void onMenuCloseStarted() {}
	@Override public void onMenuDragStarted() {}
	@Override public void onMenuDragFinished() {}

	@Override
	public void onMenuCloseFinished() {
		// Pages are refreshed before content, after every completed close.
		refreshPages();
		refreshContent();
	}

	@Override
	public int getArrowRangeTopOffset() {
		// The arrow's range starts below the title bar, whose height is bar_height; nothing is
		// taken off the bottom.
		return getResources().getDimensionPixelSize(R.dimen.bar_height);
	}

	@Override
	public int getArrowRangeBottomOffset() {
		return 0;
	}

	/**
	 * Request code passed to the Play Services error dialog; its result returns through
	 * onActivityResult.
	 */
	static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Play Services were repaired, so connection is attempted again.
		if (requestCode == PLAY_SERVICES_RESOLUTION_REQUEST && resultCode == Activity.RESULT_OK) {
			// connectLocationServices checks availability again and creates a client only if none
			// exists yet.
			connectLocationServices();
		}
	}

	/**
	 * Returns false when Play Services are missing, after showing their error dialog.
	 */
	private boolean isPlayServicesAvailable() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		if (resultCode == ConnectionResult.SUCCESS) {
			return true;
		}
		// The dialog's result comes back through onActivityResult under
		// PLAY_SERVICES_RESOLUTION_REQUEST.
		Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST);
		// With no dialog for this code nothing is shown, and false is still returned.
		if (errorDialog != null) {
			ErrorDialogFragment errorFragment = new ErrorDialogFragment();
			errorFragment.setDialog(errorDialog);
			errorFragment.show(getSupportFragmentManager(), "Location Updates");
		}
		return false;
	}

	/**
	 * Connects a location client, once; its location is then shared through LocationHolder.
	 */
	protected void connectLocationServices() {
		// A second call after a client exists does nothing; while Play Services are missing each
		// call shows the error dialog again.
		if (locationClient == null && isPlayServicesAvailable()) {
			// This activity serves both as the connection callback and as the failure listener.
			locationClient = new LocationClient(this, this, this);
			locationClient.connect();
		}
	}

	@Override
	public void onConnected(Bundle dataBundle) {
		// May be null when no fix is known yet.
		lastLocation = locationClient.getLastLocation();
		// Published for screens that have not connected, which read it through getCurrentLocation.
		LocationHolder.setLocation(lastLocation);
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	protected void onDestroy() {
		// The client connected once for this screen is let go with it.
		if (locationClient != null) {
			locationClient.disconnect();
		}
		super.onDestroy();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}

	/**
	 * Falls back to the shared location when this screen has not connected; may be null.
	 */
	public Location getCurrentLocation() {
		// lastLocation is taken once in onConnected and not updated here; before that, the shared
		// value is returned.
		return lastLocation != null ? lastLocation : LocationHolder.getLocation();
	}
}
