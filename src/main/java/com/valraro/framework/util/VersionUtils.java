/*
 * Reports whether the device runs API level 11 (Honeycomb) or later.
 */
package com.valraro.framework.util;

import android.os.Build;

public class VersionUtils {

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
