/*
 * Follows NearMeActivity's pager. Each selection is mirrored in the tab indicator, and the
 * activity's right button and swiping are set to fit the page.
 */
package com.quavemex.visitholland.activities.nearme;

import android.support.v4.view.ViewPager;

import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.util.LogUtil;

class NearMePageListener implements ViewPager.OnPageChangeListener {
    final NearMeActivity activity;

    NearMePageListener(NearMeActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.setCurrentItem(position);
        LogUtil.logMessage("Page selected " + position);

        // The list page gets the Sort button and swiping. Every other position, which is the map
        // page, gets no button and swiping off.
        if (position == NearMeActivity.listPageIndex) {
            LogUtil.logMessage("Show nearby list");

            activity.setRightButton(RightButtonAction.Sort);
            activity.setSwipeEnabled(true);
        } else {
            LogUtil.logMessage("show nearby map");

            activity.setRightButton(RightButtonAction.None);
            activity.setSwipeEnabled(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
