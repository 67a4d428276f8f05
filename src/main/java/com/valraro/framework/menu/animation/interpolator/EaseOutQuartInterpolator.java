/*
 * Ease-out curve that starts fast and flattens as it nears 1.
 */
package com.valraro.framework.menu.animation.interpolator;

import android.view.animation.Interpolator;

public class EaseOutQuartInterpolator implements Interpolator{
    @Override
    public float getInterpolation(float input) {
        // (input - 1)^5 + 1
        float temp = input - 1;
        // For input 0.5, temp is -0.5, which gives -0.03125 + 1 = 0.96875.
        return temp * (temp * temp * temp * temp) + 1;
    }
}
