/*
 * Screen with a single toggle for the app's online mode. The toggle starts at the value loaded
 * from AppPrefs, and listeners are attached to it and to the background layout. close only
 * finishes the activity, while saveAndClose first copies the toggle's state into
 * AppPrefs.onlineMode and saves it.
 */
package com.quavemex.visitholland.activities;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.util.AppPrefs;

public class OnlineMode extends BaseMenuActivity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_mode);

		// Loads the preferences before AppPrefs.onlineMode is read, so the toggle shows the stored
		// value.
		AppPrefs.load(this);

		ToggleButton button = (ToggleButton) findViewById(R.id.toggle_online);
		button.setChecked(AppPrefs.onlineMode);
		
		button.setOnCheckedChangeListener( new OnlineModeCheckedListener( this ) );
		
		RelativeLayout baseLayout = (RelativeLayout) findViewById(R.id.bg_layout);
		baseLayout.setOnClickListener( new OnlineModeClickListener( this ) );
	}

	final void close() {
		finish();
	}

	final void saveAndClose() {
		// The field must be set before save so that this value is the one written.
		AppPrefs.onlineMode = ((ToggleButton) findViewById(R.id.toggle_online)).isChecked();
		AppPrefs.save(this);

		close();
	}
}
