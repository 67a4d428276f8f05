/*
 * Created lazily; getInstance is synchronized, so callers racing on the first call still share one
 * instance, and the private constructor stops any other.
 */
package com.quavemex.visitholland.network;

/**
 * The application's manager of map data, one per process.
 */
public class DiskCache {
    private static DiskCache instance;

    private DiskCache() { }

    public static synchronized DiskCache getInstance() {
        if (instance == null) {
            instance = new DiskCache();
        }
        return instance;
    }
}
