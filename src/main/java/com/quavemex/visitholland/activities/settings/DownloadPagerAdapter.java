/*
 * Supplies the slides for the download screen's pager: six pages, each a new PagerSlideFragment
 * built from its position, 0 to 5. The state adapter lets pages that are off screen be destroyed
 * and created again from that position.
 */
package com.quavemex.visitholland.activities.settings;

import android.support.v4.app.Fragment;

import com.quavemex.visitholland.ui.PagerSlideFragment;

class DownloadPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    final DownloadDataActivity activity;

    public DownloadPagerAdapter(DownloadDataActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return PagerSlideFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 6;
    }


}
