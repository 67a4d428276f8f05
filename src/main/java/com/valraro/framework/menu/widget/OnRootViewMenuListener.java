/*
 * A drag reports drag started and drag finished, and the finished call is always followed by the
 * open or close started call of the slide that settles it.
 */
package com.valraro.framework.menu.widget;

/**
 * Told by RootView when its menu starts and finishes opening or closing, and when a drag of the
 * content starts and ends.
 */
public interface OnRootViewMenuListener {
    void onMenuOpenStarted();

    void onMenuOpenFinished();

    void onMenuCloseStarted();

    void onMenuCloseFinished();

    void onMenuDragStarted();

    void onMenuDragFinished();
}
