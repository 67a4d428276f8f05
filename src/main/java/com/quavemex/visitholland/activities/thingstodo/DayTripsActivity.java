/*
 * Lists day trips from the repository and opens InspireMeActivity with the chosen trip's predicate
 * and title. The search bar is hidden, and on each start the routes menu button, rather than a
 * things-to-do one, is marked active.
 */
package com.quavemex.visitholland.activities.thingstodo;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;

public class DayTripsActivity extends AppMenuListActivity {
	@Override
	protected void refreshItems() {
		items = new Repository(this, this.getLastLocation()).getDaytrips(); 
	}

	@Override
	protected void onItemSelected(BaseModelItem item) {
		ActivityHelper.startActivityWithTwoExtras(this, InspireMeActivity.class, "predicate", item.predicate, "title", item.title);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle(getResources().getString(R.string.THINGS_TO_DO_INSPIREME));
		// The bar is hidden, but the right button is still set to the search action on the next
		// line.
		setSearchBarVisible(false);
		setRightButtonAction(RightButtonAction.Search);
	}

	@Override
	protected void setupAdapter() {
        this.itemAdapter = new PoiListAdapter(this, R.layout.adapter_square_image, items);
        this.setListAdapter(itemAdapter);
        this.itemAdapter.notifyDataSetChanged();
	}

    @Override
    public void onStart() {
        // This is set before super.onStart, so any base-class start code that reads the active
        // menu item already sees the routes button.
        setActiveMenuItem(R.id.btn_menu_routes);
        super.onStart();
    }
}
