/*
 * Reports page views and events through one shared j tracker, which is set up on the first call of
 * either public method and reused after that. Any name containing "/%s" is first filled with the
 * current language code, read afresh through AppPrefs.load. trackPage logs and swallows every
 * exception, while trackEvent lets exceptions reach the caller.
 */
package com.quavemex.visitholland.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.a.a.j;
import com.valraro.framework.log.Logger;

public class Analytics {

    private static j tracker;
    private static Context context;
    private static Boolean initialized = false;

    private static void initTracker(Context c) {

        if (!initialized) {
            Analytics.context = c;
            tracker = j.a();
            tracker.a(true);

            tracker.a("UA-00000000-0", 15, context);
            initialized = true;
        }
    }

    public static void trackPage(Context context, String url) {
        try {

            initTracker(context);
            if (url.indexOf("/%s") >= 0) {
                AppPrefs.load(context);
                // For example, "guide/%s" with language code "en" becomes "guide/en", which is
                // then sent as "/guide/en".
                url = String.format(url, AppPrefs.language.code);
            }
 
            tracker.a("/" + url);
        }
        catch (Exception e) {
            Logger.logError("Tracker", "Could not track page", e);
        }
    }

    public static void trackEvent(Activity activity, String category, String action,
            String label, int value) {

        initTracker(activity);
        if (category.indexOf("/%s") >= 0) {
            AppPrefs.load(activity);
            category = String.format(category, AppPrefs.language.code);
        }

        tracker.a(category, action, label, value);
    }

}
