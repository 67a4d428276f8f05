/*
 * Supplies the two tabs of the itinerary screen, to-do and done, each an ItinerariesFragment. Each
 * fragment is created on first request and reused for later page, refresh and sort calls. Index 0
 * means to-do, and any other index means done, in getItem, refreshTab and sortTab. The titles
 * array is static, so each new adapter overwrites it for all instances.
 */
package com.quavemex.visitholland.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ui.ItinerariesFragment;

public class ItineraryPagerAdapter extends FragmentStatePagerAdapter {
    protected static String [] titels ;

	private ItinerariesFragment todoFragment;
	private ItinerariesFragment doneFragment;
	/**
	 * Set only in getTodoFragment, when the to-do fragment is first created, so once set it refers
	 * to that fragment.
	 */
	private ItinerariesFragment primaryFragment;

    public ItineraryPagerAdapter(android.support.v4.app.FragmentManager fragmentManager, Activity context) {
        super(fragmentManager);
        titels = new String[]{
                context.getString(R.string.ITINERARY_TODO),
				context.getString(R.string.ITINERARY_DONE)
        };
    }

	private ItinerariesFragment getTodoFragment() {
		if(todoFragment == null) {
			todoFragment = ItinerariesFragment.newInstance();
			// The flag is set before the fragment is returned or cached for reuse.
			todoFragment.setIsDone(false);
			if(primaryFragment == null)
				primaryFragment = todoFragment;
		}

		return todoFragment;
	}

	private ItinerariesFragment getDoneFragment() {
		if(doneFragment == null) {
			doneFragment = ItinerariesFragment.newInstance();
			doneFragment.setIsDone(true);
		}

		return doneFragment;
	}

	public void refreshTab(int position) {
		// reload data in selected tab
		if(position == 0)
			getTodoFragment().refresh();
		else
			getDoneFragment().refresh();
	}

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
			case 1:
				fragment = getDoneFragment();
				break;

			default:
				fragment = getTodoFragment();
				break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps any index inside the array: with two titles, position 2 shows the to-do
        // title. Upper-casing uses the default locale.
        return titels[position % titels.length].toUpperCase();

    }

    @Override
    public int getCount() {
        // The tab count is the title count, 2.
        return titels.length;
    }

	public void sortTab(int tabIndex, int sortOrder) {
		if(tabIndex == 0)
			getTodoFragment().sortBy(sortOrder);
		else
			getDoneFragment().sortBy(sortOrder);
	}
}
