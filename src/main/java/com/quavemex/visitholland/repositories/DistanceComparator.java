package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaItemInformation;

import java.util.Comparator;

// distance order comparator
class DistanceComparator implements Comparator {
    final Repository repository;

    DistanceComparator(Repository rep){
        repository = rep;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return this.compareDistance((BaseModelItem)obj1, (BaseModelItem)obj2);
    }

    /**
     * Works only on MediaItemInformation; any other BaseModelItem throws ClassCastException.
     */
    public int compareDistance(BaseModelItem base1, BaseModelItem base2)  {
        MediaItemInformation m1 = (MediaItemInformation)base1;
        MediaItemInformation m2 = (MediaItemInformation) base2;
        // The difference is cut to int, so distances less than 1 apart compare equal: 2.7 - 2.1 =
        // 0.6 gives 0.
        return (int)(m1.distance - m2.distance);
    }
}
