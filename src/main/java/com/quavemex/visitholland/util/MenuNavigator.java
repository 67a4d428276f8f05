/*
 * Handles taps on the side menu for every activity through one shared instance that remembers
 * which menu item was last opened. Tapping a different item starts its activity; tapping the
 * current one does nothing unless setSelection asked for a reload. The weather item opens only in
 * online mode; offline, it highlights the online/offline switch and reopens the menu. Tapping that
 * switch flips and saves AppPrefs.onlineMode.
 */
package com.quavemex.visitholland.util;

import android.app.Activity;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.HomeActivity;
import com.quavemex.visitholland.activities.MyItineraryActivity;
import com.quavemex.visitholland.activities.WeatherActivity;
import com.quavemex.visitholland.activities.myholland.MyHollandActivity;
import com.quavemex.visitholland.activities.nearme.NearMeActivity;
import com.quavemex.visitholland.activities.settings.SettingsActivity;
import com.quavemex.visitholland.activities.settings.UpdateOfflineMapsActivity;
import com.quavemex.visitholland.activities.thingstodo.DayTripsActivity;
import com.valraro.framework.menu.widget.AppMenuItemView;
import com.valraro.framework.menu.widget.RootView;

public class MenuNavigator {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static MenuNavigator instance;
    /**
     * Id of the menu item whose screen was last opened; it starts as home.
     */
    private int selectedId;
    /**
     * When true, tapping the current item starts its activity again instead of doing nothing; it
     * keeps this value until the next setSelection call.
     */
    private boolean reloadOnSelect = false;

    public static MenuNavigator getInstance() {
        if (instance == null) {
            instance = new MenuNavigator();
        }
        return instance;
    }

    private MenuNavigator() {
        this.selectedId = R.id.btn_menu_home;
    }

    public void updateModusView(RootView rootView, boolean show, boolean refresh) {
        AppMenuItemView v = (AppMenuItemView) rootView.findViewById(R.id.btn_menu_modus);
        TextView t = (TextView) rootView.findViewById(R.id.text_online);
        // show highlights both the switch button and the online label, and false removes both
        // backgrounds; refresh redraws the menu at once.
        if (show) {
            v.setBackgroundResource(R.drawable.shape_blue_gradient);
            t.setBackgroundResource(R.drawable.shape_blue_gradient);
        } else {
            v.setBackgroundResource(0);
            t.setBackgroundResource(0);
        }
        if (refresh) {
            rootView.refreshMenu();
        }
    }

    public static void clearState() {
    }

    /**
     * An id of 0 or less keeps the current selection but still updates the reload flag, so
     * setSelection(0, true) only requests a reload.
     */
    public void setSelection(int id, boolean reload) {
        if (id > 0)
            this.selectedId = id;
        this.reloadOnSelect = reload;
    }

    /**
     * Returns true when the tap was consumed here without starting an activity: the current item
     * without reload, weather already open, or the mode switch. Returns false when an activity was
     * started or the id matched no case.
     */
    public Boolean onMenuItemSelected(final Activity activity, final AppMenuItemView item, final RootView rv) {

        // Clears any highlight left by an earlier offline weather tap before this tap is handled.
        updateModusView(rv, false, false);
        Boolean handled = false;

        switch (item.getId()) {
            case R.id.btn_menu_home:
                // Home differs from the other items: it passes true when starting HomeActivity,
                // both on first open and on reload.
                if (selectedId == R.id.btn_menu_home && !reloadOnSelect) {
                    handled = true;
                } else {
                    selectedId = item.getId();
                    ActivityHelper.startActivityWithMenu(activity, HomeActivity.class, true);
                }
                break;

            case R.id.btn_menu_nearme:
                if (selectedId != R.id.btn_menu_nearme) {
                    selectedId = item.getId();
                    ActivityHelper.startActivityWithMenu(activity, NearMeActivity.class, false);
                } else {
                    // Reopening the current screen passes true, where a first open passes false.
                    if (reloadOnSelect) {
                        ActivityHelper.startActivityWithMenu(activity, NearMeActivity.class, true);
                    } else {
                        handled = true;
                    }
                }
                break;
            case R.id.btn_menu_myitinerary:
                if (selectedId != R.id.btn_menu_myitinerary) {
                    selectedId = item.getId();
                    ActivityHelper.startActivityWithMenu(activity, MyItineraryActivity.class, false);
                } else {
                    if (reloadOnSelect) {
                        ActivityHelper.startActivityWithMenu(activity, MyItineraryActivity.class, true);
                    } else {
                        handled = true;
                    }
                }
                break;
            case R.id.btn_menu_myholland:
                if (selectedId != R.id.btn_menu_myholland) {
                    selectedId = item.getId();
                    ActivityHelper.startActivityWithMenu(activity, MyHollandActivity.class, false);
                } else {
                    if (reloadOnSelect) {
                        ActivityHelper.startActivityWithMenu(activity, MyHollandActivity.class, true);
                    } else {
                        handled = true;
                    }
                }
                break;
            case R.id.btn_menu_routes:
                if (selectedId != R.id.btn_menu_routes) {
                    selectedId = item.getId();
                    ActivityHelper.startActivityWithMenu(activity, DayTripsActivity.class, false);
                } else {
                    if (reloadOnSelect) {
                        ActivityHelper.startActivityWithMenu(activity, DayTripsActivity.class, true);
                    } else {
                        handled = true;
                    }
                }
                break;
            case R.id.btn_menu_weather:
                // Reloaded so a mode change made elsewhere is seen; weather has no reload path and
                // is simply marked handled when already selected.
                AppPrefs.load(activity);
                if (AppPrefs.onlineMode) {
                    if (selectedId != R.id.btn_menu_weather) {
                        selectedId = item.getId();
                        ActivityHelper.startActivityWithMenu(activity, WeatherActivity.class, false);
                    } else {
                        handled = true;
                    }
                } else {
                    // Offline, the selection stays unchanged, the switch is highlighted, and the
                    // menu is reopened through a post to the view's queue.
                    updateModusView(rv, true, false);
                    rv.post(new ViewPostRunnable(this, rv));
                }
                break;
            case R.id.btn_menu_offlinemaps:
                if (selectedId != R.id.btn_menu_offlinemaps) {
                    selectedId = item.getId();
                    ActivityHelper.startActivityWithMenu(activity, UpdateOfflineMapsActivity.class, false);
                } else {
                    if (reloadOnSelect) {
                        ActivityHelper.startActivityWithMenu(activity, UpdateOfflineMapsActivity.class, true);
                    } else {
                        handled = true;
                    }
                }
                break;
            case R.id.btn_menu_modus:
                AppPrefs.load(activity);
                // Flips the stored mode and saves it at once; the icon then shows the new state,
                // and the selection does not change.
                Boolean onlineMode = AppPrefs.onlineMode = !AppPrefs.onlineMode;
                AppPrefs.save(activity);
                item.setIcon(onlineMode
                        ? activity.getResources().getDrawable(R.drawable.menu_online_toggle_on)
                        : activity.getResources().getDrawable(R.drawable.menu_online_toggle_off));
                handled = true;
                break;
            case R.id.btn_menu_settings:
                if (selectedId != R.id.btn_menu_settings) {
                    selectedId = item.getId();
                    ActivityHelper.startActivityWithMenu(activity, SettingsActivity.class, false);
                } else {
                    if (reloadOnSelect) {
                        ActivityHelper.startActivityWithMenu(activity, SettingsActivity.class, true);
                    } else {
                        handled = true;
                    }
                }
                break;
        }
        return handled;
    }

    public int getSelectedId() {
        return selectedId;
    }
}
