/*
 * On each page selection the activity's currentTab is recorded first, so a later sort through
 * ItineraryReorderRunnable acts on that tab; then the indicator follows and the adapter reloads
 * it.
 */
package com.quavemex.visitholland.activities;

import android.support.v4.view.ViewPager;

/**
 * Takes the indicator's place as the pager's listener: it keeps the current tab, moves the
 * indicator along and reloads the selected tab.
 */
class ItineraryPageChangeListener implements ViewPager.OnPageChangeListener {

	final MyItineraryActivity activity;

	ItineraryPageChangeListener( MyItineraryActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected( int position ) {
		activity.currentTab = position;
		activity.tabIndicator.setCurrentItem(position);
		activity.itineraryAdapter.refreshTab(position);
	}

	/**
	 * Scroll progress is ignored; only the settled page matters.
	 */
	@Override
	public void onPageScrolled( int position, float offset, int offsetPixels ) {
	}

	@Override
	public void onPageScrollStateChanged( int state ) {
	}
}
