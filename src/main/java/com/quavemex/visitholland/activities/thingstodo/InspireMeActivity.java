/*
 * Lists points of interest that match a predicate given by DayTripsActivity, with no search bar,
 * and opens the detail screen for a tapped item. The trip title from the intent is applied through
 * updateTitle after the base setup, separately from the fixed title that initViews sets.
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

public class InspireMeActivity extends AppMenuListActivity {
	
	private String predicate;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		Bundle extras = this.getIntent().getExtras();	
		// Set before super.onCreate so refreshItems has it if the base class calls it there.
		// Extras must not be null.
		predicate = extras.getString("predicate");
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate, so the trip title is applied after whatever initViews
		// set if the base class ran it there.
		updateTitle(extras.getString("title"), true);
	}

	@Override
	protected void refreshItems() {
		// predicate goes to the repository as given; with a missing "predicate" extra it is null.
		items = new Repository(this, this.getLastLocation()).GetInfoListWithPredicate(predicate); 
	}

	@Override
	protected void onItemSelected(BaseModelItem item) {
		ActivityHelper.startActivityWithExtra(this, DetailActivity.class, "id", item.id);
		
	}

	@Override
	protected void initViews() {
		super.initViews();
		// This fixed title is set each time initViews runs, while the trip title from onCreate is
		// applied only once, through updateTitle.
		setTitle(getResources().getString(R.string.THINGS_TO_DO_INSPIREME));
		setSearchBarVisible(false);
		setRightButtonAction(RightButtonAction.Search);
	}

	@Override
	protected void setupAdapter() {
        this.itemAdapter = new PoiListAdapter(this, R.layout.adapter_square_image, items);
        this.setListAdapter(itemAdapter);
        this.itemAdapter.notifyDataSetChanged();
        this.itemAdapter.setShowDescription(true);
	}

}
