/*
 * Constant names are lower case, so name() returns them as written.
 */
package com.quavemex.visitholland.models;

/**
 * The kinds of place the near-me map filter offers.
 */
public enum GooglePlacesType {
    all, attractions, architecture, cities, hotel, museums, nature, shopping
}
