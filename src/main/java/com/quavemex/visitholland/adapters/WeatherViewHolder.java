/*
 * Caches a weather row's location name, today's and tomorrow's minimum and maximum temperature
 * texts, and both forecast icons.
 */
package com.quavemex.visitholland.adapters;

import android.widget.ImageView;

import com.quavemex.visitholland.widget.CustomTextView;

class WeatherViewHolder {
	CustomTextView locationName;
	CustomTextView todayMin;
	CustomTextView todayMax;
	CustomTextView tomorrowMin;
	CustomTextView tomorrowMax;
	ImageView todayIcon;
	ImageView tomorrowIcon;
}
