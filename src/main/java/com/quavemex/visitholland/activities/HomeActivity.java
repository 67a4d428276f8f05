/*
 * Acts as the start and home screen. It first sends the user to language choice or to finish an
 * interrupted data download, and otherwise shows six tiles that open the main sections. Each
 * one-time prompt (rating popup, menu hint, update hint, offline maps offer) is read from AppPrefs
 * and marked there right after it is shown, so it appears once. These prompts are skipped when the
 * screen is opened from the menu. The title bar's right button opens the online mode screen, and
 * network-only sections open the menu when offline.
 */
package com.quavemex.visitholland.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.SearchMenuActivity;
import com.quavemex.visitholland.activities.locations.LocationsActivity;
import com.quavemex.visitholland.activities.myholland.MyHollandActivity;
import com.quavemex.visitholland.activities.settings.ChooseLanguageActivity;
import com.quavemex.visitholland.activities.settings.UpdateDataActivity;
import com.quavemex.visitholland.ui.YesNoFragment;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.pojo.rating.RatingPopup;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.UserDataSync;
import com.quavemex.visitholland.widget.CustomTextView;
import com.valraro.framework.util.DialogUtils;

public class HomeActivity extends SearchMenuActivity {
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		initMenu(this);

		Analytics.trackPage(this, "/%s/home/");
		
        // Location services connect before the redirect checks, so they start even if this screen
        // finishes at once.
        connectLocationServices();

		// Re-direct to language select 
		if(AppPrefs.language.id.equalsIgnoreCase("undefined")){
			LogUtil.logMessage("No language choosen yet. Pick a language and download data (& media)");
			
			ActivityHelper.startActivityWithExtra(this,
					ChooseLanguageActivity.class,
					"isinitial",
					"yes"
					);
			
			finish();
			return;
		}
		
		// With a language chosen but the download unfinished, the download resumes for that
		// language, also flagged as initial.
		if(!AppPrefs.downloadCompleted){
			LogUtil.logMessage("Download incomplete. Continue download");
			
			ActivityHelper.startActivityWithTwoExtras(this,
					UpdateDataActivity.class, 
					"updateLanguage", 
					AppPrefs.language.id,
					"isInitial",
					"yes"
					);
			finish();
			return;
		}
		
		if(!launchedFromMenu){
			// consumeRatingOpen decides whether the rating popup is due; the popup is shown only
			// when its content can be read.
			if(AppPrefs.consumeRatingOpen(this)){
				RatingPopup ratingPopup = AppPrefs.getRatingPopup(this);
				if(ratingPopup != null)
					DialogUtils.showConfirmDialog(
						ratingPopup.title, 
						ratingPopup.text, 
						ratingPopup.btn2_text, 
						ratingPopup.btn1_text, 
						new RatingLinkClickListener(this, ratingPopup), 
						this
						);
			}

			// The first visit enables the menu hint and records it. Later visits disable the hint
			// and may show the update dialog instead.
			if(AppPrefs.menuHintShown){
				menuView.setMenuHintEnabled(false);
				// do not show if has already shown. 
				if(AppPrefs.updateHintVersionId != 1){
					DialogUtils.showDialogWithListener(
						getString(R.string.UPDATE_TEXT), 
						getString(R.string.LOADING_POPUP_BUTTON_CANCEL),
						getString(R.string.LOADING_POPUP_BUTTON_TITLE),
						new UpdateDataClickListener(this), 
						this
						);
						
					AppPrefs.markUpdateHintShown(this);
				}
			}else{
				menuView.setMenuHintEnabled(true);
				AppPrefs.markMenuHintShown(this);
			}
			
			if(!AppPrefs.downloadMapsShown){
				showDownloadMapsDialog();
				AppPrefs.markDownloadMapsShown(this);
			}
		}
	}
	
	private void showDownloadMapsDialog() {
		// Any earlier fragment with the same tag is removed first, so two offers never stack.
		removeFragment("updatedialog");
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		
		YesNoFragment downloadMapFragment = YesNoFragment.newInstance(
				getString(R.string.HOME_LOADMORE_MAPS_TITLE), 
				getString(R.string.HOME_LOADMORE_MAPS_CONTENT),
				getString(R.string.HOME_LOADMORE_MAPS_YES),
				getString(R.string.HOME_LOADMORE_MAPS_NO)
				);
		
		downloadMapFragment.setListener(new OfflineMapsResultListener(this, fm, downloadMapFragment));
		
		// The fragment is added into the title bar host container, not shown as a separate dialog
		// window.
		ft.add(R.id.pi_title_bar_host, downloadMapFragment, "updatedialog");
		ft.commit();
	}

	@Override
	public void onStart(){
		// The home entry is selected before super.onStart runs.
		selectMenuItem(R.id.btn_menu_home);
		
		super.onStart();
		
		UserDataSync.refresh(this);
	}
	
	@Override 
	public void onResume(){

		super.onResume();
		// The title bar is reset both here and in onPause.
		resetTitleBar();
	}
	
	@Override
	public void onPause(){

		super.onPause();
		resetTitleBar();		
	}
	
	@Override
	protected void initMenu(Context context) {
		super.initMenu(context);

		setRightButton(RightButtonAction.OnlineToggle);
		View locationsTile = findViewById(R.id.locations_tile);
		View myHollandTile = findViewById(R.id.my_holland_tile);
		View thingsToDoTile = findViewById(R.id.things_to_do_tile);
		View eventsTile = findViewById(R.id.events_tile);
		View hotelsTile = findViewById(R.id.hotels_tile);
		View usefulAppsTile = findViewById(R.id.useful_apps_tile);
		
		// Tiles get listener objects here. The *_click methods below take a single View, the
		// signature a layout android:onClick handler needs.
		locationsTile.setOnClickListener(new LocationsClickListener(this));
		myHollandTile.setOnClickListener(new MyHollandClickListener(this));
		thingsToDoTile.setOnClickListener(new ThingsToDoClickListener(this));
		eventsTile.setOnClickListener(new EventsClickListener(this));
		hotelsTile.setOnClickListener(new HotelsClickListener(this));
		usefulAppsTile.setOnClickListener(new UsefulAppsClickListener(this));
		
		setTileLabels();
	}

	private void setTileLabels() {
		fitLabelText((CustomTextView) findViewById(R.id.discover_holland_text));
		fitLabelText((CustomTextView) findViewById(R.id.label2));
		fitLabelText((CustomTextView) findViewById(R.id.label3));
		fitLabelText((CustomTextView) findViewById(R.id.label4));
		fitLabelText((CustomTextView) findViewById(R.id.label5));
		fitLabelText((CustomTextView) findViewById(R.id.label6));
	}

	@Override
	protected void onRightButtonChanged(RightButtonAction newAction) {
		// Any right-button change opens the OnlineMode screen; the new action is not inspected.
		ActivityHelper.startActivityWithExtras(this,
				OnlineMode.class
				);
	}
	
	public void thingstodo_click(View target){
		ActivityHelper.startActivityWithExtras(this, ThingsToDoActivity.class);
	}

	public void events_click(View target){
		ActivityHelper.startActivityWithExtras(this, EventsActivity.class);
	}

	public void locations_click(View target){
		ActivityHelper.startActivityWithExtras(this, LocationsActivity.class);
	}

	public void my_holland_click(View target){
		ActivityHelper.startActivityWithExtras(this, MyHollandActivity.class);
	}

	public void hotels_click(View target){
		
		// Logs the click. When online, it opens the booking site in the browser with the
		// language's booking code; when offline, it opens the menu.
		Analytics.trackEvent(this,"/%s/booking.com", "clicked", "clicked", 1);
		
		AppPrefs.load(this);
		if(AppPrefs.onlineMode){
			String lang = AppPrefs.language.bookingCode;
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(String.format("https://m.booking.com/?lang=%s&aid=YOUR_AFFILIATE_ID", lang))));
		}else{
			applyMenuState(true);
		}
	}

	public void useful_apps_click(View target){
		ActivityHelper.startActivityWithExtras(this, UseFulAppsActivity.class);
	}
	
	@Override
	public void refreshPages() {
		super.refreshPages();
		
		// After a refresh, the menu hint is always switched off.
		menuView.setMenuHintEnabled(false);
	}
}
