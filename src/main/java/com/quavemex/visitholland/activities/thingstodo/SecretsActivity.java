/*
 * Shows the best-kept-secrets list from the repository as square-image rows with descriptions, and
 * opens the detail screen for a tapped row. refreshItems fills items for setupAdapter to wrap, and
 * initViews sets a fixed title and a search action on the right button.
 */
package com.quavemex.visitholland.activities.thingstodo;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;

public class SecretsActivity extends AppMenuListActivity {
	@Override
	protected void refreshItems() {
		// A new Repository is built on each refresh with the latest known location, and its result
		// replaces the items list.
		items = new Repository(this, getLastLocation()).GetBestKeptSecrets();
	}

	@Override
	protected void onItemSelected(BaseModelItem item) {
		// Only the item id is passed on, as the "id" extra.
		ActivityHelper.startActivityWithExtra(this, DetailActivity.class, "id", item.id);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle(getResources().getString(R.string.THINGS_TO_DO_BESTKEPTSECRETS));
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
