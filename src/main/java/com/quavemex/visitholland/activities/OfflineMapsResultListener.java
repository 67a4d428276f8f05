/*
 * Handles the yes/no answer of the offline maps prompt on the home screen. The dialog fragment is
 * removed through the fragment manager it was shown with, and only a Yes goes on to the offline
 * maps screen.
 */
package com.quavemex.visitholland.activities;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quavemex.visitholland.activities.settings.UpdateOfflineMapsActivity;
import com.quavemex.visitholland.ui.YesNoFragment;
import com.quavemex.visitholland.ui.YesNoListener;
import com.quavemex.visitholland.util.ActivityHelper;

/**
 * Answer to the "load more maps" question: either answer closes it, and Yes opens the offline
 * maps.
 */
class OfflineMapsResultListener implements YesNoListener {

	final HomeActivity activity;
	final FragmentManager fragmentManager;
	final YesNoFragment dialog;

	OfflineMapsResultListener( HomeActivity activity, FragmentManager fragmentManager, YesNoFragment dialog ) {
		this.activity = activity;
		this.fragmentManager = fragmentManager;
		this.dialog = dialog;
	}

	@Override
	public void onResult( Boolean cancel ) {
		// The dialog is removed on either answer, before any screen is started.
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.remove(dialog);
		ft.commit();

		// cancel is true for No, so the screen opens only when it is false; cancel must not be
		// null, as it is unboxed here.
		if (!cancel) {
			ActivityHelper.startActivity(activity, UpdateOfflineMapsActivity.class);
		}
	}
}
