/*
 * A stateless bridge: every click calls amsterdam_click on the activity given at construction,
 * passing on the clicked view.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * Forwards clicks on its view to ThingsToDoActivity.amsterdam_click.
 */
class AmsterdamClickListener implements View.OnClickListener
{
	final ThingsToDoActivity activity;

	AmsterdamClickListener( ThingsToDoActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.amsterdam_click(view);
	}
}
