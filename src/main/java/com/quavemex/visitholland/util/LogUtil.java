/*
 * Wraps android.util.Log at the debug, verbose, info, warning and error levels. Every message
 * passes through String.valueOf, so a null message is logged as the text "null" instead of being
 * handed to Log as null. Only logMessage uses the fixed tag; every other method takes the caller's
 * tag.
 */
package com.quavemex.visitholland.util;

import android.util.Log;

/**
 * Writes the app's log lines to Logcat; logMessage uses the app's own tag.
 */
public final class LogUtil {
    private static final String TAG = "VisitHolland";

    private LogUtil() { }

    public static void logMessage(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logVerbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logWarning(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
