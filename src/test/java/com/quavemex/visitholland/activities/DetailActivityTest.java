/*
 * Robolectric tests of DetailActivity and the screens it opens, run against the ServerRule's
 * server and the content downloaded before each test, with the device placed at the Screens
 * coordinates. Each test starts a DetailActivity for an item id from the downloaded feed, drives
 * it with clicks, tab presses, flings and preference changes, and checks views, started intents
 * and shadow state. Results that come from worker threads, such as gallery photos, see-also rows
 * and map markers, are awaited with waitFor and not asserted at once.
 */
package com.quavemex.visitholland.activities;

import static com.quavemex.visitholland.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.activities.thingstodo.CategoryActivity;
import com.quavemex.visitholland.repositories.Repository;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void open() throws Exception {
        download(server);
        // Set before any screen starts, so every test's screen finds the same last known fix.
        locate(damLatitude, damLongitude);
    }

    private static DetailActivity detail(String id) {
        return start(DetailActivity.class, new Intent().putExtra("id", id));
    }

    private static ViewGroup gallery(DetailActivity detail) {
        return (ViewGroup) detail.findViewById(R.id.gallery_scrollview_content);
    }

    /**
     * The Info and Map tabs that the indicator shows over the pager.
     */
    private static ViewGroup tabs(DetailActivity detail) {
        // The indicator's first child holds one view per tab, in pager order.
        return (ViewGroup) ((ViewGroup) detail.findViewById(R.id.detail_indicator)).getChildAt(0);
    }

    @Test
    public void infoTabShowsThePlaceItsPhotosAndAPlaceNearbyToSeeAlso() {
        DetailActivity detail = detail("1001");

        assertEquals(2, tabs(detail).getChildCount());
        assertEquals("INFO", ((TextView) tabs(detail).getChildAt(0)).getText());
        assertEquals("MAP", ((TextView) tabs(detail).getChildAt(1)).getText());
        assertEquals("Rijksmuseum", text(detail, R.id.detail_text));
        assertEquals("Museumstraat 1\n1071 XX Amsterdam", text(detail, R.id.headline_1));
        assertEquals(View.GONE, detail.findViewById(R.id.text_video).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.text_see_also_more).getVisibility());
        // Photos arrive from worker threads; two children means both were added.
        waitFor(() -> gallery(detail).getChildCount() == 2);

        // The see-also row fills later; it must name another place and show a distance ending in
        // km or m.
        waitFor(() -> text(detail, R.id.see_also_title_1).length() > 0);
        assertFalse(text(detail, R.id.see_also_title_1).equals("Rijksmuseum"));
        assertTrue(text(detail, R.id.see_also_distance_1).endsWith("km") || text(detail, R.id.see_also_distance_1).endsWith("m"));
        // The click starts another DetailActivity for a different id, and the test checks the
        // intent without starting it.
        detail.findViewById(R.id.see_also_layout_1).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getStringExtra("id").equals("1001"));
    }

    @Test
    public void mainCitySeesAlsoItsOwnPlacesAndMoreOpensItsCategories() {
        DetailActivity detail = detail("1000");

        // Two of the city's places, less the city itself when it is drawn.
        waitFor(() -> text(detail, R.id.see_also_title_1).length() > 0);
        assertTrue(text(detail, R.id.see_also_title_1).matches("Rijksmuseum|Artis Zoo|Canal Ring Walk|Het Schip Museum"));
        assertTrue(text(detail, R.id.see_also_title_2).matches("Rijksmuseum|Artis Zoo|Canal Ring Walk|Het Schip Museum")
                || detail.findViewById(R.id.see_also_layout_2).getVisibility() == View.GONE);
        // More starts the category screen with the city's name and id as extras.
        detail.findViewById(R.id.text_see_also_more).performClick();
        Intent categories = shadowOf(detail).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), categories.getComponent().getClassName());
        assertEquals("Amsterdam", categories.getStringExtra("city"));
        assertEquals("1", categories.getStringExtra("id"));
    }

    @Test
    public void eventWithoutCoordinatesShowsItsDatesAndNoPlacesToSeeAlso() {
        DetailActivity detail = detail("1808");

        // The headline is the date range and then the address; each side of the range is a day
        // number followed by a word.
        assertTrue(text(detail, R.id.headline_1).matches("\\d+ \\w+ - \\d+ \\w+\nMarkt 1 5611 EB Eindhoven"));
        // With no coordinates there are no nearby places, so the whole see-also block goes GONE.
        waitFor(() -> detail.findViewById(R.id.see_also_layout).getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.findViewById(R.id.see_also_layout_2).getVisibility());
    }

    @Test
    public void photosThatCannotBeLoadedGiveTheOfflineNote() {
        // Stopping the server before the screen starts makes every photo download fail, which
        // leaves one note in the gallery.
        server.server.stop();
        DetailActivity detail = detail("1001");

        waitFor(() -> gallery(detail).getChildCount() == 1);
        assertEquals(detail.getString(R.string.POIDETAIL_GALLERY_OFFLINE), ((TextView) gallery(detail).getChildAt(0)).getText());
    }

    @Test
    public void favouriteButtonAddsThePlaceToTheItineraryAndRemovesIt() {
        DetailActivity detail = detail("1001");
        View favourite = detail.findViewById(R.id.text_add);
        // A second Repository over the same database reads back the itinerary the button changed.
        Repository repository = new Repository(detail, null);

        favourite.performClick();
        // In the added state the button has no text and the remove drawable as its background.
        assertEquals("", text(detail, R.id.text_add));
        assertEquals(R.drawable.button_remove, shadowOf(favourite.getBackground()).getCreatedFromResId());
        assertEquals("1001", repository.GetMyIteneraries(false, false).get(0).id);

        favourite.performClick();
        assertEquals(detail.getString(R.string.POIDETAIL_ADD_POI), text(detail, R.id.text_add));
        assertEquals(0, repository.GetMyIteneraries(false, false).size());
    }

    @Test
    public void moreShowsTheBodyAndTheContactRowsThePlaceHas() {
        DetailActivity detail = detail("1504");
        detail.findViewById(R.id.text_more).performClick();
        // startNext builds the screen from the intent that text_more started, so it gets the same
        // extras.
        MoreInfoActivity more = startNext(detail, MoreInfoActivity.class);

        WebView body = (WebView) more.findViewById(R.id.detail_web_view);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>Keukenhof in Lisse.</p>"));
        assertEquals("+31 20 555 1504", text(more, R.id.more_info_row1_content));
        assertEquals("info1504@example.org", text(more, R.id.more_info_row2_content));
        // The website is built on the ServerRule's URL, so the feed's links point at that server.
        assertEquals(server.server.url() + "/sites/1504", text(more, R.id.more_info_row3_content));
        assertEquals(View.VISIBLE, more.findViewById(R.id.more_info_row3).getVisibility());

        // An event with a website only: that row comes first, under its own label.
        MoreInfoActivity event = start(MoreInfoActivity.class, new Intent().putExtra("body", "").putExtra("id", "1808"));
        assertEquals(event.getString(R.string.POIINFORMATION_WEBSITE), text(event, R.id.more_info_row1_label));
        assertEquals(server.server.url() + "/sites/1808", text(event, R.id.more_info_row1_content));
        assertEquals(View.GONE, event.findViewById(R.id.more_info_row2).getVisibility());
        assertEquals(View.GONE, event.findViewById(R.id.more_info_row3).getVisibility());

        // An email and a website without a phone: each row under its own label.
        MoreInfoActivity route = start(MoreInfoActivity.class, new Intent().putExtra("body", "").putExtra("id", "1505"));
        assertEquals(route.getString(R.string.POIINFORMATION_EMAIL), text(route, R.id.more_info_row1_label));
        assertEquals(route.getString(R.string.POIINFORMATION_WEBSITE), text(route, R.id.more_info_row2_label));
    }

    @Test
    public void videoButtonOpensTheVideoWhenOnline() {
        DetailActivity detail = detail("1504");
        View video = detail.findViewById(R.id.text_video);
        assertEquals(View.VISIBLE, video.getVisibility());

        video.performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.server.url() + "/youtube/watch?v=video1504", view.getDataString());

        // The preference is written without reloading AppPrefs, and the next click still starts
        // nothing and gives the mode button the blue gradient.
        detail.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit().putBoolean("OnlineMode", false).commit();
        video.performClick();
        // A null next intent means the click started no activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals(R.drawable.shape_blue_gradient,
                shadowOf(detail.findViewById(R.id.btn_menu_modus).getBackground()).getCreatedFromResId());
    }

    @Test
    public void mapTabCentresThePlacesMarker() {
        DetailActivity detail = detail("1001");
        // The second tab switches the pager to the map, whose MapView is the placeholder's first
        // child.
        tabs(detail).getChildAt(1).performClick();

        MapView map = (MapView) ((ViewGroup) detail.findViewById(R.id.place_holder)).getChildAt(0);
        waitFor(() -> marker(map) != null);
        assertEquals("Rijksmuseum", marker(map));
        // Compared to within 0.001 degrees.
        assertEquals(52.36, map.getMapCenter().getLatitude(), 0.001);
        assertEquals(4.8852, map.getMapCenter().getLongitude(), 0.001);
    }

    /**
     * The title of the place's own marker ("0") on the map, if it is there.
     */
    private static String marker(MapView map) {
        // Only an itemized overlay whose first item has uid "0" counts; other overlays and later
        // items are ignored.
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof ItemizedOverlay && ((ItemizedOverlay<?>) overlay).size() > 0
                    && "0".equals(((ItemizedOverlay<?>) overlay).getItem(0).getUid())) {
                return ((ItemizedOverlay<?>) overlay).getItem(0).getTitle();
            }
        }
        return null;
    }

    @Test
    public void shareOffersTheTitleAndLink() {
        DetailActivity detail = detail("1001");
        detail.findViewById(R.id.world_image_button).performClick();

        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser wraps the send intent in EXTRA_INTENT, which is where the subject and text are
        // read from.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is the share label, a colon, the title and the item's URL on the server.
        assertEquals(detail.getString(R.string.POIDETAIL_SHARE_EMAIL_BODY) + ": Rijksmuseum " + server.server.url() + "/items/1001",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsAPagedGalleryAndThePlayButton() {
        DetailActivity detail = detail("1504");
        assertEquals("Keukenhof", text(detail, R.id.title_text));
        LinearLayout tiles = (LinearLayout) detail.galleryScrollView.getChildAt(0);
        View play = detail.findViewById(R.id.button_play);
        waitFor(() -> tiles.getChildCount() == 2 && play.getVisibility() == View.VISIBLE);

        // One more idle lets layout finish, so the scroll view has a measured width to page by.
        shadowOf(Looper.getMainLooper()).idle();
        int width = detail.galleryScrollView.getMeasuredWidth();
        assertTrue(width > 0);
        // A negative x velocity moves to the next page; onFling is called directly, with null
        // events.
        detail.gestureListener.onFling(null, null, -3000, 0);
        settle(detail.galleryScrollView);
        assertEquals(width, detail.galleryScrollView.getScrollX());
        detail.gestureListener.onFling(null, null, 3000, 0);
        settle(detail.galleryScrollView);
        assertEquals(0, detail.galleryScrollView.getScrollX());
        // Let go past half a page, and the gallery snaps to that page.
        detail.galleryScrollView.scrollTo(width * 2 / 3, 0);
        // With a width of 600, scrolling to 400 and lifting the finger snaps the gallery to 600.
        detail.galleryScrollView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle(detail.galleryScrollView);
        assertEquals(width, detail.galleryScrollView.getScrollX());

        play.performClick();
        assertEquals(server.server.url() + "/youtube/watch?v=video1504", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /**
     * Runs the smooth scroll of the view to its end; Robolectric draws no frames that would.
     */
    private static void settle(HorizontalScrollView view) {
        // Forty frames of 25 ms advance one simulated second, and computeScroll moves the scroller
        // on each frame.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            view.computeScroll();
        }
    }

    @Test
    public void videoPlaybackLoadsTheEmbedPageAndStopsOnBack() {
        VideoPlayBackActivity video = start(VideoPlayBackActivity.class,
                new Intent().putExtra("videoUrl", "http://www.youtube.com/watch?v=abc123"));
        WebView web = (WebView) video.findViewById(R.id.webview);

        // Advances the looper by 600 ms, so anything the screen posts with a delay runs before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The watch URL's v parameter becomes the embed page's source.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("src=\"http://www.youtube.com/embed/abc123\""));
        // Back destroys the web view and finishes the screen, which stops playback.
        video.onBackPressed();
        assertTrue(shadowOf(web).wasDestroyCalled());
        assertTrue(video.isFinishing());
    }
}
