/*
 * Shows the main city tiles from Repository.GetCities, without descriptions. Each city borrows the
 * image of the first item matching its predicate. Choosing a tile opens either MoreCitiesActivity
 * or a DetailActivity for the city, found by predicate rather than by id.
 */
package com.quavemex.visitholland.activities.locations;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.models.TileSetItem;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.MenuNavigator;

public class OtherCitiesActivity extends AppMenuListActivity
{

	@Override
	protected void setupAdapter()
	{
		itemAdapter = new PoiListAdapter(this,R.layout.adapter_square_image,items);
		setListAdapter(itemAdapter);
		itemAdapter.notifyDataSetChanged();	
		itemAdapter.setShowDescription(false);
	}
	

	@Override
	protected void initViews()
	{
		super.initViews();
		
		setTitle(getResources().getString(R.string.DISCOVERHOLLAND_OTHERCITIES));
		MenuNavigator.clearState();		
		this.setRightButtonAction(RightButtonAction.Search);			
	}	
	
	@Override
	protected void refreshItems()
	{		
		Repository repo = new Repository(this, this.getLastLocation());		
		// All three flags are passed as false, and the resulting list is then changed in place by
		// the image loop below.
		items = repo.GetCities(false, false, false);
		
		//Find image for each item
		for (BaseModelItem item : items)
		{
			// This runs one extra repository query per city. When nothing matches, firstitem is
			// null and the city keeps the image it already had.
			BaseModelItem firstitem = repo.GetFirstItemWithPredicate(item.predicate);
			if (firstitem != null)
			{
				item.image = firstitem.image;
			}
		}
	}	
	
	/**
	 * The city detail gets the city's predicate, not its id, so DetailActivity must resolve the
	 * item from that query.
	 */
	@Override
	protected void onItemSelected(BaseModelItem item)
	{
		// An id equal to MoreCitiesId, ignoring case, opens the more-cities list instead of a city
		// detail.
		if (item.id.equalsIgnoreCase(TileSetItem.MoreCitiesId))
		{
			//Show more cities
			ActivityHelper.startActivity(this,  MoreCitiesActivity.class);
		}
		
		//Show city
		else ActivityHelper.startActivityWithExtra(this, DetailActivity.class, "predicate", item.predicate);
	}
}
