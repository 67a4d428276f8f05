/*
 * Home screen for things to do: a grid of nine tiles, each opening one category screen. initMenu
 * runs from onCreate after the layout is set, finds every tile and attaches a listener object to
 * each; the listener classes shown each forward to one of the click methods here. Each click
 * method records a page view with Analytics and then starts its target activity through
 * ActivityHelper. Only the Amsterdam tile passes extras: a city name and an id.
 */
package com.quavemex.visitholland.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.SearchMenuActivity;
import com.quavemex.visitholland.activities.thingstodo.ArchitectureActivity;
import com.quavemex.visitholland.activities.thingstodo.AttractionTypeActivity;
import com.quavemex.visitholland.activities.thingstodo.CategoryActivity;
import com.quavemex.visitholland.activities.thingstodo.DayTripsActivity;
import com.quavemex.visitholland.activities.thingstodo.KidsActivity;
import com.quavemex.visitholland.activities.thingstodo.MuseaTypeActivity;
import com.quavemex.visitholland.activities.thingstodo.NatureActivity;
import com.quavemex.visitholland.activities.thingstodo.OtherCitiesActivity;
import com.quavemex.visitholland.activities.thingstodo.SecretsActivity;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.MenuNavigator;

public class ThingsToDoActivity extends SearchMenuActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before initMenu, because initMenu looks up the tiles by id
		// within it.
		setContentView(R.layout.activity_things_to_do);
		
		initMenu(this);
        MenuNavigator.clearState();

        // Page paths here carry a %s placeholder, which is passed to Analytics.trackPage
        // unformatted.
        Analytics.trackPage(this, "%s/home/ThingsToDo");
	}

	@Override
	protected void initMenu(Context activity) {
		super.initMenu(activity);

		// Search starts hidden even though the right button is set to the Search action.
		setSearchVisible(false);

		setTitle(getResources().getString(R.string.HOME_THINGS_TO_DO));
		setRightButton(RightButtonAction.Search);

		// findViewById returns null for any id missing from activity_things_to_do, and the
		// setOnClickListener call below would then throw.
		final View amsterdamButton = findViewById(R.id.amsterdam_tile);
		final View otherCitiesButton = findViewById(R.id.other_cities_tile);
		final View secretsButton = findViewById(R.id.secrets_tile);
		final View inspireMeButton = findViewById(R.id.inspire_me_tile);
		final View kidsButton = findViewById(R.id.kids_tile);
		final View museaButton = findViewById(R.id.musea_tile);
		final View attractionsButton = findViewById(R.id.attractions_tile);
		final View architectureButton = findViewById( R.id.architecture_tile );
		final View natureButton = findViewById(R.id.nature_tile);
		
		// Each listener keeps a reference to this activity and calls the click method that matches
		// its tile.
		amsterdamButton.setOnClickListener(new AmsterdamClickListener( this  ));
		otherCitiesButton.setOnClickListener(new OtherCitiesClickListener( this  ));
    	secretsButton.setOnClickListener(new SecretsClickListener( this  ));
    	inspireMeButton.setOnClickListener(new InspireMeClickListener( this  ));
    	kidsButton.setOnClickListener(new KidsClickListener( this  ));
    	architectureButton.setOnClickListener(new ArchitectureClickListener( this  ));
    	museaButton.setOnClickListener(new MuseaClickListener( this  ));
    	attractionsButton.setOnClickListener(new AttractionsClickListener( this  ));
    	natureButton.setOnClickListener(new NatureClickListener( this  ));
  	}

	/**
	 * Opens CategoryActivity for Amsterdam. The city extra is the localized WEATHER_AMSTERDAM
	 * string, and the id extra is the string "1", not an int.
	 */
	public void amsterdam_click( View view ) {

        Analytics.trackPage(this, "%s/home/ThingsToDo/Amsterdam");

        ActivityHelper.startActivityWithTwoExtras(this, 
				CategoryActivity.class,
				"city", getString(R.string.WEATHER_AMSTERDAM),
				"id", "1" );
	}

	/**
	 * Starts OtherCitiesActivity with no extras. The remaining click methods follow the same
	 * pattern, tracking first and then starting, each with its own page path and target.
	 */
	public void other_cities_click( View view ) {

        Analytics.trackPage(this, "%s/home/ThingsToDo/OtherCities");

        ActivityHelper.startActivityWithExtras(this, 
				OtherCitiesActivity.class );
	}

	public void secrets_click( View view ) {
		
        Analytics.trackPage(this, "%s/home/ThingsToDo/BestKeptSecrets");

        ActivityHelper.startActivityWithExtras(this, 
				SecretsActivity.class );
	}

	/**
	 * Attached to the inspire me tile, but it is tracked as Daytrips and opens DayTripsActivity.
	 */
	public void inspire_me_click( View view ) {

		Analytics.trackPage(this, "%s/home/ThingsToDo/Daytrips");
		
		ActivityHelper.startActivityWithExtras(this, 
				DayTripsActivity.class );
	}
	
	public void kids_click( View view ) {

		Analytics.trackPage(this, "%s/home/ThingsToDo/ForKids");
		
		ActivityHelper.startActivityWithExtras(this, 
				KidsActivity.class );
	}	

	public void musea_click( View view ) {

		Analytics.trackPage(this, "%s/home/ThingsToDo/Museums");
		
		ActivityHelper.startActivityWithExtras(this, 
				MuseaTypeActivity.class );
	}
	
	public void attractions_click( View view ) {

		Analytics.trackPage(this, "%s/home/ThingsToDo/Attractions");

		ActivityHelper.startActivityWithExtras(this, 
				AttractionTypeActivity.class );
	}
	
	public void architecture_click( View view ) {

		Analytics.trackPage(this, "%s/home/ThingsToDo/Architecture");
        
        ActivityHelper.startActivityWithExtras(this,
        		ArchitectureActivity.class );
	}
	
	public void nature_click(View view) {

		Analytics.trackPage(this, "%s/home/ThingsToDo/Nature");
		
		ActivityHelper.startActivityWithExtras(this, 
				NatureActivity.class);
	}
}
