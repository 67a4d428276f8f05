/*
 * Runs the filter row layout after each global layout pass; arrangeFilterRows acts only once, when
 * button widths have been measured.
 */
package com.quavemex.visitholland.ui;

import android.view.ViewTreeObserver;

class FilterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PlacesSelectionFragment parentFragment;

    FilterLayoutListener(PlacesSelectionFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void onGlobalLayout() {
        parentFragment.arrangeFilterRows();
    }
}
