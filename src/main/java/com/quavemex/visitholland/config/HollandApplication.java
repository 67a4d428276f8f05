/*
 * Application subclass that runs once per process start. It publishes itself through a static
 * instance, gets the shared typeface, disk cache and place details singletons, and records the
 * screen density. It also starts ACRA crash reporting and applies the language stored in AppPrefs
 * as the app locale. Other code reaches the managers through getInstance() and the getters, which
 * return null before onCreate has run. The locale is applied again on every configuration change,
 * and dpToPx depends on initDisplay having stored the density.
 */
package com.quavemex.visitholland.config;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quavemex.visitholland.network.DiskCache;
import com.quavemex.visitholland.network.PlaceDetailsService;
import com.quavemex.visitholland.models.LanguageItem;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.TypefaceCache;

import java.util.Locale;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
        formKey = "",
        formUri = "https://reports.example/crash/android/v1/",
        mode = ReportingInteractionMode.SILENT)
// Silent: crashes are reported without notifying the user
public class HollandApplication extends Application {

    /**
     * Set in onCreate; until then getInstance returns null.
     */
    private static HollandApplication instance = null;

    private TypefaceCache typefaceCache;
    private DiskCache mapDataManager;
    private PlaceDetailsService placeDetailsService;

    private static Display display = null;

    /**
     * Pixels per dp; it stays 1 until initDisplay reads the real density, so dpToPx returns dp
     * unchanged before that.
     */
    private static float displayDensity = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the managers are created so getInstance is already non-null while they
        // are set up.
        instance = this;
        instance.initManagers();

        // The custom data added below is attached to each crash report ACRA sends.
        ACRA.init(this);
        ACRA.getErrorReporter().putCustomData("AppName", "Visit Holland");
        ACRA.getErrorReporter().putCustomData("Build", "2014-23-06");

        updateLocale();

        // Runs once per process creation, since Application.onCreate is called only then.
        AppPrefs.incrementTimesUsed(getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A configuration change can reset the resources' locale, so the stored language is
        // applied again.
        updateLocale();
    }

    public void updateLocale() {
        Configuration config = new Configuration();

        // Reloads the stored preferences first, so a language just saved elsewhere is the one
        // applied.
        AppPrefs.load(getApplicationContext());
        LanguageItem language = AppPrefs.language;
        Locale locale = new Locale(language.locale);

        // On Lollipop and later the locale is built from the language's bookingCode; earlier
        // versions use its locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Locale newlocale = new Locale(language.bookingCode);
            config.locale = newlocale;
        } else {
            config.locale = locale;
        }
        // This also changes the JVM-wide default Locale, which String.format and other
        // locale-dependent calls in the process use.
        Locale.setDefault(config.locale);
        getBaseContext().getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
    }

    public static HollandApplication getInstance() {
        return instance;
    }

    protected void initManagers() {
        typefaceCache = TypefaceCache.getInstance();
        mapDataManager = DiskCache.getInstance();
        placeDetailsService = PlaceDetailsService.getInstance();
        initDisplay();
    }

    public TypefaceCache getTypefaceCache() {
        return typefaceCache;
    }

    public DiskCache getMapDataManager() {
        return mapDataManager;
    }

    public PlaceDetailsService getPlaceDetailsService() {
        return placeDetailsService;
    }

    public void initDisplay() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        display = wm.getDefaultDisplay();
        display.getMetrics(metrics);

        displayDensity = metrics.density;
    }

    /**
     * Rounds to the nearest pixel: with density 1.5, 3 dp gives 4.5 + 0.5 = 5 px, and 10 dp gives
     * 15.5, truncated to 15 px.
     */
    public int dpToPx(int dp) {
        return (int) (dp * displayDensity + 0.5f);
    }

}
