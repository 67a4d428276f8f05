/*
 * Keeps app settings in static fields and copies them to and from the private "nbtc.visitholland"
 * SharedPreferences file. load fills each field from storage or a default, and save writes them
 * back. The mark and increment helpers each run load, change one field, then save, so the stored
 * values replace any unsaved field changes. Other methods read or write single keys directly: a
 * JSON rating popup with a countdown, cache timestamps, boolean toggles and tile-set button
 * states. Each write is committed synchronously.
 */
package com.quavemex.visitholland.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.quavemex.visitholland.models.LanguageItem;
import com.quavemex.visitholland.models.TileSetButtonState;
import com.quavemex.visitholland.pojo.rating.RatingPopup;
import com.quavemex.visitholland.repositories.Repository;

import java.sql.Date;

public class AppPrefs {
    
    /**
     * Looked up from the stored language id on every load; save dereferences it, so it must be set
     * before save runs.
     */
    public static LanguageItem language;
    public static Boolean onlineMode;
    public static Boolean isCelsius;
    public static Boolean menuHintShown;
    public static Boolean downloadMapsShown;
    public static Boolean downloadCompleted;
    public static Boolean itineraryChanged;
    /**
     * The hint helpers below only ever write 1 here; until then it reads as 0.
     */
    public static int updateHintVersionId;
    public static Boolean firstTimeRunDone;
    public static Boolean recommendedChanged;
    public static Boolean reviewRequestShown;
    public static String range1;
    public static String range2;
    public static String range3;
    public static String gxUserId;
    public static int timesUsed;
    /**
     * The base URL of the app's server ("http://host:port"); empty keeps the built-in hosts.
     */
    public static String serverUrl;

    /**
     * The server setting when it is given, else the built-in host, e.g. "http://tile.example".
     */
    public static String serverOr(String host) {
        return serverUrl == null || serverUrl.length() == 0 ? host : serverUrl;
    }
    
    /**
     * Writes every field except serverUrl, which only load reads. All fields must be filled first,
     * normally by load: putBoolean unboxes each Boolean and language.id is dereferenced, so any
     * null throws a NullPointerException.
     */
    public static void save(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("nbtc.visitholland",
                Context.MODE_PRIVATE);
        Editor ed = prefs.edit();
        ed.putString("CurrentLanguage01", AppPrefs.language.id);
        ed.putString("Recommendation_range_1", AppPrefs.range1);
        ed.putString("Recommendation_range_2", AppPrefs.range2);
        ed.putString("Recommendation_range_3", AppPrefs.range3);
        ed.putBoolean("OnlineMode", AppPrefs.onlineMode);
        ed.putBoolean("IsCelcius", AppPrefs.isCelsius);
        ed.putInt("UpdateHintShownVersionId", AppPrefs.updateHintVersionId);
        ed.putBoolean("MenuHintIsShown", AppPrefs.menuHintShown);
        ed.putBoolean("DownloadMapsShown", AppPrefs.downloadMapsShown);
        ed.putBoolean("DownloadCompleted", AppPrefs.downloadCompleted);
        ed.putBoolean("ItineraryChanged", AppPrefs.itineraryChanged);
        ed.putBoolean("RecommendedChanged", AppPrefs.recommendedChanged);
        ed.putBoolean("DoneFirstTimeRun", AppPrefs.firstTimeRunDone);
        ed.putBoolean("ReviewRequestShown", AppPrefs.reviewRequestShown);
        ed.putInt("TimesUsed", AppPrefs.timesUsed);
        ed.putString("GXUserId", AppPrefs.gxUserId);
        ed.commit();
    }

    public static void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("nbtc.visitholland",
                Context.MODE_PRIVATE);
        // Reads as empty when the key was never written, so serverOr returns the built-in host.
        serverUrl = prefs.getString("ServerUrl", "");
        String id = prefs.getString("CurrentLanguage01", "undefined");
        // A new Repository is built on every load to map the stored id to a LanguageItem;
        // "undefined" is passed when no language was saved.
        language = new Repository(context, null).GetLanguageById(id);
        range1 = prefs.getString("Recommendation_range_1", "1_0");
        range2 = prefs.getString("Recommendation_range_2", "2_0");
        range3 = prefs.getString("Recommendation_range_3", "3_0");
        onlineMode = prefs.getBoolean("OnlineMode", true);
        isCelsius = prefs.getBoolean("IsCelcius", true);
        menuHintShown = prefs.getBoolean("MenuHintIsShown", false);
        downloadMapsShown = prefs.getBoolean("DownloadMapsShown", false);
        downloadCompleted = prefs.getBoolean("DownloadCompleted", false);
        updateHintVersionId = prefs.getInt("UpdateHintShownVersionId", 0);
        itineraryChanged = prefs.getBoolean("ItineraryChanged", true);
        recommendedChanged = prefs.getBoolean("RecommendedChanged", true);
        firstTimeRunDone = prefs.getBoolean("DoneFirstTimeRun", false);
        reviewRequestShown = prefs.getBoolean("ReviewRequestShown", false);
        timesUsed = prefs.getInt("TimesUsed", 0);
        gxUserId = prefs.getString("GXUserId", "");
    }

    public static RatingPopup getRatingPopup(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE);
        RatingPopup pojo = null;
        // Returns null when no popup was ever saved; otherwise Gson parses the stored JSON back
        // into a RatingPopup.
        String data = prefs.getString("ratingpopup", null);

        if (data != null) {
            Gson gson = new Gson();
            pojo = gson.fromJson(data, RatingPopup.class);
        }
        return pojo;
    }

    public static void saveRatingPopup(Context context, RatingPopup pojo) {
        SharedPreferences prefs = context.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        // pojo must be non-null because pojo.open is read. Saving resets the "ratingOpen"
        // countdown to pojo.open, and consumeRatingOpen counts it down.
        String data = gson.toJson(pojo);
        Editor ed = prefs.edit();
        ed.putString("ratingpopup", data);
        ed.putInt("ratingOpen", pojo.open);
        ed.commit();
    }

    /**
     * Lowers the stored countdown by one per call and returns true only on the call that reaches
     * zero. With open = 3, calls return false (2), false (1), true (0), then false from then on,
     * since 0 is no longer above zero. A missing key reads as -1 and returns false without
     * writing.
     */
    public static boolean consumeRatingOpen(Context context) {
        boolean show = false;
        SharedPreferences prefs = context.getSharedPreferences("nbtc.visitholland", Context.MODE_PRIVATE);
        int ratingOpen = prefs.getInt("ratingOpen", -1);
        if (ratingOpen > 0) {
            ratingOpen--;        
            Editor ed = prefs.edit();
            ed.putInt("ratingOpen", ratingOpen);
            ed.commit();
            if(ratingOpen == 0)
                show = true;
        }
        return show;
    }

    /**
     * Reloads first so the fields hold the stored values, then saves; any field changed in memory
     * but not saved is overwritten by that reload.
     */
    public static int incrementTimesUsed(Context context) {
        load(context);
        AppPrefs.timesUsed++;
        save(context);
        return AppPrefs.timesUsed;
    }

    public static void markItineraryChanged(Context context) {
        load(context);
        AppPrefs.itineraryChanged = true;
        save(context);
    }

    public static void markRecommendedChanged(Context context) {
        load(context);
        AppPrefs.recommendedChanged = true;
        save(context);
    }

    public static void markMenuHintShown(Context context) {
        load(context);
        AppPrefs.menuHintShown = true;
        // Also marks the update hint as shown, writing the same value that markUpdateHintShown
        // writes.
        AppPrefs.updateHintVersionId = 1;
        save(context);
    }

    public static void markUpdateHintShown(Context context) {
        load(context);
        AppPrefs.updateHintVersionId = 1;
        save(context);
    }

    public static void markDownloadMapsShown(Context context) {
        load(context);
        AppPrefs.downloadMapsShown = true;
        save(context);
    }

    /**
     * Stores the current epoch milliseconds under the caller's key in the same prefs file, so the
     * key must not collide with the setting names above.
     */
    public static void setCacheDate(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("nbtc.visitholland",
                Context.MODE_PRIVATE);
        Editor ed = prefs.edit();
        Date now = new Date(System.currentTimeMillis());
        ed.putLong(key, now.getTime());
        ed.commit();
        LogUtil.logMessage("Set cache date for key " + key + " to " + now.toString());
    }

    public static Boolean isCacheExpired(Context context, String key, int minutes) {
        Date now = new Date(System.currentTimeMillis());

        SharedPreferences prefs = context.getSharedPreferences("nbtc.visitholland",
                Context.MODE_PRIVATE);
        // A key that was never set reads as 0, which makes the age the time since the epoch; the
        // cache then counts as expired unless minutes exceeds that age.
        long fileTime = prefs.getLong(key, 0);

        long diff = now.getTime() - fileTime;

        // Integer division truncates. Stored at 10:00:00 and checked at 10:29:59 gives 29, so
        // minutes = 30 is not yet expired while minutes = 29 is.
        long diffMinutes = diff / (60 * 1000);

        LogUtil.logMessage("Cache for " + key + " was " + diffMinutes + " minutes ago");
        return diffMinutes >= minutes;
    }

    public static void storeState(Context context, String key, Boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("nbtc.visitholland",
                Context.MODE_PRIVATE);
        Editor ed = prefs.edit();
        ed.putBoolean(key, value);
        LogUtil.logMessage("Store state for " + key + " value=" + value);
        ed.commit();
    }

    public static Boolean getState(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("nbtc.visitholland",
                Context.MODE_PRIVATE);
        // A key never stored reads as false, so the first toggleState on it stores and returns
        // true.
        Boolean value = prefs.getBoolean(key, false);
        LogUtil.logMessage("Toggle state for " + key + " value=" + value);
        return value;
    }

    public static Boolean toggleState(Context context, String key) {
        Boolean state = getState(context, key);
        state = !state;
        storeState(context, key, state);
        return state;
    }

    public static TileSetButtonState getTileSetState(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("nbtc.visitholland",
                Context.MODE_PRIVATE);
        int id = prefs.getInt("TileSet_Id_" + key, 0);
        LogUtil.logMessage("State for tileset " + key + " is " + id);
        // The stored int is used as an ordinal of TileSetButtonState. A missing key gives 0, the
        // first constant, and a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        TileSetButtonState state = TileSetButtonState.values()[id];
        return state;
    }

    public static void setTileSetState(Context context, String key,
            TileSetButtonState value) {
        SharedPreferences prefs = context.getSharedPreferences("nbtc.visitholland",
                Context.MODE_PRIVATE);
        Editor ed = prefs.edit();

        // Download, Refresh and Stop map to 1, 2 and 3, and any other value maps to 0.
        // getTileSetState reads these back as ordinals, so the enum's declaration order must match
        // this mapping.
        int temp = 0;
        if (value == TileSetButtonState.Download) {
            temp = 1;
        }
        if (value == TileSetButtonState.Refresh) {
            temp = 2;
        }
        if (value == TileSetButtonState.Stop) {
            temp = 3;
        }

        ed.putInt("TileSet_Id_" + key, temp);
        ed.commit();
        LogUtil.logMessage("Save for tileset " + key + " value= " + temp);
    }
}
