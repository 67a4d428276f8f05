/*
 * Shadow for ZoomButtonsController that changes one thing: the constructor runs the real code.
 */
package com.quavemex.visitholland.ui;

import android.view.View;
import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowZoomButtonsController;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadow.api.Shadow;

/**
 * Robolectric's own shadow skips ZoomButtonsController's constructor, which leaves its zoom
 * controls null, so osmdroid's MapView.setBuiltInZoomControls (MapFragment.initMapView) throws.
 * This one runs the real constructor (robolectric.properties names it).
 */
@Implements(ZoomButtonsController.class)
public class ZoomButtonsShadow extends ShadowZoomButtonsController {
    /**
     * Robolectric puts the real controller this shadow belongs to into this field.
     */
    @RealObject
    private ZoomButtonsController real;

    @Implementation
    @Override
    protected void __constructor__(View ownerView) {
        // Calls ZoomButtonsController(View) on the real object with the same owner view, so the
        // fields it sets exist before MapView uses them.
        Shadow.invokeConstructor(ZoomButtonsController.class, real, ClassParameter.from(View.class, ownerView));
    }
}
