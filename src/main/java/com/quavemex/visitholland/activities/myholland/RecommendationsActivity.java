/*
 * Lists the items recommended for the user from Repository.GetRecommendedForMe, using the last
 * known location, with descriptions. Choosing one opens DetailActivity by id. On start it logs the
 * results page and highlights the My Holland menu entry.
 */
package com.quavemex.visitholland.activities.myholland;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.MenuNavigator;

public class RecommendationsActivity extends AppMenuListActivity
{
	
	@Override
	protected void refreshItems()
	{
		Repository repo = new Repository(this,this.getLastLocation());
		// Results come from the preferences that MyHollandActivity saved to AppPrefs before
		// starting this screen.
		items = repo.GetRecommendedForMe();		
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
		
		setTitle(getString(R.string.RECOMMENDED_TITLE));
		MenuNavigator.clearState();
		
	}	
    
	@Override
    public void onStart()
    {
        Analytics.trackPage(this, "/%s/home/MyHolland/Results");
        //Map the menu to the activity
        setActiveMenuItem(R.id.btn_menu_myholland);
        
        super.onStart();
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
