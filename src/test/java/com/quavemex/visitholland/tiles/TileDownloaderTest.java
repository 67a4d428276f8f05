/*
 * Tests map tile downloads: a tile set is read by id from the repository, and TileDownloader,
 * through static listeners that each test sets before starting, downloads zoom levels 15 and 16,
 * reporting progress per tile and a value on completion. Results are checked by counting files
 * under the Mapnik folders of StoragePaths.tilesDir.
 */
package com.quavemex.visitholland.tiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.config.StoragePaths;
import com.quavemex.visitholland.models.TileSetItem;
import com.quavemex.visitholland.repositories.Repository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class TileDownloaderTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void downloadStoresTheTilesUpToOneHundredPercentAndDeleteRemovesAZoomLevel() throws Exception {
        TileSetItem maastricht = new Repository(server.activity, null).GetTileSetById("5");
        final List<Integer> progress = new CopyOnWriteArrayList<>();
        TileDownloader.setProgressListener(progress::add);

        // The completion listener hands over 16, in this test and after the cancel below alike.
        assertEquals(16, download(maastricht));

        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertEquals(100, (int) Collections.max(progress));
        int zoom15 = countFiles(new File(StoragePaths.tilesDir, "Mapnik/15"));
        int zoom16 = countFiles(new File(StoragePaths.tilesDir, "Mapnik/16"));
        // Zoom 16 needs more tiles than zoom 15, since each tile splits into four at the next
        // level.
        assertTrue(zoom15 > 1 && zoom16 > zoom15);
        // One progress report per stored tile.
        assertEquals(progress.size(), zoom15 + zoom16);

        // Only zoom 16 is deleted; the zoom 15 count below stays the same.
        TileDownloader.deleteTiles(maastricht, 16);
        assertEquals(0, countFiles(new File(StoragePaths.tilesDir, "Mapnik/16")));
        assertEquals(zoom15, countFiles(new File(StoragePaths.tilesDir, "Mapnik/15")));
    }

    @Test
    public void cancelStopsTheDownloadAfterTheCurrentTile() throws Exception {
        TileSetItem utrecht = new Repository(server.activity, null).GetTileSetById("4");
        // Cancelling at the first progress report leaves only the tile already in flight stored.
        TileDownloader.setProgressListener(progress -> TileDownloader.cancelDownload());
        // Counted first, since tiles already in the folder must not be counted as new.
        int stored = countFiles(new File(StoragePaths.tilesDir, "Mapnik"));

        assertEquals(16, download(utrecht));

        // Exactly one file more than before the download.
        assertEquals(stored + 1, countFiles(new File(StoragePaths.tilesDir, "Mapnik")));
    }

    private static int download(TileSetItem tileSet) throws InterruptedException {
        final ServerRule.Answer<Integer> complete = new ServerRule.Answer<>();
        // The listener is static, so it is set again for every download.
        TileDownloader.setListener(complete::set);
        TileDownloader.startDownload(tileSet, 15, 16);
        return complete.get();
    }

    private static int countFiles(File folder) {
        int count = 0;
        File[] files = folder.listFiles();
        // listFiles gives null for a missing folder, which counts as empty, so a deleted or
        // never-made level gives 0.
        for (File file : files == null ? new File[0] : files) {
            // Folders are counted through recursion, so only files add to the total.
            count += file.isDirectory() ? countFiles(file) : 1;
        }
        return count;
    }
}
