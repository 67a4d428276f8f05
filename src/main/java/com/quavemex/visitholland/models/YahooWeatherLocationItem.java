/*
 * Holds one weather location with two-day forecast codes and temperatures, and turns a day's code
 * into a drawable. GetWeatherLocations builds the fixed location list, and getWeatherResourceId
 * later reads the code fields set on each item to pick the icon for today or tomorrow.
 */
package com.quavemex.visitholland.models;

import android.content.Context;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.util.LogUtil;

import java.util.ArrayList;

public class YahooWeatherLocationItem {
	public String locationName;
	public String woeId;

	public int today_code;

	public int today_min;
	public int today_max;

	public int tomorrow_code;

	public int tomorrow_min;
	public int tomorrow_max;
	/**
	 * Boxed Boolean, so it stays null until something assigns it.
	 */
	public Boolean updated;

	public YahooWeatherLocationItem() {
	}

	public YahooWeatherLocationItem(String woeId, String locationName) {
		this.locationName = locationName;
		this.woeId = woeId;
	}

	/**
	 * Builds a new list of 13 items on each call, in a fixed order, each pairing a numeric id
	 * string with a name read from string resources.
	 */
	public static ArrayList<YahooWeatherLocationItem> GetWeatherLocations(Context context) {
		ArrayList<YahooWeatherLocationItem> list = new ArrayList<YahooWeatherLocationItem>();
		list.add(new YahooWeatherLocationItem("727232",
				context.getResources().getString(R.string.WEATHER_AMSTERDAM)));
		list.add(new YahooWeatherLocationItem("733075",
				context.getResources().getString(R.string.WEATHER_ROTTERDAM)));
		list.add(new YahooWeatherLocationItem("726874",
				context.getResources().getString(R.string.WEATHER_DENHAAG)));
		list.add(new YahooWeatherLocationItem("734047",
				context.getResources().getString(R.string.WEATHER_UTRECHT)));
		list.add(new YahooWeatherLocationItem("731497",
				context.getResources().getString(R.string.WEATHER_MAASTRICHT)));
		list.add(new YahooWeatherLocationItem("727349",
				context.getResources().getString(R.string.WEATHER_ARNHEM)));
		list.add(new YahooWeatherLocationItem("727378",
				context.getResources().getString(R.string.WEATHER_ASSEN)));
		list.add(new YahooWeatherLocationItem("726928",
				context.getResources().getString(R.string.WEATHER_DENBOSCH)));
		list.add(new YahooWeatherLocationItem("729636",
				context.getResources().getString(R.string.WEATHER_HAARLEM)));
		list.add(new YahooWeatherLocationItem("731184",
				context.getResources().getString(R.string.WEATHER_LEEUWARDEN)));
		list.add(new YahooWeatherLocationItem("731253",
				context.getResources().getString(R.string.WEATHER_LELYSTAD)));
		list.add(new YahooWeatherLocationItem("731664",
				context.getResources().getString(R.string.WEATHER_MIDDELBURG)));
		list.add(new YahooWeatherLocationItem("735219",
				context.getResources().getString(R.string.WEATHER_ZWOLLE)));
		return list;
	}

	/**
	 * The today flag picks which code field is read; only that one field decides the drawable.
	 */
	public int getWeatherResourceId(boolean today, Context context) {

		int yahooType = today ? today_code : tomorrow_code;
		// Listed codes share drawables; for example 0, 2, 3, 4 and 17 all give weather_code1, and
		// 7 and 18 give weather_code6.
		switch (yahooType) {
		case 0:
		case 2:
			return R.drawable.weather_code1;

		case 4:
			return R.drawable.weather_code1;
		case 20:
			return R.drawable.weather_code19;
		case 7:
		case 18:
			return R.drawable.weather_code6;
		case 17:
			return R.drawable.weather_code1;
		case 12:
			return R.drawable.weather_code11;
		case 16:
			return R.drawable.weather_code15;
		case 3:
			return R.drawable.weather_code1;
		case 9:
			return R.drawable.weather_code8;
		default:
			// Look up a drawable named after the code, falling back to weather_code44
			if (today && today_code < 48) {
				int id = context.getResources().getIdentifier(String.format("weather_code%d", today_code), "drawable", context.getPackageName());
				if (id > 0)
					return id;
				else
					LogUtil.logWarning("Weather", "Code not found: " + today_code);
			}
			// Runs only for tomorrow, so a today code that failed its lookup never reaches this
			// branch.
			if (!today && tomorrow_code < 48) {
				int id = context.getResources().getIdentifier(String.format("weather_code%d", tomorrow_code), "drawable", context.getPackageName());
				if (id > 0)
					return id;
				else
					LogUtil.logWarning("Weather", "Code not found: " + tomorrow_code);
			}
			// Reached for codes of 48 or more, which skip the lookup, and for any failed lookup.
			return R.drawable.weather_code44;
		}
	}
}
