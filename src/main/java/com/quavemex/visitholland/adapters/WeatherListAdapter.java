/*
 * Renders one row per weather location with today's and tomorrow's minimum and maximum
 * temperatures and icons. Values are shown as Celsius integers or converted to Fahrenheit. The
 * celsius flag is read on every bind, and setCelsius changes it and then calls
 * notifyDataSetChanged so visible rows redraw in the new unit.
 */
package com.quavemex.visitholland.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.YahooWeatherLocationItem;
import com.quavemex.visitholland.widget.CustomTextView;

import java.util.ArrayList;

public class WeatherListAdapter extends ArrayAdapter<YahooWeatherLocationItem> {
	public ArrayList<YahooWeatherLocationItem> items = null;

	private Context context;
	private LayoutInflater inflater;
	public boolean celsius;

	public WeatherListAdapter(Context context, int layoutResourceId, ArrayList<YahooWeatherLocationItem> items, boolean celsius) {
		super(context, layoutResourceId, items);
		this.items = items;
		this.context = context;
		// The inflater is fetched once and reused for every new row.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.celsius = celsius;
	}

	@Override
	public int getCount() {
		super.getCount();

		// The count comes from items, 0 when the list is null; the inherited count is discarded.
		return items != null ? items.size() : 0;
	}

	public void setCelsius(boolean celsius){
		this.celsius = celsius;
		// Refreshing the data set makes the list rebind visible rows, which then read the new
		// unit.
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Views are inflated and their holder built only once; recycled views reuse the tagged
		// holder.
		if (view == null) {
			view = inflater.inflate(R.layout.adapter_weather, null);

			WeatherViewHolder viewHolder = new WeatherViewHolder();
			viewHolder.locationName = (CustomTextView) view.findViewById(R.id.text_location);
			viewHolder.todayMin = (CustomTextView) view.findViewById(R.id.text_today_min);
			viewHolder.todayMax = (CustomTextView) view.findViewById(R.id.text_today_max);
			viewHolder.tomorrowMin = (CustomTextView) view.findViewById(R.id.text_tomorrow_min);
			viewHolder.tomorrowMax = (CustomTextView) view.findViewById(R.id.text_tomorrow_max);
			viewHolder.todayIcon = (ImageView) view.findViewById(R.id.image_today);
			viewHolder.tomorrowIcon = (ImageView) view.findViewById(R.id.image_tomorrow);

			view.setTag(viewHolder);
		}

		YahooWeatherLocationItem item = items.get(position);
		WeatherViewHolder viewHolder = (WeatherViewHolder) view.getTag();
		
		viewHolder.locationName.setText(item.locationName);
		// Stored temperatures are Celsius integers, printed as they are or converted.
		viewHolder.todayMin.setText(celsius ? Integer.toString(item.today_min) : toFahrenheit(item.today_min));
		viewHolder.todayMax.setText(celsius ? Integer.toString(item.today_max) : toFahrenheit(item.today_max));
		viewHolder.tomorrowMin.setText(celsius ? Integer.toString(item.tomorrow_min) : toFahrenheit(item.tomorrow_min));
		viewHolder.tomorrowMax.setText(celsius ? Integer.toString(item.tomorrow_max) : toFahrenheit(item.tomorrow_max));
		// The boolean picks today's icon (true) or tomorrow's (false); the item resolves it to a
		// drawable id using the context.
		viewHolder.todayIcon.setImageResource(item.getWeatherResourceId(true, context));
		viewHolder.tomorrowIcon.setImageResource(item.getWeatherResourceId(false, context));
		
		return view;
	}

	/**
	 * Computes C × 1.8 + 32 and truncates toward zero with the int cast. For example, 21 gives
	 * 69.8 and shows "69", −1 gives 30.2 and shows "30", and −18 gives −0.4 and shows "0".
	 */
	private String toFahrenheit(int celsius){
		return Integer.toString((int)((double)celsius * 1.8d + 32d));
	}

}
