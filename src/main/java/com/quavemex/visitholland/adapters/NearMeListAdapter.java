/*
 * Renders near-me rows (title, distance, direction arrow, add/remove button, image) and toggles an
 * item's favorite flag when its add frame is clicked. getView inflates a NearMeViewHolder once per
 * row view, attaches a NearMeClickListener to the add frame, and on each bind tags that frame with
 * the current position and holder. toggleFavorite reads that tag to find the item, persists the
 * flip, records analytics, notifies UserDataSync and redraws the button in place without
 * refreshing the list. Items are cast to MediaItemInformation and the context to Activity, so both
 * must be those types.
 */
package com.quavemex.visitholland.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.DistanceFormatter;
import com.quavemex.visitholland.util.ImageLoader;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.UserDataSync;
import com.quavemex.visitholland.widget.CustomTextView;

import java.util.ArrayList;

public class NearMeListAdapter extends ArrayAdapter<BaseModelItem> {
	public ArrayList<BaseModelItem> items = null;

	private Context context;
	private ImageLoader imageLoader;
	private Repository repository;

	public NearMeListAdapter(Context context, int layoutResourceId, ArrayList<BaseModelItem> items) {
		super(context, layoutResourceId, items);
		this.items = items;
		this.context = context;

		imageLoader = new ImageLoader(context);
		repository = new Repository(context, null);
	}

	@Override
	public int getCount() {
		super.getCount();

		// The count comes from items, 0 when the list is null; the inherited count is discarded.
		return items != null ? items.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a fresh row is inflated and wired; recycled views keep their holder and click
		// listener.
		if (view == null) {
			LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			view = inflater.inflate(R.layout.adapter_near_me, null);

			NearMeViewHolder viewHolder = new NearMeViewHolder();
			viewHolder.title = (CustomTextView) view.findViewById(R.id.title);
			viewHolder.distance = (TextView) view.findViewById(R.id.text_distance);
			viewHolder.image = (ImageView) view.findViewById(R.id.image);
			viewHolder.addFrame = (FrameLayout) view.findViewById(R.id.add_frame_layout);
			viewHolder.addText = (TextView) view.findViewById(R.id.text_add);
			viewHolder.arrowImage = (ImageView) view.findViewById(R.id.image_arrow);
			viewHolder.addFrame.setOnClickListener(new NearMeClickListener(this));

			view.setTag(viewHolder);
		}

		// A null item leaves the recycled view's previous content.
		BaseModelItem item = items.get(position);

		if (item != null) {
			MediaItemInformation mediaItem = (MediaItemInformation)item;
			NearMeViewHolder viewHolder = (NearMeViewHolder) view.getTag();

			viewHolder.title.setText(item.title);
			viewHolder.distance.setText(DistanceFormatter.formatDistance(mediaItem.distance, true));
			// The arrow is hidden, keeping its layout space, only when distance is exactly 999999.
			viewHolder.arrowImage.setVisibility(mediaItem.distance == 999999 ? View.INVISIBLE : View.VISIBLE);
			// isFavorite 1 gets the remove background and any other value the add background,
			// while the add text appears only for 0, so a value of 2 would show the add background
			// with no text.
			viewHolder.addText.setBackgroundResource(mediaItem.isFavorite == 1 ? R.drawable.button_remove_norm : R.drawable.button_add_norm);
			// The tag is replaced on every bind so a click acts on the row's current item.
			viewHolder.addFrame.setTag(new NearMeClickTag(position,viewHolder));
			viewHolder.addText.setText(mediaItem.isFavorite == 0 ? context.getResources().getString(R.string.POIDETAIL_ADD_POI) : "");
			// Zero sizes are passed here, unlike the square sizing used by the other adapters.
			imageLoader.display(viewHolder.image, item.image, 0, 0);
		}

		return view;
	}

	/**
	 * Flips the flag from 1 to 0, or from any other value to 1. For example, 0 becomes 1, which is
	 * saved as favorite and sends an "add" event, and the button switches to the remove background
	 * with empty text.
	 */
	final void toggleFavorite(View clickedView) {
		final NearMeClickTag clickTag = (NearMeClickTag)clickedView.getTag();
		MediaItemInformation item = (MediaItemInformation)items.get(clickTag.position);

		LogUtil.logMessage("Toggle item id " + item.id);

		item.isFavorite = item.isFavorite == 1 ? 0 : 1;
		repository.MarkAsFavorite(item.id, item.isFavorite == 1);

		if(item.isFavorite == 1)
			Analytics.trackEvent((Activity) context, "%s/itinerary", "add", item.teaserTitle, 1);
		else
			Analytics.trackEvent((Activity) context, "%s/itinerary", "remove", item.teaserTitle, 1);
		UserDataSync.onItinerariesChanged(context);

		// Redraws through the tagged holder instead of notifyDataSetChanged, repeating getView's
		// button rules so the two stay consistent.
		clickTag.viewHolder.addText.setBackgroundResource(item.isFavorite == 1 ? R.drawable.button_remove_norm : R.drawable.button_add_norm);
		clickTag.viewHolder.addText.setText(item.isFavorite == 0 ? context.getResources().getString(R.string.POIDETAIL_ADD_POI) : "");
	}
}
