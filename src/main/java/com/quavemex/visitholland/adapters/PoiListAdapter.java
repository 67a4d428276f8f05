/*
 * Renders point-of-interest rows with a title, a description or an event date range, and an image
 * taken from a URL or a bundled drawable. Text is shrunk to fit a precomputed width. initSizes
 * runs once from the constructor and derives that width from the display width minus paddings and
 * the image width of the chosen layout. getView passes the width and the font sizes to
 * ActivityHelper.fitTextToWidth. The context is cast to Activity in initSizes, so it must be one.
 */
package com.quavemex.visitholland.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.config.HollandApplication;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.ImageLoader;
import com.quavemex.visitholland.widget.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PoiListAdapter extends ArrayAdapter<BaseModelItem> {
	public ArrayList<BaseModelItem> items = null;
	private final Context context;
	private final int layoutResId;
	/**
	 * The square image dimension is used as both width and height for remote images.
	 */
	private final int imageSize;
	private final ImageLoader imageLoader;
	/**
	 * Pixels left for text, set once in initSizes from the display width at construction.
	 */
	private int textWidth;
	private int titleSize;
	private int subtitleSize;
	/**
	 * Defaults to true; when false, rows show an empty description unless a date range replaces
	 * it.
	 */
	private boolean showDescription = true;

	public PoiListAdapter(Context context, int layoutResourceId, ArrayList<BaseModelItem> items) {
		super(context, layoutResourceId, items);
		this.items = items;
		this.context = context;

		imageLoader = new ImageLoader(context);
		layoutResId = layoutResourceId;
		imageSize = HollandApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.image_width_square);

		initSizes(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ItemViewHolder viewHolder;
		if (view == null) {
			LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			view = inflater.inflate(layoutResId, null);

			viewHolder = new ItemViewHolder();
			viewHolder.title = (TextView) view.findViewById(R.id.title);
			viewHolder.description = (CustomTextView) view.findViewById(R.id.description);
			viewHolder.image = (ImageView) view.findViewById(R.id.image);

		} else {
			// Recycled views carry the holder set on them at the end of their previous bind.
			viewHolder = (ItemViewHolder) view.getTag();
		}

		BaseModelItem item = items.get(position);

		// Skip if layout elements already contain this item
		if (viewHolder.item != item) {
			// This is the starting value; a valid date range below overrides it even when
			// descriptions are off.
			String description = showDescription ? item.description : "";
			String title = item.title;


			if (item instanceof MediaItemInformation) {
				MediaItemInformation information = (MediaItemInformation)item;
				
				// A non-empty teaser title replaces the plain title.
				if(information.teaserTitle != null &&
						information.teaserTitle.length() > 0)
					title = information.teaserTitle;
				// A range is shown only when both dates are non-null and positive; otherwise the
				// description stays.
				if(information.startDate != null && 
						information.endDate != null &&
						information.startDate > 0 &&
						information.endDate > 0) {
					String format = "d MMM";
					// The "jp" language id gets a dotted day-month pattern; every other language
					// gets "d MMM".
					if(AppPrefs.language.id.equals("jp"))
						format = "d.MMM";
					// The dates are in seconds, and the long literal makes the multiplication to
					// milliseconds use long arithmetic. Formatting uses the default locale and
					// time zone.
					String start = new SimpleDateFormat(format).format(new Date(information.startDate * 1000l));
					String end = new SimpleDateFormat(format).format(new Date(information.endDate * 1000l));
					// If both dates format to the same text, for example both "3 Mar", a single
					// date is shown; otherwise the result looks like "3 Mar - 5 Mar".
					if(!start.equalsIgnoreCase(end)) {
						description = start + " - " + end;
					} else {
						description = start;
					}
				}
			}
			ActivityHelper.fitTextToWidth(viewHolder.title, title, titleSize, textWidth);
			ActivityHelper.fitTextToWidth(viewHolder.description, description, subtitleSize, textWidth);

			// from remote
			if (item.image.contains("http")) {
				// Any image string containing "http" anywhere is loaded remotely.
				imageLoader.display(viewHolder.image, item.image, imageSize, imageSize);
			} // from local bundle
			else if (item.image.length() > 0) {
				// Other non-empty strings are looked up as drawable names in the app package;
				// getIdentifier returns 0 when no such resource exists.
				int resID = context.getResources().getIdentifier(item.image, "drawable", context.getPackageName());
				viewHolder.image.setImageResource(resID);
			} else {
				// An empty image name clears the view so a recycled row does not keep its previous
				// picture.
				viewHolder.image.setImageDrawable(null);
			}
		}

		view.setId(position);
		// The tag is set here on every bind, which is where a freshly inflated view first gets its
		// holder; recycling depends on it.
		view.setTag(viewHolder);

		return view;
	}

	public void setShowDescription(Boolean showDescription) {
		this.showDescription = showDescription;
	}

	@Override
	public int getCount() {
		super.getCount();

		return items != null ? items.size() : 0;
	}

	private void initSizes(final Context context) {
		// Worked example with illustrative values: display 1080, padding_medium 16, padding_small
		// 8 and a 120 square image give 1080 − 32 − 24 − 120 − 2 = 902 pixels.
		textWidth = ActivityHelper.getDisplayWidth((Activity)this.context);
		textWidth -= this.context.getResources().getDimensionPixelSize(R.dimen.padding_medium) * 2;
		textWidth -= this.context.getResources().getDimensionPixelSize(R.dimen.padding_small) * 3;
		// The layout id picks which image width to subtract: the square one only for
		// adapter_square_image, the rectangle one for any other layout.
		if (layoutResId == R.layout.adapter_square_image)
			textWidth -= this.context.getResources().getDimensionPixelSize(R.dimen.image_width_square);
		else
			textWidth -= this.context.getResources().getDimensionPixelSize(R.dimen.image_width_rectangle);
		textWidth -= 2; // just some margin/padding to prevent text being too wide

		titleSize = this.context.getResources().getDimensionPixelSize(R.dimen.font_listtitle);
        subtitleSize = this.context.getResources().getDimensionPixelSize(R.dimen.font_listsubtitle);
	}
}
