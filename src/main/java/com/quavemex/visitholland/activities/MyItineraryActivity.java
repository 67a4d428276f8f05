/*
 * Shows the itinerary as two tabs in a ViewPager, with a tab indicator and a sort button in the
 * title bar. initMenu builds the adapter, pager and indicator during onCreate. The right button
 * opens a sort dialog whose listener is a SortDialogListener, and applySort keeps a separate sort
 * order for each tab and reorders on a background thread. On every resume after the first, both
 * tabs are refreshed.
 */
package com.quavemex.visitholland.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.adapters.ItineraryPagerAdapter;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.ui.SortByFragment;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.MenuNavigator;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

public class MyItineraryActivity extends BaseMenuActivity {

	PageIndicator tabIndicator;

	private ViewPager pager;

	ItineraryPagerAdapter itineraryAdapter;

	/**
	 * Sort order last stored for tab 0, with secondarySortIndex holding the other tab's; both
	 * start at 1, and the dialog opens on the current tab's value.
	 */
	private int sortIndex = 1;
	private int secondarySortIndex = 1;

	int currentTab = 0;
	
	/**
	 * Stays false until the first onResume, so the resume that directly follows onCreate skips
	 * refreshing tabs that initMenu has only just built.
	 */
	private Boolean resumedOnce = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_itineraries);
		
		Analytics.trackPage(this, "/%s/itinerary/");

		initMenu(this);
        MenuNavigator.clearState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!resumedOnce) {
			resumedOnce = true;
		} else {			
			itineraryAdapter.refreshTab(0);
			itineraryAdapter.refreshTab(1);
		}
	}

	@Override
	public void onStart() {
		selectMenuItem(R.id.btn_menu_myitinerary);
		super.onStart();
	}

	@Override
	protected void initMenu(Context activity) {
		super.initMenu(activity);

		setRightButton(RightButtonAction.Sort);

		setTitle(getString(R.string.MYITENERARY_TAB_TITLE));

		itineraryAdapter = new ItineraryPagerAdapter( getSupportFragmentManager(), this );

		pager = (ViewPager) findViewById(R.id.detail_pager);
		pager.setAdapter(itineraryAdapter);

		tabIndicator = (TabPageIndicator) findViewById(R.id.detail_indicator);
		tabIndicator.setViewPager(pager);
		tabIndicator.setCurrentItem(0);

		currentTab = 0;

		pager.setOnPageChangeListener(new ItineraryPageChangeListener( this ));
	}

	@Override
	protected void onRightButtonChanged(RightButtonAction action) {
		showSortDialog();
	}

	private void showSortDialog() {
		// Uses the same tag the new fragment is added under below.
		removeFragment("sortDialog");

		android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		SortByFragment sortByFragment = SortByFragment.newInstance();
		sortByFragment.setListener(new SortDialogListener( this ));
		
		ft.add(R.id.pi_title_bar_host, sortByFragment, "sortDialog");
		ft.commit();

		// Seeds the dialog with the stored order for the visible tab: currentTab 0 uses sortIndex,
		// any other value uses secondarySortIndex.
		if (currentTab == 0) {
			sortByFragment.setSortOrder(sortIndex);
		} else {
			sortByFragment.setSortOrder(secondarySortIndex);
		}
	}

	/**
	 * Stores the order for the current tab even when negative, but only 0 or above starts a reorder,
	 * on a new thread.
	 */
	void applySort(int sortOrder) {
		if (currentTab == 0) {
			sortIndex = sortOrder;
		} else {
			secondarySortIndex = sortOrder;
		}

		if ( sortOrder >= 0 ) {
			new Thread(new ItineraryReorderRunnable(this, sortOrder)).start();
		}
	}
}
