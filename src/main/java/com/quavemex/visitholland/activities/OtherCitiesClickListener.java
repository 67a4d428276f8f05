/*
 * A stateless bridge: every click calls other_cities_click on the activity given at construction,
 * passing on the clicked view.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * Forwards clicks on its view to ThingsToDoActivity.other_cities_click.
 */
class OtherCitiesClickListener implements View.OnClickListener
{
	final ThingsToDoActivity activity;

	OtherCitiesClickListener( ThingsToDoActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.other_cities_click(view);
	}
}
