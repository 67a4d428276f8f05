/*
 * Pairs an image URL with the view meant to display it.
 */
package com.quavemex.visitholland.util;

import android.widget.ImageView;

class ImageRequest {

    public ImageView imageView;
    public String url;

}
