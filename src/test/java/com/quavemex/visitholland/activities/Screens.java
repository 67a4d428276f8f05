package com.quavemex.visitholland.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quavemex.visitholland.util.AppPrefs;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * Moves through the app's screens as a user would: the screen that one starts, and waits for the
 * app's worker threads.
 */
public final class Screens {
    private Screens() { }

    /**
     * Stores the language and whether its download has finished, as an earlier run would have.
     */
    public static void installed(Context context, String language, boolean downloaded) {
        context.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit()
                .putString("CurrentLanguage01", language).putBoolean("DownloadCompleted", downloaded)
                .commit();
        AppPrefs.load(context);
    }

    /**
     * Builds the screen that the activity started last, which must be of the given class.
     */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, while the app's threads post their results.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
