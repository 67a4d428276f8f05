/*
 * All three entry points share the file naming and the download: cacheFile turns a URL into a
 * cache file, downloadBitmap fills it when isCached says it is missing, and BitmapFactory decodes
 * it. display hands its work to an ImageLoadTask on a shared pool of three threads and marks the
 * view with a WeakTaskDrawable holding that task, which is how a later call for the same view
 * finds the load to cancel. The cache files outlive the loader; nothing here deletes them.
 */
package com.quavemex.visitholland.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Loads images by URL through a file cache in the app's cache folder: display shows one in a view
 * off the UI thread, getBitmap returns one at once (call it off the UI thread), and preload only
 * fills the cache. A cache file is named by the URL's hashCode.
 */
public class ImageLoader {
    /**
     * Static, so every ImageLoader shares the same three threads, and further loads wait in the
     * pool's queue.
     */
    private static final Executor executor = Executors.newFixedThreadPool(3, new TaskThreadFactory());

    Context context;
    File cacheDir;
    // The request stack and bitmap cache of RequestWorker.
    RequestStack responder = new RequestStack(this);
    /**
     * Wrapped so that each single get or put is synchronized.
     */
    Map<String, Bitmap> bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

    public ImageLoader(Context context) {
        this.context = context;
        cacheDir = new File(context.getCacheDir(), "images");
        // mkdirs does nothing when the folder exists, and its result is not checked.
        cacheDir.mkdirs();
    }

    /**
     * Shows the image of the URL in the view, sampled down to width x height when both are
     * positive. A load still pending for the view is cancelled.
     */
    public void display(ImageView view, String url, int width, int height) {
        ImageLoadTask pending = getTaskFromView(view);
        if (pending != null) {
            pending.cancel(true);
        }
        ImageLoadTask task = new ImageLoadTask(this, view, width, height);
        // The placeholder carries the new task, so a later display call on this view finds it
        // through getTaskFromView.
        view.setImageDrawable(new WeakTaskDrawable(context.getResources(), null, task));
        task.executeOnExecutor(executor, url);
    }

    /**
     * Returns the image of the URL, downloading it first when it is not cached, or null when it
     * cannot be had.
     */
    public Bitmap getBitmap(String url) {
        return loadBitmap(url);
    }

    /**
     * Downloads the image of the URL into the cache when it is not there yet.
     */
    public void preload(String url) {
        // Runs on the caller's thread, so it blocks for the whole download when the file is
        // missing.
        if (!isCached(url)) {
            downloadBitmap(url, cacheFile(url));
        }
    }

    Bitmap loadBitmap(String url) {
        File file = cacheFile(url);
        // Checked twice: downloadBitmap reports failure only by leaving the file absent, so the
        // second check decides between decoding and null.
        if (!isCached(url)) {
            downloadBitmap(url, file);
        }
        if (!isCached(url)) {
            return null;
        }
        try {
            // Decoded at full size in RGB_565, two bytes per pixel with no alpha: a 1000 x 800
            // image takes about 1.6 MB.
            return BitmapFactory.decodeFile(file.getPath(), createDecodeOptions());
        } catch (OutOfMemoryError e) {
            LogUtil.logMessage("memory error at decode file " + url);
            return null;
        }
    }

    boolean isCached(String key) {
        File file = cacheFile(key);
        // An empty file counts as not cached, so it is downloaded again.
        return file.exists() && file.length() > 0;
    }

    private File cacheFile(String url) {
        // Example: a URL whose hashCode is -1234 is stored as a file named "-1234" in the images
        // folder.
        return new File(cacheDir, String.valueOf(url.hashCode()));
    }

    BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    /**
     * Writes the body of a GET of the URL to the target file; on any failure the file is left
     * absent.
     */
    void downloadBitmap(String url, File target) {
        HttpURLConnection connection = null;
        // The body goes to a ".part" file first and is renamed at the end, so isCached never sees
        // a half-written image under the real name.
        File part = new File(target.getPath() + ".part");
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // A non-200 answer returns before any file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
            part.renameTo(target);
        } catch (Exception e) {
            LogUtil.logMessage("Cannot download image " + url + ": " + e.getMessage());
            // Removes what was written so far; the target file is not created.
            part.delete();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    void setBitmapOnView(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /**
     * Decodes the file at most width x height, halving the size while both stay above them.
     */
    static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image's size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while the halved image still covers width by height: 2000 x 1500
        // into 400 x 300 goes 1, 2, 4 and decodes at 500 x 375.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    static ImageLoadTask getTaskFromView(ImageView view) {
        if (view != null) {
            Drawable drawable = view.getDrawable();
            // Any other drawable, or a null view, gives null: no load is pending for the view.
            if (drawable instanceof WeakTaskDrawable) {
                return ((WeakTaskDrawable) drawable).getTask();
            }
        }
        return null;
    }
}
