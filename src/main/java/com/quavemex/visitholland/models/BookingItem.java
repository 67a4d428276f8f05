/*
 * Adds the hotel server's fields to the base row; price and review figures are floats, the rest
 * strings.
 */
package com.quavemex.visitholland.models;

import android.location.Location;

/**
 * A hotel of the hotel server; title holds its name and location its coordinates.
 */
public class BookingItem extends BaseModelItem {
    public String address;
    public String city;
    public String currency;
    public String distance;
    public String hotel_id;
    public String hoteltype_ID;
    public String preferred;
    public String url;
    public String zip;
    public float minPrice;
    public float reviews_number;
    public float reviews_score;
    /**
     * Each item starts with its own Location rather than null.
     */
    public Location location = new Location("");
}
