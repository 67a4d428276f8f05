/*
 * Supplies osmdroid's map bitmaps and drawables from the app's own resources, falling back to
 * osmdroid's defaults.
 */
package com.quavemex.visitholland.util;

import android.content.Context;

import com.quavemex.visitholland.DrawableResources;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;

/**
 * Loads the drawable resource whose field name matches the requested one, falling back to the default.
 */
public class ResourceTileProvider extends DefaultResourceProxyImpl {

    private final Context     context;

    public ResourceTileProvider(final Context aContext) {
        super(aContext);
        this.context = aContext;
    }

    @Override
    public android.graphics.Bitmap getBitmap(final ResourceProxy.bitmap pState) {
        final android.graphics.Bitmap bitmap;
        try {
            // Reads the static int field of DrawableResources named after the enum constant; a
            // missing field or any other exception returns the superclass result instead.
            final int id = DrawableResources.class.getDeclaredField(pState.name()).getInt(null);
            // If the resource cannot be decoded, decodeResource returns null, and that null is
            // returned rather than the default.
            bitmap = android.graphics.BitmapFactory.decodeResource(context.getResources(), id);
        } catch (final Exception e) {
            return super.getBitmap(pState);
        }
        return bitmap;
    }

    @Override
    public android.graphics.drawable.Drawable getDrawable(final ResourceProxy.bitmap pState) {
        final android.graphics.drawable.Drawable drawable;
        try {
            final int id = DrawableResources.class.getDeclaredField(pState.name()).getInt(null);
            drawable = context.getResources().getDrawable(id);
        } catch (final Exception e) {
            return super.getDrawable(pState);
        }
        return drawable;
    }
}
