/*
 * Gives the screens of a travel guide their lists of places, events, categories, cities and
 * regions, and starts background work for search, data and media sync, bookings, weather and
 * rating. For each synchronous query it opens a new DataBaseHelper through getDBHelper, runs a
 * where/order fragment, closes the helper, and can then fill in distances from the location given
 * at construction. Menu builders such as GetCategories, GetRegions and the museum and attraction
 * lists load nothing from the database. They return BaseModelItem entries whose last argument is a
 * where fragment without the WHERE keyword; methods such as GetThingsToDoMusea and
 * GetInfoForRegion later add that keyword and query with it. Listener setters store callbacks in
 * fields. Each background job is a task object given this repository and run on its own new
 * Thread. When the async flag is on, every getInfo call returns null and needs
 * itemsUpdatedListener set first.
 */
package com.quavemex.visitholland.repositories;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.ItineraryItem;
import com.quavemex.visitholland.models.LanguageItem;
import com.quavemex.visitholland.models.MediaData;
import com.quavemex.visitholland.models.MediaItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.models.MuseumType;
import com.quavemex.visitholland.models.ProfileTerms;
import com.quavemex.visitholland.models.TileSetItem;
import com.quavemex.visitholland.models.UseFulAppItem;
import com.quavemex.visitholland.models.YahooWeatherLocationItem;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.DistanceFormatter;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.TermsQueryBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Holds one fixed location from construction; every distance-aware method measures from it, or
 * from a location passed in, and checks it for null.
 */
public class Repository {

	// //////////////////////////////////////////////////////////////
	// PROPERTIES
	// //////////////////////////////////////////////////////////////

	OnWeatherLocationsListener weatherUpdatedListener;
	/**
	 * Callback fields are package-private, so code in this package, such as the task classes
	 * handed this repository, can read them directly.
	 */
	BookingItemsListener bookingItemsUpdatedListener;
	OnDoneListener mediaSynchronizedListener;
	SyncListener dataSynchronizedListener;
	OnSearchFoundListener searchFoundListener;
	ItemsListener itemsUpdatedListener;
	MediaProgressListener dataProgressListener;
	// data in cache
	public MediaData CachedData;
	// context
	Context _context;
	//
	private Boolean mRetrieveInfoFromDBAsync = false;
	//
	Boolean mIsCancelled = false;

	/**
	 * Null means the location is unknown; the distance methods then leave distances unset or clear
	 * descriptions instead of measuring.
	 */
	private Location mLocation;

	// //////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	// //////////////////////////////////////////////////////////////
	public Repository(Context context, Location location) {
		// The context is used for string resources, preferences and every DataBaseHelper this
		// class opens.
		_context = context;
		mLocation = location;
	}

	// //////////////////////////////////////////////////////////////
	// RESPONSE SETTINGS
	// //////////////////////////////////////////////////////////////
	public void setGetInfoAsync(Boolean getAsync) {
		// When true, every getInfo overload returns null and hands the query to a thread, so
		// callers that use the returned list must run with this off.
		mRetrieveInfoFromDBAsync = getAsync;
	}

	public void setOnSearchFound(OnSearchFoundListener listener) {
		this.searchFoundListener = listener;
	}

	public void setOnItemsUpdatedFound(ItemsListener listener) {
		itemsUpdatedListener = listener;
	}

	public void setOnDataSynchronized(SyncListener listener) {
		dataSynchronizedListener = listener;
	}

	public void setOnMediaSynchronized(OnDoneListener listener) {
		mediaSynchronizedListener = listener;
	}

	public void setOnDataProgress(MediaProgressListener listener) {
		this.dataProgressListener = listener;
	}

	public void setOnWeatherUpdated(OnWeatherLocationsListener listener) {
		this.weatherUpdatedListener = listener;
	}

	public void setOnBookingItemsUpdated(BookingItemsListener listener) {
		this.bookingItemsUpdatedListener = listener;
	}

	// //////////////////////////////////////////////////////////////
	// GENERAL METHODS
	// //////////////////////////////////////////////////////////////

	public void CancelDownload() {
		/*
		 * Cancel all pending request
		 */
		LogUtil.logMessage("Cancel download");
		// The flag is raised even when no loader exists; the loader is cancelled only if
		// mNbtcClient has been assigned.
		mIsCancelled = true;
		if (mNbtcClient != null) {
			LogUtil.logMessage("Cancel NBTC download");
			mNbtcClient.cancel();
		}
	}

	public ArrayList<BaseModelItem> GetSeeAlso(MediaItemInformation item) {
		// An empty predicate selects the String overload, not the String[] one.
		return GetSeeAlso(item, "");
	}

	public ArrayList<BaseModelItem> GetSeeAlso(MediaItemInformation item,
			String[] terms) {
		LogUtil.logMessage("See also with terms");
		DataBaseHelper dbh = getDBHelper(false);
		ArrayList<BaseModelItem> items = dbh.GetSeeAlso(item, terms);
		dbh.close();

		// Distances are measured from the repository's own location, not from the item; with no
		// own location the list comes back unmeasured and unsorted.
		if (item.latitude != null && item.longitude != null) {
			Location itemLocation = new Location("");
			itemLocation.setLatitude(item.latitude);
			itemLocation.setLongitude(item.longitude);
			if (this.mLocation != null)
				items = this.determineDistance(this.mLocation, items, false);
		}

		return items;
	}

	public ArrayList<BaseModelItem> GetSeeAlso(MediaItemInformation item,
			String predicate) {
		LogUtil.logMessage("See also with predicate=" + predicate);
		DataBaseHelper dbh = getDBHelper(false);
		ArrayList<BaseModelItem> items = dbh.GetSeeAlso(item, predicate);
		dbh.close();

		// Same rule as the terms variant: distances come from mLocation, and nothing is measured
		// when it is null.
		if (item.latitude != null && item.longitude != null) {
			Location itemLocation = new Location("");
			itemLocation.setLatitude(item.latitude);
			itemLocation.setLongitude(item.longitude);
			if (this.mLocation != null)
				items = this.determineDistance(this.mLocation, items, false);
		}

		return items;
	}

	/**
	 * Picks up to two random places near l, within distance metres, and shows their distance from
	 * the repository's own location rather than from l.
	 */
	public ArrayList<BaseModelItem> GetSeeAlsoNearLocation(Location l,
			int distance) {
		DataBaseHelper dbh = getDBHelper(false);
		ArrayList<BaseModelItem> result = new ArrayList<BaseModelItem>();

		// The database does a first selection near l; exact distances are then measured in Java,
		// because the filter below needs metres.
		ArrayList<BaseModelItem> items = dbh.GetSeeAlsoNearMe(l, distance);
		dbh.close();
		items = determineDistance(l, items, false);
		ArrayList<BaseModelItem> filtered = new ArrayList<BaseModelItem>();

		// distanceTo yields metres, so distance is in metres: with 500, an item 420 m away stays
		// and one 730 m away goes. Items without coordinates get distance 0 and always pass; items
		// with a coordinate at or below zero get 999999 and drop out.
		for (BaseModelItem item : items) {
			MediaItemInformation mi = (MediaItemInformation) item;
			if (mi.distance <= distance) {
				filtered.add(item);
			}
		}

		ArrayList<BaseModelItem> auxItems = new ArrayList<BaseModelItem>();

		// Without an own location, the distance is zeroed and the description blanked, so no
		// distance from l is shown; otherwise both are measured again from mLocation.
		if (this.mLocation == null) {
			for (BaseModelItem item : filtered) {
				MediaItemInformation mi = (MediaItemInformation) item;
				mi.description = "";
				mi.distance = 0;
				auxItems.add(item);
			}
		} else {
			auxItems = determineDistance(this.mLocation, filtered, false);
		}

		// return at most two
		if (auxItems.size() > 2) {
			// Example with 5 items: first may be 3, then second is redrawn until it is not 3,
			// giving two different items in random order.
			Random rand = new Random();
			// Both indexes are drawn from 0..size-1 and must differ. Since size is above 2 here,
			// the range always holds at least two values, so the loop ends.
			int first = rand.nextInt(auxItems.size());
			int second = -1;
			// Select another one
			while ((second == -1) || second == first) {
				second = rand.nextInt(auxItems.size());
			}

			result.add(auxItems.get(first));
			result.add(auxItems.get(second));

		} else if (auxItems.size() > 0) {
			result.addAll(auxItems);
		}

		return result;
	}

	/**
	 * These cards always need the location so the auxLocation should not be
	 * used
	 */
	public ArrayList<BaseModelItem> GetNearMe(Location auxLocation,
			Boolean sorting, int maxRows, boolean recalculate, String predicate) {
		// The query always uses mLocation, whatever auxLocation is. Distances are measured again
		// when recalculate is true or when auxLocation is a different object from mLocation (a
		// reference comparison, so an equal copy still counts as different). Passing mLocation
		// itself with recalculate false keeps the database values.
		DataBaseHelper dbh = getDBHelper(false);
		ArrayList<BaseModelItem> items = dbh.GetNearMe(this.mLocation, sorting,
				maxRows, predicate);
		dbh.close();
		// determine distance
		if (recalculate
				|| (recalculate != true && this.mLocation != auxLocation))
			items = determineDistance(this.mLocation, items, sorting);
		return items;

	}

	/**
	 * Use this method if location is known and not always available
	 */
	public ArrayList<BaseModelItem> GetNearMe(Location locationToUse,
			Boolean sorting, int maxRows, String predicate) {
		// The given location drives both the database selection and the distance measurement, so
		// this variant works without an own location.
		DataBaseHelper dbh = getDBHelper(false);
		ArrayList<BaseModelItem> items = dbh.GetNearMe(locationToUse, sorting,
				maxRows, predicate);
		dbh.close();
		// determine distance
		items = determineDistance(locationToUse, items, sorting);
		return items;

	}

	public ArrayList<BaseModelItem> determineDistance(
			ArrayList<BaseModelItem> items, Boolean sorting) {
		// With no own location, only descriptions are blanked; distances keep their earlier values
		// and no sorting happens even if requested.
		if (this.mLocation != null) {
			LogUtil.logMessage("determine distances for result set");

			items = determineDistance(this.mLocation, items, sorting);
		} else {
			LogUtil.logMessage("location unknown. cannot determine distances for result set");
			// set all to empty string
			for (BaseModelItem item : items) {
				item.description = "";
			}
		}

		return items;
	}

	// determine distances for every item
	public ArrayList<BaseModelItem> determineDistance(Location location,
			ArrayList<BaseModelItem> items, Boolean sorting) {

		for (BaseModelItem item : items) {
			// Every element must be a MediaItemInformation, or the cast throws ClassCastException.
			MediaItemInformation mi = (MediaItemInformation) item;
			if (mi != null) {
				if ((mi.latitude != null) && (mi.longitude != null)) {
					double lat = mi.latitude;
					double lon = mi.longitude;

					// Only strictly positive latitude and longitude are measured: 52.37/4.89
					// yields metres and a formatted text, while 0 or a negative value on either
					// axis gives 999999, which sorts such items after any measured one.
					if (lat > 0 && lon > 0 && location != null) {
						Location itemLoc = new Location("here");
						itemLoc.setLatitude(lat);
						itemLoc.setLongitude(lon);

						float distance = location.distanceTo(itemLoc);
						mi.distance = distance;
						// formate description here
						mi.description = DistanceFormatter.formatDistance(
								mi.distance, true);

					} else {
						// This also covers a null location, so every item with coordinates gets
						// 999999 when location is null.
						mi.distance = 999999;
						mi.description = "";
					}
				} else {
					LogUtil.logMessage("item has no location info =" + mi.title);
					// Items with no coordinates at all get 0, so they sort before measured items
					// and pass any distance filter.
					mi.distance = 0;
					mi.description = "";
				}
			}
		}

		// Sorting works in place on the list passed in, which is the same list returned.
		if (sorting) {
			// sort on distance
			Collections.sort(items, new DistanceComparator(this));

		}

		return items;
	}

	/*
	 * Runs the search on a separate thread with its own database connection
	 */
	public void Search(String term) {
		DataBaseHelper dbh = getDBHelper(false);
		// Single quotes are doubled so the term stays inside the SQL literal: O'Neil becomes
		// O''Neil. A null term becomes the text "null".
		String sql = "WHERE title like '%" + String.valueOf(term).replace("'", "''") + "%' ";
		// The helper opened here is not closed in this method; it is handed to the search task
		// together with the where clause.
		SearchTask search = new SearchTask(this, dbh, sql);
		Thread thread = new Thread(search);
		thread.start();
	}

	public ArrayList<MediaItem> GetMedia(String itemId) {
		DataBaseHelper dbh = getDBHelper(false);
		ArrayList<MediaItem> items = dbh.GetMedia(itemId);
		dbh.close();
		return items;
	}

	public void MarkAsFavorite(String id, Boolean val) {
		// Writes need a writable helper; the itinerary is flagged as changed only after the helper
		// is closed.
		DataBaseHelper dbh = getDBHelper(true);
		dbh.MarkAsFavorite(id, val);
		dbh.close();
		AppPrefs.markItineraryChanged(_context);
	}

	public void MarkAsDone(String id, Boolean val) {
		// Same order as MarkAsFavorite: write, close, then flag the itinerary as changed.
		DataBaseHelper dbh = getDBHelper(true);
		dbh.MarkAsDone(id, val);
		dbh.close();
		AppPrefs.markItineraryChanged(_context);
	}

	public Boolean IsFavorite(String id) {
		Boolean result = false;
		DataBaseHelper dbh = getDBHelper(false);
		result = dbh.IsFavorite(id);
		dbh.close();
		return result;
	}

	// //////////////////////////////////////////////////////////////
	// METHODS
	// //////////////////////////////////////////////////////////////

	public ArrayList<BaseModelItem> GetAll() {
		return getInfo();
	}

	// get all languages
	public ArrayList<LanguageItem> GetLanguages() {
		return LanguageItem.GetLanguages();
	}

	/**
	 * The id match ignores case; when nothing matches, including a null langKey, the default
	 * language is returned instead.
	 */
	public LanguageItem GetLanguageById(String langKey) {
		LanguageItem result = null;

		for (LanguageItem item : LanguageItem.GetLanguages()) {
			if (item.id.equalsIgnoreCase(langKey)) {
				result = item;
				break;
			}
		}

		// if still null
		if (result == null) {
			result = LanguageItem.GetDefaultLanguage();
		}

		return result;
	}

	public ArrayList<BaseModelItem> GetUsefulApplist() {
		return UseFulAppItem.GetApps(_context);
	}

	public ArrayList<BaseModelItem> GetCategories(String id) {
		ArrayList<BaseModelItem> items = new ArrayList<BaseModelItem>();
		String city = "Amsterdam";
		// Ids map to cities: 2 Rotterdam, 3 The Hague, 4 Utrecht, 5 Maastricht; any other id stays
		// Amsterdam.
		if (id.equalsIgnoreCase("5"))
		{
			city = "Maastricht";
		} else if (id.equalsIgnoreCase("2"))
		{
			city = "Rotterdam";
		}else if (id.equalsIgnoreCase("3"))
		{
			city = "The Hague";
		} if (id.equalsIgnoreCase("4"))
		{
			city = "Utrecht";
		}
		//
		city = city.replace(" ", "_");
		city = city.toLowerCase();

		String highlights = _context.getResources().getString(
				R.string.THINGS_TO_HIGHLIGHTS);
		String museums = _context.getResources().getString(
				R.string.THINGS_TO_MUSEUMS);
		String attractions = _context.getResources().getString(
				R.string.THINGS_TO_ATTRACTIONS);
		String architecture = _context.getResources().getString(
				R.string.THINGS_TO_ARCHITECTURE);
		String culture = _context.getResources().getString(
				R.string.THINGS_TO_CULTURE);
		String shopping = _context.getResources().getString(
				R.string.THINGS_TO_SHOPPING);
		String routes = _context.getResources().getString(R.string.THINGS_TO_ROUTES);


				// The last argument is a where fragment without the WHERE keyword; the consuming
				// query adds it.
				items.add(new BaseModelItem("1", highlights, "", city
				+ "_hoogtepunten",
				"mediaItemType='BIT' and terms LIKE '%Highlights%'"));
		items.add(new BaseModelItem("2", museums, "", city + "_musea",
				"mediaItemType='BIT' AND terms LIKE '%Museum%' "));
		items.add(new BaseModelItem("3", attractions, "", city + "_attracties",
				"mediaItemType='BIT' AND terms LIKE '%Attractions%' "));
				items.add(new BaseModelItem("4", architecture, "", city
						+ "_architectuur",
						"mediaItemType='BIT' AND terms LIKE '%Architecture%' "));
				items.add(new BaseModelItem("5", culture, "", city
						+ "_cultuur",
						"mediaItemType='BIT' AND terms LIKE '%Culture%' "));
				items.add(new BaseModelItem("6", shopping, "", city
						+ "_winkelen",
						"mediaItemType='BIT' AND terms LIKE '%Shopping%' "));

		// Routes are left out for Utrecht (4) and Maastricht (5), so those cities get six entries
		// and the others seven.
		if (!id.equalsIgnoreCase("4") && !id.equalsIgnoreCase("5")) {
            items.add(new BaseModelItem("7", routes, "", city
						+ "_routes",
						"mediaItemType='BIT' AND terms LIKE '%Routes%' "));
		}

		return items;
	}

	public BaseModelItem GetInfoWithPredicate(String predicate) {
		// Distances are filled in but not sorted; the first row in database order is returned, or
		// null when there is none.
		ArrayList<BaseModelItem> items = getInfo(predicate, "");

		int count = items.size();
		return (count > 0 ? items.get(0) : null);
	}

	public ArrayList<BaseModelItem> GetInfoListWithPredicate(String predicate) {
		ArrayList<BaseModelItem> items = getInfo(predicate, "");
		// getInfo already measured once unsorted; this second pass sorts by distance, or only
		// blanks descriptions when there is no own location.
		return determineDistance(items, true);
	}

	public ArrayList<BaseModelItem> GetInfoForCity(BaseModelItem item) {
		// Cities_main
		TermsQueryBuilder builder = new TermsQueryBuilder();
		builder.operator = "AND";
		builder.addTerm("Cities_main");
		builder.addTerm(item.title);
		String predicate = builder.build();

		// Distances are measured but not sorted.
		ArrayList<BaseModelItem> items = getInfo(predicate, "");
		return items;
	}

	public ArrayList<BaseModelItem> GetInfoForCityAndCategory(
			BaseModelItem city, BaseModelItem category) {

		TermsQueryBuilder builder = new TermsQueryBuilder();
		builder.operator = "AND";
		builder.addTerm(category.title);
		builder.addTerm(city.title);
		String predicate = builder.build();

		// No distances are measured for this list.
		return getInfo(predicate, "", false);
	}

	public ArrayList<BaseModelItem> GetBestKeptSecrets() {
		TermsQueryBuilder builder = new TermsQueryBuilder();
		builder.operator = "AND";
		builder.addTerm("Secrets");
		String predicate = builder.build();

		// The two true flags mean measure distances and sort by them.
		return getInfo(predicate, "", true, true);
	}

	public ArrayList<BaseModelItem> getDaytrips() {
		// labels
		String labelAMS = _context.getResources().getString(
				R.string.THINGS_TO_DO_DAYTRIP_AMSTERDAM);
		String labelROT = _context.getResources().getString(
				R.string.THINGS_TO_DO_ROTTERDAM);
		String labelHAG = _context.getResources().getString(
				R.string.THINGS_TO_DO_DENHAAG);
		String labelUTR = _context.getResources().getString(
				R.string.THINGS_TO_DO_UTRECHT);
		String labelOther = _context.getResources().getString(R.string.OTHER_DAYTRIPS);

		ArrayList<BaseModelItem> items = new ArrayList<BaseModelItem>();
		// All five entries share id "1"; the last one lists itineraries not tagged with any of the
		// four named cities.
		items.add(new BaseModelItem("1", labelAMS, "", "daytrips_amsterdam",
				"mediaItemType='BIT' AND terms LIKE '%Amsterdam%' AND terms LIKE '%Itineraries%'"));
		items.add(new BaseModelItem("1", labelROT, "", "daytrips_rotterdam",
				"mediaItemType='BIT' AND terms LIKE '%Rotterdam%' AND terms LIKE '%Itineraries%'"));
		items.add(new BaseModelItem("1", labelHAG, "", "daytrips_thehague",
				"mediaItemType='BIT' AND terms LIKE '%The Hague%' AND terms LIKE '%Itineraries%'"));
		items.add(new BaseModelItem("1", labelUTR, "", "daytrips_utrecht",
				"mediaItemType='BIT' AND terms LIKE '%Utrecht%' AND terms LIKE '%Itineraries%'"));
		items.add(new BaseModelItem(
				"1",
				labelOther,
				"",
				"daytrips_overig",
				"mediaItemType='BIT' AND terms NOT LIKE '%Amsterdam%' AND terms NOT LIKE '%Rotterdam%' AND terms NOT LIKE '%The Hague%' AND terms NOT LIKE '%Utrecht%' AND terms LIKE '%Itineraries%'"));

		return items;
	}

	public ArrayList<BaseModelItem> GetInspireMe() {
		TermsQueryBuilder builder = new TermsQueryBuilder();
		builder.operator = "AND";
		builder.addTerm("Itineraries");
		String predicate = builder.build();

		return getInfo(predicate, "", true, true);
	}

	public ArrayList<BaseModelItem> GetBestOfHolland() {
		// best of holland

		TermsQueryBuilder builder = new TermsQueryBuilder();
		builder.operator = "OR";
		builder.addTerm("Dutch traditions");
		builder.addTerm("Old masters");
		String predicate = builder.build();

		// Fetched without distances, then measured and sorted in one pass.
		return determineDistance(getInfo(predicate, "", false), true);

	}

	public ArrayList<BaseModelItem> GetBestForKids() {
		TermsQueryBuilder builder = new TermsQueryBuilder();
		builder.operator = "OR";
		builder.addTerm("Kids Museum");
		builder.addTerm("Fun Parks");
		builder.addTerm("Zoos");
		String predicate = builder.build();

		return getInfo(predicate, "", true, true);
	}

	public ArrayList<BaseModelItem> GetAllMyIteneraries() {
		// select all of them, not only the ones in the near-by area
		return getInfo(String.format("WHERE isFavorite=1 "),
				String.format("ORDER BY title"));
	}

	public ArrayList<BaseModelItem> GetMyIteneraries(Boolean showDone,
			Boolean sortOnDistance) {
		// showDone true keeps isDone = 1. False keeps rows where isDone is not 1 or is NULL; the
		// isnull test is needed because NULL <> 1 is not true in SQL, so those rows would drop
		// out.
		String selectDoneOrNot = String.format("WHERE isFavorite=1 AND %s ",
				showDone.booleanValue() ? "isDone = 1"
						: "(isDone <> 1 OR isDone isnull)");

		// Checking for location

		String orderStatement = DataBaseHelper
				.GetOrderOnDistanceStatement(this.mLocation);
		// An empty distance order falls back to ordering by id.
		if (orderStatement.length() == 0) {
			orderStatement = "id";
		}
		// sortOnDistance false orders by title even when a location is known.
		String order = String.format("ORDER BY %s",
				!sortOnDistance ? "title" : orderStatement);

		return getInfo(selectDoneOrNot, order);
	}

	public ArrayList<BaseModelItem> GetEvents() {
		/*
		 * Events only have a date so we must be sure that we only see the
		 * events on which the end date is in the future Events with an end date
		 * in the past will be filtered and removed from the returning resultset
		 */
		ArrayList<BaseModelItem> items = getInfo(
				"WHERE mediaitemtype='EVENT' ", "startDate", false);

		ArrayList<BaseModelItem> filtered = new ArrayList<BaseModelItem>();
		// Event dates are compared in seconds, so milliseconds are divided by 1000.
		long now = System.currentTimeMillis() / 1000;

		// loop through the result set
		for (BaseModelItem item : items) {
			MediaItemInformation event = (MediaItemInformation) item;
			LogUtil.logWarning("EVENT", event.title + " now: " + now
					+ " start: " + event.startDate + " end: " + event.endDate
					+ " ds: " + (now - event.startDate) + " de: "
					+ (now - event.endDate));

			// startdate or enddate should be in the future in order to add the
			// item to the returning results
			if (!(event.startDate <= now && event.endDate <= now)) {
				filtered.add(event);
			}

		}

		return filtered;
	}

	public ArrayList<BaseModelItem> GetEvents(long startDate, long endDate,
			String term) {
		String termQuery = "";
		if ((term != null && term.length() > 0))
			termQuery = " AND terms like '%" + term.replace("'", "''") + "%'";

		// select events that have been started but are still running
		// or
		// select events which have been started and are ending in the range
		String query = "WHERE mediaitemtype='EVENT' " + termQuery
				+ " AND (startDate > " + startDate + " AND startDate < "
				+ endDate + " OR endDate > " + startDate + " AND endDate < "
				+ endDate + " OR startDate < " + startDate + " AND endDate > "
				+ endDate + ")";

		// load events from database
		return getInfo(query, "startDate", false);

	}

	public ArrayList<BaseModelItem> GetInfoNearMe(Location l, Boolean sorting) {

		ArrayList<BaseModelItem> items = getInfo();

		return items;
	}

	public ArrayList<ItineraryItem> GetItineraries() {
		// A new empty list is returned on every call.
		return new ArrayList<ItineraryItem>();
	}

	public int CountRecommendations() {

		// Built from the same predicate as GetRecommendedForMe, so the count reflects the same
		// query.
		String filter = this.getLikeForRecommendations();

		LogUtil.logMessage("Count recommendations like = " + filter);

		DataBaseHelper dbh = getDBHelper(false);
		int result = dbh.CountInfo(filter);
		dbh.close();

		return result;
	}

	public ArrayList<BaseModelItem> GetRecommendedForMe() {
		return getInfo(this.getLikeForRecommendations(), "", true, true);
	}

	private String getLikeForRecommendations() {
		// Preferences are reloaded first, so the range fields reflect the latest saved profile.
		AppPrefs.load(_context);

		TermsQueryBuilder builder = new TermsQueryBuilder();
		builder.operator = "AND";

		String range1 = AppPrefs.range1;
		String range2 = AppPrefs.range2;
		String range3 = AppPrefs.range3; // Budget
		LogUtil.logMessage("kind = " + range1);
		LogUtil.logMessage("wearing = " + range2);
		LogUtil.logMessage("budget = " + range3);

		// Each range string is tested for the markers _1 to _4, and several may match: range1
		// "_1_3" adds both single and family. All terms are joined with AND, so every added
		// profile term must be present.
		if (range1.contains("_1")) {
			builder.addTerm(ProfileTerms.profile_single);
		}
		if (range1.contains("_2")) {
			builder.addTerm(ProfileTerms.profile_groups);
		}
		if (range1.contains("_3")) {
			builder.addTerm(ProfileTerms.profile_family);
		}
		if (range1.contains("_4")) {
			builder.addTerm(ProfileTerms.profile_couples);
		}

		if (range2.contains("_1")) {
			builder.addTerm(ProfileTerms.profile_active_nature);
		}
		if (range2.contains("_2")) {
			builder.addTerm(ProfileTerms.profile_hip_young);
		}
		if (range2.contains("_3")) {
			builder.addTerm(ProfileTerms.profile_classic);
		}
		if (range2.contains("_4")) {
			builder.addTerm(ProfileTerms.profile_cultural_exclusive);
		}

		if (range3.contains("_1")) {
			builder.addTerm(ProfileTerms.profile_nobudget);
		}
		if (range3.contains("_2")) {
			builder.addTerm(ProfileTerms.profile_lowbudget);
		}
		if (range3.contains("_3")) {
			builder.addTerm(ProfileTerms.profile_midbudget);
		}
		if (range3.contains("_4")) {
			builder.addTerm(ProfileTerms.profile_highbudget);
		}

		String predicate = builder.build();

		return predicate;
	}

	public ArrayList<BaseModelItem> GetThingsToDoInCity(BaseModelItem city,
			BaseModelItem category) {
		TermsQueryBuilder builder = new TermsQueryBuilder();
		builder.operator = "AND";
		builder.addTerm(city.title);
		// A null category searches on the city alone.
		if (category != null) {
			builder.addTerm(category.title);
		}
		String predicate = builder.build();

		return getInfo(predicate, "");
	}

	public ArrayList<BaseModelItem> GetThingsToDoMuseumList() {
		ArrayList<BaseModelItem> items = new ArrayList<BaseModelItem>();
		String labelAll = _context.getResources().getString(
				R.string.THINGS_TO_ALLMUSEUMS);
		String labelArt = _context.getResources().getString(
				R.string.THINGS_TO_ARTSMUSEUMS);
		String labelHis = _context.getResources().getString(
				R.string.THINGS_TO_HISTORYMUSEUMS);
		String labelarc = _context.getResources().getString(
				R.string.THINGS_TO_MUSEUMSOFARCHITECTURE);
		String labelkid = _context.getResources().getString(
				R.string.THINGS_TO_MUSEUMSFORKIDS);
		String labelfun = _context.getResources().getString(
				R.string.THINGS_TO_AMUSEMENTMUSEUMS);
		String labelwet = _context.getResources().getString(
				R.string.THINGS_TO_SCIENCEMUSEUMS);
		String labelnat = _context.getResources().getString(
				R.string.THINGS_TO_NATIONALMUSEUMS);

		// The ids come from MuseumType, so callers can match entries by enum name. The parentheses
		// make mediaItemType='BIT' apply to every OR alternative.
		items.add(new BaseModelItem(
				MuseumType.all.toString(),
				labelAll,
				"",
				"alle_musea",
				"mediaItemType='BIT' AND "
						+ " ( "
						+ " terms LIKE '%Museum%' or  "
						+ "  terms LIKE '%Art Museum%' or  "
						+ " terms LIKE '%History Museum%' or  "
						+ "  terms LIKE '%Museum of Architecture%' or  "
						+ "  terms LIKE '%Kids Museum%' or  "
						+ " terms LIKE '%Science Museum%' or  "
						+ " terms LIKE '%National Museum%'"+" ) "));
		items.add(new BaseModelItem(MuseumType.art.toString(), labelArt, "",
				"kunstmusea",
				"mediaItemType='BIT' AND terms LIKE '%Art Museum%' "));
		items.add(new BaseModelItem(MuseumType.history.toString(), labelHis,
				"", "historische_musea",
				"mediaItemType='BIT' AND terms LIKE '%History Museum%' "));
		items.add(new BaseModelItem(MuseumType.architecture.toString(),
				labelarc, "", "architectuurmusea",
				"mediaItemType='BIT' AND terms LIKE '%Museum of Architecture%' "));
		items.add(new BaseModelItem(MuseumType.kids.toString(), labelkid, "",
				"musea_voor_kinderen",
				"mediaItemType='BIT' AND terms LIKE '%Kids Museum%' "));
		items.add(new BaseModelItem(MuseumType.amusement.toString(), labelfun,
				"", "amusementmusea",
				"mediaItemType='BIT' AND terms LIKE '%Amusement%' "));
		items.add(new BaseModelItem(MuseumType.science.toString(), labelwet, "",
				"wetenschappelijke_musea",
				"mediaItemType='BIT' AND terms LIKE '%Science Museum%' "));
		items.add(new BaseModelItem(MuseumType.national.toString(), labelnat,
				"", "nationale_musea",
				"mediaItemType='BIT' AND terms LIKE '%National Museum%' "));

		return items;
	}

	public ArrayList<BaseModelItem> GetThingsToDoAttractionList() {
		ArrayList<BaseModelItem> items = new ArrayList<BaseModelItem>();
		String labelAll = _context.getResources().getString(
				R.string.THINGS_TO_ALLATTRACTIONS);
		String labelFun = _context.getResources().getString(R.string.THINGS_TO_FUNPARKS);
		String labelWater = _context.getResources().getString(
				R.string.THINGS_TO_WATERWORKS);
		String labelZoo = _context.getResources().getString(R.string.THINGS_TO_ZOOS);

		// Parentheses keep the OR alternatives under the mediaItemType condition.
		items.add(new BaseModelItem(
				"1",
				labelAll,
				"",
				"alle_attracties",
				"mediaItemType='BIT' AND "
						+ " ( "
						+ " terms LIKE '%Attractions%' or  "
						+ " terms LIKE '%Fun Parks%' or  "
						+ " terms LIKE '%Waterfun%' or  "
						+ " terms LIKE '%Zoos%'"+" ) "));
		items.add(new BaseModelItem("2", labelFun, "", "pretparken",
				"mediaItemType='BIT' AND terms LIKE '%Fun Parks%' "));
		items.add(new BaseModelItem("3", labelWater, "", "waterwerken",
				"mediaItemType='BIT' AND terms LIKE '%Waterfun%' "));
		items.add(new BaseModelItem("4", labelZoo, "", "dierentuinen",
				"mediaItemType='BIT' AND terms LIKE '%Zoos%' "));

		return items;
	}

	public ArrayList<BaseModelItem> GetThingsToDoArchitecture() {
		TermsQueryBuilder builder = new TermsQueryBuilder();
		builder.operator = "AND";
		builder.addTerm("Architecture");
		String predicate = builder.build();

		return getInfo(predicate, "", true, true);
	}

	public ArrayList<BaseModelItem> GetThingsToDoNature() {
		TermsQueryBuilder builder = new TermsQueryBuilder();
		builder.operator = "AND";
		builder.addTerm("Natural sites");
		String predicate = builder.build();

		return getInfo(predicate, "", true, true);
	}

	public ArrayList<BaseModelItem> GetThingsToDoMusea(BaseModelItem category) {
		// The WHERE keyword is added here, because the list predicates are stored without it. No
		// distances are measured.
		return getInfo(String.format("WHERE %s ", category.predicate), "", false);
	}

	public ArrayList<BaseModelItem> GetThingsToDoAttractions(
			BaseModelItem category) {
		return getInfo(String.format("WHERE %s ", category.predicate), "", false);
	}

	// //////////////////////////////////////////////////////////////
	// METHODS PRIVATE
	// //////////////////////////////////////////////////////////////

	private ArrayList<BaseModelItem> getInfo() {
		// Defaults down this chain: no where or order, distances measured, no sorting.
		return getInfo("", "", true);
	}

	private ArrayList<BaseModelItem> getInfo(String where, String order) {
		return getInfo(where, order, true);
	}

	private ArrayList<BaseModelItem> getInfo(String where, String order,
			Boolean needsDistance) {
		return getInfo(where, order, needsDistance, false);
	}

	private ArrayList<BaseModelItem> getInfo(String where, String order,
			Boolean needsDistance, Boolean sortOnDistance) {

		if (mRetrieveInfoFromDBAsync) {
			// Async mode has no other way to deliver results, so it fails immediately instead of
			// dropping them.
			if (this.itemsUpdatedListener == null) {
				throw new UnsupportedOperationException(
						"Repository call mode for getInfo is asynchrone but there is no listener attached to act on the results...");
			}

			getInfoAsync(where, order, needsDistance, sortOnDistance);
			// Callers get null in async mode.
			return null;
		} else {

			ArrayList<BaseModelItem> items = new ArrayList<BaseModelItem>();
			LogUtil.logMessage(String.format(
					"Composed SQL where = %s  order = %s", where, order));
			DataBaseHelper dbh = getDBHelper(false);
			// The helper is closed only after distances are measured, then the list is returned.
			items = dbh.GetInfo(where, order);
			if (needsDistance)
				items = determineDistance(items, sortOnDistance);

			dbh.close();
			return items;
		}
	}

	/*
	 * Runs the query on a separate thread; results go to the items listener
	 */
	private void getInfoAsync(String where, String order,
			Boolean needsDistance, Boolean sortOnDistance) {

		// The task gets this repository, the where and order fragments, and both distance flags.
		QueryTask query = new QueryTask(this, where, order, needsDistance,
				sortOnDistance);
		Thread thread = new Thread(query);
		thread.start();
	}

	// get media property for detail information
	public MediaItemInformation GetInfoWithMediaForId(String id) {

		// The id is inserted into the where fragment as is; the first match with distances is
		// returned, or null when there is none.
		ArrayList<BaseModelItem> items = getInfo(
				String.format(" id = %s ", id), "", true);

		return (items.size() == 0 ? null : (MediaItemInformation) items.get(0));

	}

	// //////////////////////////////////////////////////////////////
	// REGIONS
	// //////////////////////////////////////////////////////////////
	public ArrayList<BaseModelItem> GetRegions() {

		ArrayList<BaseModelItem> items = new ArrayList<BaseModelItem>();

		String labelCoast = _context.getResources().getString(
				R.string.DISCOVERHOLLAND_REGIONS_DUTCHCOAST);
		String labelPark = _context.getResources().getString(
				R.string.DISCOVERHOLLAND_REGIONS_NATIONALPARKHOGEVELUWE);
		String labelFlower = _context.getResources().getString(
				R.string.DISCOVERHOLLAND_REGIONS_FLOWERFIELDS);
		String labelWadden = _context.getResources().getString(
				R.string.DISCOVERHOLLAND_REGIONS_WADDENISLANDS);

		// Region ids are 1, 2, 3 and 9; each predicate again lacks the WHERE keyword.
		items.add(new BaseModelItem(
				"1",
				labelCoast,
				"",
				"nederlandse_kust",
				"mediaItemType='BIT' AND terms LIKE '%Dutch Coast%' "));
		items.add(new BaseModelItem(
				"2",
				labelPark,
				"",
				"hoge_veluwe",
				"mediaItemType='BIT' AND terms LIKE '%National Park Hoge Veluwe%' "));
		items.add(new BaseModelItem(
				"3",
				labelFlower,
				"",
				"bloemenvelden",
				"mediaItemType='BIT' AND terms LIKE '%Flower Fields%' "));
		items.add(new BaseModelItem(
				"9",
				labelWadden,
				"",
				"waddeneilanden",
				"mediaItemType='BIT' AND terms LIKE '%Wadden Islands%' "));

		return items;

	}

	public BaseModelItem GetFirstItemWithPredicate(String predicate) {
		DataBaseHelper dbh = getDBHelper(false);
		// An extra argument of 1 is passed to the helper; only the first element is returned,
		// without distances.
		ArrayList<BaseModelItem> items = dbh.GetInfo(predicate, "", 1);
		dbh.close();
		return items.size() > 0 ? items.get(0) : null;
	}

	public ArrayList<BaseModelItem> GetInfoForRegion(BaseModelItem region) {
		// WHERE is added to the stored fragment; the results are measured and sorted by distance.
		return getInfo(String.format("WHERE %s", region.predicate), "", true,
				true);
	}

	// //////////////////////////////////////////////////////////////
	// CITIES
	// //////////////////////////////////////////////////////////////

	public TileSetItem GetTileSetById(String id) {
		TileSetItem tileSet = null;
		// All three flags are true, and the first id match, ignoring case, wins; null when no city
		// has that id.
		ArrayList<BaseModelItem> items = TileSetItem.GetCities(this._context,
				true, true, true);
		for (BaseModelItem item : items) {
			if (item.id.equalsIgnoreCase(id)) {
				tileSet = (TileSetItem) item;
				break;
			}
		}
		return tileSet;
	}

	// Other cities
	public ArrayList<BaseModelItem> GetOtherCities() {
		return TileSetItem.GetOtherCities();
	}

	public ArrayList<BaseModelItem> GetCities(Boolean onCityBackground,
			Boolean needsDetails, Boolean checkTileSetExistence) {

		return TileSetItem.GetCities(this._context, onCityBackground,
				needsDetails, checkTileSetExistence);

	}

	public ArrayList<BaseModelItem> GetMoreCities() {

		TermsQueryBuilder builder = new TermsQueryBuilder();
		builder.operator = "OR";
		builder.addTerm("Other cities");
		builder.addTerm("Cities on the beach");
		builder.addTerm("Historical Villages");
		builder.addTerm("Picturesque Villages");
		String predicate = builder.build();

		// getInfo measures unsorted, then this pass sorts by distance.
		return determineDistance(getInfo(predicate, "", true), true);
	}

	public ArrayList<BaseModelItem> GetMaps() {
		// Uses the five-argument GetCities, with details off and the tile set check on.
		return TileSetItem.GetCities(this._context, true, false, true, false);
	}

	// //////////////////////////////////////////////////////////////
	// DATA SYNCHRONISATION
	// //////////////////////////////////////////////////////////////

	public void SyncMediaData(MediaData mediaData) {
		// Each sync call starts a new thread; nothing here stops two syncs from running at once.
		MediaSyncTask dataSynchroniser = new MediaSyncTask(this, mediaData);
		Thread thread = new Thread(dataSynchroniser);
		thread.start();
	}

	public void SyncInfoData(String url) {
		DataSyncTask dataSynchroniser = new DataSyncTask(this, url);
		Thread thread = new Thread(dataSynchroniser);
		thread.start();
	}

	// //////////////////////////////////////////////////////////////
	// GET BOOKING ITEMS
	// //////////////////////////////////////////////////////////////

	public void GetBookingItems(Activity activity,
			Location currentLocation) {

		// The booking repository is built even without a location, but then no task starts, so no
		// booking result is produced.
		BookingRepository bookingRepository = new BookingRepository(activity);

		if (currentLocation != null) {

			BookingLoadTask bookingSynchroniser = new BookingLoadTask(this,
					 bookingRepository, currentLocation);

			Thread thread = new Thread(bookingSynchroniser);
			thread.start();
		}

	}

	// //////////////////////////////////////////////////////////////
	// WEATHER
	// //////////////////////////////////////////////////////////////

	public void UpdateWeather(Activity activity, Boolean celsius) {

		ArrayList<YahooWeatherLocationItem> locations = YahooWeatherLocationItem
				.GetWeatherLocations(activity);
		YahooWeatherRepository weatherRepos = new YahooWeatherRepository();
		// True means the cache has expired. Each value of celsius gets its own key,
		// "cache.weathertrue" or "cache.weatherfalse", so the two unit systems expire separately.
		Boolean isCache = AppPrefs.isCacheExpired(_context,
				"cache.weather" + celsius, 1);

		// Logs whether the weather cache has expired.
		LogUtil.logMessage("Cache needs update? " + isCache);
		WeatherTask task = new WeatherTask(this, locations, weatherRepos,
				activity, celsius, isCache);
		Thread thread = new Thread(task);
		thread.start();
		// The cache date is set here as soon as the thread starts, not when the fetch ends. A
		// second call within the expiry window therefore passes false, even while the first fetch
		// is still running.
		if (isCache) {
			AppPrefs.setCacheDate(_context, "cache.weather" + celsius);
		}

	}

	// //////////////////////////////////////////////////////////////
	// RATING ITEMS
	// //////////////////////////////////////////////////////////////

	public void getRatingPopup(Activity activity,
			OnRatingPopupListener ratingPopupListener) {

		RatingRepository repos = new RatingRepository();

		// The rating task gets its listener directly, not through a field of this class.
		RatingTask ratingTask = new RatingTask(this, repos,
				ratingPopupListener);

		Thread thread = new Thread(ratingTask);
		thread.start();

	}

	// //////////////////////////////////////////////////////////////
	// HELPERS
	// //////////////////////////////////////////////////////////////

	MediaLoader mNbtcClient = null;
	DataBaseHelper mDbh = null;

	/**
	 * get active db connection. Caller should close it when done!
	 */
	final DataBaseHelper getDBHelper(boolean writable) {
		// A new helper is created on every call and the caller must close it.
		DataBaseHelper dbh = new DataBaseHelper(_context);
		// create data base or open it if exists
		dbh.createDataBase(writable);

		// Each call returns a new, already opened helper; the caller owns it and must close it.
		return dbh;
	}

}
