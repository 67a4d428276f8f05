/*
 * Routes change notices for the itinerary and the recommended list to AppPrefs, which records each
 * as a flag, and refresh hands the context to AppPrefs.load. The class holds no state of its own;
 * every method is a static one-line pass-through.
 */
package com.quavemex.visitholland.util;

import android.content.Context;

/**
 * Stand-in for the sync of the user's own data (the itinerary and the My Holland profile) with a
 * user-data server, which this app has no address for. It keeps the change flags in AppPrefs that
 * such a sync reads, and sends nothing.
 */
public final class UserDataSync {

    private UserDataSync() { }

    /**
     * Reloads the stored flags; with no user-data server, nothing is sent and the flags stay set.
     */
    public static void refresh(Context context) {
        AppPrefs.load(context);
    }

    public static void onItinerariesChanged(Context context) {
        AppPrefs.markItineraryChanged(context);
    }

    public static void onRecommendedChanged(Context context) {
        AppPrefs.markRecommendedChanged(context);
    }
}
