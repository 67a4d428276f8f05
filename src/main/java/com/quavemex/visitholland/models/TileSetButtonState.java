/*
 * Finished has ordinal 0, so any state stored as 0 reads back as Finished, and Stop is the only
 * one stored as 3.
 */
package com.quavemex.visitholland.models;

/**
 * The state of a tile set's button. AppPrefs stores Download as 1, Refresh as 2, Stop as 3 and
 * anything else as 0, and reads values()[stored] back, so the order is fixed.
 */
public enum TileSetButtonState {
    Finished, Download, Refresh, Stop
}
