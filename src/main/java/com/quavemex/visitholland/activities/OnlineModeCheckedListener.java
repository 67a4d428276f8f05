/*
 * Ignores which way the toggle moved: any change makes the OnlineMode screen save and close, and
 * the new checked value is not passed on.
 */
package com.quavemex.visitholland.activities;

import android.widget.CompoundButton;

/**
 * A change of the toggle saves the mode and closes the screen.
 */
class OnlineModeCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final OnlineMode activity;

	OnlineModeCheckedListener( OnlineMode activity ) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged( CompoundButton button, boolean isChecked ) {
		activity.saveAndClose();
	}
}
