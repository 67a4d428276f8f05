/*
 * Holds only the home screen; each click forwards the clicked view to my_holland_click, and
 * nothing is kept between clicks.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * Forwards clicks on its view to HomeActivity.my_holland_click.
 */
class MyHollandClickListener implements View.OnClickListener
{
	final HomeActivity activity;

	MyHollandClickListener( HomeActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.my_holland_click(view);
	}
}
