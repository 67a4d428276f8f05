/*
 * RootView reads both offsets on every draw of the arrow and clamps the arrow's top between them,
 * in pixels.
 */
package com.valraro.framework.menu.widget;

/**
 * Gives the space at the top and bottom of RootView that the active-view arrow must keep clear of.
 */
public interface ActiveViewArrowRangeComputer {
    int getArrowRangeTopOffset();

    int getArrowRangeBottomOffset();
}
