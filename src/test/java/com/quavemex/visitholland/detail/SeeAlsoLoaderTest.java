/*
 * Checks that SeeAlsoLoader, run on its own thread for a place without coordinates, hides the
 * see-also views only through the UI thread's queue. The detail screen for place 1808 is opened
 * first so its information fragment can be found by pager tag and its own loader run has already
 * hidden the section.
 */
package com.quavemex.visitholland.detail;

import static com.quavemex.visitholland.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.repositories.Repository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeeAlsoLoaderTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void placeWithoutCoordinatesHidesSeeAlsoOnTheUiThread() throws Exception {
        download(server);
        DetailActivity detail = start(DetailActivity.class, new Intent().putExtra("id", "1808"));
        DetailInformationFragment info = (DetailInformationFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.detail_pager + ":0");
        // Waits for the screen's own loader run to hide the section, then shows both views again
        // so the second run has something to hide.
        waitFor(() -> info.seeAlsoLayout.getVisibility() == View.GONE);
        info.seeAlsoLayout.setVisibility(View.VISIBLE);
        info.seeAlsoClickLayout2.setVisibility(View.VISIBLE);

        // The loader runs again on its own thread, now that the views are on the screen. On a
        // device a view changed from another thread throws; here the change must wait in the UI
        // thread's queue.
        Thread loader = new Thread(new SeeAlsoLoader(info, new Repository(detail, null)));
        // join waits until the loader has finished, so views that are still visible prove its
        // changes were posted to the queue, not applied on the loader's thread.
        loader.start();
        loader.join();
        assertEquals(View.VISIBLE, info.seeAlsoLayout.getVisibility());
        assertEquals(View.VISIBLE, info.seeAlsoClickLayout2.getVisibility());

        // Running the queued main-looper tasks applies the posted changes and hides both views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, info.seeAlsoLayout.getVisibility());
        assertEquals(View.GONE, info.seeAlsoClickLayout2.getVisibility());
    }
}
