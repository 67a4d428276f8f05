package com.quavemex.visitholland.nearme;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

/**
 * At the end of a collapse, sets selectionCollapsed, hides the slide view and updates the toggle.
 * Retries schedule an expand 1 second later while expandCount is at most 3.
 */
class CollapseAnimationListener implements Animation.AnimationListener {
    final NearMeMapFragment owner;
    final View slideView;
    final Boolean expandAfter;

    CollapseAnimationListener(NearMeMapFragment owner, View slideView, Boolean expandAfter) {
        this.owner = owner;
        this.slideView = slideView;
        this.expandAfter = expandAfter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.selectionCollapsed = true;

        slideView
                .setVisibility(android.view.View.GONE);
        owner.placesSelection.updateToggleImage();

        if (expandAfter && owner.expandCount <= 3) {
            new Handler().postDelayed(new CollapseRetryTask(this), 1000);
        }
    }

}
