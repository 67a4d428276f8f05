/*
 * Callback receiving download progress as a percentage of candidate tiles processed.
 */
package com.quavemex.visitholland.tiles;

public interface ProgressListener {
    public void onProgress(int progress);

}
