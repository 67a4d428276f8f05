/*
 * Lists museums that match a predicate passed in the intent (MuseaTypeActivity supplies it) and
 * opens the detail screen for a tapped one. onCreate must store the predicate before the base
 * setup runs, because refreshItems queries with it. The caller's title is set after that setup.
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

public class MuseaActivity extends AppMenuListActivity {
	private String predicate;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		// getExtras is null when no extras were sent, which would fail on the next line.
		Bundle extras = this.getIntent().getExtras();
		predicate = extras.getString("predicate");
		// The predicate is already set here in case the base class loads items inside
		// super.onCreate.
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so the caller's title replaces the fixed museum title if
		// initViews ran in there.
		setTitle(extras.getString("title"));
	}

	@Override
	protected void refreshItems() {
		items = new Repository(this, this.getLastLocation()).GetInfoListWithPredicate(predicate);
	}

	@Override
	protected void onItemSelected(BaseModelItem item) {
		ActivityHelper.startActivityWithExtra(this, DetailActivity.class, "id", item.id);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle(getResources().getString(R.string.THINGS_TO_DO_MUSEUMS));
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
