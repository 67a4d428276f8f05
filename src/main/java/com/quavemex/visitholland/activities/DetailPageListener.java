/*
 * Reacts to page selection in the DetailActivity pager by logging the new position and asking the
 * pager adapter to activate that page; scroll callbacks do nothing.
 */
package com.quavemex.visitholland.activities;

import android.support.v4.view.ViewPager;
import android.util.Log;

class DetailPageListener implements ViewPager.OnPageChangeListener {

	final DetailActivity activity;
	
	DetailPageListener( DetailActivity activity ) {
		this.activity = activity;
	}
	
	@Override
    public void onPageScrollStateChanged(int state) {
    	
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) { 
    	
    }

    @Override
    public void onPageSelected(int position) {
    	Log.i( "activate", "activate onPageSelected " + position);

    	// Both pagerAdapter and viewPager are read from the activity when the page changes, so
    	// both must be set before the listener can fire.
    	activity.pagerAdapter.activatePage( activity.viewPager, position );
    }	
}
