package com.quavemex.visitholland.activities;

import android.support.v4.view.ViewPager;
import android.util.Log;

class DetailPageListener implements ViewPager.OnPageChangeListener {

	final DetailActivity activity;
	
	DetailPageListener( DetailActivity activity ) {
		this.activity = activity;
	}
	
	@Override
    public void onPageScrollStateChanged(int arg0) {
    	
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) { 
    	
    }

    /**
     * Only page selection matters here: the adapter is told which page is now active, along with
     * the pager.
     */
    @Override
    public void onPageSelected(int arg0) {
    	Log.i( "activate", "activate onPageSelected " + arg0);

    	activity.pagerAdapter.activatePage( activity.viewPager, arg0 );
    }	
}
