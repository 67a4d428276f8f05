package com.quavemex.visitholland.widget;

import android.graphics.drawable.Drawable;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.config.HollandApplication;

import org.b.b_2;
import org.osmdroid.c.c_2;

/**
 * Tile provider whose loaders return the bundled default tile image for every tile requested.
 */
public class FileSystemTileProvider extends org.osmdroid.c.b.o {

    private static Drawable defaultTile;
    static final b_2 LOG = org.b.c.a(org.osmdroid.c.b.r.class);

    public FileSystemTileProvider(final c_2 pRegisterReceiver,
                                  final org.osmdroid.c.c.e pTileSource) {
        this(pRegisterReceiver, pTileSource, 604800000L);
    }

    public FileSystemTileProvider(final c_2 pRegisterReceiver,
                                  final org.osmdroid.c.c.e pTileSource, final long pCacheMaxSize) {
        // The default zoom range is 8 to 40.
        this(pRegisterReceiver, pTileSource, pCacheMaxSize, 8, 40);
    }

    public FileSystemTileProvider(c_2 registerReceiver,
                                  org.osmdroid.c.c.e tileSource, long cacheMaxSize, int pMinimumZoomLevel,
                                  int pMaximumZoomLevel) {
        super(registerReceiver, pMinimumZoomLevel, pMaximumZoomLevel);
        this.tileSource = tileSource;

        // defaultTile is static, so each new provider replaces the shared drawable.
        defaultTile = HollandApplication.getInstance().getResources().getDrawable(R.drawable.defaulttile);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    protected String b() {
        return "filesystem";
    }

    @Override
    protected Runnable c() {
        // Each call returns a new loader that serves the default tile.
        return new DefaultTileLoader(this);
    }

    /**
     * Both this and e() defer to the tile source, falling back to 0 and 22 when it is null.
     */
    @Override
    public int d() {
        return tileSource != null ? tileSource.d() : 0;
    }

    @Override
    public int e() {
        return tileSource != null ? tileSource.e() : 22;
    }

    @Override
    public void a(final org.osmdroid.c.c.e pTileSource) {
        // Replaces the tile source that DefaultTileLoader checks; null makes its loaders return
        // null.
        tileSource = pTileSource;
    }

    org.osmdroid.c.c.e tileSource;
}
