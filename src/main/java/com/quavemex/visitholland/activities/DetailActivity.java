/*
 * Shows one point of interest. It resolves the record from an id or a query predicate in the
 * launching intent, titles the screen with it, and builds one of two layouts depending on
 * orientation. In portrait, a tabbed pager backed by PoiDetailPagerAdapter shows the details, and
 * the title bar's right button shares the item. In landscape, a horizontal gallery of the item's
 * media is filled by a background thread. initMenu must run before loadDetails, because the
 * landscape path of loadDetails writes into titleText and galleryScrollView, which initMenu looks
 * up.
 */
package com.quavemex.visitholland.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.adapters.PoiDetailPagerAdapter;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.models.RightButtonAction;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.HorizontalFlingListener;
import com.quavemex.visitholland.util.ImageLoader;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.MenuNavigator;
import com.quavemex.visitholland.util.ShareHelper;
import com.quavemex.visitholland.widget.CustomViewPager;
import com.quavemex.visitholland.widget.TitleBarView;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class DetailActivity extends BaseMenuActivity {
	CustomViewPager viewPager;
	PoiDetailPagerAdapter pagerAdapter;
	private PageIndicator tabIndicator;

	private String mediaId;
	private String predicate;
	private MediaItemInformation mediaInfo;
	private TextView titleText;
	/**
	 * Holds the number of media items last loaded for the gallery; loadMedia also hands it to the
	 * fling listener as its page count.
	 */
	private int mediaCount = 0;
	// used for mediascrollview
	HorizontalScrollView galleryScrollView;
	/**
	 * The listener is bound to the gallery scroll view in initGallery, and the detector wraps it.
	 */
	HorizontalFlingListener gestureListener = new HorizontalFlingListener();
	GestureDetector gestureDetector = new GestureDetector(gestureListener);
	LayoutInflater inflater;
	ImageView playButton;
	Boolean hasVideo = false;
	String videoUrl = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_detail);
		MenuNavigator.clearState();
		inflater = LayoutInflater.from(this);

		Bundle extras = getIntent().getExtras();
		// Without an id extra the id falls back to "0". Without a predicate, one is built from the
		// id, so id "42" gives WHERE id = '42'.
		mediaId = extras.containsKey("id") ? extras.getString("id") : "0";
		predicate = extras.containsKey("predicate") ? extras
				.getString("predicate") : String
				.format("WHERE id = '%s'", mediaId);

		LogUtil.logMessage("Show details id=" + mediaId + " or predicate =" +predicate);

		// View lookups happen here, before loadDetails, which writes into the views found.
		initMenu(this);

		loadDetails();

		// viewPager stays null in landscape, hence the check; in portrait, swiping between pages
		// is turned off.
		if (viewPager != null) {
			viewPager.setPagingEnabled(false);
		}
		
		Analytics.trackPage(this, "/%s/POI/"+mediaInfo.teaserTitle);
		
	}

	@Override
	protected void initMenu(Context context) {
		super.initMenu(context);

		if (isLandscape()) {
			titleText = (TextView) findViewById(R.id.title_text);
			galleryScrollView = (HorizontalScrollView) findViewById(R.id.gallery_scrollview);

			initGallery();
		} else {
			pagerAdapter = new PoiDetailPagerAdapter(getSupportFragmentManager(), this, mediaId,
					predicate);
			viewPager = (CustomViewPager) findViewById(R.id.detail_pager);
			viewPager.setAdapter(pagerAdapter);
			tabIndicator = (TabPageIndicator) findViewById(R.id.detail_indicator);
			tabIndicator.setViewPager(viewPager);
			tabIndicator.setOnPageChangeListener(new DetailPageListener(this));

			TitleBarView titleBar = (TitleBarView) findViewById(R.id.top_bar);
			titleBar.setRightButtonAction(RightButtonAction.Share);
		}

	}

	@Override
	protected void onRightButtonChanged(RightButtonAction newAction) {
		// Shares whatever action is passed. The message body is the email body string followed by
		// the item's title and canonical tag URL.
		ShareHelper.share(
				this,
				getResources().getString(R.string.POIDETAIL_SHARE_TWITTER_MESSAGE),
				String.format("%s: %s %s", 
						getResources().getString(R.string.POIDETAIL_SHARE_EMAIL_BODY),
						mediaInfo.title, mediaInfo.canonicalTagUrl));
	}

	@Override
	protected void onMenuButtonClicked() {
		// Preferences are reloaded before onlineMode is read. When online, the activity restarts
		// itself with the same intent, which re-runs the whole load.
		AppPrefs.load(this);
		if(AppPrefs.onlineMode){
			finish();
			startActivity(getIntent());
		}
	}

	@Override
	public void refreshPages() {
		super.refreshPages();

		// The pager exists only in portrait.
		if (pagerAdapter != null)
			pagerAdapter.refreshMap();
	}

	public void openUrl(String url) {
		AppPrefs.load(this);
		if(AppPrefs.onlineMode){
			// Online with a null or empty URL does nothing; offline opens the menu instead of the
			// browser.
			if(url != null && url.length() > 0)
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}else{
			applyMenuState(true);
		}
	}

	private void initGallery() {
		gestureListener.setup(galleryScrollView, 0);

		playButton = (ImageView) findViewById(R.id.button_play);
		if(playButton != null){
			playButton.setOnClickListener(new DetailVideoClickListener(this));
		}

		galleryScrollView.setOnTouchListener(new DetailTouchListener(this));

	}

	private void loadDetails() {

		BaseModelItem item = new Repository(this, getCurrentLocation())
		.GetInfoWithPredicate(predicate);

		// mediaId is replaced by the record's own id, so a screen opened with only a predicate
		// still queries media for the right item in loadMedia.
		mediaId = item.id;
		mediaInfo = ((MediaItemInformation) item);

		setTitleForActivity(this, mediaInfo.title, true);

		LogUtil.logMessage("Show details a= " + mediaInfo.locationStreet + " " + mediaInfo.locationHousenumber + " " + mediaInfo.locationCity);
		LogUtil.logMessage("description =" + mediaInfo.metaDescription);
		
		if (isLandscape()) {
			titleText.setText(item.title);

			loadMedia();
		}
	}

	private void loadMedia() {
		// Clearing first keeps a reload from stacking a second gallery. The scroll view then holds
		// a single horizontal row that the image loader fills.
		galleryScrollView.removeAllViews();
		LinearLayout childLayout = new LinearLayout(this);
		childLayout.setOrientation(LinearLayout.HORIZONTAL);
		galleryScrollView.addView(childLayout);

		Repository repository = new Repository(this, getCurrentLocation());

		ImageLoader loader = new ImageLoader(this);
		ArrayList<MediaItem> mediaItem = repository.GetMedia(mediaId);
		mediaCount = mediaItem.size();

		LogUtil.logError("MEDIA", "Mediaitem: " + mediaId + " has: " + mediaCount +" items");
		
		// Gives the fling listener the number of gallery pages just counted.
		gestureListener.pageCount = mediaCount;

		ImageLoadRunnable loadRunnable = new ImageLoadRunnable(this, mediaItem, loader, this, childLayout, ActivityHelper.getDisplayWidth(this));

		// Images load on a plain new thread, sized by the display width; nothing here waits for or
		// cancels it.
		new Thread(loadRunnable).start();
	}

	private Boolean isLandscape() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
}
