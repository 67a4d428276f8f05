/*
 * Forwards each click on its view to ThingsToDoActivity's kids_click, which starts KidsActivity.
 */
package com.quavemex.visitholland.activities;

import android.view.View;

class KidsClickListener implements View.OnClickListener
{
	final ThingsToDoActivity activity;

	KidsClickListener( ThingsToDoActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( final View view ) {
		activity.kids_click(view);
	}
}
