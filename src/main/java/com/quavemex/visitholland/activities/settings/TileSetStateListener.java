/*
 * Updates a tile set's button and stored state each time a zoom level finishes downloading. If the
 * owner is no longer downloading, the button leaves its busy state and progress resets to 0. While
 * downloading, only maxZoom ends the run. The item becomes Stop, and the stored and shown state is
 * Finished if the bar reads 100, otherwise Stop. Progress then resets and isDownloading is
 * cleared. Lower zoom levels during a download change nothing.
 */
package com.quavemex.visitholland.activities.settings;

import android.app.Activity;
import android.view.View;

import com.quavemex.visitholland.models.TileSetButtonState;
import com.quavemex.visitholland.models.TileSetItem;
import com.quavemex.visitholland.tiles.DownloadCompleteListener;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;

class TileSetStateListener implements DownloadCompleteListener {

    final UpdateOfflineMapsActivity owner;
    final View view;
    final TileSetItem item;
    final Activity activity;

    TileSetStateListener(UpdateOfflineMapsActivity owner, View view, TileSetItem item, Activity activity) {
        this.owner = owner;
        this.view = view;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void onDownloadComplete(int zoom) {
        if (!this.owner.isDownloading) {
            this.owner.setButtonBusy(view, false, true);
            this.owner.updateProgress(0);
        } else if (zoom == UpdateOfflineMapsActivity.maxZoom) {
            item.state = TileSetButtonState.Stop;
            this.owner.setButtonBusy(view, false, true);
            LogUtil.logMessage("available for download. Finished downloading");
            // The bar must be read before updateProgress(0) below; resetting it first would make
            // this check fail, so Stop would always be stored. For example, a bar at 100 stores
            // Finished and a bar at 87 stores Stop.
            if (this.owner.progressBar.getProgress() == 100) {
                AppPrefs.setTileSetState(activity, item.id, TileSetButtonState.Finished);
                this.owner.setButtonState(view, TileSetButtonState.Finished);
            } else {
                AppPrefs.setTileSetState(activity, item.id, TileSetButtonState.Stop);
                this.owner.setButtonState(view, TileSetButtonState.Stop);
            }
            this.owner.updateProgress(0);
            this.owner.isDownloading = false;
        }
    }
}
