/*
 * Tests GooglePlacesDetailActivity against the test server. open() starts the screen with a place
 * id and a title. The first test waits for the name to arrive, then checks the fields and that the
 * link opens the server's page for that place. The second test checks that an unknown id and a
 * stopped server both leave the screen empty.
 */
package com.quavemex.visitholland.activities.nearme;

import static com.quavemex.visitholland.Screens.text;
import static com.quavemex.visitholland.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class GooglePlacesDetailTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The "title" extra is what the caption shows; the "id" picks the place requested from the
     * server.
     */
    private GooglePlacesDetailActivity open(String id) {
        Intent intent = new Intent().putExtra("id", id).putExtra("title", "Place");
        return Robolectric.buildActivity(GooglePlacesDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheNamePhoneAddressAndLinkOfThePlace() throws Exception {
        final GooglePlacesDetailActivity place = open("rijksmuseum");
        // The name is filled only after the request answers, so an empty name means still loading.
        waitFor(() -> text(place, R.id.name).length() > 0);

        assertEquals("Rijksmuseum", text(place, R.id.name));
        assertEquals("+31 20 674 7000", text(place, R.id.phone));
        assertEquals("Museumstraat 1, Amsterdam", text(place, R.id.address));
        assertEquals("Place", text(place, R.id.caption_text));
        place.findViewById(R.id.url).performClick();
        assertEquals(server.server.url() + "/place/rijksmuseum", shadowOf(place).getNextStartedActivity().getDataString());
    }

    @Test
    public void anUnknownPlaceOrNoServerLeavesTheScreenEmpty() throws Exception {
        // A failed request changes nothing on screen. So the test watches the completed-task count
        // of the shared AsyncTask pool to know when the request has ended.
        final ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (String id : new String[] {"nowhere", "rijksmuseum"}) {
            // Taken before opening, so the wait below is for this screen's request and not an
            // earlier one.
            final long answered = requests.getCompletedTaskCount();
            GooglePlacesDetailActivity place = open(id);
            // The answer is handed on through the main looper once the request has ended.
            waitFor(() -> requests.getCompletedTaskCount() > answered);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("", text(place, R.id.name));
            assertEquals(View.GONE, place.findViewById(R.id.url).getVisibility());
            // The server is stopped after the first pass, so the known place "rijksmuseum" is
            // requested with no server and must come out just as empty.
            server.server.stop();
        }
    }
}
