/*
 * Set once by the constructor; nothing here checks that x and y fit the zoom level's grid.
 */
package com.quavemex.visitholland.models;

/**
 * One map tile: its column x and row y at a zoom level.
 */
public class TileItem {
    public int x;
    public int y;
    public int zoom;

    public TileItem(int x, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }
}
