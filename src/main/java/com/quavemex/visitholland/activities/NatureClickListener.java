package com.quavemex.visitholland.activities;

import android.view.View;

/**
 * Forwards clicks on its view to ThingsToDoActivity.nature_click.
 */
class NatureClickListener implements View.OnClickListener
{
	final ThingsToDoActivity activity;

	NatureClickListener( ThingsToDoActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.nature_click(view);
	}
}
