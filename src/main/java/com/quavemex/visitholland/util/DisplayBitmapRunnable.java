package com.quavemex.visitholland.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quavemex.visitholland.R;

/**
 * Sets a bitmap to an imageview and fits bitmap on screen afterwards
 */
class DisplayBitmapRunnable implements Runnable {
    /**
     * Reference to the parent image loader.
     */
    final ImageLoader loader;
    ImageView imageView; // @formatter:off
    Bitmap bitmap;

    public DisplayBitmapRunnable(ImageLoader imageLoader, Bitmap bitmap, ImageView imageView) {
        this.loader = imageLoader;
        this.bitmap = bitmap;
        this.imageView = imageView;
    } // @formatter:on

    /**
     * Touches the view, so it must run on the UI thread. A null bitmap shows the arrow drawable
     * instead. Fitting to screen width only happens when the loader's context is an Activity.
     */
    public void run() {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            if(loader.context instanceof Activity)
                ActivityHelper.fitBitmapToScreenWidth((Activity) loader.context, imageView, this.bitmap);
        } else {
            imageView.setImageResource(R.drawable.arrow);
        }
    }
}
