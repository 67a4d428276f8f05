/*
 * Tests the rating popup: the stored language is set to nl and loaded into AppPrefs, then
 * Repository.getRatingPopup hands the parsed popup to a ServerRule.Answer. The popup is saved and
 * read back through AppPrefs, and with the server stopped the handed-over popup is null.
 */
package com.quavemex.visitholland.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.pojo.rating.RatingPopup;
import com.quavemex.visitholland.util.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingPopupTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void popupOfTheCurrentLanguageIsHandedOnAndKept() throws Exception {
        // Written under the key AppPrefs reads for the language, so the Dutch texts below are the
        // ones fetched.
        server.activity.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE).edit()
                .putString("CurrentLanguage01", "nl").commit();
        // Must run after the commit so AppPrefs picks up the language just stored.
        AppPrefs.load(server.activity);
        final ServerRule.Answer<RatingPopup> answer = new ServerRule.Answer<>();

        new Repository(server.activity, null).getRatingPopup(server.activity, answer::set);

        RatingPopup popup = answer.get();
        assertEquals("Geniet je van Holland?", popup.title);
        assertEquals("Geef deze app een beoordeling.", popup.text);
        assertEquals(3, popup.open);
        assertEquals("Nu beoordelen", popup.btn1_text);
        assertEquals("market://details?id=com.quavemex.visitholland", popup.link);
        assertEquals("Niet nu", popup.btn2_text);

        AppPrefs.saveRatingPopup(server.activity, popup);
        RatingPopup kept = AppPrefs.getRatingPopup(server.activity);
        // The popup read back must equal the one saved, with btn2_text surviving the round trip.
        assertEquals(popup, kept);
        assertEquals("Niet nu", kept.btn2_text);
    }

    @Test
    public void unreachableServerGivesNull() throws Exception {
        // With no server to answer, the callback still runs, and it is given null.
        server.server.stop();
        final ServerRule.Answer<RatingPopup> answer = new ServerRule.Answer<>();

        new Repository(server.activity, null).getRatingPopup(server.activity, answer::set);

        assertNull(answer.get());
    }
}
