/*
 * Shows the longer city list reached from the more-cities tile in OtherCitiesActivity. Cities come
 * from Repository.GetMoreCities using the last known location. They appear as square-image rows
 * with descriptions. Choosing one opens DetailActivity with its id.
 */
package com.quavemex.visitholland.activities.locations;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;

public class MoreCitiesActivity extends AppMenuListActivity
{

	@Override
	protected void refreshItems()
	{
		// Uses the location current at refresh time, so any distance-based ordering follows the
		// latest fix.
		Repository repo = new Repository(this,this.getLastLocation());
		items = repo.GetMoreCities();	
	}
	
	@Override
	protected void onItemSelected(BaseModelItem item)
	{
		ActivityHelper.startActivityWithExtra(this,  DetailActivity.class,  "id",  item.id);
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		
		setTitle(getResources().getString(R.string.DISCOVERHOLLAND_OTHERCITIES_MORECITIES));
		// The search action on the right button matches the other city and region lists.
		this.setRightButtonAction(RightButtonAction.Search);
	}

	
	@Override
	protected void setupAdapter()
	{
		itemAdapter = new PoiListAdapter(this,R.layout.adapter_square_image,items);
		setListAdapter(itemAdapter);
		itemAdapter.notifyDataSetChanged();	
		itemAdapter.setShowDescription(true);		
	}


}
