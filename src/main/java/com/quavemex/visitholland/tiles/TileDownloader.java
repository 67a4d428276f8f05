/*
 * Downloads map tiles for a rectangular lat/lng area over a zoom range and caches them as files
 * under the osmdroid tiles folder, or deletes them again. startDownload counts the candidate
 * tiles, sets the shared volatile downloading flag and starts a background thread running
 * TileSetDownloadTask. That task calls back into tileFilePath and downloadTile for each tile, and
 * cancelDownload clears the flag so the task stops fetching. The listeners are static fields
 * shared by all downloads, so they must be set before startDownload to receive callbacks.
 * downloadTile buffers each response in memory and hands it to saveTile, which writes it to disk.
 */
package com.quavemex.visitholland.tiles;

import com.quavemex.visitholland.config.StoragePaths;
import com.quavemex.visitholland.models.TileItem;
import com.quavemex.visitholland.models.TileSetItem;
import com.quavemex.visitholland.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.osmdroid.tileprovider.util.StreamUtils;

/**
 * Download map tiles from the OpenStreetMap tile server and store them
 * below the osmdroid tiles folder.
 *
 * Requests identify the app through the User-Agent header.
 */
public class TileDownloader {

    /**
     * Static and shared by every download, so only the most recently set listener is called.
     */
    static DownloadCompleteListener listener;
    static ProgressListener progressListener;
    /**
     * Volatile so the worker thread sees the write from cancelDownload; true from startDownload
     * until the task finishes.
     */
    static volatile Boolean downloading = false;


    public static void setListener(DownloadCompleteListener newListener) {
        listener = newListener;
    }

    public static void setProgressListener(ProgressListener newProgressListener) {
        progressListener = newProgressListener;
    }


    /**
     * Removes each cached tile file of the area at one zoom level; deleteTile skips files that are
     * not there.
     */
    public static void deleteTiles(TileSetItem loc, int zoom) {
        TileItem tiMin = TileMath.latLonToTile(loc.minLat, loc.minLng, zoom);
        TileItem tiMax = TileMath.latLonToTile(loc.maxLat, loc.maxLng, zoom);

        int i, j;

        for (i = tiMin.x; i <= tiMax.x; ++i) {
            // Rows run from tiMax.y to tiMin.y because tile y grows southward in TileMath: the
            // larger latitude maps to the smaller y.
            for (j = tiMax.y; j <= tiMin.y; ++j) {
                String fileName = tileFilePath(i, j, zoom);
                deleteTile(fileName);
            }
        }
    }


    public static void cancelDownload() {
        downloading = false;
    }


    /**
     * Returns right after starting the worker thread; progress and completion arrive through the
     * listeners on that thread.
     */
    public static void startDownload(TileSetItem tileSet, int minZoom, int maxZoom) {
        int totalTiles = 0;
        for (int iZoom = minZoom; iZoom <= maxZoom; ++iZoom) {
            totalTiles += countTiles(tileSet, iZoom);
        }
        LogUtil.logMessage(totalTiles + " candidate tiles found for tileset download with zoomlevel " + minZoom + " to " + maxZoom);

        // Set before the thread starts so the task's first check already sees true.
        downloading = true;
        Runnable downloaderTask = new TileSetDownloadTask(minZoom, maxZoom, tileSet, totalTiles);
        new Thread(downloaderTask).start();
    }


    private static int countTiles(TileSetItem loc, int zoom) {
        TileItem tiMin = TileMath.latLonToTile(loc.minLat, loc.minLng, zoom);
        TileItem tiMax = TileMath.latLonToTile(loc.maxLat, loc.maxLng, zoom);

        // Inclusive tile span per axis: x from 10 to 12 and y from 18 to 20 gives 3 × 3 = 9 tiles.
        // The sum over all zoom levels becomes the task's progress denominator.
        return (Math.abs(tiMax.x + 1 - tiMin.x))
                * (Math.abs(tiMin.y + 1 - tiMax.y));
    }


    /**
     * Path relative to the tiles folder in a Mapnik/zoom/x/y layout: x 16, y 10, zoom 5 gives
     * Mapnik/5/16/10.png.tile. Saving and deleting both use it, so the two stay in step.
     */
    public static String tileFilePath(int x, int y, int zoom) {
        return "Mapnik/" + zoom + "/" + x + "/" + y + ".png.tile";
    }

    /**
     * Returns true if the directory was created or appears after the wait described below; false
     * means it is still absent.
     */
    private static boolean ensureDirectory(File file) {
        boolean result = true;

        if (!file.mkdirs()) {
            /*
             * There are two possibilities why the creation of the directory
             * failed:
             * 1) the directory was created by another process or thread
             * 2) the directory could not be created
             *
             * We ignore 2) which will cause an error when writing the file
             * fails.
             *
             * To handle 1) we wait a few ms and then check if the directory now
             * exists. If not then the error was caused by something else.
             */
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }

            if (!file.exists()) {
                result = false;
            }
        }

        return result;
    }


    /**
     * Returns true when the tile was written, or already existed with overwriting off. Returns
     * false when the folder could not be made or the copy failed.
     */
    private static Boolean saveTile(String fileName, InputStream tileInputStream) {
        File outputFile = new File(StoragePaths.tilesDir, fileName);

        if (outputFile.exists() && !StoragePaths.overwriteExisting) {
            LogUtil.logMessage("File already exists: " + fileName);
            return true;
        }

        // Make sure the target directory exists (and create if necessary).
        File parent = outputFile.getParentFile();
        // Directories are created on demand for each zoom and x column, the first time a tile is
        // saved in them.
        if (!parent.exists() && !ensureDirectory(parent)) {
            LogUtil.logMessage("Cannot save " + fileName);
            return false;
        }

        OutputStream outputStream = null;

        try {
            // Uses an 8 KB buffer; the finally block closes the stream even when the copy throws.
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile.getPath()), 8 * 1024);
            StreamUtils.copy(tileInputStream, outputStream);
        } catch (final IOException e) {
            LogUtil.logMessage("Cannot save " + fileName);
            return false;
        } finally {
            if (outputStream != null) {
                StreamUtils.closeStream(outputStream);
            }
        }
        LogUtil.logMessage("Saved " + fileName);

        return true;
    }


    /**
     * Logs a failed deletion instead of throwing, so deleteTiles goes on through the rest of the
     * area.
     */
    private static void deleteTile(String fileName) {
        File outputFile = new File(StoragePaths.tilesDir, fileName);

        if (outputFile.exists()) {
            if (!outputFile.delete()) {
                LogUtil.logMessage(String.format("file %s could not be deleted ", fileName));
            }
        }
    }

    /**
     * Package-private so TileSetDownloadTask can call it for each tile. If the file already exists
     * it returns true without any network request.
     */
    static Boolean downloadTile(String tileUrl, String fileName) {
        LogUtil.logMessage("download " + tileUrl + " and store as " + fileName);
        InputStream inputStream = null;
        OutputStream outputStream = null;
        InputStream tileInputStream = null;

        final File tileFile = new File(StoragePaths.tilesDir, fileName);
        if (tileFile.exists()) {
            LogUtil.logMessage("download " + tileUrl + " and store as " + fileName + " already exists skipping download");
            return true;
        }

        try {
            final HttpClient client = new DefaultHttpClient();
            final HttpUriRequest request = new HttpGet(tileUrl);
            request.setHeader("User-Agent", "VH Browser 1.0");
            final HttpResponse response = client.execute(request);
            StatusLine status = response.getStatusLine();
            // Any final status other than 200 returns false, and nothing is written.
            if (status.getStatusCode() != HttpStatus.SC_OK) {
                LogUtil.logMessage("Problem downloading MapTile for url: " + tileUrl + " HTTP response: " + status);
                return false;
            }

            final HttpEntity entity = response.getEntity();
            if (entity == null) {
                LogUtil.logMessage("No content downloading MapTile for url: " + tileUrl);
                return false;
            }

            inputStream = entity.getContent();

            // The whole body is buffered in memory before saving, so a connection that breaks
            // mid-transfer ends in an IOException handler before saveTile is reached.
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            outputStream = new BufferedOutputStream(dataStream, 8 * 1024);

            StreamUtils.copy(inputStream, outputStream);

            // The flush is needed before toByteArray; otherwise up to 8 KB of the tile could still
            // sit in the buffer.
            outputStream.flush();

            byte[] data = dataStream.toByteArray();

            tileInputStream = new ByteArrayInputStream(data);

            saveTile(fileName, tileInputStream);

            return true;
        } catch (UnknownHostException e) {
            LogUtil.logMessage("unknown host " + e.getMessage());
        } catch (final FileNotFoundException e) {
            LogUtil.logMessage("unknown file " + e.getMessage());
        } catch (final IOException e) {
            LogUtil.logMessage("i/o error " + e.getMessage());
        } finally {
            // Runs on every path, including the early returns after a bad status or a missing
            // entity.
            StreamUtils.closeStream(inputStream);
            StreamUtils.closeStream(outputStream);
        }
        return true;
    }


}
