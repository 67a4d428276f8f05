/*
 * The list starts empty rather than null, ready to be filled item by item.
 */
package com.quavemex.visitholland.models;

import java.util.ArrayList;

/**
 * The items of one content feed.
 */
public class MediaData {
    public ArrayList<MediaItemInformation> items = new ArrayList<MediaItemInformation>();
}
