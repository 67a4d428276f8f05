package com.quavemex.visitholland.activities.thingstodo;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;

/**
 * City list. Tapping a city opens CategoryActivity with its title as "city" and its id as "id".
 */
public class OtherCitiesActivity extends AppMenuListActivity {
	@Override
	protected void refreshItems() {

        // First get the cities from the list.
        Repository repo = new Repository(this, getLastLocation());
        // GetCities must return at least one city, because the last one is always dropped next.
        items = repo.GetCities(false, false, false);
        // Drop the last city of the list
        items.remove(items.size() - 1);

        // Use the image of the first item of each city as the city's image
        for (BaseModelItem city : items)
        {
            // One extra lookup per city. A city with no match keeps its own image.
            BaseModelItem firstItem = repo.GetFirstItemWithPredicate(city.predicate);
            if (firstItem != null)
            {
                city.image = firstItem.image;
            }
        }
	}

	@Override
	protected void onItemSelected(BaseModelItem item) {
		Analytics.trackPage(this, "/%s/home/DiscoverHolland/OtherCities/" + item.title);
		// CategoryActivity maps only ids "1" to "5" to a city name for its terms filter.
		ActivityHelper.startActivityWithTwoExtras(this, CategoryActivity.class, "city", item.title, "id", item.id);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle(getResources().getString(R.string.DISCOVERHOLLAND_OTHERCITIES));
		setRightButtonAction(RightButtonAction.Search);
	}

	@Override
	protected void setupAdapter() {
        this.itemAdapter = new PoiListAdapter(this, R.layout.adapter_square_image, items);
        this.setListAdapter(itemAdapter);
        this.itemAdapter.notifyDataSetChanged();
        // Make sure the description of the text is not shown
        this.itemAdapter.setShowDescription(false);
	}
}
