/*
 * Lists points of interest that match a predicate passed in by the caller, such as the
 * city-and-category filter built in CategoryActivity, under a title the caller gives. Tapping an
 * item records an analytics page view and then opens the detail screen. The title field feeds both
 * the screen title and the tracked path, and the predicate goes to the repository unchanged.
 */
package com.quavemex.visitholland.activities.thingstodo;

import android.os.Bundle;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.LogUtil;

public class CityAndCategoryActivity extends AppMenuListActivity {
	private String predicate;
	private String title;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		Bundle extras = this.getIntent().getExtras();
		predicate = extras.getString("predicate");
		title = extras.getString("title");
		// Both fields are set before super.onCreate so initViews and refreshItems have them if
		// the base class calls them there.
		super.onCreate(savedInstanceState);
	}
	
	   @Override
	    protected void initViews() {
	        super.initViews();
	        // The title comes from the caller, while most of the other lists here use fixed
	        // resource strings.
	        setTitle(title);
	        setRightButtonAction(RightButtonAction.Search);
	    }
	   
	@Override
	protected void refreshItems() {
		// The full predicate is logged before the query, so a filter that returns nothing can be
		// checked in the log.
		LogUtil.logMessage("get items with predicate = " + predicate);
		items = new Repository(this, this.getLastLocation()).GetInfoListWithPredicate(predicate);
	}

	@Override
	protected void onItemSelected(BaseModelItem item) {
		String poiName = item.title;
		// Example: title "Museums" and item "Zoo" give "/%s/ThingsToDo/MuseumsZoo". The two titles
		// are joined with no separator, and the %s placeholder is passed on as it is.
		Analytics.trackPage(this, "/%s/ThingsToDo/" + title + poiName);
		ActivityHelper.startActivityWithExtra(this, DetailActivity.class, "id", item.id);
	}
	
	@Override
	protected void setupAdapter() {
        this.itemAdapter = new PoiListAdapter(this, R.layout.adapter_square_image, items);
        this.setListAdapter(itemAdapter);
        this.itemAdapter.notifyDataSetChanged();
        this.itemAdapter.setShowDescription(true);
	}
}
