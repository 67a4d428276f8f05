/*
 * Keeps one process-wide instance, created lazily under the class lock, whose map caches a
 * Typeface per asset path. getFont loads from the application's assets on the first request for a
 * path and returns the stored object after that. Both methods are synchronized, so two threads
 * asking for the same path load it only once.
 */
package com.quavemex.visitholland.util;

import android.graphics.Typeface;

import com.quavemex.visitholland.config.HollandApplication;

import java.util.HashMap;

/**
 * Loads each font of the assets once and hands out the same Typeface afterwards.
 */
public class TypefaceCache {
    private static TypefaceCache instance;

    private final HashMap<String, Typeface> fonts = new HashMap<String, Typeface>();

    private TypefaceCache() { }

    public static synchronized TypefaceCache getInstance() {
        if (instance == null) {
            instance = new TypefaceCache();
        }
        return instance;
    }

    public synchronized Typeface getFont(String assetPath) {
        Typeface font = fonts.get(assetPath);
        if (font == null) {
            font = Typeface.createFromAsset(HollandApplication.getInstance().getAssets(), assetPath);
            fonts.put(assetPath, font);
        }
        return font;
    }
}
