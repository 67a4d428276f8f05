package com.quavemex.visitholland.ui;

/**
 * A simple empty listener.
 *
 */
public interface ActionListener {
    /**
     * Called when an action occured.
     */
    public void onAction();
}
