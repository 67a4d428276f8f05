/*
 * Tests the content feed sync. ServerRule.sync runs a repository download from a feed URL and
 * reports whether it succeeded, after which the tables are read back through GetAll,
 * GetInfoWithPredicate and GetMedia. SyncMediaData then preloads the images of the repository's
 * CachedData into the cache directory, reporting progress and finally calling the
 * media-synchronized listener. The other tests sync the initial feed and then the update feed, or
 * a feed that fails, and check which rows remain.
 */
package com.quavemex.visitholland.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.util.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ContentSyncTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void downloadFillsTheTablesThenPreloadsTheImages() throws Exception {
        Repository repository = new Repository(server.activity, null);
        assertTrue(ServerRule.sync(repository, AppPrefs.language.initialUrl));

        ArrayList<BaseModelItem> items = repository.GetAll();
        // The initial feed holds 61 items.
        assertEquals(61, items.size());
        // The predicate is passed as a raw SQL WHERE clause.
        MediaItemInformation rijksmuseum = (MediaItemInformation) repository.GetInfoWithPredicate("WHERE id = '1001'");
        assertEquals("Rijksmuseum", rijksmuseum.title);
        assertEquals(52.36, rijksmuseum.latitude, 0.001);
        assertEquals(4.8852, rijksmuseum.longitude, 0.001);
        assertTrue(rijksmuseum.terms.contains("Art Museum"));
        // Image links point at the test server, so the later preload fetches them from it.
        assertEquals(server.server.url() + "/images/1001.png", rijksmuseum.image);
        assertEquals(2, repository.GetMedia("1001").size());

        // A copy-on-write list, so reports added from another thread and the reads below do not
        // conflict.
        final List<Integer> progress = new CopyOnWriteArrayList<>();
        final ServerRule.Answer<Boolean> done = new ServerRule.Answer<>();
        repository.setOnDataProgress(progress::add);
        repository.setOnMediaSynchronized(() -> done.set(true));
        // Runs over the items the repository keeps in CachedData after the sync above.
        repository.SyncMediaData(repository.CachedData);

        assertTrue(done.get());
        // The last report must be 100 and the loop below requires the reports never to go down.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i - 1) <= progress.get(i));
        }
        // The image of each item and its first photo.
        assertEquals(122, new File(server.activity.getCacheDir(), "images").list().length);
    }

    @Test
    public void updateFeedReplacesTheData() throws Exception {
        Repository repository = new Repository(server.activity, null);
        assertTrue(ServerRule.sync(repository, AppPrefs.language.initialUrl));
        // The update feed keeps the count at 61 but replaces the rows, as the two checks below
        // show with 1900 and 1901.
        assertTrue(ServerRule.sync(repository, AppPrefs.language.updateUrl));

        assertEquals(61, repository.GetAll().size());
        // Item 1900 came from the initial feed and is gone once the update has run.
        assertNull(repository.GetInfoWithPredicate("WHERE id = '1900'"));
        assertEquals("Harbour Boat Tour", repository.GetInfoWithPredicate("WHERE id = '1901'").title);
    }

    @Test
    public void failingServerOrDatabaseGivesSyncFailedAndKeepsTheTables() throws Exception {
        Repository repository = new Repository(server.activity, null);
        // The first sync fills the tables that every failure below must leave untouched.
        assertTrue(ServerRule.sync(repository, AppPrefs.language.initialUrl));
        // Not a feed: an image of the same server.
        assertFalse(ServerRule.sync(repository, server.server.url() + "/images/1001.png"));
        // A database whose media table lacks a column of the model: the inserts fail.
        DataBaseHelper older = repository.getDBHelper(true);
        // Dropping mediaAltType from MediaItem makes the update's media inserts fail partway
        // through the sync.
        older.getWritableDatabase().execSQL("ALTER TABLE MediaItem DROP COLUMN mediaAltType");
        older.close();
        // The update fails on the broken table, and the stopped server below fails it before any
        // insert.
        assertFalse(ServerRule.sync(repository, AppPrefs.language.updateUrl));
        server.server.stop();
        assertFalse(ServerRule.sync(repository, AppPrefs.language.updateUrl));

        // After three failed syncs the tables still hold the initial feed, including 1900 with its
        // old title.
        assertEquals(61, repository.GetAll().size());
        assertEquals("Old Harbour Tour", repository.GetInfoWithPredicate("WHERE id = '1900'").title);
    }
}
