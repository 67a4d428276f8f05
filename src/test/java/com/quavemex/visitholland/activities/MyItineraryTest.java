/*
 * Drives the itinerary screen end to end. It loads the test data, sets the device at the Dam,
 * marks three places as favourites and opens MyItineraryActivity from the home menu. It then
 * checks the TO DO and done tabs. Ticking moves a row between them only when a tab is selected or
 * the screen resumes. The sort dialog replaces the to-do adapter, and a row tap opens
 * DetailActivity with the row's id. The lists load asynchronously, so each change is awaited with
 * waitFor on adapter counts or identity.
 */
package com.quavemex.visitholland.activities;

import static com.quavemex.visitholland.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.LocationHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyItineraryTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void fromTheMenuTabsListTheFavouritesTickingMovesOneToDoneOnSelectingItSortOrdersAndARowOpensItsDetail() throws Exception {
        download(server);
        // The stored location is what the distance order and the "1.5 km" text below are measured
        // from.
        LocationHolder.setLocation(locate(damLatitude, damLongitude));
        Repository repository = new Repository(server.activity, null);
        // Favourites are marked in the order 1300, 1002, 1001. The later orderings therefore come
        // from the sort, not from this insertion order.
        for (String id : new String[] {"1300", "1002", "1001"}) {
            repository.MarkAsFavorite(id, true);
        }
        // Marks English as installed with a finished download, so HomeActivity stays on home and
        // its menu button can be clicked.
        installed(server.activity, "en", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_menu_myitinerary).performClick();
        ActivityController<MyItineraryActivity> controller = Robolectric.buildActivity(MyItineraryActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        final MyItineraryActivity itinerary = controller.get();
        // Both tab lists are read once; the same ListView objects are kept while their adapters
        // are replaced on reload.
        final ListView toDo = list(itinerary, 0);
        final ListView done = list(itinerary, 1);
        waitFor(() -> toDo.getAdapter() != null && done.getAdapter() != null);
        assertEquals("TO DO", itinerary.itineraryAdapter.getPageTitle(0));

        // The first load orders by distance and shows it.
        assertEquals(Arrays.asList("Rijksmuseum", "Artis Zoo", "Utrecht"), titles(toDo));
        assertEquals("1.5 km", text(row(toDo, 0), R.id.text_distance));
        // The done tab starts empty, so its parent shows the empty view.
        assertEquals(View.VISIBLE, ((View) done.getParent()).findViewById(R.id.empty).getVisibility());

        // Selecting a tab reloads it. Until then the ticked row stays ticked when it is drawn again.
        row(toDo, 1).findViewById(R.id.checkbox).performClick();
        assertTrue(((CheckBox) row(toDo, 1).findViewById(R.id.checkbox)).isChecked());
        tab(itinerary, 1).performClick();
        // Tapping the done tab reloads it, and the ticked Artis Zoo is now its only row.
        waitFor(() -> done.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Artis Zoo"), titles(done));
        tab(itinerary, 0).performClick();
        waitFor(() -> toDo.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("Rijksmuseum", "Utrecht"), titles(toDo));

        // Both tabs are reloaded when the screen comes back.
        row(done, 0).findViewById(R.id.checkbox).performClick();
        // Unticking the done row and then pausing and resuming reloads both tabs: done goes to 0
        // and to-do back to 3.
        controller.pause().resume();
        waitFor(() -> done.getAdapter().getCount() == 0 && toDo.getAdapter().getCount() == 3);

        // Sorting installs a new adapter, so the test keeps the old one and waits until the
        // reference changes.
        final Object byDistance = toDo.getAdapter();
        itinerary.findViewById(R.id.world_image_button).performClick();
        // Running the main looper lets the sort dialog fragment attach before it is looked up by
        // its "sortDialog" tag.
        shadowOf(Looper.getMainLooper()).idle();
        itinerary.getSupportFragmentManager().findFragmentByTag("sortDialog").getView()
                .findViewById(R.id.toggle_az).performClick();
        waitFor(() -> toDo.getAdapter() != byDistance);
        assertEquals(Arrays.asList("Artis Zoo", "Rijksmuseum", "Utrecht"), titles(toDo));
        // In A–Z order the distance field shows the added text with today's date instead of a
        // distance.
        assertEquals(itinerary.getString(R.string.ITINERARY_ADDED) + " " + itinerary.getString(R.string.DATE_TODAY),
                text(row(toDo, 0), R.id.text_distance));

        // Row 2 in A–Z order is Utrecht, and the intent's id "1300" ties Utrecht to the first
        // favourite marked above.
        toDo.performItemClick(row(toDo, 2), 2, 2);
        Intent detail = shadowOf(itinerary).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1300", detail.getStringExtra("id"));
    }

    /**
     * Fetches the ListView inside the fragment shown on the given page of the itinerary adapter; 0
     * is to-do and 1 is done.
     */
    private static ListView list(MyItineraryActivity itinerary, int tab) {
        return (ListView) itinerary.itineraryAdapter.getItem(tab).getView().findViewById(R.id.listview);
    }

    /**
     * The tab views are the children of the first child of the detail_indicator layout, in page
     * order.
     */
    private static View tab(MyItineraryActivity itinerary, int position) {
        return ((ViewGroup) ((ViewGroup) itinerary.findViewById(R.id.detail_indicator)).getChildAt(0)).getChildAt(position);
    }

    /**
     * Builds every row through the adapter and reads its title, so the list reflects the adapter's
     * order, not what is drawn on screen.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(text(row(list, i), R.id.title));
        }
        return titles;
    }
}
