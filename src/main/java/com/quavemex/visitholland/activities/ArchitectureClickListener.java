/*
 * Forwards each click on the view it is attached to into ThingsToDoActivity's architecture_click,
 * passing the clicked view along.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

class ArchitectureClickListener implements View.OnClickListener
{
	final ThingsToDoActivity activity;

	ArchitectureClickListener( ThingsToDoActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.architecture_click(view);
	}
}
