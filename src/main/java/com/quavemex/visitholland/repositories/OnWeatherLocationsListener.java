/*
 * Callback that receives a list of YahooWeatherLocationItem entries once they have been loaded.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.models.YahooWeatherLocationItem;

import java.util.ArrayList;

public interface OnWeatherLocationsListener {
    public void onWeatherLocationsLoaded(ArrayList<YahooWeatherLocationItem> locations);
}
