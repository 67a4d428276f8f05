/*
 * The base of the content, hotel and itinerary models; equality and hashing rest on id alone, so
 * equal items may differ in every other field.
 */
package com.quavemex.visitholland.models;

/**
 * The common shape of every list row: an id, the texts shown, an image (a URL, or a drawable name
 * when it holds no "http") and an SQL condition that selects the items behind the row. Every
 * public field becomes a column of the content tables.
 */
public class BaseModelItem {
    public String id;
    public String title;
    public String description;
    public String image = "";
    public String predicate;

    public BaseModelItem() { }

    public BaseModelItem(String id, String title, String description, String image, String predicate) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.predicate = predicate;
    }

    /**
     * Items are the same when their ids are, so a reloaded list finds the item it held before.
     */
    @Override
    public boolean equals(Object o) {
        // An item with a null id equals nothing, not even itself; two items with the same id but
        // different titles are equal.
        return o instanceof BaseModelItem && id != null && id.equals(((BaseModelItem) o).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null id hashes to 0, and equal ids give equal hashes.
        return id == null ? 0 : id.hashCode();
    }
}
