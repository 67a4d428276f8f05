/*
 * Walks the Discover Holland tiles, each test starting from a freshly opened LocationsActivity on
 * downloaded data. Each tile click is followed into the screen it starts. The tests check list ids
 * and order, titles, images and where a row tap leads. Sets are used where only the members
 * matter.
 */
package com.quavemex.visitholland.activities.locations;

import static com.quavemex.visitholland.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.widget.TitleBarView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DiscoverHollandTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Reassigned by open() before every test, so no test sees another's screen.
     */
    private LocationsActivity locations;

    @Before
    public void open() throws Exception {
        download(server);
        locate(damLatitude, damLongitude);
        locations = start(LocationsActivity.class, new Intent());
    }

    /**
     * Reads the caption of the title bar; the top_bar view must be a TitleBarView.
     */
    private static String caption(android.app.Activity activity) {
        return ((TitleBarView) activity.findViewById(R.id.top_bar)).getCaption();
    }

    @Test
    public void provincesAreListedNearestFirstAndOpenTheirDetail() {
        locations.findViewById(R.id.provinces_tile).performClick();
        ItemsPerRegionActivity provinces = startNext(locations, ItemsPerRegionActivity.class);

        ListView list = list(provinces, null);
        // Provinces come nearest first from the Dam, with North Holland at the top and its
        // distance text ending in km.
        assertEquals(Arrays.asList("1600", "1601", "1602"), ids(items(list)));
        assertEquals("North Holland", text(row(list, 0), R.id.title));
        assertTrue(text(row(list, 0), R.id.description).endsWith("km"));
        // Waits until the row's image has been loaded into the view.
        waitForPicture((ImageView) row(list, 0).findViewById(R.id.image));

        tap(list, "1601");
        assertEquals("1601", shadowOf(provinces).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void amsterdamOpensTheCityDetail() {
        locations.findViewById(R.id.amsterdam_tile).performClick();

        DetailActivity detail = startNext(locations, DetailActivity.class);
        assertEquals("Amsterdam", caption(detail));
    }

    @Test
    public void otherCitiesShowTheirFirstPlacesImageAndLeadToDetailOrMoreCities() {
        locations.findViewById(R.id.other_cities_tile).performClick();
        OtherCitiesActivity cities = startNext(locations, OtherCitiesActivity.class);

        ListView list = list(cities, null);
        // The last entry, "more", opens the MoreCitiesActivity list rather than a detail.
        assertEquals(Arrays.asList("3", "5", "2", "4", "more"), ids(items(list)));
        // A city's image is the image of place 1200 served by the test server.
        assertEquals(server.server.url() + "/images/1200.png", items(list).get(0).image);
        // A row that showed an image drops it when it is reused for a city with none.
        View reused = row(list, 0);
        waitForPicture((ImageView) reused.findViewById(R.id.image));
        // Clears the "more" entry's image and rebinds it into the row that already shows a
        // picture, passing that row as convertView.
        items(list).get(4).image = "";
        list.getAdapter().getView(4, reused, list);
        assertNull(((ImageView) reused.findViewById(R.id.image)).getDrawable());

        tap(list, "3");
        assertEquals("The Hague", caption(startNext(cities, DetailActivity.class)));
        tap(list, "more");
        MoreCitiesActivity more = startNext(cities, MoreCitiesActivity.class);
        // Only membership is checked, since the order of more cities is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("1500", "1700", "1701", "1702", "1703", "1704", "1705", "1706",
                "1707", "1708", "1709", "1710", "1711")), new HashSet<>(ids(items(list(more, null)))));
    }

    @Test
    public void regionsShowTheirBundledImagesAndListTheirPlaces() {
        locations.findViewById(R.id.regions_tile).performClick();
        RegionsActivity regions = startNext(locations, RegionsActivity.class);

        ListView list = list(regions, null);
        assertEquals(Arrays.asList("1", "2", "3", "9"), ids(items(list)));
        // Row 3 is region 9, whose image comes from a bundled drawable, not the server.
        ImageView image = (ImageView) row(list, 3).findViewById(R.id.image);
        assertEquals(R.drawable.waddeneilanden, shadowOf(image.getDrawable()).getCreatedFromResId());

        tap(list, "9");
        ItemsPerRegionActivity wadden = startNext(regions, ItemsPerRegionActivity.class);
        assertEquals("Wadden Islands", caption(wadden));
        // Tapping region 9 lists just the two places of that region.
        assertEquals(Arrays.asList("1506", "1507"), ids(items(list(wadden, null))));
    }

    @Test
    public void bestOfHollandListsTraditionsAndOldMasters() {
        BestOfHollandActivity best = start(BestOfHollandActivity.class, new Intent());

        ListView list = list(best, null);
        // Best of Holland needs no tile click; it is started directly and compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("1001", "1003", "1201", "1203", "1403", "1504", "1509", "1801", "1806")),
                new HashSet<>(ids(items(list))));
        tap(list, "1504");
        assertEquals("1504", shadowOf(best).getNextStartedActivity().getStringExtra("id"));
    }
}
