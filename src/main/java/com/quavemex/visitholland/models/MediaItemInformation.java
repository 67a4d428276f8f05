/*
 * Extends the base row with the feed's texts, address parts and dates, and carries its media list,
 * which removeDoublePrio1s trims so at most one media item has priority "1".
 */
package com.quavemex.visitholland.models;

import java.util.ArrayList;
import java.util.Date;

/**
 * A place or event of the content feed, one row of the table MediaItemInformation. Dates are epoch
 * seconds; latitude and longitude stay null until the feed or the database gives them.
 */
public class MediaItemInformation extends BaseModelItem {
    public String state;
    public String version;
    public String canonicalTagUrl;
    public String urlDomain;
    public String locale;
    public String terms;
    public String teaserTitle;
    public String teaserDescription;
    public String metaDescription;
    public String language;
    public String bodyText;
    public String mediaItemType;
    public String mobileContent;
    public String locationCity;
    public String locationEmail;
    public String locationHousenumber;
    public String locationPhoneGeneral;
    public String locationProvince;
    public String locationStreet;
    public String locationZipcode;
    public String locationWebsite;
    /**
     * Boxed, so a missing date can be told apart from 0.
     */
    public Long createDate;
    public Long mutationDate;
    public Long startDate;
    public Long endDate;
    public Double latitude;
    public Double longitude;
    public int isFavorite;
    public int isDone;
    public Date addDate;
    /**
     * Metres from the device; a primitive, so it gets no column.
     */
    public float distance;
    /**
     * Starts empty rather than null, so removeDoublePrio1s always has a list to walk.
     */
    public ArrayList<MediaItem> mediaItems = new ArrayList<MediaItem>();

    public MediaItemInformation() { }

    public MediaItemInformation(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    /**
     * Keeps the first media item of priority "1" and drops the later ones.
     */
    public void removeDoublePrio1s() {
        boolean found = false;
        ArrayList<MediaItem> kept = new ArrayList<MediaItem>();
        for (MediaItem item : mediaItems) {
            // Written as "1".equals, so a null priority counts as not 1 and is kept.
            if ("1".equals(item.priority)) {
                if (found) {
                    continue;
                }
                found = true;
            }
            kept.add(item);
        }
        // Example: priorities 1, 2, 1, 3 become 1, 2, 3. A new list replaces the old one, so a
        // reference still held to the old list keeps every item.
        mediaItems = kept;
    }
}
