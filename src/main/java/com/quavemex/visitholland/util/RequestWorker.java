/*
 * Serves image requests from the loader's request stack in a loop. It waits while the stack is
 * empty, pops the newest request, loads and caches its bitmap, and hands the bitmap to the UI
 * thread only if the view's tag still equals the request URL. An interruption ends the loop.
 */
package com.quavemex.visitholland.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

class RequestWorker implements Runnable {
    /**
     * Reference to the parent image loader.
     */
    final ImageLoader loader;

    RequestWorker(ImageLoader imageLoader) {
        loader = imageLoader;
    }

    @Override
    public void run() {
        try {
            do {

                // Blocks until notified, so producers must notify on this same stack object. The
                // stack is checked under its lock, so a push made before the wait is not missed.
                synchronized (loader.responder.requests) {
                    if (loader.responder.requests.size() == 0) {
                        loader.responder.requests.wait();
                    }
                }

                // Checked again because wait can return without a new item, for example on a
                // spurious wakeup; the loop then goes back to waiting.
                if (loader.responder.requests.size() != 0) {
                    ImageRequest imageToLoad;
                    synchronized (loader.responder.requests) {
                        imageToLoad = loader.responder.requests.pop();
                    }
                    Bitmap bmp = loader.loadBitmap(imageToLoad.url);
                    // The bitmap is cached before the tag check, so it is stored even when the
                    // view now shows another URL.
                    loader.bitmapCache.put(imageToLoad.url, bmp);

                    Object tag = imageToLoad.imageView.getTag();
                    String url = imageToLoad.url;

                    if (tag != null) {
                        Log.i("N8", "Load tag = " + tag.toString() + " url=" + url);

                        // The tag must be the URL String; a view reused for another URL keeps its
                        // newer image.
                        Boolean tagsAreTheSame = tag != null && ((String) tag).equals(url);

                        if (tagsAreTheSame) {
                            // runOnUiThread is reached through the view's context, which the cast
                            // requires to be an Activity.
                            DisplayBitmapRunnable bd = new DisplayBitmapRunnable(loader, bmp, imageToLoad.imageView);
                            ((Activity) imageToLoad.imageView.getContext()).runOnUiThread(bd);
                        }
                    } else {
                        Log.i("N8", "Load tag = null  url=" + url);
                    }
                }
            }

            while (!Thread.interrupted());
        } catch (InterruptedException e) {
        }
    }
}
