/*
 * Renders itinerary rows, each with a title, a distance or relative add date, a done checkbox and
 * a thumbnail, and persists checkbox toggles. getView inflates a row, caches an
 * ItineraryViewHolder, wires the checkbox to an ItineraryCheckListener and tags it with the
 * current position. The listener calls onItemChecked, which reads that tag to locate the item. The
 * shared ignoreCheck flag silences the listener while getView sets the checkbox itself, so binding
 * a recycled row never writes to the repository. The context is cast to Activity for date
 * formatting and analytics, so it must be one.
 */
package com.quavemex.visitholland.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.config.HollandApplication;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.DistanceFormatter;
import com.quavemex.visitholland.util.ImageLoader;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.RelativeDateFormatter;
import com.quavemex.visitholland.util.UserDataSync;
import com.quavemex.visitholland.widget.CustomTextView;

import java.util.ArrayList;

public class ItineraryListAdapter extends ArrayAdapter<BaseModelItem> {
	/**
	 * Both getView and onItemChecked cast elements to MediaItemInformation, so the list must hold
	 * only that subtype; getView tolerates null entries.
	 */
	public ArrayList<BaseModelItem> items = null;
	private final int imageSize;
	private Context context;
	private ImageLoader imageLoader;
	private Repository repository;
	private Boolean ignoreCheck = false;
	private Boolean showDistance = false;

	public ItineraryListAdapter(Context context, int layoutResourceId, ArrayList<BaseModelItem> items) {
		super(context, layoutResourceId, items);
		this.items = items;
		this.context = context;

		imageLoader = new ImageLoader(context);
		repository = new Repository(context, null);

		// A 60 dp square, converted to pixels once, sizes every thumbnail in both dimensions.
		imageSize = HollandApplication.getInstance().dpToPx(60);
	}

	public void setShowDistance(Boolean value){
		showDistance = value;
	}

	@Override
	public int getCount() {
		super.getCount();

		// The count comes from items, 0 when the list is null; the inherited count is computed and
		// discarded.
		return items != null ? items.size() : 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a fresh row is inflated and given a holder and listener; recycled rows keep those
		// from their first inflation.
		if (view == null) {
			LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			view = inflater.inflate(R.layout.adapter_my_itineraries, null);

			ItineraryViewHolder viewHolder = new ItineraryViewHolder();
			viewHolder.title = (TextView) view.findViewById(R.id.title);
			viewHolder.distance = (CustomTextView) view.findViewById(R.id.text_distance);
			viewHolder.image = (ImageView) view.findViewById(R.id.image);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
			// The listener is bound to the view, not to an item; which item a toggle affects is
			// decided by the tag set on each bind.
			viewHolder.checkBox.setOnCheckedChangeListener(new ItineraryCheckListener(this));

			view.setTag(viewHolder);
		}

		MediaItemInformation item = (MediaItemInformation)items.get(position);

		// A null item leaves whatever a recycled view last showed.
		if (item != null) {
			ItineraryViewHolder viewHolder = (ItineraryViewHolder) view.getTag();

			viewHolder.title.setText(item.title);
			// When showDistance is true, a positive distance is formatted and zero or negative
			// shows an empty string; otherwise the relative add date is shown.
			if(showDistance)
				viewHolder.distance.setText(item.distance > 0 ?
						DistanceFormatter.formatDistance(item.distance, true) : "");
			else
				viewHolder.distance.setText(RelativeDateFormatter.formatRelative((Activity) context, item.addDate));

			// setChecked fires onCheckedChanged whenever the state changes, so without this flag
			// binding a recycled row with a different box state would mark the wrong item done or
			// undone and send analytics.
			ignoreCheck = true;
			// Only isDone equal to 1 shows checked; any other value shows unchecked.
			viewHolder.checkBox.setChecked(item.isDone == 1);
			ignoreCheck = false;
			// The tag is replaced on every bind, so the listener resolves the row's current
			// position, not the position it was inflated for.
			viewHolder.checkBox.setTag(new ItineraryCheckTag(position, viewHolder));

			imageLoader.display(viewHolder.image, item.image, imageSize, imageSize);
		}

		return view;
	}

	final void onItemChecked(CompoundButton buttonView, boolean isChecked){
		if(!ignoreCheck) {
			final ItineraryCheckTag param = (ItineraryCheckTag) buttonView.getTag();

			if (param != null) {
				MediaItemInformation item = (MediaItemInformation) items.get(param.position);
				LogUtil.logMessage("Toggle item id " + item.id);
				item.isDone = isChecked ? 1 : 0;
				repository.MarkAsDone(item.id, isChecked);
				Analytics.trackEvent((Activity) context, "%s/itinerary", isChecked ? "done" : "todo", item.teaserTitle, 1);
				UserDataSync.onItinerariesChanged(context);
			}
		}
	}

}
