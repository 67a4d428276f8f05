package com.quavemex.visitholland.nearme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.adapters.NearMeListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.util.ActivityHelper;

import java.util.ArrayList;

/**
 * Lists items near a location. Loading runs on a worker thread, and the adapter is rebuilt on the
 * UI thread once results arrive.
 */
public class NearMeListFragment extends Fragment {
    public static NearMeListFragment newInstance() {
        return new NearMeListFragment();
    }

    private View rootView;

	ListView listView;
	NearMeListAdapter adapter;
	
	/**
	 * NearMeLoader replaces this whole list from a worker thread. openItemDetail indexes into the
	 * shown adapter's list instead, by list position.
	 */
	ArrayList<BaseModelItem> items;
	

	// inflates the list layout once and reuses it afterwards
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Returns no view when there is nothing to attach it to.
        if (container == null) {
            return null;
        }

        // A view can have only one parent, so the cached view must be detached from its previous
        // parent before it is returned again.
        if (null != rootView) {
            // Do not inflate the layout again.
            // Reuse the existing view.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_near_me_list, container, false);
        setupListView(savedInstanceState);
        
        return rootView;
    }
	
    @Override
    public void onStart() {
        super.onStart();
        
        // Every onStart() reloads the list sorted by distance.
        loadItems(true);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
	
	private void setupListView(Bundle savedInstanceState) {
        listView = (ListView) rootView.findViewById(R.id.listview);
        removeDivider();
        
        listView.setOnItemClickListener(new ItemClickHandler(this));
	}
	
	private void loadItems(Boolean sortOnDistance) {
	    NearMeLoader loader = new NearMeLoader(this, sortOnDistance);
	    new Thread(loader).start();
	}
		
	void openItemDetail(int position) {
		BaseModelItem item = adapter.items.get(position);
        ActivityHelper.startActivityWithExtra(getActivity(), DetailActivity.class, "id", item.id);

	}

	public void reload(int sortOrder) {
	    // Only sort order 1 sorts by distance. Any other value sorts by title.
	    loadItems(sortOrder == 1);
		
	}

	private void removeDivider() {
	    listView.setDivider(null);
	    listView.setDividerHeight(0);
	}
	

}
