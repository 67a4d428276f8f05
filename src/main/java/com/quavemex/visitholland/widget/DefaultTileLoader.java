package com.quavemex.visitholland.widget;

import android.graphics.drawable.Drawable;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.config.HollandApplication;

import org.osmdroid.c.b.x;

/**
 * Returns the default tile drawable for any tile. Returns null when the owner has no tile source
 * or the drawable cannot be loaded.
 */
class DefaultTileLoader extends x {

	final FileSystemTileProvider owner;

	DefaultTileLoader(FileSystemTileProvider owner) {
		super(owner);
		this.owner = owner;
	}

	@Override
	public Drawable a(org.osmdroid.c.n x) {

		Drawable drawable = null;

		if (owner.tileSource != null) {
			try {
				drawable = HollandApplication.getInstance().getResources().getDrawable(R.drawable.defaulttile);
	  		} catch (Exception e) {
				FileSystemTileProvider.LOG.c("Cannot load offline tile");
			}
		}

		return drawable;
	}
}
