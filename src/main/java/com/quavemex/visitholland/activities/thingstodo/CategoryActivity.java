/*
 * Shows the categories for one city, whose name and id arrive as the "city" and "id" extras
 * (OtherCitiesActivity sends them), and opens CityAndCategoryActivity for a picked category. The
 * next screen's predicate is built here from the category's own predicate plus a terms match on
 * the city name. The same id therefore chooses both the repository query and the city text filter.
 */
package com.quavemex.visitholland.activities.thingstodo;

import android.os.Bundle;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;

public class CategoryActivity extends AppMenuListActivity {
	private String categoryId;
	private String city;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		Bundle extras = this.getIntent().getExtras();
		// city is only used as the screen title, in initViews.
		city = extras.getString("city");
		// Must not be null, because getCityName calls equals on it.
		categoryId = extras.getString("id");
		super.onCreate(savedInstanceState);
	}
	
	   @Override
	    protected void initViews() {
	        super.initViews();
	        setTitle(city);
	        setRightButtonAction(RightButtonAction.Search);
	    }
	   
	   @Override
	    protected void setupAdapter() {
	        this.itemAdapter = new PoiListAdapter(this, R.layout.adapter_square_image, items);
	        this.setListAdapter(itemAdapter);
	        this.itemAdapter.notifyDataSetChanged();
	    }
	   
	@Override
	protected void refreshItems() {
		items = new Repository(this, this.getLastLocation()).GetCategories(categoryId);
	}

	@Override
	protected void onItemSelected(BaseModelItem item) {
    	// Example: a category predicate "type = 2" with categoryId "1" gives "where type = 2 AND
    	// terms like '%Amsterdam%' ". An id with no mapping gives '%%', which as a SQL LIKE
    	// pattern matches any non-null terms value.
    	ActivityHelper.startActivityWithTwoExtras(this, CityAndCategoryActivity.class, "predicate", "where " + item.predicate + 
    			" AND terms like '%" + getCityName() + "%' ", "title", item.title);
	}
	
	// Maps the city id to the city name used in the terms filter
	private String getCityName()
	{
		// Any id other than these five falls through to the empty string.
		if (categoryId.equals("1")) return "Amsterdam";
		if (categoryId.equals("5")) return "Maastricht";
		if (categoryId.equals("2")) return "Rotterdam";
		if (categoryId.equals("4")) return "Utrecht";
		if (categoryId.equals("3")) return "The Hague";
		else
			return "";
	}
}
