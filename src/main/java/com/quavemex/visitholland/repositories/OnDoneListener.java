/*
 * Callback interface with no arguments, used to signal that some work is done.
 */
package com.quavemex.visitholland.repositories;

public interface OnDoneListener {
    public void onDone();
}
