/*
 * Holds only the things-to-do screen; each click forwards the clicked view to secrets_click, and
 * nothing is kept between clicks.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * Forwards clicks on its view to ThingsToDoActivity.secrets_click.
 */
class SecretsClickListener implements View.OnClickListener
{
	final ThingsToDoActivity activity;

	SecretsClickListener( ThingsToDoActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.secrets_click(view);
	}
}
