/*
 * Interpolator that rises toward 1 over the first third of the input, then falls back to 0 with
 * bounces over the rest, using the platform's decelerate and bounce curves.
 */
package com.valraro.framework.menu.animation.interpolator;

import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class DecelerateBounceInterpolator implements
        Interpolator {
    private Interpolator bouncer = new BounceInterpolator();
    private Interpolator decelerator = new DecelerateInterpolator();
    private static final float BREAKPOINT = 0.33f;

    // Decelerates up to the breakpoint, then bounces back down for the rest.
    @Override
    public float getInterpolation(float input) {
        if (input < BREAKPOINT) {
            return this.decelerator.getInterpolation(input / BREAKPOINT);
        } else {
            // At input 0.33 the bounce argument is 0, which gives 1.0; at input 1.0 it is 0.67 /
            // 0.67 = 1, which gives 0.
            return 1.0f
                    - this.bouncer.getInterpolation((input - BREAKPOINT) / 0.67f);
        }
    }

}
