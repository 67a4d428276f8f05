/*
 * Robolectric tests of the home screen, its slide-in menu, the first-run dialogs, the online-mode
 * screen and the title bar. Each test installs the app with a language on the rule's activity,
 * sets preferences in "nbtc.visitholland" and then builds activities. The preferences OnlineMode,
 * MenuHintIsShown, UpdateHintShownVersionId and DownloadMapsShown decide which dialog a launch
 * shows. Launched screens are read from the shadow's queue of started intents, and posted work on
 * the main looper is run with idle or idleFor before the next assertion.
 */
package com.quavemex.visitholland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.Screens;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.activities.locations.LocationsActivity;
import com.quavemex.visitholland.activities.myholland.MyHollandActivity;
import com.quavemex.visitholland.activities.nearme.NearMeActivity;
import com.quavemex.visitholland.activities.settings.SettingsActivity;
import com.quavemex.visitholland.activities.settings.UpdateDataActivity;
import com.quavemex.visitholland.activities.settings.UpdateOfflineMapsActivity;
import com.quavemex.visitholland.activities.thingstodo.DayTripsActivity;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.pojo.rating.RatingPopup;
import com.quavemex.visitholland.ui.YesNoFragment;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.widget.CustomTextView;
import com.quavemex.visitholland.widget.TitleBarView;
import com.valraro.framework.menu.widget.AppMenuItemView;
import com.valraro.framework.menu.widget.HeadedItemView;
import com.valraro.framework.menu.widget.RootView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Installs with the given language and then runs the activity through create, start and
     * resume, so views and first-run dialogs are in place on return.
     */
    private HomeActivity home(String language) {
        Screens.installed(server.activity, language, true);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Anything that is not a Boolean is cast to Integer, so other types throw ClassCastException.
     * commit makes the value visible to the next activity that is built.
     */
    private static void prefs(Context context, String key, Object value) {
        if (value instanceof Boolean) {
            context.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit().putBoolean(key, (Boolean) value).commit();
        } else {
            context.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit().putInt(key, (Integer) value).commit();
        }
    }

    private static boolean online(Context context) {
        // A missing key counts as online.
        return context.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).getBoolean("OnlineMode", true);
    }

    private static int resource(Drawable drawable) {
        // Returns the drawable resource id that the drawable was created from, or 0 if it was
        // built in code.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static String started(HomeActivity home) {
        // getNextStartedActivity removes the intent it returns, so each call checks a new launch.
        // If nothing was started, it returns null and this throws.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A field of the menu: activeView is the highlighted row, hintAnimator the menu hint.
     */
    private static Object field(View menu, String name) throws Exception {
        // Reads RootView's private fields by reflection; renaming a field makes getDeclaredField
        // throw NoSuchFieldException.
        Field field = RootView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(menu);
    }

    @Test
    public void tilesOpenTheirScreensAndHotelsTheSiteOnlineOrTheOnlineToggleOffline() {
        // With the language "jp", the expected hotels link below carries the language code "ja".
        HomeActivity home = home("jp");
        int[] tiles = {R.id.locations_tile, R.id.my_holland_tile, R.id.things_to_do_tile, R.id.events_tile, R.id.useful_apps_tile};
        Class<?>[] screens = {LocationsActivity.class, MyHollandActivity.class, ThingsToDoActivity.class,
                EventsActivity.class, UseFulAppsActivity.class};
        // tiles and screens are paired by index, so both arrays must keep the same order.
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }
        // Every home label must be non-empty and, measured with its own paint, no wider than half
        // the screen.
        int half = home.getResources().getDisplayMetrics().widthPixels / 2;
        for (int label : new int[] {R.id.discover_holland_text, R.id.label2, R.id.label3, R.id.label4, R.id.label5, R.id.label6}) {
            CustomTextView text = home.findViewById(label);
            assertTrue(text.getText().length() > 0);
            assertTrue(text.getPaint().measureText(text.getText().toString()) <= half);
        }

        home.findViewById(R.id.hotels_tile).performClick();
        Intent site = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://m.booking.com/?lang=ja&aid=YOUR_AFFILIATE_ID", site.getDataString());

        prefs(home, "OnlineMode", false);
        home.findViewById(R.id.hotels_tile).performClick();
        idle();
        // When offline, the hotels tile starts nothing; it opens the menu with the online row
        // highlighted.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(((RootView) home.findViewById(R.id.pi_root_view)).isMenuOpen());
        assertEquals(R.drawable.shape_blue_gradient, resource(home.findViewById(R.id.btn_menu_modus).getBackground()));
    }

    @Test
    public void firstRunShowsTheMenuHintAndAsksOnceForMoreMaps() throws Exception {
        HomeActivity home = home("en");
        // The hint slides the closed menu out a little and back; the next launch has none.
        assertNotNull(field(home.findViewById(R.id.pi_root_view), "hintAnimator"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        YesNoFragment maps = (YesNoFragment) home.getSupportFragmentManager().findFragmentByTag("updatedialog");
        maps.yesButton.performClick();
        idle();
        assertEquals(UpdateOfflineMapsActivity.class.getName(), started(home));
        // Answering yes opens the offline maps screen and removes the question.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("updatedialog"));

        // Built with the same stored preferences, so the first run's flags suppress the hint, the
        // question and the alert.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(field(again.findViewById(R.id.pi_root_view), "hintAnimator"));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("updatedialog"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void afterTheMenuHintTheUpdateDialogShowsOnceAndNoClosesTheMapsQuestion() {
        // With the hint already marked as shown, the first launch shows the update alert as well
        // as the maps question.
        prefs(server.activity, "MenuHintIsShown", true);
        HomeActivity home = home("en");
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.UPDATE_TEXT), shadowOf(update).getMessage().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UpdateDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("updateLanguage"));
        ((YesNoFragment) home.getSupportFragmentManager().findFragmentByTag("updatedialog")).noButton.performClick();
        idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("updatedialog"));
        assertNull(shadowOf(home).getNextStartedActivity());

        // Clears the last recorded dialog, so a null below means the new launch showed none.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void ratingDialogShowsWhenItsCountdownEndsAndOpensTheLink() {
        RatingPopup popup = new RatingPopup();
        popup.title = "Enjoying Holland?";
        popup.text = "Please rate this app.";
        popup.link = "market://details?id=com.quavemex.visitholland";
        popup.btn1_text = "Rate now";
        popup.btn2_text = "Not now";
        // open is 2, and the other first-run flags are set so that no other dialog competes. The
        // first launch shows nothing and the second shows the rating dialog, so the count is of
        // launches.
        popup.open = 2;
        AppPrefs.saveRatingPopup(server.activity, popup);
        prefs(server.activity, "MenuHintIsShown", true);
        prefs(server.activity, "UpdateHintShownVersionId", 1);
        prefs(server.activity, "DownloadMapsShown", true);

        home("en");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog rating = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enjoying Holland?", shadowOf(rating).getTitle().toString());
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(popup.link, link.getDataString());
    }

    @Test
    public void menuButtonAndBackOpenAndCloseTheMenuWhoseRowsOpenTheirScreens() throws Exception {
        HomeActivity home = home("en");
        RootView menu = home.findViewById(R.id.pi_root_view);
        // On the home screen, the home row is the highlighted menu row.
        assertSame(home.findViewById(R.id.btn_menu_home), field(menu, "activeView"));
        View menuButton = home.findViewById(R.id.menu_image_button);
        menuButton.performClick();
        idle();
        assertTrue(menu.isMenuOpen());
        menuButton.performClick();
        idle();
        assertFalse(menu.isMenuOpen());
        menuButton.performClick();
        // Back with the menu open only closes it and leaves the activity running.
        home.onBackPressed();
        idle();
        assertFalse(menu.isMenuOpen());
        assertFalse(home.isFinishing());

        int[] rows = {R.id.btn_menu_nearme, R.id.btn_menu_myitinerary, R.id.btn_menu_myholland, R.id.btn_menu_routes,
                R.id.btn_menu_weather, R.id.btn_menu_offlinemaps, R.id.btn_menu_settings};
        Class<?>[] screens = {NearMeActivity.class, MyItineraryActivity.class, MyHollandActivity.class,
                DayTripsActivity.class, WeatherActivity.class, UpdateOfflineMapsActivity.class, SettingsActivity.class};
        // Keeps the last intent, the one for settings, for the launch at the end.
        Intent opened = null;
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Every intent launched from the menu carries menu_launch and the id of its row.
            assertTrue(opened.getBooleanExtra("menu_launch", false));
            assertEquals(rows[i], opened.getIntExtra("menu_id", 0));
        }
        home.findViewById(R.id.btn_menu_home).performClick();
        Intent reload = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), reload.getComponent().getClassName());
        // The home row restarts home with CLEAR_TOP instead of stacking another copy.
        assertTrue((reload.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The settings screen arrives with the menu shown, closing it after 200 ms.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        RootView itsMenu = settings.findViewById(R.id.pi_root_view);
        assertTrue(itsMenu.isMenuOpen());
        assertSame(settings.findViewById(R.id.btn_menu_settings), field(itsMenu, "activeView"));
        // Waiting 600 ms leaves margin past the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(itsMenu.isMenuOpen());
        // The content child is slid back to its rest position.
        assertEquals(0, itsMenu.getChildAt(1).getTranslationX(), 0);
    }

    @Test
    public void aListScreenFromTheMenuSlidesInAndItsMenuButtonAndBackWork() throws Exception {
        HomeActivity home = home("en");
        home.findViewById(R.id.btn_menu_routes).performClick();
        // The routes screen is built from the intent that the row click started, so it arrives as
        // a menu launch.
        final DayTripsActivity routes = Screens.startNext(home, DayTripsActivity.class);
        RootView menu = routes.findViewById(R.id.pi_root_view);
        assertTrue(menu.isMenuOpen());
        assertSame(routes.findViewById(R.id.btn_menu_routes), field(menu, "activeView"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(menu.isMenuOpen());

        routes.findViewById(R.id.menu_image_button).performClick();
        idle();
        assertTrue(menu.isMenuOpen());
        // The first back press closes the menu; only a second one finishes the screen.
        routes.onBackPressed();
        idle();
        assertFalse(menu.isMenuOpen());
        assertFalse(routes.isFinishing());
        routes.onBackPressed();
        assertTrue(routes.isFinishing());
        // The list adapter is filled in later, so the test waits for it before ending.
        Screens.waitFor(() -> routes.getListView().getAdapter() != null);
    }

    @Test
    public void onlineRowFlipsTheModeAndWeatherOfflineOpensTheMenuAtIt() {
        HomeActivity home = home("en");
        AppMenuItemView modus = home.findViewById(R.id.btn_menu_modus);
        // The online row flips the stored mode to offline and switches its icon.
        modus.performClick();
        assertFalse(online(home));
        assertEquals(R.drawable.menu_online_toggle_off, resource(modus.getIcon()));

        home.findViewById(R.id.btn_menu_weather).performClick();
        idle();
        // Weather needs online mode, so offline it starts nothing and opens the menu with the
        // online row highlighted.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(((RootView) home.findViewById(R.id.pi_root_view)).isMenuOpen());
        assertEquals(R.drawable.shape_blue_gradient, resource(modus.getBackground()));
    }

    @Test
    public void aMenuRowAddsItsVerticalPaddingAndAHeadedItemDropsItsContent() {
        HomeActivity home = home("en");
        AppMenuItemView row = home.findViewById(R.id.btn_menu_home);
        // An exact width of 480 and an unspecified height let the row choose its own height.
        int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        row.measure(width, height);
        int unpadded = row.getMeasuredHeight();
        row.setPadding(0, 20, 0, 20);
        row.measure(width, height);
        // Top and bottom padding of 20 each must add exactly 40 to the measured height.
        assertEquals(unpadded + 40, row.getMeasuredHeight());

        HeadedItemView item = new HeadedItemView(home);
        item.setContentView(new View(home));
        // Setting null removes the earlier content view, leaving no children.
        item.setContentView(null);
        assertNull(item.getContentView());
        assertEquals(0, item.getChildCount());
    }

    @Test
    public void worldButtonOpensOnlineModeWhoseToggleSavesAndCloses() {
        Screens.installed(server.activity, "en", true);
        // The controller is kept so that pause and resume can later refresh the world icon from
        // the stored mode.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ImageView world = home.findViewById(R.id.world_image_button);
        assertEquals(R.drawable.topbar_online, resource(world.getDrawable()));
        world.performClick();

        OnlineMode mode = Screens.startNext(home, OnlineMode.class);
        ToggleButton toggle = mode.findViewById(R.id.toggle_online);
        assertTrue(toggle.isChecked());
        // The toggle saves offline mode and finishes the screen at once.
        toggle.performClick();
        assertTrue(mode.isFinishing());
        assertFalse(online(home));
        controller.pause().resume();
        assertEquals(R.drawable.topbar_offline, resource(world.getDrawable()));

        OnlineMode again = Robolectric.buildActivity(OnlineMode.class).setup().get();
        // Tapping the background finishes the screen without changing the mode, so it stays
        // offline.
        again.findViewById(R.id.bg_layout).performClick();
        assertTrue(again.isFinishing());
        assertFalse(online(home));
    }

    @Test
    public void titleBarShowsTheTitleAndItsSearchButtonFindsPlacesAfterAPause() throws Exception {
        Screens.installed(server.activity, "en", true);
        // Search queries the downloaded data, so it must be present before the screen starts.
        Screens.download(server);
        ThingsToDoActivity screen = Robolectric.buildActivity(ThingsToDoActivity.class).setup().get();
        TitleBarView bar = screen.findViewById(R.id.top_bar);
        assertEquals(screen.getString(R.string.HOME_THINGS_TO_DO), ((TextView) bar.findViewById(R.id.caption_text)).getText());
        ImageView action = bar.findViewById(R.id.world_image_button);
        assertEquals(R.drawable.topbar_search, resource(action.getDrawable()));
        View search = screen.findViewById(R.id.search_bar);
        assertNotEquals(View.VISIBLE, search.getVisibility());
        action.performClick();
        assertEquals(View.VISIBLE, search.getVisibility());

        EditText text = search.findViewById(R.id.search_text);
        final ListView list = search.findViewById(R.id.list);
        text.setText("museum");
        // The result list appears as soon as text is typed; the results arrive after the 500 ms
        // wait and the adapter check.
        assertEquals(View.VISIBLE, list.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screens.waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter().getCount() > 1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every result's title contains the query, ignoring case.
            assertTrue(((BaseModelItem) list.getAdapter().getItem(i)).title.toLowerCase().contains("museum"));
        }
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((BaseModelItem) list.getAdapter().getItem(0)).id, detail.getStringExtra("id"));

        text.setText("");
        // Clearing the text hides the list, and a second click on the action hides the search bar.
        assertEquals(View.GONE, list.getVisibility());
        action.performClick();
        assertEquals(View.GONE, search.getVisibility());

        // The °C/°F action flips the unit and its icon.
        bar.setRightButtonAction(RightButtonAction.Weather);
        boolean celsius = AppPrefs.getState(screen, "IsCelcius");
        action.performClick();
        assertEquals(!celsius, AppPrefs.getState(screen, "IsCelcius"));
        // The icon shows the unit now in use: if IsCelcius was true, it becomes false and the
        // Fahrenheit icon is shown.
        assertEquals(celsius ? R.drawable.topbar_fahrenheit : R.drawable.topbar_celcius, resource(action.getDrawable()));
    }
}
