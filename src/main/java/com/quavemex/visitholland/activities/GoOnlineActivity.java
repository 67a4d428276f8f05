/*
 * Shows a go-online screen whose OK button is handled by GoOnlineClickListener; preferences are
 * loaded first.
 */
package com.quavemex.visitholland.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.util.AppPrefs;

public class GoOnlineActivity extends BaseMenuActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_go_online);
		AppPrefs.load(this);
		
		TextView okText = (TextView)findViewById(R.id.ok_button);
		okText.setOnClickListener(new GoOnlineClickListener(this));
	}

	/**
	 * Package-private and final, giving the listener a way to end the screen.
	 */
	final void close(){
		// Go back
		finish();
	}
}
