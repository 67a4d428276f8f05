/*
 * UI-thread task that holds one loaded list of weather locations and passes it to showLocations on
 * the activity, reached through the callback that created it.
 */
package com.quavemex.visitholland.activities;

import com.quavemex.visitholland.models.YahooWeatherLocationItem;

import java.util.ArrayList;

class WeatherUpdateRunnable implements Runnable {
	final WeatherUpdateCallback parent;
	final ArrayList<YahooWeatherLocationItem> list;
	
	WeatherUpdateRunnable( WeatherUpdateCallback parent, ArrayList<YahooWeatherLocationItem> items ) {
		this.parent = parent;
		list = items;
	}
	
	@Override
	public void run() {
		parent.activity.showLocations(list);
	}
}
