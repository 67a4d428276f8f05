/*
 * Weather list screen. onCreate reads the stored Celsius flag, sets up the views and asks
 * Repository for the weather; the WeatherUpdateCallback registered for the result passes the
 * locations to showLocations on the UI thread. The right button toggles the Celsius flag on the
 * existing adapter.
 */
package com.quavemex.visitholland.activities;

import android.os.Bundle;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.WeatherListAdapter;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.models.YahooWeatherLocationItem;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;

import java.util.ArrayList;

public class WeatherActivity extends AppMenuListActivity {

	private WeatherListAdapter weatherAdapter;
	private ArrayList<YahooWeatherLocationItem> weatherLocations;

	private Boolean celsius = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wheater);
		
		// Reads the preference key as spelled "IsCelcius". The toggle below changes only the
		// field, and nothing here writes it back.
		celsius = AppPrefs.getState(this, "IsCelcius");

		initViews();

		setSearchBarVisible(false);
		
		setupAdapter();
		
        Analytics.trackPage(this, "%@/home/weather");
	}

	@Override
	public void onStart() {
        setActiveMenuItem(R.id.btn_menu_weather);
		super.onStart();
	}

	@Override
	protected void toggleSearchOnRightButton(RightButtonAction action) {
		// Ignored until showLocations has created the adapter, so taps made before the weather
		// arrives change nothing.
		if (weatherAdapter != null) {
			celsius = !celsius;
			LogUtil.logMessage("Toggle temp unit celcius = " + celsius);
			
			weatherAdapter.setCelsius(celsius);
			resetTitleBar();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle(getResources().getString(R.string.WEATHER_TITLE));
		setRightButtonAction(RightButtonAction.Weather);
	}

	@Override
	protected void setupAdapter() {
		Repository repo = new Repository(this, null);
		repo.setOnWeatherUpdated( new WeatherUpdateCallback( this ));
		repo.UpdateWeather( this, true );
	}

	void showLocations( ArrayList<YahooWeatherLocationItem> locations ) {
		weatherLocations = locations;
		
		// Each load builds a new adapter with the current celsius value, so a toggle made earlier
		// carries over.
		weatherAdapter = new WeatherListAdapter( this, R.layout.adapter_weather, weatherLocations, celsius);

		setListAdapter(weatherAdapter);
		weatherAdapter.notifyDataSetChanged();
	}
}
