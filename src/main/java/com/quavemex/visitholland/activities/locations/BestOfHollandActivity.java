/*
 * Shows the Best of Holland items as a square-image list with descriptions, loaded from Repository
 * using the last known location. Choosing an item opens DetailActivity with that item's id under
 * the "id" extra. View setup adds the top image, title, search right button and banner.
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
import com.quavemex.visitholland.util.MenuNavigator;

public class BestOfHollandActivity extends AppMenuListActivity
{

	@Override
	protected void refreshItems()
	{
		// A new Repository is built on each refresh, so the query uses whatever getLastLocation
		// returns at that moment.
		Repository repo = new Repository(this,this.getLastLocation());
		items = repo.GetBestOfHolland();
	}
	
	@Override
	protected void onItemSelected(BaseModelItem item)
	{
		// DetailActivity receives only the id, so the item is looked up again by id there.
		ActivityHelper.startActivityWithExtra(this,  DetailActivity.class,  "id",  item.id);
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		
		topImage.setBackgroundResource(R.drawable.bestofholland_top);
		
		setTitle(getResources().getString(R.string.DISCOVERHOLLAND_BESTOFHOLLAND));
		
		
		MenuNavigator.clearState();
				
		this.setRightButtonAction(RightButtonAction.Search);

		setBannerVisible(true);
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
