/*
 * Robolectric tests of the events screen. Before each test, data is downloaded from the rule's
 * test server and the activity is started. The tests then drive the previous and next buttons and
 * the month picker, and check the spinner label, the listed events and the screens that are
 * launched. After every action that changes the month, the list is fetched again through
 * list(events, adapter), passing the adapter shown before the change, and only then are assertions
 * made.
 */
package com.quavemex.visitholland.activities;

import static com.quavemex.visitholland.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.activities.settings.UpdateDataActivity;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.valraro.framework.menu.widget.RootView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class EventsActivityTest {
    /**
     * JUnit only applies a rule held in a public field, so this cannot be private.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set fresh before each test; the list is replaced after every change of month because the
     * screen swaps its adapter.
     */
    private EventsActivity events;
    private ListView list;

    @Before
    public void open() throws Exception {
        // The download runs before start, so the activity is created with the test server's data
        // already in place.
        download(server);
        events = start(EventsActivity.class, new Intent());
        // There is no earlier adapter on the first lookup, so null is passed.
        list = list(events, null);
    }

    private String label() {
        return text(events, R.id.events_spinner);
    }

    /**
     * Builds the expected label from the default locale: the long month name, a space, then the
     * four-digit year.
     */
    private static String monthLabel(Calendar month) {
        return month.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + month.get(Calendar.YEAR);
    }

    /**
     * Every event of the list overlaps the month and carries its English name.
     */
    private static void assertEventsOf(List<BaseModelItem> items, Calendar month) {
        // Always uses the English month name, because the events' terms are compared with English
        // names whatever the device locale.
        String name = month.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
        // end is exactly one month after month, so the two calendars bound the month that the
        // screen shows.
        Calendar end = (Calendar) month.clone();
        end.add(Calendar.MONTH, 1);
        for (BaseModelItem item : items) {
            MediaItemInformation event = (MediaItemInformation) item;
            assertTrue(event.terms.contains(name));
            // Dates are in seconds, so they are multiplied by 1000 to compare with Calendar
            // milliseconds. An event counts when it starts before the month ends and ends after
            // the month starts, so multi-month events also match.
            assertTrue(event.startDate * 1000 < end.getTimeInMillis() && event.endDate * 1000 > month.getTimeInMillis());
        }
    }

    private DialogFragment openPicker() {
        events.findViewById(R.id.events_spinner).performClick();
        // The cast below would fail on null, so this waits until the picker fragment is attached.
        waitFor(() -> events.getSupportFragmentManager().findFragmentByTag("datepicker") != null);
        return (DialogFragment) events.getSupportFragmentManager().findFragmentByTag("datepicker");
    }

    @Test
    public void thisMonthsEventsAndPreviousAndNextMoveAMonth() {
        Calendar month = Calendar.getInstance();
        // Day 1 of the current month is the month that the screen opens on.
        month.set(Calendar.DAY_OF_MONTH, 1);
        List<String> thisMonth = ids(items(list));
        // Events 1800 and 1801 are expected in the downloaded data for the current month.
        assertTrue(thisMonth.contains("1800") && thisMonth.contains("1801"));
        assertEventsOf(items(list), month);
        assertEquals(monthLabel(month), label());
        // The row's date range reads as digits and a word, a dash, then digits and a word again.
        assertTrue(text(row(list, 0), R.id.description).matches("\\d+ \\w+ - \\d+ \\w+"));
        // The current month is the earliest one allowed, so the previous button is hidden.
        assertEquals(View.GONE, events.findViewById(R.id.events_previous).getVisibility());

        events.findViewById(R.id.events_next).performClick();
        list = list(events, list.getAdapter());
        month.add(Calendar.MONTH, 1);
        assertEquals(monthLabel(month), label());
        assertTrue(ids(items(list)).contains("1800"));
        assertEventsOf(items(list), month);

        events.findViewById(R.id.events_previous).performClick();
        list = list(events, list.getAdapter());
        // Going back must restore the first month's ids in the same order.
        assertEquals(thisMonth, ids(items(list)));

        tap(list, "1801");
        // Tapping an event row starts a screen that receives the event id as its "id" extra.
        assertEquals("1801", shadowOf(events).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void monthPickerShowsAllOrAMonthWhoseNoneFoundLinkUpdatesOrShowsTheMenu() {
        openPicker().getDialog().findViewById(R.id.datepicker_btn_showall).performClick();
        list = list(events, list.getAdapter());
        assertEquals(events.getString(R.string.SHOW_ALL), label());
        // Show all lists every downloaded event, ten in this data.
        assertEquals(10, items(list).size());
        assertEquals(View.GONE, events.findViewById(R.id.events_nonefound).getVisibility());

        // Nine months on, no event runs.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.MONTH, 9);
        DialogFragment picker = openPicker();
        // If nine months on falls in the next year, the picker's year is advanced first, because
        // its month cells belong to the shown year.
        if (later.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) {
            picker.getDialog().findViewById(R.id.datepicker_iv_nextyear).performClick();
        }
        int[] months = {R.id.datepicker_ctv_january, R.id.datepicker_ctv_february, R.id.datepicker_ctv_march,
                R.id.datepicker_ctv_april, R.id.datepicker_ctv_may, R.id.datepicker_ctv_june, R.id.datepicker_ctv_july,
                R.id.datepicker_ctv_august, R.id.datepicker_ctv_september, R.id.datepicker_ctv_october,
                R.id.datepicker_ctv_november, R.id.datepicker_ctv_december};
        // Calendar.MONTH is zero-based, so it indexes the cell ids in order from January to
        // December.
        picker.getDialog().findViewById(months[later.get(Calendar.MONTH)]).performClick();
        list = list(events, list.getAdapter());
        assertEquals(monthLabel(later), label());
        assertEquals(0, items(list).size());
        assertEquals(View.VISIBLE, events.findViewById(R.id.events_nonefound).getVisibility());

        TextView link = (TextView) events.findViewById(R.id.events_openupdate);
        link.performClick();
        Intent update = shadowOf(events).getNextStartedActivity();
        assertEquals(UpdateDataActivity.class.getName(), update.getComponent().getClassName());
        // The link opens the data update screen with an empty update language.
        assertEquals("", update.getStringExtra("updateLanguage"));

        // commit writes the preference synchronously, so the next click already sees offline mode.
        events.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit().putBoolean("OnlineMode", false).commit();
        link.performClick();
        // When offline, the link starts nothing; it highlights the online row and opens the menu
        // instead.
        assertNull(shadowOf(events).getNextStartedActivity());
        assertEquals(R.drawable.shape_blue_gradient,
                shadowOf(events.findViewById(R.id.btn_menu_modus).getBackground()).getCreatedFromResId());
        // The menu opens only once posted work on the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RootView) events.findViewById(R.id.pi_root_view)).isMenuOpen());
    }
}
