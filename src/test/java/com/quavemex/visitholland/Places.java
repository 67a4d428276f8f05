package com.quavemex.visitholland;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LocationHolder;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * What the tests of the place screens share: the content downloaded from the replacement server,
 * the device's location, and waiting for worker threads that post back to the UI thread.
 */
public final class Places {
    public static final double damLatitude = 52.3731;
    public static final double damLongitude = 4.8922;

    private Places() { }

    /**
     * Downloads the content and puts the device at the Dam in Amsterdam, shared as by a screen
     * that connected to the location services before.
     */
    public static void downloadAtTheDam(ServerRule server) throws Exception {
        assertTrue(ServerRule.sync(new Repository(server.activity, null), AppPrefs.language.initialUrl));
        Location dam = new Location(LocationManager.GPS_PROVIDER);
        dam.setLatitude(damLatitude);
        dam.setLongitude(damLongitude);
        dam.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, dam);
        LocationHolder.setLocation(dam);
    }

    /**
     * Idles the main looper until the condition holds, for at most 30 seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not in time");
    }
}
