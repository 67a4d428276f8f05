/*
 * Hosts a two-page pager of nearby places, with the list at listPageIndex 0 and the map at
 * mapPageIndex 1, plus a tab indicator. NearMePageListener reacts to page changes: the list page
 * gets the Sort button and swiping, and the map page gets no button and no swiping. The Sort
 * button opens SortByFragment, whose SortListenerAdapter calls applySort. applySort stores the
 * order and re-sorts the adapter's list on a new thread through SortRunnable. sortOrder lives in
 * the activity, so a reopened dialog shows the last choice.
 */
package com.quavemex.visitholland.activities.nearme;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.adapters.PoiListPagerAdapter;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.ui.SortByFragment;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.widget.CustomViewPager;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

public class NearMeActivity extends BaseMenuActivity {
    /**
     * applySort stores any order but only re-sorts for values at or above this. For example, -1 is
     * stored but starts no sort.
     */
    private static int minSortOrder = 0;
    private static int defaultSortOrder = 1;
    private static int mapPageIndex = 1;
    /**
     * This is package-visible so NearMePageListener can compare the selected position against it.
     */
    static int listPageIndex = 0;

    PoiListPagerAdapter pagerAdapter;
    private CustomViewPager pager;
    PageIndicator indicator;

    private int sortOrder = NearMeActivity.defaultSortOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_near_me);
        Analytics.trackPage(this, "/%s/nearme/");
        initMenu(this);

        connectLocationServices();
        // Drops any fragment tagged sortDialog, such as one the fragment manager restored after
        // the activity was recreated.
        removeFragment("sortDialog");
    }

    @Override
    public void onStart() {
        selectMenuItem(R.id.btn_menu_nearme);

        super.onStart();

        // Returning to a screen that is still on the map turns swiping off again, matching what
        // NearMePageListener does on selection.
        if (pager.getCurrentItem() == mapPageIndex) {
            setSwipeEnabled(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Swiping is turned back on while stopped. onStart turns it off again if the map is still
        // current.
        setSwipeEnabled(true);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        // Besides the base refresh, the map page is refreshed through the pager adapter.
        pagerAdapter.refreshMap();
    }

    public void setSwipeEnabled(Boolean enabled) {
        LogUtil.logMessage("page swipe enabled=" + enabled);

        pager.setPagingEnabled(enabled);
    }

    @Override
    protected void initMenu(Context context) {
        super.initMenu(context);

        // The button ends as Sort further down, matching the list page the indicator starts on.
        setRightButton(RightButtonAction.None);

        this.pagerAdapter = new PoiListPagerAdapter(getSupportFragmentManager(), this);
        this.pager = (CustomViewPager) findViewById(R.id.detail_pager);
        this.pager.setAdapter(pagerAdapter);

        this.indicator = (TabPageIndicator) findViewById(R.id.detail_indicator);
        this.indicator.setViewPager(pager);
        this.indicator.setCurrentItem(listPageIndex);

        setRightButton(RightButtonAction.Sort);

        setSwipeEnabled(true);

        // The listener is attached only after the initial page is set, so that setup does not
        // trigger it. The list-page state of the Sort button and swiping is set directly above
        // instead.
        this.pager.setOnPageChangeListener(new NearMePageListener(this));
    }

    @Override
    protected void onRightButtonChanged(RightButtonAction right) {
        // Any change of the right button opens the sort dialog, whatever value is passed.
        showSortDialog();
    }

    // Shows the sort order dialog
    private void showSortDialog() {
        // An existing dialog is removed first, so at most one fragment tagged sortDialog is added.
        removeFragment("sortDialog");

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final SortByFragment fragment = SortByFragment.newInstance();
        fragment.setListener(new SortListenerAdapter(this));
        transaction.add(R.id.near_me_list_fragment_container, fragment, "sortDialog");

        transaction.commit();

        // The current order is handed to the new dialog so it starts on the last choice.
        fragment.setSortOrder(this.sortOrder);
    }

    void applySort(int sortOrder) {
        // The order is kept even when it is below minSortOrder and no sort runs.
        this.sortOrder = sortOrder;

        if (sortOrder >= minSortOrder) {
            LogUtil.logMessage("Change sort order to " + sortOrder);

            // Each accepted change starts its own thread, which calls the adapter's updateListSort
            // off the main thread.
            new Thread(new SortRunnable(this, sortOrder)).start();
        }
    }
}
