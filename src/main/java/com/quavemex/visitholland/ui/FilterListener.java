package com.quavemex.visitholland.ui;

import com.quavemex.visitholland.models.GooglePlacesType;

import java.util.ArrayList;

/**
 * Gets the selected place types after each user toggle, and a tap on the toggle image.
 */
public interface FilterListener {
    public void onFiltersChanged(ArrayList<GooglePlacesType> filters);

    public void onPanelToggled();
}
