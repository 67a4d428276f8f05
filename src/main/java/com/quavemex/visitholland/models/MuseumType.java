/*
 * The order of the constants fixes their ordinals, with all first.
 */
package com.quavemex.visitholland.models;

/**
 * The museum kinds of Things to do; each name is the id of its tile.
 */
public enum MuseumType {
    all, art, history, architecture, kids, amusement, science, national
}
