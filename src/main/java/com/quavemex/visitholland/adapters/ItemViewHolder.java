/*
 * Caches one list row's title, description and image views, plus a slot for a model item.
 */
package com.quavemex.visitholland.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.quavemex.visitholland.models.BaseModelItem;

class ItemViewHolder {
	TextView title;
	TextView description;
	ImageView image;
	BaseModelItem item;
}
