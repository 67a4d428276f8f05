/*
 * Shows an update prompt with OK and cancel text views and reports the choice to an
 * UpdateListener. OK goes through OkClickListener with cancel false, and cancel goes through
 * CancelClickListener with cancel true. Unlike the other fragments here, it inflates a fresh view
 * on every onCreateView call and keeps no earlier one.
 */
package com.quavemex.visitholland.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavemex.visitholland.R;

public class UpdatingFragment extends Fragment {
	
	
	/**
	 * Package-private so the click listeners can read it; when it is null, clicks do nothing.
	 */
	UpdateListener listener;
	
	private View rootView;
	
	private TextView okView;
	private TextView cancelView;
	
	public void setListener(UpdateListener dlgListener)
	{
		this.listener = dlgListener;
	}	

	public static UpdatingFragment newInstance() 
	{
		UpdatingFragment fragment = new UpdatingFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{

		rootView = inflater.inflate(R.layout.fragment_updating, container, false);

		initViews(savedInstanceState);
		
		return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) 
	{
		
		super.onSaveInstanceState(savedInstanceState);		
		
	}

	
	/**
	 * savedInstanceState is not read here, so the views are wired the same way whether or not
	 * state was saved.
	 */
	private void initViews(Bundle savedInstanceState)
	{
		okView = (TextView) rootView.findViewById(R.id.text_ok);
		cancelView = (TextView) rootView.findViewById(R.id.text_cancel);
		
		okView.setOnClickListener(new OkClickListener(this));
		
		cancelView.setOnClickListener(new CancelClickListener(this));
	}
	
	

}
