/*
 * Builds the fixed catalogue of city map regions the app offers, each as a TileSetItem holding a
 * latitude/longitude bounding box, an image resource name and a SQL WHERE fragment that selects
 * records by their Terms column. GetCities assembles the main list, reading localized titles and
 * subtitles from the Context's resources. It then appends either the GetOtherCities list or a
 * single placeholder whose id is MoreCitiesId. GetOtherCities needs no Context because every value
 * in it is a literal. Both factories use the nine-argument constructor, so state and
 * fullyDownloaded keep their defaults on every item they return.
 */
package com.quavemex.visitholland.models;

import android.content.Context;

import com.quavemex.visitholland.R;

import java.util.ArrayList;

public class TileSetItem extends BaseModelItem {
    /**
     * Id of the placeholder entry that GetCities can append in place of the other cities. Compare
     * an item's id to it to tell the placeholder from a real region. It is public, static and not
     * final, so any code can reassign it.
     */
    public static String MoreCitiesId = "more";

    /**
     * Bounding box in degrees, with min below max for each main city; Amsterdam, for example,
     * spans latitude 52.327 to 52.426 and longitude 4.833 to 4.974. Entries with no map region
     * (Around me, the placeholder and every GetOtherCities entry) use 0 for all four values.
     */
    public float 		minLat;
    public float 		minLng;
    public float 		maxLat;
    public float 		maxLng;
    /**
     * Only the ten-argument constructor sets this; items built any other way, including by both
     * factories, keep it null.
     */
    public TileSetButtonState state;

    /**
     * Boxed Boolean that starts at false; no code here changes it.
     */
    public Boolean 		fullyDownloaded 	= false;

    /**
     * Leaves the box at 0 and state null, and the inherited fields as BaseModelItem leaves them.
     */
    public TileSetItem() { }
    /**
     * Argument order is minLat, minLng, maxLat, maxLng; all four are plain floats, so swapping
     * latitude and longitude compiles without error and yields a wrong box.
     */
    public TileSetItem(String id, String title, float minLat, float minLng, float maxLat, float maxLng, String image, String predicate, String description) {
        this.id = id;
        this.title = title;
        this.minLat = minLat;
        this.minLng = minLng;
        this.maxLat = maxLat;
        this.maxLng = maxLng;
        this.image = image;
        this.predicate = predicate;
        this.description = description;
    }
    public TileSetItem(String id, String title, float minLat, float minLng, float maxLat, float maxLng, String image, String predicate, String description, TileSetButtonState state) {
        this.id = id;
        this.title = title;
        this.minLat = minLat;
        this.minLng = minLng;
        this.maxLat = maxLat;
        this.maxLng = maxLng;
        this.image = image;
        this.predicate = predicate;
        this.description = description;
        this.state = state;
    }

    /**
     * Shorthand that always passes true for includeMoreCities, so when includeOtherCities is false
     * the list ends with the MoreCitiesId placeholder.
     */
    public static ArrayList<BaseModelItem> GetCities(Context context, Boolean includeAmsterdam, Boolean includeOtherCities, Boolean includeAroundMe) {
        return GetCities(context, includeAmsterdam, includeOtherCities, includeAroundMe, true);
    }

    /**
     * Returns a new list in a fixed order: Amsterdam (optional), The Hague, Maastricht, Rotterdam,
     * Utrecht, Around me (optional), then the tail. The four middle cities are always present. The
     * Boolean flags are unboxed in the if tests, so null throws NullPointerException. Example:
     * (true, false, true, false) gives 5 cities plus Around me, 6 items; (true, true, true, any)
     * gives 6 plus 9 other cities, 15 items.
     */
    public static ArrayList<BaseModelItem> GetCities(Context context, Boolean includeAmsterdam, Boolean includeOtherCities, Boolean includeAroundMe, Boolean includeMoreCities) {
        ArrayList<BaseModelItem> result = new ArrayList<BaseModelItem>();

        if (includeAmsterdam) {
            // The title is a literal rather than a resource, so it does not change with the
            // locale; the subtitle still comes from resources.
            result.add(new TileSetItem("1",
                    "Amsterdam",
                    52.327f,
                    4.833f,
                    52.426f,
                    4.974f,
                    "gettingready_map_amsterdam",
                    "WHERE Terms like '%Amsterdam%' AND Terms like '%Cities_main%' ",
                    context.getResources().getString(R.string.LOADING_AMSTERDAM_SUBTITLE)));
        }

        // Ids run 1, 3, 5, 2, 4 in list order, so an entry's position and its id are unrelated;
        // find entries by id, not by index.
        result.add(new TileSetItem("3",
                context.getResources().getString(R.string.WEATHER_DENHAAG),
                52.038f,
                4.263f,
                52.120f,
                4.341f,
                "gettingready_map_denhaag",
                "WHERE Terms like '%The Hague%' AND Terms like '%Cities_main%' ",
                context.getResources().getString(R.string.LOADING_THEHAGUE_SUBTITLE)));

        result.add(new TileSetItem("5",
                context.getResources().getString(R.string.WEATHER_MAASTRICHT),
                50.829f,
                5.645f,
                50.878f,
                5.738f,
                "gettingready_map_maastricht",
                "WHERE Terms like '%Maastricht%' AND Terms like '%Cities_main%' ",
                context.getResources().getString(R.string.LOADING_MAASTRICHT_SUBTITLE)));

        result.add(new TileSetItem("2",
                context.getResources().getString(R.string.WEATHER_ROTTERDAM),
                51.891f,
                4.394f,
                51.961f,
                4.578f,
                "gettingready_map_rotterdam",
                "WHERE Terms like '%Rotterdam%' AND Terms like '%Cities_main%' ",
                context.getResources().getString(R.string.LOADING_ROTTERDAM_SUBTITLE)));

        result.add(new TileSetItem("4",
                context.getResources().getString(R.string.WEATHER_UTRECHT),
                52.063f,
                5.053f,
                52.130f,
                5.147f,
                "gettingready_map_utrecht",
                "WHERE Terms like '%Utrecht%' AND Terms like '%Cities_main%' ",
                context.getResources().getString(R.string.LOADING_UTRECHT_SUBTITLE)));

        if (includeAroundMe) {
            // Unlike the city entries, this one has an all-zero box and an empty predicate, and
            // its title is a literal.
            result.add(new TileSetItem("0",
                    "Around me",
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    "gettingready_map_aroundme",
                    "",
                    context.getResources().getString(R.string.LOADING_AROUNDME_SUBTITLE)));
        }

        // includeOtherCities takes precedence: when it is true, includeMoreCities is ignored and
        // no placeholder is added. When both are false, the list ends after Utrecht or Around me.
        if (includeOtherCities) {
            result.addAll(GetOtherCities());
        } else if (includeMoreCities) {
            // The placeholder takes its title from resources; its other strings are empty and its
            // box is zero.
            result.add(new TileSetItem(MoreCitiesId,
                    context.getResources().getString(R.string.DISCOVERHOLLAND_OTHERCITIES_MORECITIES),
                    0.0f,
                    0.0f,
                    0.0f,
                    0.0f,
                    "",
                    "",
                    ""));
        }

        return result;
    }

    /**
     * Builds a fresh list of nine entries on each call. Each has a literal title, an empty image
     * and description, and a zero box. Its predicate matches only the city name, without the
     * Cities_main term that GetCities requires. Entries are in neither alphabetical nor id order.
     */
    public static ArrayList<BaseModelItem> GetOtherCities() {
        ArrayList<BaseModelItem> result = new ArrayList<BaseModelItem>();

        result.add(new TileSetItem("31",
                "Arnhem",
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                "",
                "WHERE Terms like '%Arnhem%' ",
                ""));

        result.add(new TileSetItem("31",
                "Almere",
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                "",
                "WHERE Terms like '%Almere%'",
                ""));

        result.add(new TileSetItem("37",
                "Eindhoven",
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                "",
                "WHERE Terms like '%Eindhoven%'",
                ""));

        result.add(new TileSetItem("33",
                "Leeuwarden",
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                "",
                "WHERE Terms like '%Leeuwarden%'",
                ""));

        result.add(new TileSetItem("36",
                "Groningen",
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                "",
                "WHERE Terms like '%Groningen%'",
                ""));

        result.add(new TileSetItem("32",
                "Lelystad",
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                "",
                "WHERE Terms like '%Lelystad%'",
                ""));

        result.add(new TileSetItem("35",
                "Assen",
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                "",
                "WHERE Terms like '%Assen%'",
                ""));

        result.add(new TileSetItem("38",
                "Middelburg",
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                "",
                "WHERE Terms like '%Middelburg%'",
                ""));

        result.add(new TileSetItem("34",
                "Apeldoorn",
                0.0f,
                0.0f,
                0.0f,
                0.0f,
                "",
                "WHERE Terms like '%Apeldoorn%'",
                ""));

        return result;
    }
}
