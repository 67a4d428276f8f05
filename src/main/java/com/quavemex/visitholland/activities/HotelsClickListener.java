/*
 * Keeps only the home screen it was built with; each click calls hotels_click with the clicked
 * view, so one instance can serve several views.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * Forwards clicks on its view to HomeActivity.hotels_click.
 */
class HotelsClickListener implements View.OnClickListener
{
	final HomeActivity activity;

	HotelsClickListener( HomeActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.hotels_click(view);
	}
}
