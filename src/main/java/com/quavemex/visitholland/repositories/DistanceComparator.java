/*
 * Orders model items by ascending distance for sorting, casting each to MediaItemInformation and
 * comparing their float distance fields.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaItemInformation;

import java.util.Comparator;

// distance order comparator
class DistanceComparator implements Comparator {
    /**
     * Stored but not read by compare.
     */
    final Repository repository;

    DistanceComparator(Repository rep){
        repository = rep;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return this.compareDistance((BaseModelItem)obj1, (BaseModelItem)obj2);
    }

    public int compareDistance(BaseModelItem base1, BaseModelItem base2)  {
        // An element that is not a MediaItemInformation throws ClassCastException.
        MediaItemInformation m1 = (MediaItemInformation)base1;
        MediaItemInformation m2 = (MediaItemInformation) base2;
        // Float.compare places NaN after all other values and -0.0 before 0.0, giving a consistent
        // total order.
        return Float.compare(m1.distance, m2.distance);
    }
}
