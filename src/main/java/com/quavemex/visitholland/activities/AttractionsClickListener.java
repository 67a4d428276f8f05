/*
 * Forwards each click on its view to ThingsToDoActivity's attractions_click, passing the clicked
 * view unchanged.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

class AttractionsClickListener implements View.OnClickListener
{
	final ThingsToDoActivity activity;

	AttractionsClickListener( ThingsToDoActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.attractions_click(view);
	}
}
