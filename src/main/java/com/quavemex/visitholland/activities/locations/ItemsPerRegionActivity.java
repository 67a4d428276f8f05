/*
 * Lists the items that match a query predicate handed in by the starting activity, under a title
 * that also arrives as an extra. The predicate is wrapped in a template BaseModelItem and passed
 * to Repository.GetInfoForRegion. Choosing an item opens DetailActivity by id.
 * LocationsActivity.provinces_click and RegionsActivity.onItemSelected start it with both extras.
 */
package com.quavemex.visitholland.activities.locations;

import android.os.Bundle;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.MenuNavigator;

//Activity to show for given parameters the list information items related to those parameters
public class ItemsPerRegionActivity extends AppMenuListActivity
{
	private String predicate;
	private String title;
	
	@Override
	public void onCreate (android.os.Bundle savedInstanceState)
	{
		// The extras are read before super.onCreate, so predicate and title are already set if the
		// base creation calls initViews or refreshItems. Callers must supply both "predicate" and
		// "title".
		Bundle infoBundle = this.getIntent().getExtras();
		predicate = infoBundle.getString("predicate");
		title = infoBundle.getString("title");
		
		super.onCreate(savedInstanceState);
	}
		
	@Override
	protected void setupAdapter()
	{
		itemAdapter = new PoiListAdapter(this,R.layout.adapter_square_image, items);
		itemAdapter.setShowDescription(false);
		setListAdapter(itemAdapter);
		itemAdapter.notifyDataSetChanged();	
		itemAdapter.setShowDescription(true);
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		
		setTitle(title);
		
		MenuNavigator.clearState();		
	}	
	
	@Override
	protected void refreshItems()
	{
		// The template only carries the predicate. The repository takes its filter from that
		// field.
		BaseModelItem template = new BaseModelItem();
		template.predicate = predicate;
		
		Repository repo = new Repository(this,getLastLocation());		
		items = repo.GetInfoForRegion(template);
		
		// Logs the hit count for the predicate, which helps trace a tile that shows an empty list.
		LogUtil.logMessage("Found " + items.size() + " for predicate " + predicate);
		
	}	
	
	@Override
	protected void onItemSelected(BaseModelItem item)
	{
		ActivityHelper.startActivityWithExtra(this, DetailActivity.class,  "id",  item.id);
	}

}
