/*
 * Opens the rating popup's link from the home screen with a view intent, leaving the system to
 * pick the app that handles the address.
 */
package com.quavemex.visitholland.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quavemex.visitholland.pojo.rating.RatingPopup;

/**
 * Confirm button of the rating dialog: opens the popup's link.
 */
class RatingLinkClickListener implements DialogInterface.OnClickListener {

	final HomeActivity activity;
	final RatingPopup ratingPopup;

	RatingLinkClickListener( HomeActivity activity, RatingPopup ratingPopup ) {
		this.activity = activity;
		this.ratingPopup = ratingPopup;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		// The link is read when the button is tapped, not when the listener is built; the dialog
		// and button index are not used.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ratingPopup.link)));
	}
}
