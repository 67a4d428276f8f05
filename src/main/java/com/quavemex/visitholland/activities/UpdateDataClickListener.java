/*
 * Starts the data update from the home screen's update dialog; the empty updateLanguage extra
 * makes UpdateDataActivity's syncData pass false, so the update feed is fetched rather than a
 * language's initial feed.
 */
package com.quavemex.visitholland.activities;

import android.content.DialogInterface;

import com.quavemex.visitholland.activities.settings.UpdateDataActivity;
import com.quavemex.visitholland.util.ActivityHelper;

/**
 * Confirm button of the update dialog: opens the data update, with no language, as Events does.
 */
class UpdateDataClickListener implements DialogInterface.OnClickListener {

	final HomeActivity activity;

	UpdateDataClickListener( HomeActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( DialogInterface dialog, int which ) {
		ActivityHelper.startActivityWithExtra(activity, UpdateDataActivity.class, "updateLanguage", "");
	}
}
