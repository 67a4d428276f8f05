/*
 * Supplies the point-of-interest detail screen's tabs: an information fragment and a map fragment,
 * both built from the same poiId and predicate. getItem builds a new fragment each time it is
 * called and keeps the latest map fragment, so refreshMap and activatePage can reach it. The tab
 * count comes from the two titles.
 */
package com.quavemex.visitholland.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.detail.DetailInformationFragment;
import com.quavemex.visitholland.detail.TransportFragment;
import com.quavemex.visitholland.nearme.NearMeMapFragment;

public class PoiDetailPagerAdapter extends FragmentPagerAdapter {
    private String poiId;
    private String predicate;

    protected final String[] tabTitles;
    private android.support.v4.app.FragmentManager fragmentManager;
	/**
	 * Holds the map fragment from the latest getItem(1) call; it stays null until the pager first
	 * requests that page.
	 */
	private NearMeMapFragment mapFragment;

    public PoiDetailPagerAdapter(android.support.v4.app.FragmentManager fragmentManager, Activity context, String poiId, String predicate) {
        super(fragmentManager);
        this.poiId = poiId;
        this.predicate = predicate;
        this.fragmentManager = fragmentManager;

        tabTitles = new String[] {
                context.getResources().getString(R.string.POIDETAIL_MENU_INFO),
                context.getResources().getString(R.string.POIDETAIL_MENU_MAP)
        };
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
                fragment = DetailInformationFragment.newInstance(poiId, predicate);
                break;

            case 1:
                // FragmentPagerAdapter calls getItem only when the page's fragment is not already
                // in the manager, so this reference is refreshed only on that creation.
                mapFragment = NearMeMapFragment.newInstance(poiId, predicate);

                fragment = mapFragment;
                break;

            case 2:
                fragment = TransportFragment.newInstance(poiId, predicate);
                break;

            default:
                fragment = null;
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
	 * Only position 1 does anything: it signals the map fragment, if one exists, that the map is
	 * ready.
	 */
	public void activatePage(ViewPager viewPager, int position) {
		switch(position) {
			case 1:
				if(mapFragment != null)
					mapFragment.onMapReady();
				break;

			default:
				break;
		}
	}
}
