/*
 * A single test starts ReplacementServer, stores its URL as ServerUrl in the app's preferences,
 * then calls HollandApplication.onCreate so the app reads that setting. It builds HomeActivity,
 * follows one started activity if the home screen launched another, and walks the shown view tree
 * printing each non-empty text. The server is stopped at the end, and only if nothing before that
 * throws.
 */
package com.quavemex.visitholland;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavemex.visitholland.activities.HomeActivity;
import com.quavemex.visitholland.config.HollandApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import replacement.ReplacementServer;

/**
 * Starts the app as its host would: the replacement server, the server setting pointed at it, then
 * the launcher through the real manifest and HollandApplication. Prints the visible texts of the
 * screen that opens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ReplacementServer server = ReplacementServer.start(0);
        HollandApplication app = (HollandApplication) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit()
                .putString("ServerUrl", server.url()).commit();
        app.onCreate();

        Activity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        // Only one hop is followed; a screen that starts yet another one is printed as it stands.
        if (next != null) {
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the class named in the intent's component; a missing class is rethrown
            // unchecked, and the unchecked cast relies on the target being an Activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so a hidden group is skipped together with all its
        // children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
