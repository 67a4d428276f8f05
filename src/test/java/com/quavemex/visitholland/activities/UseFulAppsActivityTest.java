/*
 * Checks the useful-apps list for a stored French language. It checks the six entries, a row's
 * French description and bundled icon, and what a tap starts. When the app is missing, the tap
 * opens a store page whose hl parameter is the language. After Robolectric's package manager is
 * given a launcher activity for that package, the same tap starts that activity.
 */
package com.quavemex.visitholland.activities;

import static com.quavemex.visitholland.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavemex.visitholland.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UseFulAppsActivityTest {

    @Test
    public void theLanguagesAppsOpenWhenInstalledAndOtherwiseTheirStorePage() {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes the language synchronously before the activity starts, so the screen is
        // built in French.
        app.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit().putString("CurrentLanguage01", "fr").commit();
        UseFulAppsActivity apps = start(UseFulAppsActivity.class, new Intent());

        ListView list = list(apps, null);
        // The entry ids and their order are fixed; row 1 is the Wi-Fi finder used for the rest of
        // the test.
        assertEquals(Arrays.asList("92", "wf", "gt", "cc", "ta", "ye"), ids(items(list)));
        assertEquals("Trouver un point de connexion wifi proche.", text(row(list, 1), R.id.description));
        ImageView image = (ImageView) row(list, 1).findViewById(R.id.image);
        assertEquals(R.drawable.app_wifi_internet_finder, shadowOf(image.getDrawable()).getCreatedFromResId());

        tap(list, "wf");
        Intent store = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The package name comes from the tapped entry, and hl=fr follows the stored language.
        assertEquals("http://play.google.com/store/apps/details?id=at.specsoft.wifiinternetfindertrial&hl=fr",
                store.getDataString());

        // Registers both an activity and a MAIN/LAUNCHER filter for the finder's package, so a
        // lookup of that package's launcher activity now finds it.
        ComponentName finder = new ComponentName("at.specsoft.wifiinternetfindertrial", "at.specsoft.Finder");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(finder);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(finder, launcher);
        tap(list, "wf");
        // The same tap now starts the registered component instead of the store page.
        assertEquals(finder, shadowOf(apps).getNextStartedActivity().getComponent());
    }
}
