/*
 * Shows a no-connection screen whose OK button runs, through OkButtonClickListener, the callback
 * given to setCallback. The view is inflated once and kept in rootView, and later calls hand back
 * that same view after taking it out of its old parent, so the button and its listener are set up
 * only once.
 */
package com.quavemex.visitholland.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavemex.visitholland.R;

public class NoConnectionFragment extends Fragment {
	public static NoConnectionFragment newInstance() {		
		return new NoConnectionFragment();
	}
	
	private View rootView;
	public TextView okButton;
	ActionListener callback;
	
	/**
	 * This may be called before or after the view exists, since the listener reads callback at
	 * click time.
	 */
	public void setCallback(ActionListener callback) {
		this.callback=callback;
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
	    
	    rootView = inflater.inflate(R.layout.fragment_no_connection, container, false);
	    initViews();
	    return rootView;
	}
	
	private void initViews() {
		okButton=(TextView)rootView.findViewById(R.id.ok_button);
		okButton.setOnClickListener(new OkButtonClickListener(this));
	}
}
