/*
 * List screen of recommended apps. refreshItems loads them from Repository, setupAdapter shows
 * them through PoiListAdapter, and selecting one either launches the installed app or opens its
 * Play Store page. The screen shows the banner, hides the search bar and sets its own top image
 * and title.
 */
package com.quavemex.visitholland.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.UseFulAppItem;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.MenuNavigator;

public class UseFulAppsActivity extends AppMenuListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Analytics.trackPage(this, "/%s/home/EssentialApps/");
	}

	@Override
	protected void refreshItems() {
		// Replaces the whole items list that setupAdapter hands to the adapter.
		items = new Repository(this, null).GetUsefulApplist();
	}

	@Override
	protected void onItemSelected(BaseModelItem item) {
		openApp((UseFulAppItem) item);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setBannerVisible(true);
		setSearchBarVisible(false);

		topImage.setImageResource(R.drawable.usefulapps_top);

		setTitle(getString(R.string.ESSENTIALAPPS_TITLE));
		MenuNavigator.clearState();
	}

	@Override
	protected void setupAdapter() {
        // Builds a new adapter on every call instead of updating the old one, so the list shows
        // whatever items refers to at that moment.
        itemAdapter = new PoiListAdapter( this, R.layout.adapter_square_image, items);
		
		setListAdapter(itemAdapter);
		itemAdapter.notifyDataSetChanged();
	}

	private void openApp(UseFulAppItem item) {
	    PackageManager manager = getPackageManager();
	    
	    // getLaunchIntentForPackage returns null when the package is not installed or has no
	    // launch activity. The store's "&hl=xx" suffix is no part of the package name.
	    Intent i = manager.getLaunchIntentForPackage(item.packageName.split("&")[0]);
	    if (i != null) {
	        startActivity(i);
	    } else {
	        // Only the launch lookup strips the part after "&"; this store URL keeps packageName
	        // whole, so any query suffix is passed on to the store page.
	        Intent storeIntent = new Intent(android.content.Intent.ACTION_VIEW, 
	                Uri.parse("http://play.google.com/store/apps/details?id=" + item.packageName));
	                startActivity(storeIntent);        
	    }
	}
}
