/*
 * Receives loaded weather locations, possibly off the UI thread, and posts a WeatherUpdateRunnable
 * so that showLocations runs on the activity's UI thread.
 */
package com.quavemex.visitholland.activities;

import com.quavemex.visitholland.models.YahooWeatherLocationItem;
import com.quavemex.visitholland.repositories.OnWeatherLocationsListener;

import java.util.ArrayList;

class WeatherUpdateCallback implements OnWeatherLocationsListener {
	final WeatherActivity activity;
	
	WeatherUpdateCallback( WeatherActivity activity ) {
		this.activity = activity;
	}
	
	@Override
	public void onWeatherLocationsLoaded( ArrayList<YahooWeatherLocationItem> items ) {
		this.activity.runOnUiThread( new WeatherUpdateRunnable(this, items) );
	}
}
