/*
 * Fixed file locations for the map tile cache on external storage, and whether saved tiles may be
 * overwritten.
 */
package com.quavemex.visitholland.config;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    public static final File osmdroidDir = new File(Environment.getExternalStorageDirectory(), "osmdroid");
    public static final File tilesDir = new File(osmdroidDir, "tiles");
    public static final Boolean overwriteExisting = false;

}
