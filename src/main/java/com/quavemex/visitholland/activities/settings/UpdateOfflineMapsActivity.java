/*
 * Builds the offline maps list once in onCreate, then handles taps on the state buttons. initMenu
 * loads the sets from Repository, moves the Around me box to the current location with
 * centerAroundMe, and sets each button from the stored state. startDownload then either stops the
 * running download or hands one set to TileDownloader with a progress listener and a state
 * listener. isDownloading and tileSets are shared between the tap handlers and those listeners,
 * and every button change is posted with runOnUiThread so it may be called off the UI thread.
 */
package com.quavemex.visitholland.activities.settings;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.config.StoragePaths;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.TileItem;
import com.quavemex.visitholland.models.TileSetButtonState;
import com.quavemex.visitholland.models.TileSetItem;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.tiles.TileDownloader;
import com.quavemex.visitholland.tiles.TileMath;
import com.quavemex.visitholland.util.AppPrefs;

import java.io.File;
import java.util.ArrayList;

/**
 * The offline maps screen of the menu: its tile sets go in tileSetContainer, each with its image,
 * title, subtitle and a state button kept per set in AppPrefs, and the download of one shows in
 * progressBar. The tile downloader's listeners call it from the download thread.
 */
public class UpdateOfflineMapsActivity extends BaseMenuActivity implements View.OnClickListener {

    /**
     * Tiles are stored from the zoom that the maps open with up to 16, the zoom that
     * TileSetStateListener waits for.
     */
    static final int minZoom = 12;
    static final int maxZoom = 16;

    /**
     * Volatile so that a change made by a tap on the UI thread is seen by the listeners on the
     * download thread.
     */
    volatile boolean isDownloading = false;
    ProgressBar progressBar;
    ViewGroup tileSetContainer;
    /**
     * Loaded once per initMenu; startDownload looks a set up in it by the id kept in the button's
     * tag.
     */
    private ArrayList<BaseModelItem> tileSets;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initMenu, whose findViewById calls need this layout.
        setContentView(R.layout.activity_update_offline_maps);
        // The location is needed for the Around me set, which initMenu lists.
        connectLocationServices();
        initMenu(this);
    }

    @Override
    public void onStart() {
        selectMenuItem(R.id.btn_menu_offlinemaps);
        super.onStart();
    }

    @Override
    protected void initMenu(Context context) {
        super.initMenu(context);

        setTitle(getString(R.string.MENU_OFFLINEMAPS));
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        tileSetContainer = (ViewGroup) findViewById(R.id.tileset_container);

        tileSets = new Repository(this, null).GetMaps();
        // Runs before the rows are built, because the stored-tile check below reads maxLat and
        // minLng of the Around me box.
        centerAroundMe();
        for (BaseModelItem item : tileSets) {
            TileSetItem tileSet = (TileSetItem) item;
            // attachToRoot is false, so the row gets the container's layout params without being
            // added; addView adds it once it is filled in.
            View row = LayoutInflater.from(this).inflate(R.layout.adapter_tile_set, tileSetContainer, false);
            ((ImageView) row.findViewById(R.id.image)).setImageResource(
                    getResources().getIdentifier(tileSet.image, "drawable", getPackageName()));
            ((TextView) row.findViewById(R.id.title)).setText(tileSet.title);
            ((TextView) row.findViewById(R.id.description)).setText(tileSet.description);

            View button = row.findViewById(R.id.state_button);
            // onClick reads this id back as a String to find the set.
            button.setTag(tileSet.id);
            // Around me takes the current location first.
            button.setOnClickListener(tileSet.id.equals("0") ? new UpdateMapsClickListener(this) : this);

            // AppPrefs keeps a finished set and one never loaded alike, so a set counts as
            // finished only while its first tile at the highest zoom is stored.
            TileSetButtonState state = AppPrefs.getTileSetState(this, tileSet.id);
            // The tile TileMath gives for the box's maxLat and minLng at zoom 16 is the one whose
            // file is checked below.
            TileItem firstTile = TileMath.latLonToTile(tileSet.maxLat, tileSet.minLng, maxZoom);
            if (state == TileSetButtonState.Finished
                    && !new File(StoragePaths.tilesDir, TileDownloader.tileFilePath(firstTile.x, firstTile.y, maxZoom)).exists()) {
                state = TileSetButtonState.Download;
            }
            // With enable true, each call also turns the other sets' buttons on, so the list
            // starts with every button usable.
            setButtonState(button, state);
            tileSetContainer.addView(row);
        }
    }

    @Override
    public void onClick(View button) {
        // The tag is the set id put on the button in initMenu.
        startDownload(button, (String) button.getTag(), tileSetContainer);
    }

    /**
     * ProgressBar takes the value at once on any thread and redraws on the UI thread, so
     * TileSetStateListener reads back the last value set.
     */
    void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * A busy button is disabled; enable applies to the buttons of the other sets.
     */
    void setButtonBusy(View button, boolean busy, boolean enable) {
        runOnUiThread(new TileSetButtonRunnable(this, button, null, busy, enable));
    }

    /**
     * Posts the state with busy false and enable true, so each call also turns the other sets'
     * buttons back on; a setButtonBusy call after it can turn them off again.
     */
    void setButtonState(View button, TileSetButtonState state) {
        runOnUiThread(new TileSetButtonRunnable(this, button, state, false, true));
    }

    /**
     * Sets the box of Around me about the current location, or about Amsterdam while none is
     * known, as the near-me map does.
     */
    void centerAroundMe() {
        Location location = getCurrentLocation();
        double latitude = location != null ? location.getLatitude() : 52.37305450439453;
        double longitude = location != null ? location.getLongitude() : 4.892221927642822;
        for (BaseModelItem item : tileSets) {
            // Every item with id "0" is updated; the loop does not stop at the first.
            if (item.id.equals("0")) {
                TileSetItem aroundMe = (TileSetItem) item;
                // The box spans 0.1 degree of latitude by 0.14 of longitude around the point: at
                // latitude 52.0, minLat and maxLat come to 51.95 and 52.05, stored as float.
                aroundMe.minLat = (float) (latitude - 0.05);
                aroundMe.maxLat = (float) (latitude + 0.05);
                aroundMe.minLng = (float) (longitude - 0.07);
                aroundMe.maxLng = (float) (longitude + 0.07);
            }
        }
    }

    /**
     * One set downloads at a time, so while it runs only its own button is enabled, and a tap on
     * it stops the download: the set is kept as Refresh, to fetch its missing tiles later. Else
     * the tap downloads the set; a finished one is refreshed, as tiles already stored are never
     * fetched again.
     */
    void startDownload(View button, String tileSetId, ViewGroup container) {
        TileSetItem tileSet = null;
        // If ids repeat, the last match wins; with no match tileSet stays null and is passed on as
        // null.
        for (BaseModelItem item : tileSets) {
            if (item.id.equals(tileSetId)) {
                tileSet = (TileSetItem) item;
            }
        }

        if (isDownloading) {
            // Cleared first, so the listener only frees the button once the download thread ends.
            isDownloading = false;
            TileDownloader.cancelDownload();
            AppPrefs.setTileSetState(this, tileSetId, TileSetButtonState.Refresh);
            setButtonState(button, TileSetButtonState.Refresh);
            // Must follow setButtonState, whose enable true would otherwise leave the other sets'
            // buttons usable before the download thread has ended.
            setButtonBusy(button, true, false);
            return;
        }

        // Example: a Finished set has its stored tiles removed at zooms 12, 13, 14, 15 and 16,
        // five deleteTiles calls, before the same range is fetched again.
        if (AppPrefs.getTileSetState(this, tileSetId) == TileSetButtonState.Finished) {
            for (int zoom = minZoom; zoom <= maxZoom; zoom++) {
                TileDownloader.deleteTiles(tileSet, zoom);
            }
        }

        // Set before the listeners and the download start, so a tap that arrives at once takes the
        // stop path above.
        isDownloading = true;
        setButtonState(button, TileSetButtonState.Stop);
        // Must come after setButtonState(Stop): both run in call order, the Stop call re-enables
        // the other buttons and this one disables them again while leaving this button usable.
        setButtonBusy(button, false, false);
        // Clears the progress left by any earlier download before the new one reports.
        updateProgress(0);
        // Both listeners are installed before startDownload so the first progress and state events
        // reach this screen.
        TileDownloader.setProgressListener(new MapsProgressListener(this));
        TileDownloader.setListener(new TileSetStateListener(this, button, tileSet, this));
        TileDownloader.startDownload(tileSet, minZoom, maxZoom);
    }
}
