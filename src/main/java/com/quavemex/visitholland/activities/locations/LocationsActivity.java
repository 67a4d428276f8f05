/*
 * Builds the Discover Holland home screen with four tiles: provinces, Amsterdam, other cities and
 * regions. Each tile gets a small listener class that calls back into the matching *_click method.
 * That method logs a page path to Analytics and then starts the next screen. Provinces and
 * Amsterdam pass a query predicate as an extra. Other cities and regions open their own list
 * activities.
 */
package com.quavemex.visitholland.activities.locations;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.activities.menu.SearchMenuActivity;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.MenuNavigator;
import com.quavemex.visitholland.widget.CustomTextView;

public class LocationsActivity extends SearchMenuActivity
{
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before initMenu, because initMenu looks up the scroll view, tiles
		// and labels by id.
		setContentView(R.layout.activity_locations);
		
		initMenu(this);
		
        Analytics.trackPage(this, "/%s/home/Locations/");
	}

	
	@Override
	protected void initMenu(Context context)
	{
		super.initMenu(context);		
		setTitle(getResources().getString(R.string.HOME_DISCOVER_HOLLAND));
		MenuNavigator.clearState();
		setRightButton(RightButtonAction.Search);
		
		// The initial scroll offset is applied here, once, when the menu is built.
		ScrollView scrollview = (ScrollView)findViewById(R.id.scrollview);
		scrollview.scrollTo(0, 58);
		
        //Tiles
        View provinces = findViewById(R.id.provinces_tile);
        View amsterdam = findViewById(R.id.amsterdam_tile);
        View otherCities = findViewById(R.id.other_cities_tile);
        View regions = findViewById(R.id.regions_tile);
        
        //Listeners        
        provinces.setOnClickListener(new ProvincesClickListener(this));
        amsterdam.setOnClickListener(new AmsterdamClickListener(this));
        otherCities.setOnClickListener(new OtherCitiesClickListener(this));
        regions.setOnClickListener(new RegionsClickListener(this));
        
		setTileLabels();				
	}
	
	/**
	 * Fits the text of the four tile labels.
	 */
	private void setTileLabels()
	{
		//Text labels	        
        CustomTextView label1 = (CustomTextView)findViewById(R.id.label1);
        CustomTextView label2 = (CustomTextView)findViewById(R.id.label2);
        CustomTextView label3 = (CustomTextView)findViewById(R.id.label3);
        CustomTextView label4 = (CustomTextView)findViewById(R.id.label4);

        // Each of the four labels is fitted on its own, so a long translation in one tile does not
        // shrink the others.
        fitLabelText(label1); 
        fitLabelText(label2); 
        fitLabelText(label3); 
        fitLabelText(label4); 
	}
	

	public void provinces_click(View view)
	{
		Analytics.trackPage(this, "/%s/home/Locations/Provinces");

        // This predicate is passed through ItemsPerRegionActivity into
        // Repository.GetInfoForRegion. It selects items of type 'BIT' whose terms contain
        // "Provinces Main".
        String predicate = "mediaItemType='BIT' AND terms LIKE '%Provinces Main%' ";
    	String predicateTitle = this.getResources().getString(R.string.DISCOVERHOLLAND_REGIONS_PROVINCES);
    		
        ActivityHelper.startActivityWithTwoExtras(this, ItemsPerRegionActivity.class, "predicate", predicate, "title", predicateTitle);	
	}
	
	public void amsterdam_click(View view)
	{
		Analytics.trackPage(this, "/%s/home/Locations/Amsterdam");

        // Amsterdam skips the list step and opens DetailActivity directly. This predicate carries
        // its own WHERE keyword and matches terms containing both Amsterdam and Cities_main.
        ActivityHelper.startActivityWithExtra(this, DetailActivity.class, "predicate", "WHERE Terms like '%Amsterdam%' AND Terms like  '%Cities_main%' ");	
	}
	
	public void other_cities_click(View view)
	{
		Analytics.trackPage(this, "/%s/home/Locations/OtherCities");

        ActivityHelper.startActivityWithExtra(this, OtherCitiesActivity.class, "showmore", "false");	
	}
	
	public void regions_click(View view)
	{
		Analytics.trackPage(this, "/%s/home/Locations/Regions");

        // Regions needs no extras; RegionsActivity loads its own list from the repository.
        ActivityHelper.startActivity(this, RegionsActivity.class);	
	}

	
}
