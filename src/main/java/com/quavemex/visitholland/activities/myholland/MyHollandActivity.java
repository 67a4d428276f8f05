/*
 * Lets the user pick preferences through groups of toggle buttons, found by walking the view tree.
 * A button's group is the part of its tag before the first "_". Checking one button unchecks the
 * others in its group. Picks for groups "1", "2" and "3" are stored in AppPrefs.range1 to range3:
 * restored on create, saved on each change and on pause. Each change also recounts the
 * recommendations shown on the button label, marks them changed and notifies UserDataSync.
 */
package com.quavemex.visitholland.activities.myholland;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.UserDataSync;
import com.quavemex.visitholland.widget.CustomTextView;

import java.util.ArrayList;

public class MyHollandActivity extends BaseMenuActivity
{
	/**
	 * Holds every ToggleButton in the content view tree, in depth-first order. Each tag must be
	 * non-null and start with a group key.
	 */
	private ArrayList<ToggleButton> toggleButtons;
	private Repository repository;
	
	/**
	 * This is the same view as the "show recommendations" button, so its label doubles as the
	 * count display.
	 */
	private TextView recommendationCountView;

	/**
	 * Set true while setGroupSelection changes buttons, so the listener calls caused by those
	 * setChecked calls are ignored.
	 */
	private Boolean updatingSelection = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_holland);

		repository = new Repository(this, getCurrentLocation());
		// initMenu fills toggleButtons, so it must run before restoreSelections. Repository must
		// exist before updateRecommendationCount.
		initMenu(this);
		
		// Restore selected options
		restoreSelections();

		updateRecommendationCount();
	}

	@Override
	public void onPause()
	{
		// Saving before super.onPause keeps AppPrefs in step with the toggles even if the screen
		// is left without another change.
		saveSelections();

		super.onPause();
	}

	@Override
	public void onStart()
	{
		selectMenuItem(R.id.btn_menu_myholland);
		super.onStart();
	}

	@Override
	protected void initMenu(Context context)
	{
		super.initMenu(context);
		
		setTitle(getResources().getString(R.string.RECOMMENDED_TITLE));

		recommendationCountView = (TextView) findViewById(R.id.text_show_recommendations);

		// "Show recommendations" button
		CustomTextView showRecommendationsButton = (CustomTextView) findViewById(R.id.text_show_recommendations);
		// A tap on the labelled text opens RecommendationsActivity through showRecommendations.
		showRecommendationsButton.setOnClickListener(new ShowRecommendationsClickListener(this));

		// Register checklistener for each toggle button
		toggleButtons = collectToggleButtons(this, (ViewGroup) findViewById(android.R.id.content).getRootView());
		for (ToggleButton button : toggleButtons)
		{
			// Every button gets its own listener instance, and each one calls onToggleChanged.
			button.setOnCheckedChangeListener(new RecommendationCheckedListener(this));
		}
	}

	final void showRecommendations()
	{
		ActivityHelper.startActivity(this, RecommendationsActivity.class);
	}
	
	/**
	 * Writes the recommendation count into the button text.
	 */
	private void updateRecommendationCount()
	{
		// The repository was built in onCreate, so the count uses the location from that moment.
		int count = repository.CountRecommendations();
		
		// The count is appended after formatting, so a label L with count 12 shows as "L (12)".
		String text = getString(R.string.RECOMMENDED_SHOWMETHERECOMMENDATIONS) + " (%d)";
		recommendationCountView.setText(String.format(text, count));
	}	
	
	/**
	 * This runs on both check and uncheck. setGroupSelection always re-checks the tapped button,
	 * because its tag equals selectedId. So tapping a checked "2_x" leaves it checked, and each
	 * group keeps a pick.
	 */
	void onToggleChanged(CompoundButton toggleButton)
	{
		// Check if the toggle was changed by us
		if (updatingSelection == false)
		{
			// Split the tag
			String tag = toggleButton.getTag().toString();
			// For a tag such as "1_a" the group is "1". A tag without "_" uses the whole tag as
			// its group.
			String[] parts = tag.split("_");
	
			String group = parts[0];
			
			updatingSelection = true;				
			setGroupSelection(group, tag);
			updatingSelection = false;
			
			// Saving after the group update means the stored picks match what is now visible.
			saveSelections();

			//Recommended items may be added, removed or changed, so update the active count
			updateRecommendationCount();

			// The prefs flag and the sync call both come after the save, so they see the new
			// picks.
			AppPrefs.markRecommendedChanged(this);
			UserDataSync.onRecommendedChanged(this);
		}
	}

	/**
	 * Tags are compared ignoring case, both for the tapped button and for group keys. Buttons in
	 * other groups are left alone.
	 */
	private void setGroupSelection(String group, String selectedId)
	{
		for (ToggleButton button : toggleButtons)
		{
			if (!button.getTag().toString().equalsIgnoreCase(selectedId))
			{
				String otherTag = button.getTag().toString();
				String otherGroup = otherTag.split("_")[0];
				
				if (group.equalsIgnoreCase(otherGroup))
				{					
					button.setChecked(false);
				}
			}
			else button.setChecked(true);
		}
	}
	
	/**
	 * Walks child views depth-first and appends each ToggleButton to the toggleButtons field,
	 * which it returns. A second call would add the same buttons again.
	 */
	private ArrayList<ToggleButton> collectToggleButtons(Context context, View rootView)
	{
		if (toggleButtons == null)
		{
			toggleButtons = new ArrayList<ToggleButton>();
		}
		if (rootView instanceof ViewGroup)
		{
			ViewGroup rootGroup = ((ViewGroup) (rootView));
			int nrOfChilds = rootGroup.getChildCount();
			
			for (int i = 0; i < nrOfChilds; i++)
			{
				View view = rootGroup.getChildAt(i);

				if (view instanceof ToggleButton)
				{
					ToggleButton button = (ToggleButton) view;
					toggleButtons.add(button);
				}
				if (view instanceof ViewGroup)
				{
					// Groups with no children are skipped, since they cannot contain a toggle.
					if (((ViewGroup) view).getChildCount() > 0)
					{
						collectToggleButtons(context, view);
					}
				}
			}
		}
		return toggleButtons;
	}

	/**
	 * Restore saved selection
	 */
	private void restoreSelections()
	{
		// Loading first fills range1 to range3 with the saved tags to compare against.
		AppPrefs.load(this);
		
		for (ToggleButton button : toggleButtons)
		{
			// A button is checked when its tag equals any of the three saved tags, whatever its
			// group. All other buttons are unchecked. updatingSelection is false here, so each
			// setChecked that changes a state also runs onToggleChanged.
			if (button.getTag().toString().equalsIgnoreCase(AppPrefs.range1) || 
				button.getTag().toString().equalsIgnoreCase(AppPrefs.range2) || 
				button.getTag().toString().equalsIgnoreCase(AppPrefs.range3))
			{
				LogUtil.logMessage("Select button with tag " + button.getTag().toString());
				button.setChecked(true);
			}
			else button.setChecked(false);
		}
	}
	
	/**
	 * Save preferred selection in app preferences
	 */
	private void saveSelections()
	{
		// Loading first means a group with no checked button keeps its previously saved range
		// value instead of losing it.
		AppPrefs.load(this);
		
		for (ToggleButton button : toggleButtons)
		{
			if (button.isChecked())
			{
				String tag = button.getTag().toString();
				String[] parts = tag.split("_");
		
				String group = parts[0];
				
				// Only groups "1", "2" and "3" are stored. A checked button in any other group is
				// not saved.
				if (group.equalsIgnoreCase("1"))
					AppPrefs.range1 = tag;
				if (group.equalsIgnoreCase("2"))
					AppPrefs.range2 = tag;
				if (group.equalsIgnoreCase("3"))
					AppPrefs.range3 = tag;
			}
		}
		
		AppPrefs.save(this);
	}
}
