/*
 * Lists the museum types from the repository and, when one is picked, opens MuseaActivity with
 * that type's predicate and title. The adapter is left at its default description setting.
 */
package com.quavemex.visitholland.activities.thingstodo;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;

public class MuseaTypeActivity extends AppMenuListActivity {
	@Override
	protected void refreshItems() {
		items = new Repository(this, this.getLastLocation()).GetThingsToDoMuseumList(); 
	}

	@Override
	protected void onItemSelected(BaseModelItem item) {
		// The "predicate" and "title" keys must match the ones MuseaActivity.onCreate reads.
		ActivityHelper.startActivityWithTwoExtras(this, MuseaActivity.class, "predicate", item.predicate, "title", item.title);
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
	}
}
