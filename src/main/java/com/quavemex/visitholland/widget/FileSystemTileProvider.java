/*
 * osmdroid tile provider module that serves no stored tiles. Each loader it hands out returns the
 * app's defaulttile drawable for every request, as long as a tile source is set. OfflineMapView
 * adds it after its filesystem, archive and download providers. Zoom limits come from the current
 * tile source, which setTileSource can swap at any time.
 */
package com.quavemex.visitholland.widget;

import android.graphics.drawable.Drawable;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.config.HollandApplication;

import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.MapTileRequestState;
import org.osmdroid.tileprovider.modules.MapTileFileStorageProviderBase;
import org.osmdroid.tileprovider.modules.MapTileFilesystemProvider;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileSystemTileProvider extends MapTileFileStorageProviderBase {

    /**
     * Static, so every construction overwrites the same drawable; the loader fetches its own copy
     * rather than reading this field.
     */
    private static Drawable defaultTile;
    /**
     * The logger is named after osmdroid's MapTileFilesystemProvider class, so warnings appear
     * under that name rather than this class.
     */
    static final Logger LOG = LoggerFactory.getLogger(MapTileFilesystemProvider.class);

    public FileSystemTileProvider(final IRegisterReceiver pRegisterReceiver,
                                  final ITileSource pTileSource) {
        // Chains on with the base class's default cached file age.
        this(pRegisterReceiver, pTileSource, DEFAULT_MAXIMUM_CACHED_FILE_AGE);
    }

    public FileSystemTileProvider(final IRegisterReceiver pRegisterReceiver,
                                  final ITileSource pTileSource, final long pMaximumCachedFileAge) {
        // Fills in the base class's default thread pool size and pending queue size.
        this(pRegisterReceiver, pTileSource, pMaximumCachedFileAge, NUMBER_OF_TILE_FILESYSTEM_THREADS, TILE_FILESYSTEM_MAXIMUM_QUEUE_SIZE);
    }

    public FileSystemTileProvider(IRegisterReceiver registerReceiver,
                                  ITileSource tileSource, long maximumCachedFileAge, int pThreadPoolSize,
                                  int pPendingQueueSize) {
        // The thread pool and queue sizes go to the osmdroid base, which runs the loaders returned
        // by getTileLoader.
        super(registerReceiver, pThreadPoolSize, pPendingQueueSize);
        this.tileSource = tileSource;

        // Requires HollandApplication.getInstance() to be available before any provider is built.
        defaultTile = HollandApplication.getInstance().getResources().getDrawable(R.drawable.defaulttile);
    }

    @Override
    public boolean getUsesDataConnection() {
        // Tells osmdroid this module needs no network connection to produce tiles.
        return false;
    }

    @Override
    protected String getName() {
        return "Offline default tile provider";
    }

    @Override
    protected String getThreadGroupName() {
        return "filesystem";
    }

    @Override
    protected Runnable getTileLoader() {
        // Each call returns a new loader that serves the default tile.
        return new DefaultTileLoader(this);
    }

    /**
     * Both this and getMaximumZoomLevel() defer to the tile source, falling back to 0 and 22 when
     * it is null.
     */
    @Override
    public int getMinimumZoomLevel() {
        return tileSource != null ? tileSource.getMinimumZoomLevel() : MINIMUM_ZOOMLEVEL;
    }

    @Override
    public int getMaximumZoomLevel() {
        return tileSource != null ? tileSource.getMaximumZoomLevel() : MAXIMUM_ZOOMLEVEL;
    }

    @Override
    public void setTileSource(final ITileSource pTileSource) {
        // Only the reference changes; loaders read owner.tileSource on each request, so a swap
        // takes effect from the next tile on.
        tileSource = pTileSource;
    }

    /**
     * Package-private so DefaultTileLoader can read it through its owner; while it is null,
     * loaders return null.
     */
    ITileSource tileSource;

    static class DefaultTileLoader extends TileLoader {

        final FileSystemTileProvider owner;

        DefaultTileLoader(FileSystemTileProvider owner) {
            // TileLoader is an inner class of the osmdroid base; the owner is its enclosing instance.
            owner.super();
            this.owner = owner;
        }

        @Override
        public Drawable loadTile(MapTileRequestState pState) {

            Drawable drawable = null;

            // A null tile source yields null, so the default tile appears only while a source is
            // set.
            if (owner.tileSource != null) {
                // Any exception raised while loading the resource is logged, and null is returned.
                try {
                    drawable = HollandApplication.getInstance().getResources().getDrawable(R.drawable.defaulttile);
                } catch (Exception e) {
                    FileSystemTileProvider.LOG.warn("Cannot load offline tile");
                }
            }

            return drawable;
        }
    }
}
