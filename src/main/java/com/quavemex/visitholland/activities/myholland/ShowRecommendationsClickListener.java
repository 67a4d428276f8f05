/*
 * Holds the MyHollandActivity that built it and, on a tap, calls its showRecommendations, ignoring
 * the tapped view.
 */
package com.quavemex.visitholland.activities.myholland;

import android.view.View;

/**
 * A tap opens RecommendationsActivity.
 */
class ShowRecommendationsClickListener implements View.OnClickListener
{
	final MyHollandActivity activity;

	ShowRecommendationsClickListener(MyHollandActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showRecommendations();
	}
}
