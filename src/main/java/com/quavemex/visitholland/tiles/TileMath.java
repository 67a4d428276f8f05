package com.quavemex.visitholland.tiles;

import com.quavemex.visitholland.models.TileItem;

/**
 * Determine the tile x,y coindices for a given lat/lng coordinate and a given zoom level.
 */
public class TileMath {

    public static TileItem latLonToTile(double lat, double lon, int zoom) {
        int xtile = (int)Math.floor( (lon+180) / 360 * (1<<zoom) ) ;
        // y grows southward, so the northern edge of a box gives the smaller y. At zoom 1,
        // longitude 0 gives x = 1.
        int ytile = (int)Math.floor( (1 - Math.log(Math.tan(Math.toRadians(lat)) + 1 / Math.cos(Math.toRadians(lat))) / Math.PI) / 2 * (1<<zoom) );

        // Clamping keeps indices within 0 to 2^zoom - 1 for coordinates outside the map.
        if (xtile < 0) xtile = 0;
        if (xtile >= (1<<zoom)) xtile = ((1<<zoom)-1);
        if (ytile < 0) ytile = 0;
        if (ytile >= (1<<zoom)) ytile = ((1<<zoom)-1);

        return new TileItem(xtile, ytile, zoom);
    }


}
