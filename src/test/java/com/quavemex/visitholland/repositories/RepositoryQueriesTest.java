/*
 * Tests the repository's local queries over the initial feed, which download syncs before each
 * test into a repository built with the same point the near-me test calls dam. The tests cover
 * events within a month, near-me order, random see-also picks, favourite and done flags,
 * recommendations from a stored profile, and the title search delivered through its listener.
 * Screens.ids turns item lists into id lists, so the results are compared by id.
 */
package com.quavemex.visitholland.repositories;

import static com.quavemex.visitholland.Screens.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;

import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.util.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RepositoryQueriesTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Repository repository;

    @Before
    public void download() throws Exception {
        // The location given here is the point the repository measures from; the download must
        // finish before any query.
        repository = new Repository(server.activity, location(52.3731, 4.8922));
        assertTrue(ServerRule.sync(repository, AppPrefs.language.initialUrl));
    }

    @Test
    public void eventsOfTheMonthOverlapItAndCarryItsName() {
        // The range EventsActivity asks for: this month, with its English name as the term.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        // Day 0 rolls back to the last day of the month before, so after adding a month end is
        // this month's last day: start on 1 March gives 1 April, then 31 March.
        end.set(Calendar.DAY_OF_MONTH, 0);
        // GetEvents takes times in whole seconds since the epoch.
        long startSeconds = start.getTimeInMillis() / 1000;
        long endSeconds = end.getTimeInMillis() / 1000;
        String month = start.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);

        ArrayList<BaseModelItem> events = repository.GetEvents(startSeconds, endSeconds, month);

        assertTrue(ids(events).containsAll(Arrays.asList("1800", "1801")));
        long previousStart = 0;
        for (BaseModelItem item : events) {
            MediaItemInformation event = (MediaItemInformation) item;
            assertTrue(event.id.startsWith("18"));
            assertTrue(event.terms.contains(month));
            // An event counts if it starts before the range ends and ends after the range begins.
            assertTrue(event.startDate < endSeconds && event.endDate > startSeconds);
            // Events come back in order of start date, earliest first.
            assertTrue(event.startDate >= previousStart);
            previousStart = event.startDate;
        }
        // Without arguments GetEvents returns all ten events.
        assertEquals(10, repository.GetEvents().size());
    }

    @Test
    public void nearMeRowsAreOrderedByDistanceWithoutEvents() {
        Location dam = location(52.3731, 4.8922);

        ArrayList<BaseModelItem> items = repository.GetNearMe(dam, true, 10, true, null);

        // 51 of the 61 items: the ten events, with ids starting 18, are left out.
        assertEquals(51, items.size());
        // Item 1000 is the nearest to the point.
        assertEquals("1000", items.get(0).id);
        float previous = 0;
        for (BaseModelItem item : items) {
            float distance = ((MediaItemInformation) item).distance;
            assertTrue(distance >= previous);
            assertFalse(item.id.startsWith("18"));
            previous = distance;
        }
        // A row limit keeps the nearest rows.
        DataBaseHelper helper = repository.getDBHelper(false);
        // With a row limit of 3 the helper returns exactly the first three rows of the full list.
        assertEquals(ids(items.subList(0, 3)), ids(helper.GetNearMe(dam, true, 0, 3, null)));
        // The helper from getDBHelper is closed by the caller once it is done with it.
        helper.close();
    }

    @Test
    public void seeAlsoPicksTwoDifferentItemsAndCanPickEveryOne() {
        MediaItemInformation rijksmuseum = (MediaItemInformation) repository.GetInfoWithPredicate("WHERE id = '1001'");
        Set<String> picked = new HashSet<>();
        // Forty draws reach all five items with near certainty if pairs are uniform: each pair
        // misses a given item with odds 6 in 10, and 0.6 to the 40th is about 1.3e-9.
        for (int i = 0; i < 40; i++) {
            ArrayList<BaseModelItem> pair = repository.GetSeeAlso(rijksmuseum, "WHERE TERMS LIKE '%Amsterdam%'");
            assertEquals(2, pair.size());
            // The two picks of a pair are never the same item.
            assertFalse(pair.get(0).id.equals(pair.get(1).id));
            picked.addAll(ids(pair));
        }
        // The five Amsterdam items; its events are left out.
        assertEquals(new HashSet<>(Arrays.asList("1000", "1001", "1002", "1003", "1004")), picked);
    }

    @Test
    public void seeAlsoWithTwoOrFewerMatchesGivesThoseThereAre() {
        MediaItemInformation texel = (MediaItemInformation) repository.GetInfoWithPredicate("WHERE id = '1506'");

        // Only item 1710 matches, so the result is that single item.
        assertEquals(Arrays.asList("1710"), ids(repository.GetSeeAlso(texel, "WHERE TERMS LIKE '%Picturesque%'")));
        assertEquals(0, repository.GetSeeAlso(texel, "WHERE TERMS LIKE '%Nowhere%'").size());
        // Two matches give both, including the item itself, 1506.
        assertEquals(new HashSet<>(Arrays.asList("1506", "1507")),
                new HashSet<>(ids(repository.GetSeeAlso(texel, "WHERE TERMS LIKE '%Wadden Islands%'"))));
        // The overload taking an array of terms gives the same results as the WHERE clause.
        assertEquals(0, repository.GetSeeAlso(texel, new String[] {"Nowhere"}).size());
        assertEquals(new HashSet<>(Arrays.asList("1506", "1507")),
                new HashSet<>(ids(repository.GetSeeAlso(texel, new String[] {"Wadden Islands"}))));
    }

    @Test
    public void favouritesAndDoneFlagsMakeTheItinerary() {
        repository.MarkAsFavorite("1001", true);
        repository.MarkAsFavorite("1002", true);
        assertTrue(repository.IsFavorite("1001"));
        // The later-marked 1002 comes before 1001.
        assertEquals(Arrays.asList("1002", "1001"), ids(repository.GetMyIteneraries(false, false)));

        repository.MarkAsDone("1001", true);
        // Marking 1001 done moves it from the list of open favourites to the list of done ones.
        assertEquals(Arrays.asList("1001"), ids(repository.GetMyIteneraries(true, false)));
        assertEquals(Arrays.asList("1002"), ids(repository.GetMyIteneraries(false, false)));

        repository.MarkAsFavorite("1002", false);
        assertFalse(repository.IsFavorite("1002"));
        // Unmarking 1002 as favourite removes it, leaving no open itinerary.
        assertEquals(0, repository.GetMyIteneraries(false, false).size());
        // GetAllMyIteneraries still returns 1001, which stays a favourite while done.
        assertEquals(Arrays.asList("1001"), ids(repository.GetAllMyIteneraries()));
    }

    @Test
    public void recommendationsMatchEveryTermOfTheProfile() {
        // The profile is written straight into the shared preferences, as three ranges the
        // recommendations are matched against.
        server.activity.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit()
                .putString("Recommendation_range_1", "1_4").putString("Recommendation_range_2", "2_3")
                .putString("Recommendation_range_3", "3_3").commit();

        // The count agrees with the two items the list below returns.
        assertEquals(2, repository.CountRecommendations());
        assertEquals(new HashSet<>(Arrays.asList("1001", "1003")), new HashSet<>(ids(repository.GetRecommendedForMe())));
    }

    @Test
    public void titleSearchReachesTheSearchListener() throws Exception {
        final ServerRule.Answer<ArrayList<BaseModelItem>> found = new ServerRule.Answer<>();
        repository.setOnSearchFound(found::set);

        // Search returns nothing directly; its results reach the listener set above.
        repository.Search("museum");

        ArrayList<BaseModelItem> items = found.get();
        // Six items have titles that contain museum, compared case-insensitively below.
        assertEquals(6, items.size());
        for (BaseModelItem item : items) {
            assertTrue(item.title.toLowerCase(Locale.ROOT).contains("museum"));
        }
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }
}
