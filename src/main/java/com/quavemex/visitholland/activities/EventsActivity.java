/*
 * Lists events for one calendar month at a time, from its first day to its last. The user steps to
 * the previous or next month with list-footer buttons, or picks a range in a date picker dialog.
 * startTime, endTime and nextYear are the shared state: onCreate, the buttons and onRangeSelected
 * set them; reloadEvents updates labels and button visibility and queues a load; refreshItems
 * reads them to query the repository. A negative startTime means no range, and every event is
 * listed. An empty result shows a none-found panel with a link to the data update screen.
 */
package com.quavemex.visitholland.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.AppMenuListActivity;
import com.quavemex.visitholland.activities.settings.UpdateDataActivity;
import com.quavemex.visitholland.adapters.PoiListAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.ui.DatePickerFragment;
import com.quavemex.visitholland.ui.DatePickerListener;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.MenuNavigator;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class EventsActivity extends AppMenuListActivity implements View.OnClickListener, DatePickerListener{
	/**
	 * Static, so all instances share one worker thread, and loads run one after another in the
	 * order queued.
	 */
	private static final Executor loader = Executors.newSingleThreadExecutor();

	private TextView previousButton;
	private TextView nextButton;
	private TextView monthLabel;
	private TextView openUpdateText;

	private long startTime;
	private long endTime;
	/**
	 * True when the shown month lies in a later year than today; it limits navigation and is
	 * passed to the date picker.
	 */
	private boolean nextYear = false;
	/**
	 * Zero-based month of startTime, set in refreshItems and read by getMonthName.
	 */
	private int month = 0;
	private LinearLayout noneFoundLayout;
	private TextView noneFoundText;
	private DatePickerFragment datePicker;

	@Override
	public void onCreate(Bundle savedInstanceState){
		// get start and endtime for current month
		Calendar start = Calendar.getInstance();
		start.set(Calendar.DAY_OF_MONTH, 1);//first day of the month. 
		// Only the day is reset, so startTime keeps the current time of day.
		startTime = start.getTimeInMillis();
		
		start.add(Calendar.MONTH, 1);
		// A lenient Calendar rolls day 0 back to the last day of the previous month. On March 14,
		// for example, the start is March 1; after adding a month to April and setting day 0, the
		// end is March 31 at 23:59:00.
		start.set(Calendar.DAY_OF_MONTH, 0);
		start.set(Calendar.HOUR_OF_DAY, 23);
		start.set(Calendar.MINUTE, 59);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		
		endTime = start.getTimeInMillis();
		
		// The range is set before super.onCreate, so any overridden hook reached from it already
		// sees the current month.
		super.onCreate(savedInstanceState);
		
		Analytics.trackPage(this, "/%s/home/events/");
	}

	private String getMonthName(){

		String monthAsString = null;
		// Returns English month names regardless of locale, and null for any value outside 0 to
		// 11.
		switch (month){
		case 0:
			monthAsString = "January";
			break;
		case 1:
			monthAsString = "February";
			break;
		case 2:
			monthAsString = "March";
			break;
		case 3:
			monthAsString = "April";
			break;
		case 4:
			monthAsString = "May";
			break;
		case 5:
			monthAsString = "June";
			break;
		case 6:
			monthAsString = "July";
			break;
		case 7:
			monthAsString = "August";
			break;
		case 8:
			monthAsString = "September";
			break;
		case 9:
			monthAsString = "October";
			break;
		case 10:
			monthAsString = "November";
			break;
		case 11:
			monthAsString = "December";
			break;
		default: 
			break;
		}

		return monthAsString;
	}
	@Override
	protected void refreshItems(){
		// Without a start time all events are loaded, otherwise only those in the selected range
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(startTime);
		
		// A negative startTime is the show-all state and loads every event without a range.
		if(startTime < 0){
			items = new Repository(this, getLastLocation()).GetEvents();
		} else {
			month = start.get(Calendar.MONTH);

			// The repository takes seconds, so the millisecond bounds are divided by 1000.
			items = new Repository(this, getLastLocation()).GetEvents(startTime/1000, endTime/1000, getMonthName());
		}
	}

	@Override
	protected void initViews(){
		super.initViews();
		setBannerVisible(true);
		setSearchBarVisible(true);
		topImage.setImageResource(R.drawable.events_top);
		setTitle(getResources().getString(R.string.DISCOVERHOLLAND_EVENTS));
		MenuNavigator.clearState();

		View view = getLayoutInflater().inflate(R.layout.activity_events_listfooter, getListView(), false);
		previousButton = (TextView) view.findViewById(R.id.events_previous); 
		nextButton = (TextView) view.findViewById(R.id.events_next); 
		previousButton.setText("     "+ getResources().getString(R.string.PREVIOUS));
		nextButton.setText(getResources().getString(R.string.NEXT));
		nextButton.setOnClickListener(EventsActivity.this);
		previousButton.setOnClickListener(EventsActivity.this);
		// Previous starts hidden because the first page shown is the current month.
		previousButton.setVisibility(View.GONE);
		getListView().addFooterView(view);

		monthLabel = (TextView) findViewById(R.id.events_spinner);
		monthLabel.setOnClickListener(EventsActivity.this);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(startTime);
		
		// The label uses the device locale, unlike getMonthName.
		monthLabel.setText(c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())+" "+c.get(Calendar.YEAR));
		noneFoundLayout = (LinearLayout) findViewById(R.id.events_nonefound);
		noneFoundLayout.setVisibility(View.GONE);


		noneFoundText = (TextView) findViewById(R.id.events_nonefoundtext);
		openUpdateText = (TextView) findViewById(R.id.events_openupdate);
		openUpdateText.setOnClickListener(this);
	}

	@Override
	protected void initLayout(){
		setContentView(R.layout.activity_events);
	}

	@Override
	protected void onItemSelected(BaseModelItem item){
		ActivityHelper.startActivityWithExtra(
				this,
				DetailActivity.class, 
				"id",
				item.id
				);
	}


	@Override
	protected void setupAdapter(){
		itemAdapter = new PoiListAdapter(this, R.layout.adapter_square_image, items);
		setListAdapter(itemAdapter);
		itemAdapter.notifyDataSetChanged();

		itemAdapter.setShowDescription(false);
		// An empty result shows the none-found panel; it is hidden again once results arrive.
		if(items.size() == 0){
			noneFoundLayout.setVisibility(View.VISIBLE);
		}else{
			noneFoundLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if(v == monthLabel){
			FragmentManager fm = getSupportFragmentManager();
			Bundle args = new Bundle();
			// Tells the picker whether the current view is in a later year.
			args.putBoolean("NextYear", nextYear);

			datePicker= DatePickerFragment.newInstance();
			datePicker.setArguments(args);
			datePicker.show(fm,"datepicker");

		}else if(v == nextButton){
			Calendar c = Calendar.getInstance(); 
			int thisYear = c.get(Calendar.YEAR);
			c.setTimeInMillis(startTime);
			// Steps from the first of the shown month to the first of the next; endTime becomes
			// the last day of that new month. For example, March 1 moves to April 1 and endTime to
			// April 30, keeping startTime's time of day.
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.add(Calendar.MONTH, 1);
			startTime = c.getTimeInMillis();
			// Recomputed against today's year, so moving from December into January sets it.
			nextYear = thisYear != c.get(Calendar.YEAR);
			c.add(Calendar.MONTH, 1);
			c.set(Calendar.DAY_OF_MONTH, 0);
			endTime = c.getTimeInMillis();
			reloadEvents();
		}else if(v == previousButton){
			Calendar c = Calendar.getInstance(); 
			int thisYear = c.get(Calendar.YEAR);
			c.setTimeInMillis(startTime);
			// Day 0 gives the last day of the previous month, which becomes endTime; setting day 1
			// then gives that month's start. For example, April 1 yields March 31 and March 1.
			c.set(Calendar.DAY_OF_MONTH, 0);
			endTime = c.getTimeInMillis();
			c.set(Calendar.DAY_OF_MONTH, 1);
			startTime = c.getTimeInMillis();
			nextYear = thisYear != c.get(Calendar.YEAR);
			reloadEvents();

		}else if(v == openUpdateText){
			AppPrefs.load(this);
			// Offline, the update screen is not opened and the menu is shown instead.
			if(AppPrefs.onlineMode){
				ActivityHelper.startActivityWithExtra(
						this, 
						UpdateDataActivity.class,
						"updateLanguage", 
						""
						);
			}else{
				setMenuShown(true);
			}
		}
	}


	private void reloadEvents() {
		// Show previous only if not on this month (or next year)
		if(startTime < 0){
			monthLabel.setText(getString(R.string.SHOW_ALL));
			previousButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
		}else{
			Calendar now = Calendar.getInstance();
			int currentMonth = now.get(Calendar.MONTH);
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(startTime);
			// Previous is hidden for today's month and earlier months of this year, so the user
			// cannot page back before the current month.
			if(!nextYear && c.get(Calendar.MONTH) <= currentMonth)
				previousButton.setVisibility(View.GONE);
			else
				previousButton.setVisibility(View.VISIBLE);

			Calendar end = Calendar.getInstance();
			end.setTimeInMillis(endTime);
			// Next is hidden once a range in next year ends at or past today's month. For example,
			// with today in March, a range ending in the following March or April hides it.
			if(nextYear && end.get(Calendar.MONTH) >= currentMonth)
				nextButton.setVisibility(View.GONE);
			else
				nextButton.setVisibility(View.VISIBLE);

			monthLabel.setText(c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())+" "+c.get(Calendar.YEAR));
		}
		// Execute the update async, one load at a time in the order asked for
		loader.execute(new EventsLoadRunnable(this));
	}

	@Override
	public void onRangeSelected(Long startTime, Long endTime, boolean nextYear) {
		// Picker values replace the range directly; a negative start switches reloadEvents to the
		// show-all view.
		this.startTime = startTime;
		this.endTime = endTime;
		this.nextYear = nextYear;
		reloadEvents();
	}
}
