/*
 * Runnable that TileDownloader.startDownload runs on its own thread. It walks each tile of the
 * area, zoom level by zoom level, and downloads each one through TileDownloader while the shared
 * downloading flag is true. After each tile it reports progress as a percentage of tileCount. At
 * the end it notifies the completion listener and clears the flag.
 */
package com.quavemex.visitholland.tiles;

import com.quavemex.visitholland.models.TileItem;
import com.quavemex.visitholland.models.TileSetItem;
import com.quavemex.visitholland.util.AppPrefs;

/**
 * Download the tiles that represent the indicated rectangle on the map.
 *
 */
final class TileSetDownloadTask implements Runnable {

    final int minZoom;
    final int maxZoom;
    final int tileCount;
    final TileSetItem tileSet;

    /**
     * @param tileCount total number of tiles to be downloaded
     */
    TileSetDownloadTask(int minZoom, int maxZoom, TileSetItem tileSet, int tileCount) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.tileSet = tileSet;
        this.tileCount = tileCount;
    }

    @Override
    public void run() {

        int numTiles = 0;

        // Tile bounds are recomputed per zoom, because each level doubles the grid in both
        // directions.
        for (int zoom = minZoom; zoom <= maxZoom; ++zoom) {
            TileItem tiMin = TileMath.latLonToTile(tileSet.minLat, tileSet.minLng, zoom);
            TileItem tiMax = TileMath.latLonToTile(tileSet.maxLat, tileSet.maxLng, zoom);

            int i, j;

            for (i = tiMin.x; i <= tiMax.x; ++i) {
                for (j = tiMax.y; j <= tiMin.y; ++j) {
                    // Checked per tile so cancelDownload stops further requests promptly; the
                    // loops still run to their end without downloading.
                    if (TileDownloader.downloading) {
                        // The server base comes from AppPrefs, with the public OpenStreetMap
                        // server as fallback; the URL has the form base/zoom/x/y.png.
                        String url = String.format("%s/%d/%d/%d.png", AppPrefs.serverOr("http://tile.openstreetmap.org"), zoom, i, j);
                        String fileName = TileDownloader.tileFilePath(i, j, zoom);
                        TileDownloader.downloadTile(url, fileName);
                        ++numTiles;
                        if (TileDownloader.progressListener != null) {
                            // Integer percentage over all zoom levels: the 3rd of 9 tiles gives
                            // 300 / 9 = 33.
                            int progress = numTiles * 100 / tileCount;
                            TileDownloader.progressListener.onProgress(progress);
                        }
                    }
                }
            }
        }
        // Also called after a cancellation, and still with maxZoom even if the higher levels were
        // skipped.
        if (TileDownloader.listener != null) {
            TileDownloader.listener.onDownloadComplete(maxZoom);
        }
        TileDownloader.downloading = false;
    }

}
