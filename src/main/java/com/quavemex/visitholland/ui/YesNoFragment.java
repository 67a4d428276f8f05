/*
 * A yes/no fragment whose title, text and two button labels come from the arguments bundle filled
 * by newInstance. Its Yes button reports through YesClickListener with cancel false, and its No
 * button through NoClickListener with cancel true, both to a YesNoListener. The inflated view is
 * kept and reused, so the texts are read from the arguments only on the first onCreateView.
 */
package com.quavemex.visitholland.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavemex.visitholland.R;

public class YesNoFragment extends Fragment {
	
	
	YesNoListener listener;
	
	private View rootView;
	public TextView yesButton;
	public TextView noButton;
	public TextView titleView;
	public TextView textView;
	
	public void setListener(YesNoListener dlgListener)
	{
		this.listener = dlgListener;
	}

	public static YesNoFragment newInstance(String title, String text, String yes, String no) 
	{
		YesNoFragment fragment = new YesNoFragment();
		Bundle args = new Bundle();
		// These four keys must match the ones read in initViews; a missing key yields null, which
		// TextView shows as empty text.
		args.putString("title",title);
		args.putString("text", text);
		args.putString("yesbutton", yes);
		args.putString("nobutton", no);
		fragment.setArguments(args);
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
			// The kept view is detached from its old parent before it is returned, because a view
			// cannot be added to a second parent.
			if (vg != null)
				vg.removeView(rootView);
			return rootView;
		}
		
		rootView = inflater.inflate(R.layout.fragment_yesno, container, false);

		initViews();
		
		return rootView;
	}

	private void initViews()
	{
		// getArguments() is null if the fragment was created without newInstance, which would make
		// the first getString call throw.
		Bundle arguments = getArguments();
		// The Yes button uses the layout's ok_button id, and the No button uses its cancel_button
		// id.
		yesButton = (TextView) rootView.findViewById(R.id.ok_button);
		noButton = (TextView) rootView.findViewById(R.id.cancel_button);
		titleView = (TextView) rootView.findViewById(R.id.fragment_title);
		textView = (TextView) rootView.findViewById(R.id.fragment_text);
		
		yesButton.setText(arguments.getString("yesbutton"));
		noButton.setText(arguments.getString("nobutton"));
		titleView.setText(arguments.getString("title"));
		textView.setText(arguments.getString("text"));
		
		yesButton.setOnClickListener(new YesClickListener(this));
		noButton.setOnClickListener(new NoClickListener(this));
	}
	
	

}
