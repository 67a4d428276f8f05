package com.quavemex.visitholland.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.util.Analytics;

/**
 * Detail tab showing the fragment_detail_transport layout. It stores the predicate argument; the
 * id is passed but never read here.
 */
public class TransportFragment extends DetailBaseFragment {

	private View view;

	private boolean loaded = false;
	private String predicate;

	public TransportFragment() {
		// Empty constructor required for fragment subclasses
	}
	public static TransportFragment newInstance(String id, String predicate) {
		TransportFragment fragment = new TransportFragment();
		// and the arguments (or "extras":-)) go into a bundle
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putString("predicate", predicate );
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A null container gives no view. An existing view is detached from its old parent and
		// reused, so the layout is inflated only once.
		if (container == null) {
			return null;
		}
		// view already exists so return it
		if(view != null) {
			((ViewGroup) view.getParent()).removeView( view );
			return view;
		}
		// Get the predicate of the item which should be open in detail
		predicate = getArguments().getString("predicate");
		
		View rootView = inflater.inflate(
				R.layout.fragment_detail_transport, container, false);
		view = rootView;		
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void onStart() {
		super.onStart();

		// Sends the tracking event each time this override runs, not only on first creation.
		Analytics.trackEvent(getActivity(),"/%s/m.9292.nl", "clicked", "clicked", 1 );
	}

}
