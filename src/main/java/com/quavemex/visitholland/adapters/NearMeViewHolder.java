package com.quavemex.visitholland.adapters;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a near-me row's title, distance, image, add frame, add text and arrow views.
 */
class NearMeViewHolder {
	TextView title;
	TextView distance;
	ImageView image;
	FrameLayout addFrame;
	TextView addText;
	ImageView arrowImage;
}
