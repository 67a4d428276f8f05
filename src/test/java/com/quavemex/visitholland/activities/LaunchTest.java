/*
 * Checks which screen the launcher opens, given the language and download flag stored in shared
 * preferences. Each test builds HomeActivity with Robolectric and reads the next intent it
 * started. With nothing stored it goes to the language choice in first-run mode. A stored language
 * with a finished download keeps the home screen. A stored language with an unfinished download
 * resumes it in UpdateDataActivity. storeAndRestart has to run before HomeActivity is built.
 */
package com.quavemex.visitholland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.settings.ChooseLanguageActivity;
import com.quavemex.visitholland.activities.settings.UpdateDataActivity;
import com.quavemex.visitholland.config.HollandApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Writes both keys with commit, which is synchronous, so they are on disk before the next
     * line. It then runs the application's onCreate again, because the test runner created the
     * application before this test wrote anything.
     */
    private static void storeAndRestart(String language, boolean downloaded) {
        HollandApplication app = (HollandApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit()
                .putString("CurrentLanguage01", language).putBoolean("DownloadCompleted", downloaded)
                .commit();
        app.onCreate();
    }

    /**
     * Walks the view tree depth first and collects every ImageButton that has a tag. Buttons
     * without a tag are skipped, and only ViewGroups are descended into. The list passed in is
     * filled and returned, so one list gathers the whole tree.
     */
    private static ArrayList<ImageButton> flags(View view, ArrayList<ImageButton> found) {
        if (view instanceof ImageButton && view.getTag() != null) {
            found.add((ImageButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                flags(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void freshInstallOpensTheLanguageChoiceInFirstRunMode() {
        // setup() drives create, start and resume; a fresh Robolectric environment has no stored
        // language.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseLanguageActivity.class.getName(), next.getComponent().getClassName());
        // The first-run extra key is the lower-case "isinitial", while the resume test below reads
        // "isInitial"; each test must match its screen's key exactly.
        assertEquals("yes", next.getStringExtra("isinitial"));
        assertTrue(home.isFinishing());

        ChooseLanguageActivity choose = Robolectric.buildActivity(ChooseLanguageActivity.class, next).setup().get();
        // More than ten tagged flag buttons must be on screen.
        assertTrue(flags(choose.getWindow().getDecorView(), new ArrayList<ImageButton>()).size() > 10);
        View title = choose.findViewById(R.id.top_bar);
        // In first-run mode the title bar is either absent from the layout or not visible.
        assertTrue(title == null || title.getVisibility() != View.VISIBLE);
        // Back is ignored here, so a first run cannot leave the choice without picking a language.
        choose.onBackPressed();
        assertFalse(choose.isFinishing());
    }

    @Test
    public void storedLanguageWithFinishedDownloadOpensHome() {
        storeAndRestart("en", true);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
        // All six home tiles, plus the page indicator and settings button, must exist once the
        // launcher stays on home.
        int[] tiles = {R.id.locations_tile, R.id.my_holland_tile, R.id.things_to_do_tile,
                R.id.events_tile, R.id.hotels_tile, R.id.useful_apps_tile};
        for (int tile : tiles) {
            assertEquals(View.VISIBLE, home.findViewById(tile).getVisibility());
        }
        assertNotNull(home.findViewById(R.id.pi_root_view));
        assertNotNull(home.findViewById(R.id.btn_menu_settings));
    }

    @Test
    public void storedLanguageWithUnfinishedDownloadResumesIt() {
        storeAndRestart("de", false);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UpdateDataActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("de", next.getStringExtra("updateLanguage"));
        assertEquals("yes", next.getStringExtra("isInitial"));
        assertTrue(home.isFinishing());
    }
}
