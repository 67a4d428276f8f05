/*
 * Lists the regions from Repository.GetRegions as square-image rows. Choosing a region logs a page
 * named after its title. It then opens ItemsPerRegionActivity with the region's predicate and
 * title, which that screen needs to build its list.
 */
package com.quavemex.visitholland.activities.locations;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.MenuNavigator;

public class RegionsActivity extends AppMenuListActivity
{

	@Override
	protected void refreshItems()
	{		
		Repository repo = new Repository(this,this.getLastLocation());
		items = repo.GetRegions();		
	}
	
	@Override
	protected void onItemSelected(BaseModelItem item)
	{
	    // The page path ends with the raw item title, so a region titled "Coast" is logged as
	    // ".../Regions/Coast".
	    Analytics.trackPage(this, "/%s/home/DiscoverHolland/Regions/" + item.title);
		// Both extras are required, because ItemsPerRegionActivity reads them in onCreate before
		// building its list.
		ActivityHelper.startActivityWithTwoExtras(this,  ItemsPerRegionActivity.class,  "predicate",  item.predicate, "title", item.title);	
	}

	@Override
	protected void setupAdapter()
	{
		itemAdapter = new PoiListAdapter(this,R.layout.adapter_square_image,items);
		setListAdapter(itemAdapter);
		itemAdapter.notifyDataSetChanged();		
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		
		setTitle(getResources().getString(R.string.DISCOVERHOLLAND_REGIONS));
		MenuNavigator.clearState();
				
		this.setRightButtonAction(RightButtonAction.Search);		
		
	}


}
