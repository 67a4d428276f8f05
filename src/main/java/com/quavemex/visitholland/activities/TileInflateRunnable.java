/*
 * Runs on the UI thread to add one loaded bitmap to the detail gallery. It inflates the tile
 * layout without attaching it, forces the tile's width to the parent's tileWidth, sets the image
 * and appends the tile to the container.
 */
package com.quavemex.visitholland.activities;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavemex.visitholland.R;

class TileInflateRunnable implements Runnable {

	final ImageLoadRunnable parent;
	
	final Bitmap bitmap;
	
	TileInflateRunnable( ImageLoadRunnable parent, Bitmap bitmap ) {
		this.parent = parent;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		RelativeLayout image = (RelativeLayout) this.parent.activity.inflater.inflate( R.layout.simple_tiled_imageview, this.parent.container, false );
		image.getLayoutParams().width = this.parent.tileWidth;
		
		ImageView tiledImage = (ImageView) image.findViewById( R.id.simple_tiled_image );
		tiledImage.setImageBitmap(bitmap);
		
		this.parent.container.addView( image );
	}	
}
