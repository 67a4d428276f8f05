/*
 * Receives download progress as a whole-number percentage, ending with 100.
 */
package com.quavemex.visitholland.repositories;

public interface MediaProgressListener {
    public void onProgress(int progress);
}
