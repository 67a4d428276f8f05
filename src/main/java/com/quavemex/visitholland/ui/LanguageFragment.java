/*
 * Shows a two-entry language chooser over a semi-transparent layer and reports the choice to a
 * LanguageListener. setLanguages must be called before the view is first created, because only
 * then are the titles of the first two items copied into the text views. The two click listeners
 * pass indexes 0 and 1 back through notifyLanguageSelected. A click on the overlay layer becomes
 * onCancel. The inflated view is kept and reused on later onCreateView calls, so initViews runs
 * only once.
 */
package com.quavemex.visitholland.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.LanguageItem;

import java.util.ArrayList;

public class LanguageFragment extends Fragment {
	
	private LanguageListener listener;
	
	private View rootView;
	
	private TextView firstLanguageView;
	private TextView secondLanguageView;
	
	private RelativeLayout overlayLayer;
	
	/**
	 * Only items 0 and 1 are ever shown; any further items are ignored.
	 */
	private ArrayList<LanguageItem> languages;

	public void setListener(LanguageListener dlgListener)
	{
		this.listener = dlgListener;
	}

	public static LanguageFragment newInstance() 
	{
		return new LanguageFragment();
	}
	
	public void setLanguages(ArrayList<LanguageItem> langs)
	{
		languages = langs;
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
		
		rootView = inflater.inflate(R.layout.fragment_choose_language, container, false);

		initViews();
		
		return rootView;
	}
	
	private void initViews()
	{
		firstLanguageView = (TextView) rootView.findViewById(R.id.text_language_1);
		secondLanguageView = (TextView) rootView.findViewById(R.id.text_language_2);
		overlayLayer = (RelativeLayout) rootView.findViewById(R.id.semi_transparant_layer);

		overlayLayer.setOnClickListener(new OverlayClickListener(this));

		firstLanguageView.setOnClickListener(new FirstLanguageClickListener(this));
		secondLanguageView.setOnClickListener(new SecondLanguageClickListener(this));
		
		// A null or empty list leaves both text views unchanged, and a list with a single item
		// fills only the first view.
		if (languages != null)
		{

			if(languages.size() > 0)
			{
				firstLanguageView.setText(languages.get(0).title);
			}

			if(languages.size() > 1)
			{
				secondLanguageView.setText(languages.get(1).title);
			}

		}
		

	}
	
	final void onOverlayClick()
	{
		if (listener != null)
			listener.onCancel();
	}
	
	void notifyLanguageSelected(int number)
	{
		if (listener != null)
			listener.onLanguageSelected(number);
	}
	
}
