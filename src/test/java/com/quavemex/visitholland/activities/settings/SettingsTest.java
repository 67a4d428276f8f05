/*
 * Drives the settings screens under Robolectric: one test goes from the offline-maps screen's menu
 * button into the settings screen and follows each of its four entries, and the other checks the
 * HTML page the about screen loads into its web view. Started screens are read back as intents
 * from the shadow of the launching activity. The helper open clicks an entry and pops the next
 * started intent, so each click is paired with exactly one read of that queue.
 */
package com.quavemex.visitholland.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theMenuRowOpensSettingsHighlightedWithItsFourEntries() {
        UpdateOfflineMapsActivity maps = Robolectric.buildActivity(UpdateOfflineMapsActivity.class).setup().get();
        maps.findViewById(R.id.btn_menu_settings).performClick();
        Intent intent = shadowOf(maps).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Idling the main looper runs posted work before the highlighted menu view is read. That
        // view is read reflectively from the field activeView of the pi_root_view view, so
        // renaming the field breaks this check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(settings.findViewById(R.id.btn_menu_settings),
                ReflectionHelpers.getField(settings.findViewById(R.id.pi_root_view), "activeView"));

        Intent language = open(settings, R.id.settings_language, ChooseLanguageActivity.class);
        // The language entry starts its screen with no extras at all, while the update entry
        // passes an updateLanguage extra that is empty here.
        assertNull(language.getExtras());
        Intent update = open(settings, R.id.settings_update, UpdateDataActivity.class);
        assertEquals("", update.getStringExtra("updateLanguage"));
        open(settings, R.id.settings_offlinemaps, UpdateOfflineMapsActivity.class);
        // The intent that the about entry started is used to build the about activity itself, so
        // its caption is checked as the screen appears when opened from settings.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                open(settings, R.id.settings_about, AboutActivity.class)).setup().get();
        assertEquals("About", Screens.text(about, R.id.caption_text));
    }

    @Test
    public void aboutShowsItsTextWithTheTwoLinks() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) about.findViewById(R.id.webView))
                .getLastLoadDataWithBaseURL();
        assertEquals("text/html", page.mimeType);
        // The about text resource must be directly followed by the quoted first link target and
        // '>', so the page must embed the text right before that link's URL.
        assertTrue(page.data.contains(about.getString(R.string.SETTINGS_ABOUT_TEXT)
                + "='http://www.agency.example/corporate/en/'>"));
        assertTrue(page.data.contains("<a href='http://www.destination.example'>"));
    }

    /**
     * Clicks the given entry, pops the next intent started by settings and checks that it targets
     * the given screen class. It returns the intent so callers can inspect extras or launch it.
     */
    private static Intent open(SettingsActivity settings, int entry, Class<?> screen) {
        settings.findViewById(entry).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
