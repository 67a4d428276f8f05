/*
 * Holds one ImageLoader's pending ImageRequests; RequestWorker waits on this stack and pops from
 * it, newest request first.
 */
package com.quavemex.visitholland.util;

import java.util.Stack;

class RequestStack {
    /**
     * Reference to the parent image loader.
     */
    final ImageLoader loader;

    RequestStack(ImageLoader imageLoader) {
        loader = imageLoader;
        requests = new Stack<ImageRequest>();
    }

    Stack<ImageRequest> requests;
}
