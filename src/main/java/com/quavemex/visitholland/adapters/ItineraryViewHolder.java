/*
 * Caches one itinerary row's title, distance text, thumbnail and done checkbox.
 */
package com.quavemex.visitholland.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ItineraryViewHolder {
	TextView title;
	TextView distance;
	ImageView image;
	CheckBox checkBox;
}
