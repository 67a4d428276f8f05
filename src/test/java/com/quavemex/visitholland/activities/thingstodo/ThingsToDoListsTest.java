/*
 * Checks the things-to-do navigation tree against the data served by the server rule. Each tile or
 * row must start the expected screen, each list must hold the expected item ids, and tapping a
 * place must open its detail with that id. The @Before step downloads the data and starts the main
 * screen, which every test clicks from. placesOf chains a row tap, a check of the opened place
 * list and a tap on its first place.
 */
package com.quavemex.visitholland.activities.thingstodo;

import static com.quavemex.visitholland.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.activities.ThingsToDoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ThingsToDoListsTest {
    @Rule
    public ServerRule server = new ServerRule();

    private ThingsToDoActivity things;

    @Before
    public void open() throws Exception {
        download(server);
        things = start(ThingsToDoActivity.class, new Intent());
    }

    /**
     * Building a set drops order and duplicates, so checks made with it compare only which ids
     * appear.
     */
    private static Set<String> set(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    /**
     * Taps the row, then checks that the place list it opens holds the given places and that a
     * place opens its detail.
     */
    private static void placesOf(Activity from, ListView list, String row, Class<? extends Activity> type, String... ids) {
        // The first id given is also the one tapped, so callers must list a place that is in the
        // list first.
        tap(list, row);
        Activity places = startNext(from, type);
        ListView placeList = list(places, null);
        assertEquals(set(ids), new HashSet<>(ids(items(placeList))));
        tap(placeList, ids[0]);
        // The detail intent is read from the places screen's queue, not from the screen that
        // tapped the row.
        Intent detail = shadowOf(places).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ids[0], detail.getStringExtra("id"));
    }

    @Test
    public void amsterdamCategoriesListTheCitysPlacesOfOneCategory() {
        things.findViewById(R.id.amsterdam_tile).performClick();
        CategoryActivity categories = startNext(things, CategoryActivity.class);

        ListView list = list(categories, null);
        // Categories are listed in id order 1 to 7, and category 2 of this city lists exactly two
        // places.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), ids(items(list)));
        placesOf(categories, list, "2", CityAndCategoryActivity.class, "1001", "1004");
    }

    @Test
    public void otherCitiesLeadToTheirOwnCategories() {
        things.findViewById(R.id.other_cities_tile).performClick();
        OtherCitiesActivity cities = startNext(things, OtherCitiesActivity.class);

        ListView list = list(cities, null);
        // Cities keep this fixed order, not sorted by id. Row "2" opens a category screen for that
        // city, whose category 1 lists two places.
        assertEquals(Arrays.asList("3", "5", "2", "4"), ids(items(list)));
        tap(list, "2");
        CategoryActivity rotterdam = startNext(cities, CategoryActivity.class);
        placesOf(rotterdam, list(rotterdam, null), "1", CityAndCategoryActivity.class, "1101", "1102");
    }

    @Test
    public void themeTilesListTheirPlaces() {
        int[] tiles = {R.id.secrets_tile, R.id.kids_tile, R.id.architecture_tile, R.id.nature_tile};
        // Each row of ids lines up with the tile and screen at the same index, and its first id is
        // the one tapped. An id may appear under several themes, for example 1103 under both the
        // first and third tiles.
        String[][] places = {
                {"1103", "1303", "1402", "1503", "1507"},
                {"1002", "1102", "1202", "1204", "1304", "1508"},
                {"1003", "1004", "1103", "1104", "1203", "1204", "1303", "1304", "1403", "1404", "1509", "1808"},
                {"1502", "1503", "1505", "1506", "1507", "1509"}};
        Class<?>[] screens = {SecretsActivity.class, KidsActivity.class, ArchitectureActivity.class, NatureActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            things.findViewById(tiles[i]).performClick();
            // asSubclass lets the Class<?> array feed startNext, which takes an Activity subclass.
            Activity screen = startNext(things, screens[i].asSubclass(Activity.class));
            ListView list = list(screen, null);
            assertEquals(set(places[i]), new HashSet<>(ids(items(list))));
            tap(list, places[i][0]);
            // Only the id extra of the started intent is checked here, not the target screen's
            // class.
            assertEquals(places[i][0], shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        }
    }

    @Test
    public void inspireMeAndTheRoutesMenuLeadToTheDayTrips() {
        things.findViewById(R.id.btn_menu_routes).performClick();
        // The routes menu opens the day trips screen, and its intent is popped here so the next
        // startNext sees the intent from the inspire-me tile.
        startNext(things, DayTripsActivity.class);
        things.findViewById(R.id.inspire_me_tile).performClick();
        DayTripsActivity trips = startNext(things, DayTripsActivity.class);

        ListView list = list(trips, null);
        // The list has five rows, and the fifth, at position 4, opens the inspire-me screen rather
        // than a trip.
        assertEquals(5, items(list).size());
        shadowOf(list).performItemClick(4);
        InspireMeActivity others = startNext(trips, InspireMeActivity.class);
        // The other day trips: itineraries in none of the four cities.
        assertEquals(set("1403", "1404", "1501", "1503", "1505", "1509"), new HashSet<>(ids(items(list(others, null)))));
    }

    @Test
    public void museumTypesListTheirMuseums() {
        things.findViewById(R.id.musea_tile).performClick();
        MuseaTypeActivity types = startNext(things, MuseaTypeActivity.class);

        ListView list = list(types, null);
        // Museum types are keyed by string ids, starting with "all". The art type lists five
        // museums.
        assertEquals(Arrays.asList("all", "art", "history", "architecture", "kids", "amusement", "science", "national"),
                ids(items(list)));
        placesOf(types, list, "art", MuseaActivity.class, "1001", "1101", "1201", "1401", "1502");
    }

    @Test
    public void attractionTypesListTheirAttractions() {
        things.findViewById(R.id.attractions_tile).performClick();
        AttractionTypeActivity types = startNext(things, AttractionTypeActivity.class);

        ListView list = list(types, null);
        // Attraction types are ids 1 to 4, and type 4 lists two places.
        assertEquals(Arrays.asList("1", "2", "3", "4"), ids(items(list)));
        placesOf(types, list, "4", AttractionActivity.class, "1002", "1102");
    }
}
