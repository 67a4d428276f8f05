/*
 * Loads one image off the UI thread for an ImageLoader and shows it on a view when done.
 * doInBackground decodes the cached file if there is one; otherwise it downloads into the loader's
 * cache directory and decodes that. onPostExecute sets the result only if the task was not
 * cancelled and the view still points back to this task. The view is held weakly, so a pending
 * task does not keep it alive.
 */
package com.quavemex.visitholland.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;

class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {

    /**
     * Reference to the parent image loader.
     */
    final ImageLoader loader;
    private final WeakReference<ImageView> imageViewRef;
    private int width;
    private int height;
    private Object url; // @formatter:off

    @Override
    protected Bitmap doInBackground(Object[] params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }

    public ImageLoadTask(ImageLoader imageLoader, ImageView view, int width, int height) {
        loader = imageLoader;
        imageViewRef = new WeakReference<>(view);
        this.width = width;
        this.height = height;
    } // @formatter:on

    protected Bitmap loadBitmap(Object... params) {
        url = params[0];
        final String imageKey = String.valueOf(url);
        Bitmap bitmap = null;
        boolean done = false;
        // The cache file is named after the hash code of the URL's string form; the same file is
        // later handed to downloadBitmap.
        File file = new File(this.loader.cacheDir, String.valueOf(imageKey.hashCode()));
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inTempStorage = new byte[16 * 1024];

        if (this.loader.isCached(imageKey)) {
            try {
                // Sampled decoding to the requested size is used only when both dimensions are
                // positive; otherwise the loader's own decode options apply.
                if (this.width > 0 && this.height > 0) {
                    bitmap = ImageLoader.decodeSampledBitmap(file.getPath(), this.width, this.height);
                } else {
                    bitmap = BitmapFactory.decodeFile(file.getPath(), this.loader.createDecodeOptions());
                }

                done = true;
            } catch (OutOfMemoryError e) {
                LogUtil.logMessage("Bitmap url = " + imageKey);
                LogUtil.logMessage("memory error at decode file / bitmapfactory " + e.getMessage());
            } catch (Exception e) {
            }
        }
        // Reached when nothing was cached or decoding failed; out-of-memory errors are caught, so
        // the task can still try a fresh download.
        if (!done) {
            // Skips the download when the task was cancelled or the view now belongs to another
            // task; the cache is still checked afterwards.
            if (!this.isCancelled() && this.getImageView() != null) {
                this.loader.downloadBitmap(imageKey, file);
            }
            if (this.loader.isCached(imageKey)) {
                try {
                    bitmap = BitmapFactory.decodeFile(file.getPath(), this.loader.createDecodeOptions());
                } catch (OutOfMemoryError e) {
                    LogUtil.logMessage("Bitmap url = " + imageKey);
                    LogUtil.logMessage("memory error at decode file / bitmapfactory " + e.getMessage());
                } catch (Exception e) {
                }
            }

        }
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        if (this.isCancelled()) {
            bitmap = null;
        }
        final ImageView view = this.getImageView();
        if (bitmap != null && view != null) {
            this.loader.setBitmapOnView(view, bitmap);
        }
    }

    /**
     * Returns null when the view was collected or ImageLoader.getTaskFromView no longer returns
     * this task, so a reused view does not get this task's image.
     */
    private ImageView getImageView() {
        final ImageView imageView = this.imageViewRef.get();
        if (this != ImageLoader.getTaskFromView(imageView)) {
            return null;
        }
        return imageView;
    }
}
