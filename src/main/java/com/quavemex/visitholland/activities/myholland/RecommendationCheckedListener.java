/*
 * Routes every checked-state change of a ToggleButton to MyHollandActivity.onToggleChanged. The
 * new state is dropped, and the activity reads the button itself.
 */
package com.quavemex.visitholland.activities.myholland;

import android.widget.CompoundButton;

class RecommendationCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final MyHollandActivity activity;

	RecommendationCheckedListener(MyHollandActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
	{			
		activity.onToggleChanged(compoundButton);
	}
}
