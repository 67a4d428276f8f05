/*
 * Tests the offline-maps screen end to end against the server rule's data. It downloads the
 * Maastricht tile set up to zoom 16, refreshes it, starts and stops the location-based set, then
 * reads a stored tile back through the near-me map while offline. Tile files are located with
 * TileMath.latLonToTile and TileDownloader.tileFilePath under StoragePaths.tilesDir. The steps
 * depend on their order, since the refresh and the offline map reuse the file the first download
 * wrote.
 */
package com.quavemex.visitholland.activities.settings;

import static com.quavemex.visitholland.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.activities.nearme.NearMeActivity;
import com.quavemex.visitholland.config.StoragePaths;
import com.quavemex.visitholland.models.TileItem;
import com.quavemex.visitholland.models.TileSetButtonState;
import com.quavemex.visitholland.nearme.NearMeMapFragment;
import com.quavemex.visitholland.tiles.TileDownloader;
import com.quavemex.visitholland.tiles.TileMath;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LocationHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class UpdateOfflineMapsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void setsDownloadUpToZoom16RefreshWhenFinishedAndShowOnTheMapOffline() throws Exception {
        // The data is downloaded and the current location set near the Dam before the screen is
        // built, so the "Around me" row has a location to fetch tiles for.
        download(server);
        LocationHolder.setLocation(locate(damLatitude, damLongitude));
        final UpdateOfflineMapsActivity maps = Robolectric.buildActivity(UpdateOfflineMapsActivity.class).setup().get();
        String[] titles = {"Amsterdam", maps.getString(R.string.WEATHER_DENHAAG), maps.getString(R.string.WEATHER_MAASTRICHT),
                maps.getString(R.string.WEATHER_ROTTERDAM), maps.getString(R.string.WEATHER_UTRECHT), "Around me"};
        // Six rows in fixed order: five named sets, the first with a literal title and the rest
        // from weather string resources, then "Around me" last. Every row starts with the download
        // label.
        assertEquals(titles.length, maps.tileSetContainer.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(maps, i), R.id.title));
            assertEquals(maps.getString(R.string.OFFLINEMAPS_DOWNLOAD), text(row(maps, i), R.id.state_button));
        }
        assertEquals(maps.getString(R.string.LOADING_MAASTRICHT_SUBTITLE), text(row(maps, 2), R.id.description));
        assertEquals(R.drawable.gettingready_map_maastricht,
                shadowOf(((ImageView) row(maps, 2).findViewById(R.id.image)).getDrawable()).getCreatedFromResId());

        // Maastricht: its first tile at zoom 16 is the north-west one.
        final TextView maastricht = (TextView) row(maps, 2).findViewById(R.id.state_button);
        // The corner is converted at zoom 16, the deepest level the download reaches, so the file
        // checked is one written at the last level.
        TileItem corner = TileMath.latLonToTile(50.878f, 5.645f, 16);
        File cornerTile = new File(StoragePaths.tilesDir, TileDownloader.tileFilePath(corner.x, corner.y, 16));
        maastricht.performClick();
        // While the download runs the button shows the stop label and the first row's button is
        // disabled, so other rows cannot start a download meanwhile.
        assertEquals(maps.getString(R.string.OFFLINEMAPS_STOP), maastricht.getText());
        assertFalse(row(maps, 0).findViewById(R.id.state_button).isEnabled());
        waitFor(() -> maastricht.getText().equals(maps.getString(R.string.OFFLINEMAPS_FINISHED)));
        // The finished state is stored in preferences under the key "5". The first row is enabled
        // again and the progress bar is back to 0.
        assertEquals(TileSetButtonState.Finished, AppPrefs.getTileSetState(maps, "5"));
        assertTrue(cornerTile.exists());
        assertTrue(row(maps, 0).findViewById(R.id.state_button).isEnabled());
        assertEquals(0, maps.progressBar.getProgress());

        // A refresh fetches the stored tiles anew.
        Files.write(cornerTile.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        // The corner tile was overwritten with the three bytes of "old". The refreshed file must
        // be longer than 3 bytes, which proves a fresh fetch replaced it.
        maastricht.performClick();
        // The refresh is awaited through isDownloading rather than the label, because the label
        // already shows the finished text before this click.
        waitFor(() -> !maps.isDownloading);
        assertEquals(maps.getString(R.string.OFFLINEMAPS_FINISHED), maastricht.getText());
        assertTrue(cornerTile.length() > 3);

        // Around me is about the current location; stopping it keeps it to be refreshed.
        final TextView aroundMe = (TextView) row(maps, 5).findViewById(R.id.state_button);
        // The first click starts the location set, and waiting for progress above 0 makes sure the
        // download is underway before the second click stops it.
        aroundMe.performClick();
        waitFor(() -> maps.progressBar.getProgress() > 0);
        aroundMe.performClick();
        // Stopping shows the refresh label and stores the Refresh state under key "0". The row is
        // usable again only once it is enabled and the progress bar is cleared.
        assertEquals(maps.getString(R.string.OFFLINEMAPS_REFRESH), aroundMe.getText());
        assertEquals(TileSetButtonState.Refresh, AppPrefs.getTileSetState(maps, "0"));
        waitFor(() -> aroundMe.isEnabled() && maps.progressBar.getProgress() == 0);
        // A zoom 12 tile 0.05 degrees north and 0.07 degrees west of the Dam must exist, so the
        // set covers more than the location's own tile.
        TileItem aroundDam = TileMath.latLonToTile((float) (damLatitude + 0.05), (float) (damLongitude - 0.07), 12);
        assertTrue(new File(StoragePaths.tilesDir, TileDownloader.tileFilePath(aroundDam.x, aroundDam.y, 12)).exists());

        // The near-me map shows the stored tiles when offline.
        AppPrefs.onlineMode = false;
        // Saving writes the offline flag to preferences so the near-me screen built next starts
        // offline.
        AppPrefs.save(maps);
        // Robolectric gives each test its own external storage, while the app's tile folder and
        // osmdroid's are fixed when their classes load, maybe in different tests; on a device both
        // are <external storage>/osmdroid/tiles.
        File read = new File(OpenStreetMapTileProviderConstants.TILE_PATH_BASE, TileDownloader.tileFilePath(corner.x, corner.y, 16));
        // When both roots resolve to the same file the copy is skipped, since the tile is already
        // where osmdroid reads it.
        if (!read.equals(cornerTile)) {
            read.getParentFile().mkdirs();
            Files.copy(cornerTile.toPath(), read.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // External storage is marked mounted so the map can read the tile files stored there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        NearMeActivity nearMe = Robolectric.buildActivity(NearMeActivity.class).setup().get();
        ((ViewPager) nearMe.findViewById(R.id.detail_pager)).setCurrentItem(1);
        // Idling runs the pager switch, so the map fragment at position 1 exists and can be found
        // by its pager tag.
        shadowOf(Looper.getMainLooper()).idle();
        NearMeMapFragment map = (NearMeMapFragment) nearMe.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.detail_pager + ":1");
        // The tile just west of the corner was never downloaded and falls back to the default tile
        // drawable. The corner tile is drawn from the stored file instead.
        assertEquals(R.drawable.defaulttile, createdFrom(tile(map, new MapTile(16, corner.x - 1, corner.y))));
        assertNotEquals(R.drawable.defaulttile, createdFrom(tile(map, new MapTile(16, corner.x, corner.y))));
    }

    /**
     * Waits until the provider returns a drawable for the tile, then asks again for the value to
     * return.
     */
    private static Drawable tile(final NearMeMapFragment map, final MapTile tile) throws Exception {
        waitFor(() -> map.mapView.getTileProvider().getMapTile(tile) != null);
        return map.mapView.getTileProvider().getMapTile(tile);
    }

    /**
     * Resource id the drawable was created from, as tracked by Robolectric's shadow. Only the
     * default tile matches defaulttile.
     */
    private static int createdFrom(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Rows are the direct children of tileSetContainer in display order.
     */
    private static View row(UpdateOfflineMapsActivity maps, int position) {
        return ((ViewGroup) maps.tileSetContainer).getChildAt(position);
    }
}
