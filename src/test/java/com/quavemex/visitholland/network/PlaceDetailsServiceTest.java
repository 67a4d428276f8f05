/*
 * Tests place-detail lookups against the rule's local server: fetch sends a request through the
 * PlaceDetailsService singleton with request id 7 and a ResultCallback, then pumps the main looper
 * until a callback has stored its outcome in the shared succeeded and event fields. Each test
 * calls fetch and then reads those fields, either the parsed GooglePlaceDetailResult in event.body
 * or the failing event once the server is stopped.
 */
package com.quavemex.visitholland.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.pojo.googleplaces.GooglePlaceDetailResult;
import com.valraro.framework.http.callback.ResultCallback;
import com.valraro.framework.http.request.FrameworkEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceDetailsServiceTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Boxed so that null can mean no callback has run yet; fetch resets it and its wait loop polls
     * it.
     */
    private Boolean succeeded;
    /**
     * Set by whichever callback runs: the success result cast to FrameworkEvent, or the error
     * event on failure.
     */
    private FrameworkEvent event;

    @Test
    public void knownPlaceGivesItsParsedDetails() throws Exception {
        fetch("rijksmuseum");

        assertTrue(succeeded);
        GooglePlaceDetailResult details = (GooglePlaceDetailResult) event.body;
        assertEquals("OK", details.status);
        assertEquals("Rijksmuseum", details.result.name);
        assertEquals("+31 20 674 7000", details.result.international_phone_number);
        // The expected link is built from the running server's own address, so the check holds
        // whatever address the server took.
        assertEquals(server.server.url() + "/place/rijksmuseum", details.result.url);
    }

    @Test
    public void unknownPlaceGivesItsStatusAndAnUnreachableServerAFailure() throws Exception {
        fetch("nowhere");
        assertTrue(succeeded);
        assertEquals("NOT_FOUND", ((GooglePlaceDetailResult) event.body).status);

        // With the server stopped the next request cannot connect, so it must reach onFailure
        // instead of onSuccess.
        server.server.stop();
        fetch("rijksmuseum");
        assertFalse(succeeded);
        assertFalse(event.isSuccess());
    }

    private void fetch(String placeId) throws InterruptedException {
        // Cleared first so the loop below waits for this call's callback and not the outcome of an
        // earlier fetch.
        succeeded = null;
        PlaceDetailsService.getInstance().fetchDetails(7, new ResultCallback() {
            public void onSuccess(int requestId, Object result) {
                // The id given to fetchDetails must come back unchanged in the callback.
                assertEquals(7, requestId);
                succeeded = true;
                event = (FrameworkEvent) result;
            }

            public void onFailure(int requestId, FrameworkEvent error) {
                succeeded = false;
                event = error;
            }
        }, placeId);
        // The answer comes back through the main looper.
        for (int i = 0; i < 1000 && succeeded == null; i++) {
            // At most 1000 rounds of 10 ms, about ten seconds; if no callback arrives succeeded
            // stays null and the caller's assertTrue fails on unboxing it.
            Thread.sleep(10);
            // Running the queued main-looper tasks is what lets a posted callback execute on this
            // test thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
