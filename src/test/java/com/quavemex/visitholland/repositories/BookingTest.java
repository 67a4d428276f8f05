/*
 * Tests the hotel search: hotelsNear builds a Location, registers a ServerRule.Answer as the
 * repository's booking listener, starts GetBookingItems and blocks in Answer.get until the
 * listener hands over the list. The tests check the nearest-first order and the parsed fields, an
 * empty list far from every hotel, and null from a stopped server.
 */
package com.quavemex.visitholland.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.models.BookingItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void hotelsNearAPlaceComeNearestFirstWithTheirCoordinates() throws Exception {
        ArrayList<BookingItem> hotels = hotelsNear(52.3731, 4.8922);

        assertEquals(3, hotels.size());
        assertEquals("2001", hotels.get(0).id);
        assertEquals("Hotel Damrak", hotels.get(0).title);
        assertEquals(89f, hotels.get(0).minPrice, 0.001);
        assertEquals(8.4f, hotels.get(0).reviews_score, 0.001);
        assertEquals(52.376, hotels.get(0).location.getLatitude(), 0.0001);
        assertEquals(4.896, hotels.get(0).location.getLongitude(), 0.0001);
        assertEquals("2002", hotels.get(1).id);
        assertEquals("2003", hotels.get(2).id);
        // distance is held as a string, so it is parsed before the second and third hotels are
        // compared.
        assertTrue(Float.parseFloat(hotels.get(1).distance) <= Float.parseFloat(hotels.get(2).distance));
    }

    @Test
    public void farFromEveryHotelGivesAnEmptyListAndAFailingServerNull() throws Exception {
        // Coordinates far from every served hotel give an empty list, not null.
        assertEquals(0, hotelsNear(48.8566, 2.3522).size());

        server.server.stop();
        // A failing server yields null, which keeps it apart from the empty list above.
        assertNull(hotelsNear(52.3731, 4.8922));
    }

    private ArrayList<BookingItem> hotelsNear(double latitude, double longitude) throws InterruptedException {
        Location location = new Location("test");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        final ServerRule.Answer<ArrayList<BookingItem>> answer = new ServerRule.Answer<>();
        // The constructor's location argument stays null here; the search point goes to
        // GetBookingItems instead.
        Repository repository = new Repository(server.activity, null);
        repository.setOnBookingItemsUpdated(answer::set);
        repository.GetBookingItems(server.activity, location);
        // Returns whatever the listener passed to set, waiting until it has been called.
        return answer.get();
    }
}
