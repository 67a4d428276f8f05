/*
 * Checks the application's start-up under Robolectric. The first test reads the state left by the
 * normal start with no stored language. The second writes preferences and calls onCreate again,
 * expecting the stored language to be applied and the use count raised. Both tests read the static
 * AppPrefs fields that start-up fills in.
 */
package com.quavemex.visitholland.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.quavemex.visitholland.util.AppPrefs;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HollandApplicationTest {

    @Test
    public void startSetsUpManagersAcraAndTheDefaultLanguage() {
        HollandApplication app = (HollandApplication) RuntimeEnvironment.getApplication();

        // Start-up registers the application as the singleton instance and builds its typeface
        // cache, map data manager and place-details service.
        assertSame(app, HollandApplication.getInstance());
        assertNotNull(app.getTypefaceCache());
        assertNotNull(app.getMapDataManager());
        assertNotNull(app.getPlaceDetailsService());
        assertEquals("Visit Holland", ACRA.getErrorReporter().getCustomData("AppName"));
        assertEquals("2014-23-06", ACRA.getErrorReporter().getCustomData("Build"));
        // With no stored language the id stays "undefined" while the default locale is English,
        // and the first start counts one use.
        assertEquals("undefined", AppPrefs.language.id);
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals(1, AppPrefs.timesUsed);
    }

    @Test
    public void eachStartCountsOnceAndAppliesTheStoredLanguage() {
        HollandApplication app = (HollandApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously, so onCreate below reads these values; the stored 4 uses
        // become 5.
        app.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit()
                .putString("CurrentLanguage01", "de").putInt("TimesUsed", 4).commit();

        app.onCreate();

        assertEquals("de", AppPrefs.language.id);
        assertEquals("de", Locale.getDefault().getLanguage());
        // The stored language reaches both the default locale and the resources' configuration.
        assertEquals("de", app.getResources().getConfiguration().locale.getLanguage());
        assertEquals(5, AppPrefs.timesUsed);
    }
}
