/*
 * Helpers that tests combine in order: installed or a ServerRule sets the preferences, download
 * fills the database, locate sets the GPS fix, start or startNext builds a screen, and list, row
 * and text read what it shows. waitFor is how results from worker threads reach assertions: it
 * alternates idling the main looper with short sleeps until a condition holds.
 */
package com.quavemex.visitholland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.AppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the screens under Robolectric: stores an earlier run's settings, downloads the feed, puts
 * the device at a place, starts a screen, waits for what its worker threads post back, and reads
 * and taps the rows of its list.
 */
public final class Screens {
    /**
     * The position DetailActivityTest places the device at before each test.
     */
    public static final double damLatitude = 52.3731;
    public static final double damLongitude = 4.8922;

    private Screens() { }

    /**
     * Stores the language and whether its download has finished, as an earlier run would have.
     */
    public static void installed(Context context, String language, boolean downloaded) {
        // commit writes synchronously, before AppPrefs.load reads the values back; writing the
        // preferences alone does not update AppPrefs.
        context.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit()
                .putString("CurrentLanguage01", language).putBoolean("DownloadCompleted", downloaded)
                .commit();
        AppPrefs.load(context);
    }

    /**
     * Downloads the current language's feed from the replacement server into the database.
     */
    public static void download(ServerRule server) throws InterruptedException {
        // Reads AppPrefs.language, so it must be loaded first, by installed or by the rule's own
        // load. The assertion fails the test when sync reports failure.
        assertTrue(ServerRule.sync(new Repository(server.activity, null), AppPrefs.language.initialUrl));
    }

    /**
     * Makes the given place the device's last known location, which the screens' location
     * client hands on, and returns it.
     */
    public static Location locate(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider gets a fix in Robolectric's shadow manager; other providers stay
        // without one.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return here;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the screen through create, start, resume and visible, so it is laid out when
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the screen that the given one asked for, which must be of the given type.
     */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Takes the next started intent off the shadow's queue, so each call uses up one; if none
        // was started, getComponent throws a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /**
     * Runs the main looper until the condition holds, for at most 30 seconds, while worker
     * threads post to it.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is checked only after a failed try, so a condition that already holds
        // returns at once.
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs the tasks due on the main looper, where worker threads post their results; the
            // 10 ms sleep lets those threads go on.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("waited too long", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The list of the screen once an adapter other than the given one is on it.
     */
    public static ListView list(Activity activity, Object previousAdapter) {
        // Pass the old adapter to wait for a refreshed list, or null to accept the first adapter
        // set.
        final ListView list = (ListView) activity.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter() != previousAdapter);
        return list;
    }

    public static List<BaseModelItem> items(ListView list) {
        List<BaseModelItem> items = new ArrayList<>();
        // Keeps only rows whose item is a BaseModelItem.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof BaseModelItem) {
                items.add((BaseModelItem) list.getItemAtPosition(i));
            }
        }
        return items;
    }

    public static List<String> ids(List<BaseModelItem> items) {
        List<String> ids = new ArrayList<>();
        for (BaseModelItem item : items) {
            ids.add(item.id);
        }
        return ids;
    }

    /**
     * The row view that the list's adapter makes for the position.
     */
    public static View row(ListView list, int position) {
        // Passing no recycled view makes the adapter build a fresh row that is not attached to the
        // list.
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the image view shows a downloaded picture.
     */
    public static void waitForPicture(final ImageView image) {
        // A BitmapDrawable with a bitmap counts as a loaded picture; any other drawable keeps the
        // wait going.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
    }

    /**
     * Taps the row with the item of the given id.
     */
    public static void tap(ListView list, String id) {
        // The position is the id's index in the filtered item list, and performItemClick fires the
        // list's item click listener for it.
        int position = ids(items(list)).indexOf(id);
        assertTrue("no row " + id, position >= 0);
        shadowOf(list).performItemClick(position);
    }
}
