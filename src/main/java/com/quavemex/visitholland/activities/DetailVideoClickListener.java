package com.quavemex.visitholland.activities;

import android.view.View;

class DetailVideoClickListener implements android.view.View.OnClickListener
{
	final DetailActivity activity;

	DetailVideoClickListener( DetailActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		// videoUrl holds the last YouTube media URL that ImageLoadRunnable found.
		activity.openUrl(activity.videoUrl);
	}
}
