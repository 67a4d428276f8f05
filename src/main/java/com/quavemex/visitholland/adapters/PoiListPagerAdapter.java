/*
 * Supplies the near-me screen's two tabs, a list at position 0 and a map at any other position. It
 * forwards map refresh and list re-sort requests to the most recently created fragments. getItem
 * builds a new fragment on each call and records it.
 */
package com.quavemex.visitholland.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.nearme.NearMeListFragment;
import com.quavemex.visitholland.nearme.NearMeMapFragment;

public class PoiListPagerAdapter extends FragmentPagerAdapter {
    protected String[] tabTitles;
	private NearMeListFragment listFragment;
	private NearMeMapFragment mapFragment;

    public PoiListPagerAdapter(android.support.v4.app.FragmentManager fragmentManager, Activity context) {
        super(fragmentManager);
		String title2 = context.getResources().getString(R.string.POIDETAIL_MENU_MAP);
        tabTitles = new String[]{context.getResources().getString(R.string.TAB_LIST), title2};
    }

	public void refreshMap() {
		if(mapFragment != null)
			mapFragment.refreshMap();
	}

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
			case 0:
				// Creating the list fragment drops any stored map fragment, so refreshMap does
				// nothing until getItem builds the map again.
				mapFragment = null;
				listFragment = NearMeListFragment.newInstance();
				fragment = listFragment;
				break;

            default:
				mapFragment = NearMeMapFragment.newInstance("","");

				fragment = mapFragment;
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps any position in range of the titles, which are upper-cased in the
        // default locale.
        return tabTitles[position % tabTitles.length].toUpperCase();
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

	/**
	 * Does nothing until the list fragment has been created by getItem(0).
	 */
	public void updateListSort(int sort){
		if(listFragment != null)
            listFragment.reload(sort);
	}
}
