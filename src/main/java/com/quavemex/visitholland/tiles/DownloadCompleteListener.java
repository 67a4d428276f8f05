/*
 * Callback run when a tile set download finishes, given its highest zoom level.
 */
package com.quavemex.visitholland.tiles;

public interface DownloadCompleteListener {
    public void onDownloadComplete(int maxZoom);

}
