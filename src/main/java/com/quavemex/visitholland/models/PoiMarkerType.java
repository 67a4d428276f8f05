/*
 * Values are capitalised, so name() gives Hotels, not hotels.
 */
package com.quavemex.visitholland.models;

/**
 * The kind of a map marker, which picks its icon.
 */
public enum PoiMarkerType {
    Poi, Places, Current, Hotels, Shopping, Architecture, Cities, Nature, Attractions, Museums, Important
}
