package com.quavemex.visitholland.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.adapters.ItineraryListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.util.ActivityHelper;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Lists the user's itineraries. Items load on a background thread, and BindItemsTask binds them on
 * the UI thread.
 */
public class ItinerariesFragment extends Fragment {
	private static final Executor loader = Executors.newSingleThreadExecutor();

	public static ItinerariesFragment newInstance() {		
		return new ItinerariesFragment();
	}
	
	View rootView;
	ListView listView;
	ArrayList<BaseModelItem> items;
	Boolean isDone = false;
	ItineraryListAdapter adapter;
	BaseModelItem selectedItem;
	Boolean sortOnDistance=false;
	
	/**
	 * This only changes the flag for the next load; it does not reload.
	 */
	public void setIsDone(Boolean isDone) {
		this.isDone=isDone;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	    if (container == null) {
	        // No container to attach to, so no view is created.
	        return null;
	    } 
	    
	    if (rootView != null) {
	        // Reuse the view created earlier, detaching it from its old parent first.
	        ViewGroup parent = (ViewGroup) rootView.getParent();
	        if (parent != null) {
	            parent.removeView(rootView);
	        }
	        return rootView;
	        
	    } 
	    
	    rootView = inflater.inflate(R.layout.fragment_itineraries_list , container, false);
	    initListView(savedInstanceState);
	    // The first load sorts by distance. sortBy sorts by distance for sort order 1 and by title
	    // otherwise.
	    sortOnDistance=true;
	    loadItems();
	    return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}
	
	private void initListView(Bundle savedInstanceState) {
		listView = (ListView) rootView.findViewById(R.id.listview);
		listView.setOnItemClickListener(new ItineraryItemClickListener(this));
	}
	
	public void refresh() {
		loadItems();
	}
	
	private void loadItems() {
		LoadItemsTask load = new LoadItemsTask(this);
		// Loads run one at a time in the order asked for, so the last one asked for sets items
		// last.
		loader.execute(load);
	}
	
	void openDetail(int position) {
		// Kept so that BindItemsTask can scroll back to this item after a reload.
		selectedItem=items.get(position);
		ActivityHelper.startActivityWithExtra(getActivity(), DetailActivity.class, "id", selectedItem.id);
	}

	public void sortBy(int sortOrder) {
		sortOnDistance=sortOrder==1;
		loadItems();
	}
}
