/*
 * Holds one media row as public strings; noDuplicates builds a new list and leaves the one passed
 * in unchanged.
 */
package com.quavemex.visitholland.models;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A photo or video of a content item, one row of the table MediaItem; mii_id is the item's id.
 */
public class MediaItem {
    public String mediaURL;
    public String mediaType;
    public String mediaAltType;
    public String priority;
    public String mii_id;

    public MediaItem() { }

    /**
     * Returns the items in their order with each media URL only once.
     */
    public static ArrayList<MediaItem> noDuplicates(ArrayList<MediaItem> items) {
        HashSet<String> urls = new HashSet<String>();
        ArrayList<MediaItem> result = new ArrayList<MediaItem>();
        for (MediaItem item : items) {
            // add returns false for a URL already seen, so only the first item with it stays: URLs
            // a, b, a keep the first two items. A null URL is likewise kept only once.
            if (urls.add(item.mediaURL)) {
                result.add(item);
            }
        }
        return result;
    }
}
