package com.quavemex.visitholland.nearme;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the slide view when the expand starts. At the end it clears selectionCollapsed and, for
 * retries, schedules a collapse 1 second later.
 */
class ExpandAnimationListener implements Animation.AnimationListener {

    final NearMeMapFragment owner;
    final View slideView;
    final Boolean expandAfter;

    ExpandAnimationListener(NearMeMapFragment owner, View slideView, Boolean expandAfter) {
        this.owner = owner;
        this.slideView = slideView;
        this.expandAfter = expandAfter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        slideView.setVisibility(android.view.View.VISIBLE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.selectionCollapsed = false;
        owner.placesSelection.updateToggleImage();

        // expandCount <= 3 bounds the back-and-forth, since each retry call increments it.
        if (expandAfter && owner.expandCount <= 3) {
            new Handler().postDelayed(new ExpandRetryTask(this), 1000);
        }

    }

}
