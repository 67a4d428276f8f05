package com.quavemex.visitholland.models;

/**
 * A place of the user's itinerary.
 */
public class ItineraryItem extends BaseModelItem {
}
