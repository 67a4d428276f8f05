/*
 * Locale.US keeps the decimal point a dot on every device.
 */
package com.quavemex.visitholland.util;

import java.util.Locale;

/**
 * Turns a distance in metres into text: whole metres below one kilometre, else kilometres with
 * one decimal, with the units abbreviated or written out.
 */
public final class DistanceFormatter {
    private DistanceFormatter() { }

    public static String formatDistance(float meters, boolean abbreviated) {
        if (meters < 1000) {
            // Math.round gives an int, hence %d; 999.6 rounds to 1000 but still takes this branch,
            // giving "1000 m".
            return String.format(Locale.US, "%d %s", Math.round(meters), abbreviated ? "m" : "metres");
        }
        // Example: 1234 metres gives "1.2 km", or "1.2 kilometres" when not abbreviated.
        return String.format(Locale.US, "%.1f %s", meters / 1000f, abbreviated ? "km" : "kilometres");
    }
}
