package com.quavemex.visitholland.ui;

import com.quavemex.visitholland.models.GooglePlacesType;

import java.util.ArrayList;

/**
 * Gets the selected place types after each user toggle, and a reset from the toggle image.
 */
public interface FilterListener {
    public void onFiltersChanged(ArrayList<GooglePlacesType> filters);

    public void onFilterReset();
}
