/*
 * Tests the near-me screen against the server rule's data, with the location set at the Dam. It
 * covers the list tab (distances, sorting, favourites, detail), the map tab (markers, callouts,
 * reloads after moving, panel toggles) and a failing hotel fetch. The @Before step downloads the
 * data, sets the location and builds the activity. Map helpers work through the overlays: markers
 * keys each overlay's first item by uid, tap projects a marker to view coordinates and delivers a
 * single tap, and draw renders the map so markers get placed. The main looper is idled by hand
 * after steps that post work.
 */
package com.quavemex.visitholland.nearme;

import static com.quavemex.visitholland.Screens.damLatitude;
import static com.quavemex.visitholland.Screens.damLongitude;
import static com.quavemex.visitholland.Screens.download;
import static com.quavemex.visitholland.Screens.locate;
import static com.quavemex.visitholland.Screens.text;
import static com.quavemex.visitholland.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.activities.nearme.MapMarker;
import com.quavemex.visitholland.activities.nearme.NearMeActivity;
import com.quavemex.visitholland.adapters.NearMeListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.GooglePlacesType;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.ui.SortByFragment;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LocationHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NearMeTest {
    @Rule
    public ServerRule server = new ServerRule();

    private NearMeActivity activity;
    private FragmentManager fragments;

    @Before
    public void open() throws Exception {
        download(server);
        LocationHolder.setLocation(locate(damLatitude, damLongitude));
        // The activity is built after the location is set, so the list and map start around the
        // Dam.
        activity = Robolectric.buildActivity(NearMeActivity.class).setup().get();
        fragments = activity.getSupportFragmentManager();
    }

    @Test
    public void listShowsThePlacesAroundWithTheirDistanceSortsKeepsFavouritesAndOpensDetail() throws Exception {
        assertEquals("Near me", text(activity, R.id.caption_text));
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        // The list's adapter is set once the places around have loaded, so the test waits for it
        // before reading rows.
        waitFor(() -> list.getAdapter() != null);
        final NearMeListAdapter byDistance = (NearMeListAdapter) list.getAdapter();
        // The first row is the city itself at 0 m and the next is 802 m away, so rows start
        // ordered by distance.
        assertEquals("Amsterdam", text(byDistance.getView(0, null, list), R.id.title));
        assertEquals("0 m", text(byDistance.getView(0, null, list), R.id.text_distance));
        assertEquals("802 m", text(byDistance.getView(1, null, list), R.id.text_distance));

        // world_image_button opens the sort dialog. Idling commits the fragment transaction so the
        // dialog can be found by its tag, with the distance toggle checked.
        activity.findViewById(R.id.world_image_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sortDialog = fragments.findFragmentByTag("sortDialog").getView();
        assertTrue(((ToggleButton) sortDialog.findViewById(R.id.toggle_distance)).isChecked());
        sortDialog.findViewById(R.id.toggle_az).performClick();
        // Choosing A-Z closes the dialog and installs a new adapter, which the test detects by
        // comparing identity with the old one.
        waitFor(() -> list.getAdapter() != byDistance);
        assertNull(fragments.findFragmentByTag("sortDialog"));
        NearMeListAdapter byTitle = (NearMeListAdapter) list.getAdapter();
        ArrayList<String> titles = new ArrayList<String>();
        // Titles are copied and sorted in natural String order, and the adapter's order must
        // match. The count must be unchanged, so sorting neither drops nor adds places.
        for (BaseModelItem item : byTitle.items) {
            titles.add(item.title);
        }
        ArrayList<String> sorted = new ArrayList<String>(titles);
        Collections.sort(sorted);
        assertEquals(sorted, titles);
        assertEquals(byDistance.getCount(), byTitle.getCount());

        View almere = byTitle.getView(0, null, list);
        // A Repository is used to read the stored itineraries, so the add toggle is checked
        // against storage and not only its label.
        Repository repository = new Repository(activity, null);
        // The first tap adds the place: the add label clears and "Almere" becomes the first
        // itinerary. A second tap removes it, restoring the label and emptying the list.
        almere.findViewById(R.id.add_frame_layout).performClick();
        assertEquals("", text(almere, R.id.text_add));
        assertEquals("Almere", repository.GetMyIteneraries(false, false).get(0).title);
        almere.findViewById(R.id.add_frame_layout).performClick();
        assertEquals(activity.getString(R.string.POIDETAIL_ADD_POI), text(almere, R.id.text_add));
        assertTrue(repository.GetMyIteneraries(false, false).isEmpty());

        // A row click starts the detail screen with the id of the first sorted item.
        list.performItemClick(almere, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(byTitle.items.get(0).id, detail.getStringExtra("id"));
    }

    @Test
    public void mapShowsMarkersOfTheCheckedKindsAndHotelsWithCalloutsAndReloadsWhenIdle() throws Exception {
        final NearMeMapFragment map = openMap();
        // The location marker has an empty uid. Its latitude, converted from microdegrees by
        // dividing by 1e6, must match the Dam within 1e-4 degrees.
        MapMarker me = markers(map).get("");
        assertEquals(R.drawable.map_current, iconOf(me));
        assertEquals(damLatitude, me.getPoint().getLatitudeE6() / 1e6, 1e-4);

        // Idling two seconds of looper time lets delayed posts run before the places-selection
        // panel is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View panel = map.placesSelection.getView();
        // Pressing toggle_all checks every kind toggle, hotels included.
        press(panel, R.id.toggle_all);
        for (int toggle : new int[] {R.id.toggle_shopping, R.id.toggle_architecture, R.id.toggle_cities,
                R.id.toggle_nature, R.id.toggle_attractions, R.id.toggle_museum, R.id.toggle_hotel}) {
            assertTrue(((ToggleButton) panel.findViewById(toggle)).isChecked());
        }
        // Hotel markers use their URL on the test server as uid, and places use their ids. The
        // test waits until a hotel and a place are both on the map.
        final String damrak = server.server.url() + "/hotel.html?hotel_id=2001";
        waitFor(() -> markers(map).containsKey(damrak) && markers(map).containsKey("1001"));
        Map<String, MapMarker> markers = markers(map);
        // Each kind has its own marker drawable, chosen by the item's kind; id 1000 gets the
        // cities marker.
        assertEquals(R.drawable.nearme_marker_attracties, iconOf(markers.get("1001")));
        assertEquals(R.drawable.nearme_marker_architecture, iconOf(markers.get("1004")));
        assertEquals(R.drawable.nearme_marker_museums, iconOf(markers.get("1502")));
        assertEquals(R.drawable.nearme_marker_shopping, iconOf(markers.get("1002")));
        assertEquals(R.drawable.nearme_marker_cities, iconOf(markers.get("1000")));
        assertEquals(R.drawable.nearme_marker_hotel, iconOf(markers.get(damrak)));

        // A hotel callout has the blue background and shows its distance as a bare number.
        // Clicking it starts a view intent for the hotel URL with the language's booking code
        // appended as lang.
        View callout = tap(map, markers.get(damrak));
        assertEquals(R.drawable.map_callout_blue, shadowOf(callout.getBackground()).getCreatedFromResId());
        assertEquals("Hotel Damrak", text(callout, R.id.callout_title_text));
        assertEquals("0.41", text(callout, R.id.callout_distance_text));
        callout.findViewById(R.id.callout_main_layout).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(damrak + "&lang=" + AppPrefs.language.bookingCode, browser.getDataString());
        // After the click, idling runs the posted close of the callout, leaving no child views on
        // the map.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, map.mapView.getChildCount());

        // A place callout has the orange background and shows its distance with a unit. Clicking
        // it opens the detail screen with the place id.
        callout = tap(map, markers.get("1001"));
        assertEquals(R.drawable.map_callout_orange, shadowOf(callout.getBackground()).getCreatedFromResId());
        assertEquals("Rijksmuseum", text(callout, R.id.callout_title_text));
        assertEquals("1.5 km", text(callout, R.id.callout_distance_text));
        callout.findViewById(R.id.callout_main_layout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id"));
        // The callout is opened again and must close through zooming: after setZoom, a draw and
        // idling, the map has no children.
        tap(map, markers.get("1001"));
        map.mapView.getController().setZoom(13);
        draw(map);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, map.mapView.getChildCount());

        // Once the map stops moving, the places and hotels around its new centre are loaded.
        map.mapView.getController().setCenter(new GeoPoint(51.9225, 4.4792));
        // Drawing after the centre moves and idling one second lets the map notice it has stopped
        // and reload. The hotel near the new centre appears, the Dam hotel is gone, and place 1001
        // is present again.
        draw(map);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final String coolsingel = server.server.url() + "/hotel.html?hotel_id=2102";
        waitFor(() -> markers(map).containsKey(coolsingel) && markers(map).containsKey("1001"));
        assertFalse(markers(map).containsKey(damrak));

        // The panel's button hides the slide on one click and shows it on the next, each checked
        // after one second of looper time.
        View slide = panel.findViewById(R.id.slide);
        panel.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, slide.getVisibility());
        panel.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, slide.getVisibility());

        // Turning hotels off unchecks toggle_all and removes the hotel markers while place markers
        // remain.
        press(panel, R.id.toggle_hotel);
        assertFalse(((ToggleButton) panel.findViewById(R.id.toggle_all)).isChecked());
        waitFor(() -> markers(map).containsKey("1001") && !markers(map).containsKey(coolsingel));
    }

    @Test
    public void aFailedHotelFetchLeavesTheMapWorkingAndClosesTheOpenCallout() throws Exception {
        final NearMeMapFragment map = openMap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        press(map.placesSelection.getView(), R.id.toggle_all);
        final String damrak = server.server.url() + "/hotel.html?hotel_id=2001";
        // hotelsLoading must be false, so the first hotel fetch has ended before the server is
        // stopped.
        waitFor(() -> markers(map).containsKey("1001") && markers(map).containsKey(damrak) && !map.hotelsLoading);
        // A callout is left open so the test can check that the failed reload closes it.
        tap(map, markers(map).get("1001"));

        // The places are there; the hotels of a reload around the map fail, on the booking thread.
        server.server.stop();
        Location dam = new Location("test");
        dam.setLatitude(damLatitude);
        dam.setLongitude(damLongitude);
        // showPlaces is called directly with hotels as the only kind, around the Dam, while the
        // server is down.
        map.showPlaces(dam, new ArrayList<GooglePlacesType>(Collections.singletonList(GooglePlacesType.hotel)));

        // The map keeps working: hotelsLoading clears, the open callout is removed, and place 1001
        // keeps its marker.
        waitFor(() -> !map.hotelsLoading && map.mapView.getChildCount() == 0);
        assertTrue(markers(map).containsKey("1001"));
    }

    private NearMeMapFragment openMap() throws Exception {
        // The tag is the one ViewPager's fragment adapters give the item at position 1.
        final NearMeMapFragment map = (NearMeMapFragment) fragments.findFragmentByTag(
                "android:switcher:" + R.id.detail_pager + ":1");
        View pager = activity.findViewById(R.id.detail_pager);
        ((android.support.v4.view.ViewPager) pager).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager must not consume a touch-down while the map page is shown.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // Waits for the location marker, whose uid is the empty string.
        waitFor(() -> markers(map).containsKey(""));
        return map;
    }

    /**
     * Each overlay is expected to hold one MapMarker as item 0. A later overlay with the same uid
     * replaces an earlier one in the returned map.
     */
    private static Map<String, MapMarker> markers(NearMeMapFragment map) {
        Map<String, MapMarker> markers = new HashMap<String, MapMarker>();
        for (Overlay overlay : map.mapView.getOverlays()) {
            MapMarker marker = (MapMarker) ((ItemizedIconOverlay<?>) overlay).getItem(0);
            markers.put(marker.getUid(), marker);
        }
        return markers;
    }

    private static int iconOf(MapMarker marker) {
        // The icon drawn for state 0 is read, and its creating resource id identifies the marker's
        // kind.
        Drawable icon = marker.getMarker(0);
        return shadowOf(icon).getCreatedFromResId();
    }

    /**
     * Taps the marker where the map shows it and returns the callout it opens.
     */
    private static View tap(NearMeMapFragment map, MapMarker marker) {
        // A marker's icon is placed, and so can be hit, once the map has drawn it.
        draw(map);
        // Projected pixels become view coordinates by subtracting the scroll and adding half the
        // view size, then y is moved up 2 pixels. For example, with no scroll, a 480x800 view and
        // a projected point (10, 20), the tap lands at (250, 418).
        Point point = map.mapView.getProjection().toPixels(marker.getPoint(), null);
        float x = point.x - map.mapView.getScrollX() + map.mapView.getWidth() / 2f;
        float y = point.y - map.mapView.getScrollY() + map.mapView.getHeight() / 2f - 2;
        // The tap is delivered only to the marker's own overlay, so no other marker can take it.
        for (Overlay overlay : map.mapView.getOverlays()) {
            if (((ItemizedIconOverlay<?>) overlay).getItem(0) == marker) {
                overlay.onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0), map.mapView);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callout view must then be attached to the map.
        assertEquals(1, map.mapView.getChildCount());
        return map.mapView.getChildAt(0);
    }

    private static void draw(NearMeMapFragment map) {
        // A 1x1 bitmap is enough, since only the drawing pass matters, not its pixels.
        map.mapView.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    private static void press(View panel, int toggle) {
        View button = panel.findViewById(toggle);
        // The click is made while the button reports pressed, as during a real touch, and the
        // pressed state is cleared afterwards.
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
    }
}
