/*
 * Shows a data-size warning with an OK button and reports to a DataSizeWarningListener. OK leads
 * to onOk through WarningOkClickListener. Destroying the view without OK having been pressed leads
 * to onDismiss. The inflated view is kept and returned again on later onCreateView calls.
 */
package com.quavemex.visitholland.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavemex.visitholland.R;

public class DataSizeWarningFragment extends Fragment {
	
	
	DataSizeWarningListener listener;
	
	private View rootView;
	public TextView okButton;
	/**
	 * Set by WarningOkClickListener and read in onDestroyView, so that onDismiss is sent only when
	 * OK was never pressed.
	 */
	boolean okPressed = false;
	
	public void setListener(DataSizeWarningListener dlgListener)
	{
		this.listener = dlgListener;
	}

	public static DataSizeWarningFragment newInstance() 
	{
		DataSizeWarningFragment fragment = new DataSizeWarningFragment();
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{

		if (container == null) {
			// No container to attach the view to
			return null;
		}
		else if (rootView != null) 
		{
			// Reuse the view inflated earlier
			ViewGroup vg = (ViewGroup) rootView.getParent();
			// The kept view is detached from its old parent before it is returned, because Android
			// does not let a view be added to a second parent while it still has one.
			if (vg != null)
				vg.removeView(rootView);
			return rootView;
		}

		rootView = inflater.inflate(R.layout.fragment_data_size_warning, container, false);

		initViews();
		
		return rootView;
	}
	
	@Override
	public void onDestroyView()
	{
		if (!okPressed && listener != null) {
			listener.onDismiss();
		}
		
		super.onDestroyView();
	}

	private void initViews()
	{
		okButton = (TextView) rootView.findViewById(R.id.ok_button);
		
		okButton.setOnClickListener(new WarningOkClickListener(this));

	}
	
	

}
