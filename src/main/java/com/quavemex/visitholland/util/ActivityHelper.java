/*
 * Holds static helpers only, and the private constructor stops instances. The start methods each
 * build an explicit Intent for the given class and start it from the given activity;
 * startActivityWithMenu adds the menu extras and, on reload, FLAG_ACTIVITY_CLEAR_TOP. The sizing
 * methods read the display width from the window manager and apply it to a text size or to an
 * image's layout params.
 */
package com.quavemex.visitholland.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Starts the app's screens, with their extras as Strings, and sizes texts and images to the
 * display.
 */
public final class ActivityHelper {

    private ActivityHelper() { }

    public static void startActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }

    public static void startActivityWithExtras(Activity activity, Class<?> activityClass) {
        startActivity(activity, activityClass);
    }

    public static void startActivityWithExtra(Activity activity, Class<?> activityClass, String key, String value) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    public static void startActivityWithTwoExtras(Activity activity, Class<?> activityClass,
            String key1, String value1, String key2, String value2) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(key1, value1);
        intent.putExtra(key2, value2);
        activity.startActivity(intent);
    }

    /**
     * Starts a screen of the side menu: it opens with the menu shown and closing, and highlights
     * the entry selected in MenuNavigator. With reload, a copy of the screen already in the task
     * is restarted, and the screens above it are closed.
     */
    public static void startActivityWithMenu(Activity activity, Class<?> activityClass, boolean reload) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("menu_launch", true);
        // menu_id is the entry selected at the moment of the call, read once from the navigator.
        intent.putExtra("menu_id", MenuNavigator.getInstance().getSelectedId());
        if (reload) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(intent);
    }

    /**
     * Sets the text, then lowers its size in pixels, from maxTextSize down, until it fits in
     * width pixels. A width of 0 or less leaves the size as it is.
     */
    public static void fitTextToWidth(TextView view, String text, int maxTextSize, int width) {
        view.setText(text);
        if (width <= 0) {
            return;
        }
        // A copy of the view's paint is measured, so the trial sizes never touch the view until
        // the final one is set.
        Paint paint = new Paint(view.getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: maxTextSize 20 and width 200 try sizes 20, 19, 18 and so on, keeping the first
        // whose measured text is at most 200 pixels; if none fits, the loop stops at 1.
        while (size > 1 && paint.measureText(text) > width) {
            size--;
            paint.setTextSize(size);
        }
        // Pixel units, because the sizes were tried in pixels and setTextSize without a unit takes
        // sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public static int getDisplayWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Width in pixels of the display in its current orientation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenWidth(Activity activity) {
        // Returns the same value as getDisplayWidth.
        return getDisplayWidth(activity);
    }

    /**
     * Gives the view the display's width and the height that keeps the bitmap's proportions.
     */
    public static void fitBitmapToScreenWidth(Activity activity, ImageView view, Bitmap bitmap) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Skipped when the view has no layout params yet, or when the bitmap has zero width, which
        // would divide by zero.
        if (params != null && bitmap.getWidth() > 0) {
            params.width = getDisplayWidth(activity);
            // Integer arithmetic: an 800 x 600 bitmap on a 1080-pixel display gets height 1080 *
            // 600 / 800 = 810.
            params.height = params.width * bitmap.getHeight() / bitmap.getWidth();
            view.setLayoutParams(params);
        }
    }
}
