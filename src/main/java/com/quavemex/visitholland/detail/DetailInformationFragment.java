/*
 * Shows one item's detail page inside a pager. It looks the item up by its "predicate" argument,
 * then fills in the description, a date and address line and a favorite toggle. It then starts two
 * background threads. A MediaLoader thread fetches gallery bitmaps and posts each one back to the
 * UI thread through MediaImageAdder. A SeeAlsoLoader thread picks up to two related items for
 * SeeAlsoUiUpdater to show. Those helpers read and write this fragment's package-private fields
 * directly. The root view is cached and handed back when the pager asks for the view again.
 */
package com.quavemex.visitholland.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.DetailActivity;
import com.quavemex.visitholland.activities.MoreInfoActivity;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.activities.thingstodo.CategoryActivity;
import com.quavemex.visitholland.config.HollandApplication;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.ImageLoader;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.UserDataSync;
import com.quavemex.visitholland.widget.CustomTextView;
import com.valraro.framework.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 
 * The detail information fragment for the viewpager containing a photo gallery, video, detailed information
 * 
 * 
 */

public class DetailInformationFragment extends DetailBaseFragment implements View.OnClickListener {

	
	// link to the views
	private View rootView;
	/**
	 * Kept so MediaImageAdder and OfflineGalleryAdder can inflate gallery children later, from
	 * runnables posted to the UI thread.
	 */
	LayoutInflater inflater;
	/**
	 * Gallery container that MediaImageAdder appends to; OfflineGalleryAdder compares its child
	 * count with the number of media items.
	 */
	LinearLayout galleryLayout;
	private TextView detailText;
	private TextView favoriteButton;
	private TextView moreButton;
	private TextView videoButton;
	/**
	 * Package-private so SeeAlsoUiUpdater can hide it when there is no first see-also item.
	 */
	TextView seeAlsoMoreButton;
	private TextView dateView;

	// Data members
	private String itemId;
	/**
	 * Lookup key for Repository.GetInfoWithPredicate; the item found with it supplies the itemId
	 * used for favorites and media.
	 */
	private String predicate;
	/**
	 * Boxed; it is set in populateDetails before updateFavoriteButton unboxes it, and onClick
	 * toggles it.
	 */
	private Boolean favorite;
	private String bodyText;
	/**
	 * Set only when a media URL contains "youtube"; otherwise the video button stays hidden.
	 */
	private String videoUrl;
	LinearLayout seeAlsoLayout;
	ImageView seeAlsoImage1;
	ImageView seeAlsoImage2;
	CustomTextView seeAlsoTitle1;
	CustomTextView seeAlsoTitle2;
	CustomTextView seeAlsoDistance1;
	CustomTextView seeAlsoDistance2;
	private RelativeLayout seeAlsoClickLayout1;
	RelativeLayout seeAlsoClickLayout2;
	/**
	 * Set in populateDetails and read by isMainCity, getCityCode, getCityName and SeeAlsoLoader,
	 * so it must be set before loadSeeAlso runs.
	 */
	MediaItemInformation mediaInfo;
	/**
	 * Written by the SeeAlsoLoader thread and read by openSeeAlsoItem on a click; it is null until
	 * the loader has run, or when no list was found.
	 */
	ArrayList<BaseModelItem> seeAlsoItems;
	/**
	 * Becomes true once the current item has been removed from seeAlsoItems, so a later pass does
	 * not look for it again.
	 */
	boolean seeAlsoRemoved = false;
	/**
	 * Square thumbnail size in pixels that SeeAlsoUiUpdater passes to ImageLoader.display for both
	 * see-also images.
	 */
	final int imageSize;
	
	
	public DetailInformationFragment() {
		// Read through the application instance because the fragment is not attached to an
		// activity yet when its constructor runs.
		imageSize = HollandApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.image_width_square);
	}
	
	/**
	 * Arguments go into a bundle so the framework can restore them when it recreates the fragment;
	 * onCreateView reads "id", but populateDetails then replaces it with the id of the item found
	 * by predicate.
	 */
	public static DetailInformationFragment newInstance(String id, String predicate) {
		DetailInformationFragment fragment = new DetailInformationFragment();
		// and the arguments (or "extras":-)) go into a bundle
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putString("predicate", predicate );
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hands the cached root view to ViewUtils.release once the fragment itself is destroyed.
		releaseView();
	}
	private void releaseView() {
		if(rootView!=null)
			ViewUtils.release(rootView);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// With no container there is nothing to attach to, so no view is built and no data is
		// loaded.
		if (container == null) {
			return null;
		}
		// view already exists so return it
		if(rootView!= null) {
			((ViewGroup) rootView.getParent()).removeView( rootView );
			// The cached view is detached from its old parent first, because a view can have only
			// one parent. Returning it early skips the repository queries and the loader threads.
			return rootView;
		}
		
		this.inflater = inflater;
		// Get the id of the item which should be open in detail
		itemId = getArguments().getString("id");
		// Only the predicate drives the lookup below; itemId is overwritten in populateDetails.
		predicate = getArguments().getString("predicate");
		
		// Inflated with attachToRoot false because the fragment manager adds the returned view to
		// the container itself.
		rootView = inflater.inflate(R.layout.fragment_detail_information, container, false);

		// Order matters: populateDetails needs the bound views, and loadSeeAlso needs the
		// mediaInfo that populateDetails sets.
		bindViews(savedInstanceState);
		populateDetails();
		loadSeeAlso();
		
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);


	}


	/**
	 * Binds the child views and makes this fragment the click handler for four text buttons, which
	 * onClick then tells apart by reference.
	 */
	private void bindViews(Bundle savedInstanceState) {
		detailText = (TextView) rootView.findViewById(R.id.detail_text);

		galleryLayout = (LinearLayout)rootView.findViewById(R.id.gallery_scrollview_content);

		favoriteButton = (TextView)rootView.findViewById(R.id.text_add);
		favoriteButton.setOnClickListener(this);
		moreButton = (TextView)rootView.findViewById(R.id.text_more);
		moreButton.setOnClickListener(this);
		videoButton = (TextView)rootView.findViewById(R.id.text_video);
		videoButton.setOnClickListener(this);
		seeAlsoMoreButton = (TextView)rootView.findViewById(R.id.text_see_also_more);
		seeAlsoMoreButton.setOnClickListener(this);
		dateView = (TextView)rootView.findViewById(R.id.headline_1);
		seeAlsoLayout = (LinearLayout)rootView.findViewById(R.id.see_also_layout);
		seeAlsoImage1 = (ImageView)rootView.findViewById(R.id.see_also_image_1);
		seeAlsoImage2 = (ImageView)rootView.findViewById(R.id.see_also_image_2);
		seeAlsoTitle1 = (CustomTextView)rootView.findViewById(R.id.see_also_title_1);
		seeAlsoTitle2 = (CustomTextView)rootView.findViewById(R.id.see_also_title_2);
		seeAlsoDistance1 = (CustomTextView)rootView.findViewById(R.id.see_also_distance_1);
		seeAlsoDistance2 = (CustomTextView)rootView.findViewById(R.id.see_also_distance_2);
		seeAlsoClickLayout1 = (RelativeLayout)rootView.findViewById(R.id.see_also_layout_1);
		seeAlsoClickLayout2 = (RelativeLayout)rootView.findViewById(R.id.see_also_layout_2);
	}
	
	private void loadSeeAlso() {
		// Each Repository gets the hosting activity's current location, so the activity must be a
		// BaseMenuActivity or the cast throws.
		Repository repository = new Repository(getActivity(), ((BaseMenuActivity)getActivity()).getCurrentLocation());
	
		mediaInfo.terms.split(",");
	
		// The loader runs on a plain thread and posts its results back through runOnUiThread.
		SeeAlsoLoader loader = new SeeAlsoLoader(this, repository);
		(new Thread(loader)).start();
		
		// Listeners are attached at once; a click before the loader has filled seeAlsoItems does
		// nothing, because openSeeAlsoItem checks for null.
		seeAlsoClickLayout1.setOnClickListener(new FirstSeeAlsoClickListener(this));
		
		seeAlsoClickLayout2.setOnClickListener(new SecondSeeAlsoClickListener(this));
	}
	
	/**
	 * The index is 0 or 1, from the first and second see-also click listeners; it opens
	 * DetailActivity with that item's id.
	 */
	void openSeeAlsoItem(int index) {
		if(seeAlsoItems!=null)
		ActivityHelper.startActivityWithExtra(getActivity(), DetailActivity.class, "id", seeAlsoItems.get(index).id);
	}
	
	
	
	private void populateDetails() {	

		// Get details of the visiting card item by querying
		// the local database
		Repository repository = new Repository(getActivity(), ((BaseMenuActivity)getActivity()).getCurrentLocation() );
		// The result is cast to MediaItemInformation below, so the repository must return that
		// subtype for this predicate.
		BaseModelItem selectedItem = repository.GetInfoWithPredicate(predicate);

		itemId = selectedItem.id;
		mediaInfo = ((MediaItemInformation) selectedItem);

		// The "see also more" button is shown only for items tagged as one of the five main
		// cities.
		seeAlsoMoreButton.setVisibility(isMainCity() ? View.VISIBLE: View.GONE);
		
		LogUtil.logMessage("Show details a= "+mediaInfo.locationStreet+" "+mediaInfo.locationHousenumber+" "+mediaInfo.locationCity);

		LogUtil.logMessage("description ="+mediaInfo.metaDescription);
		LogUtil.logMessage("detail id = "+mediaInfo.id);

		// Initial favorite state comes from the repository, keyed by the id of the item just
		// found.
		favorite = repository.IsFavorite(itemId);

		// Detail text
		detailText.setText(mediaInfo.metaDescription);

		bodyText = ((MediaItemInformation) selectedItem).bodyText;

		// Address details
		String addressText = "";  
		// The street line is street plus house number and is left out when there is no street.
		if(mediaInfo.locationStreet != null) {  
			addressText = mediaInfo.locationStreet +" "+mediaInfo.locationHousenumber;  
		}  
		// For example, zipcode "1234AB" becomes "1234 AB", and "1234ABCD" also becomes "1234 AB"
		// because only the first six characters are kept. Shorter zipcodes are used as they are.
		if(mediaInfo.locationCity != null) {
			String zipcodeValue = mediaInfo.locationZipcode;  
			// Format the zipcode  
			if(zipcodeValue.length() >= 6) {  
				zipcodeValue = String.format("%s %s", mediaInfo.locationZipcode.substring(0,4), mediaInfo.locationZipcode.substring(4, 6) );  
			}  
			// The newline is added only when a street line exists, so a city-only address has no
			// leading blank line.
			if(addressText.length() > 0) {  
				addressText += "\n";  
			}  
			addressText += zipcodeValue+" "+mediaInfo.locationCity;  
		}  
  
		// Date and address to dateview text 
		if(mediaInfo.startDate != null && mediaInfo.startDate > 0) {
			// Dates are stored in seconds and multiplied by 1000 because java.util.Date takes
			// milliseconds.
			String startDateStr;
			String endDateStr;
			// Japanese uses "d.MMM" and every other language uses "d MMM"; both patterns leave out
			// the year.
			if(AppPrefs.language.id.equals("jp")) {
				// now format the date, for JP set the date d.MMM (d is day_of_month MMM is abbreviated month name)
				startDateStr = new SimpleDateFormat("d.MMM").format(new java.util.Date(mediaInfo.startDate * 1000));
				endDateStr = new SimpleDateFormat("d.MMM").format(new java.util.Date(mediaInfo.endDate * 1000));
			}
			else {
				// now format the date, for all but JP set the date d MMM (d is day_of_month MMM is abbreviated month name)
				startDateStr = new SimpleDateFormat("d MMM").format(new java.util.Date(mediaInfo.startDate * 1000));
				endDateStr = new SimpleDateFormat("d MMM").format(new java.util.Date(mediaInfo.endDate * 1000));
			}
			// create the dateText
			String dateText;
			// For example, a start and end that both format as "3 May" show "3 May", otherwise "3
			// May - 5 May". Because the year is not formatted, the same day in two different years
			// also collapses to one date.
			if(startDateStr.equalsIgnoreCase(endDateStr)) {
				dateText = startDateStr;
			}
			else {
				dateText = startDateStr + " - " + endDateStr;
			}
			if(addressText.length()> 0) {
				// When a date is shown, the two-line address is flattened onto one line after the
				// date.
				dateText += "\n" + addressText.replace("\n", " ");
			}
			dateView.setText(dateText);
		}
		else {
			//set the addressText
			dateView.setText(addressText);
		}

		// Update the button text/background
		updateFavoriteButton();

		// Load the media (images, videos)
		loadMedia();

	}


	/**
	 * Update the favorite button
	 * When the item is in favorites the button shows remove,
	 * otherwise it shows add to favorites
	 */
	private void updateFavoriteButton(){
		// Button background
		favoriteButton.setBackgroundResource(favorite ? R.drawable.button_remove : R.drawable.button_add);
		// Button label
		favoriteButton.setText((favorite ? "" : getString(R.string.POIDETAIL_ADD_POI)));
	}
	
	
	/**
	 * Works on the lowercased terms: it first needs the substring "cities main" (the underscore in
	 * "Cities_main" is replaced by a space), and then any one of the five city names. For example,
	 * "Cities main, Amsterdam" returns true, while "Amsterdam" alone returns false.
	 */
	final Boolean isMainCity(){
		String lowerCaseTerms = mediaInfo.terms.toLowerCase();
		
		if(lowerCaseTerms.contains("Cities_main".toLowerCase().replace("_", " ")) == false)
			return false;
		
		// Amsterdam
		if(lowerCaseTerms.indexOf("Amsterdam".toLowerCase()) >= 0)
			return true;
		// Rotterdam
		if(lowerCaseTerms.indexOf("Rotterdam".toLowerCase()) >= 0)
			return true;
		// The Hague
		if(lowerCaseTerms.indexOf("The Hague".toLowerCase()) >= 0)
			return true;
		// Utrecht
		if(lowerCaseTerms.indexOf("Utrecht".toLowerCase()) >= 0)
			return true;
		// Maastricht
		if(lowerCaseTerms.indexOf("Maastricht".toLowerCase()) >= 0)
			return true;
		
		return false;
		
	}
	
	
	
	/**
	 * Checks the cities in the same order as isMainCity and returns the first match, from "1" to
	 * "5", or "" when none matches. Unlike isMainCity, it does not require the "cities main" tag.
	 */
	private String getCityCode(){
		String lowerCaseTerms = mediaInfo.terms.toLowerCase();
		
		if(lowerCaseTerms.indexOf("Amsterdam".toLowerCase()) >= 0)
			return "1";
		if(lowerCaseTerms.indexOf("Rotterdam".toLowerCase()) >= 0)
			return "2";
		if(lowerCaseTerms.indexOf("The Hague".toLowerCase()) >= 0)
			return "3";
		if(lowerCaseTerms.indexOf("Utrecht".toLowerCase()) >= 0)
			return "4";
		if(lowerCaseTerms.indexOf("Maastricht".toLowerCase()) >= 0)
			return "5";
		return "";
		
	}	
	
	
	/**
	 * Same order and matching as getCityCode; SeeAlsoLoader builds its query filter from the name
	 * returned here.
	 */
	final String getCityName(){
		String lowerCaseTerms = mediaInfo.terms.toLowerCase();
		
		if(lowerCaseTerms.indexOf("Amsterdam".toLowerCase()) >= 0)
			return "Amsterdam";
		if(lowerCaseTerms.indexOf("Rotterdam".toLowerCase()) >= 0)
			return "Rotterdam";
		if(lowerCaseTerms.indexOf("The Hague".toLowerCase()) >= 0)
			return "The Hague";
		if(lowerCaseTerms.indexOf("Utrecht".toLowerCase()) >= 0)
			return "Utrecht";
		if(lowerCaseTerms.indexOf("Maastricht".toLowerCase()) >= 0)
			return "Maastricht";
		return "";
		
	}

	@Override
	public void onClick(View v) {
		// Each button is checked on its own with no else, so at most one branch matches a given
		// view.
		if (v == videoButton) {
			((DetailActivity)getActivity()).openUrl(videoUrl);
		}

		if (v == favoriteButton) {
			// The toggle happens first, so the stored value, the tracked event and the redrawn
			// button all reflect the new state.
			favorite = !favorite;
			Repository repos = new Repository(getActivity(), ((BaseMenuActivity)getActivity()).getCurrentLocation());
			repos.MarkAsFavorite(itemId, favorite);

			if (favorite) {
				Analytics.trackEvent(getActivity(),
						"%s/itinerary", "add", mediaInfo.teaserTitle, 1);				
			} else {
				Analytics.trackEvent(getActivity(),
						"%s/itinerary", "remove", mediaInfo.teaserTitle, 1);
			}

			// Runs after the favorite has been written, so the sync sees the updated itinerary.
			UserDataSync.onItinerariesChanged(getActivity());
			updateFavoriteButton();
		}
		if (v == moreButton) {
			ActivityHelper.startActivityWithTwoExtras(getActivity(), MoreInfoActivity.class, "body", bodyText, "id", itemId);
		}
		
		if (v == seeAlsoMoreButton) {
			// Passes the item's title as "city" together with the code from getCityCode, which is
			// "" when no city matched.
			ActivityHelper.startActivityWithTwoExtras(getActivity(), CategoryActivity.class, "city", mediaInfo.title, "id", getCityCode());
		}

	}

	/**
	 * Reads the item's media list on the UI thread, picks the video URL there, and hands the image
	 * downloads to a background thread.
	 */
	private void loadMedia() {
		// Get all media items of the visting card item
		Repository repository = new Repository(getActivity(),  ((BaseMenuActivity)getActivity()).getCurrentLocation() );
		ImageLoader imageLoader = new ImageLoader(getActivity());
		// Load the media items of the item from the local db
		ArrayList<MediaItem> items = repository.GetMedia(itemId);
		
		Activity activity = getActivity();
		
		LogUtil.logMessage("media size = "+String.valueOf(items.size()));
		
		// Hidden first and shown only when a URL containing "youtube" is found; the first match
		// wins.
		videoButton.setVisibility(View.GONE);

		for (MediaItem mediaItem : items) {
			// Look for the first youtube video url for the item
			if (mediaItem.mediaURL.indexOf("youtube") >= 0) {
				videoUrl 		= mediaItem.mediaURL;
				// Make the video button visible
				videoButton.setVisibility(View.VISIBLE);
				// Done here, exit the loop
				break;
			}
		}
		
		// Create and start the media loader
		MediaLoader loader = new MediaLoader(this, items, imageLoader, activity);
		// MediaLoader skips the "youtube" URLs and posts each bitmap it gets back to the UI
		// thread.
		Thread thread = new Thread(loader);
		thread.start();
			
		
	}

}
