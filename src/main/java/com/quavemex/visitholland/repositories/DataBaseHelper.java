/*
 * Keeps a local SQLite store of media records (table MediaItemInformation) and their media entries
 * (table MediaItem), building both tables by reflection over the public fields of the model
 * classes. createDataBase must run before any query: on its first call in the process it opens a
 * writable handle and creates missing tables, and later calls only fetch a handle when this
 * instance has none. SyncData replaces all stored rows in one transaction, writing each object
 * through insertItems, which builds an insert from its non-null field values. The query methods
 * build SELECT text from condition strings and map cursor rows back onto model objects, and both
 * GetSeeAlso variants share the static mIdList as a scratch list of candidate ids.
 */
package com.quavemex.visitholland.repositories;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;

import com.quavemex.visitholland.models.BaseModelItem;
import com.quavemex.visitholland.models.MediaData;
import com.quavemex.visitholland.models.MediaItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.TermsQueryBuilder;
import com.valraro.framework.log.Logger;

import java.lang.reflect.Field;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Uses SQLiteOpenHelper only for getWritableDatabase, getReadableDatabase and close; onCreate and
 * onUpgrade are empty, so the schema comes from createTables, not from the helper's version
 * callbacks.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    // The Android's default system path of your application database.
    private static String DB_PATH = "/data/data/com.quavemex.visitholland/databases/";

    /**
     * The helper opens the file by this name in the app's database directory, while openDataBase
     * joins it to DB_PATH, so both reach one file only while DB_PATH is that directory.
     */
    private static String DB_NAME = "visitholland114";
    /**
     * The single handle every query and statement uses; it stays null until createDataBase or
     * openDataBase assigns it, and the query methods do not check for null.
     */
    private SQLiteDatabase myDataBase;
    /**
     * Static, so it is shared by all instances in the process: tables are checked once, and a
     * helper constructed later gets its handle from the else branch of createDataBase.
     */
    private static Boolean isChecked = false;

    /**
     * Static scratch list of candidate ids for the GetSeeAlso methods; each call clears it and
     * builds it anew before drawing from it.
     */
    private static ArrayList<String> mIdList = null;

    /**
     * Version 1 with an empty onUpgrade means a new model field reaches an installed database only
     * through a new table; createTable never alters a table that already exists.
     */
    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    /**
     * forcecreate only matters on later calls with no handle, choosing a writable or readable one.
     * Exceptions there are logged and leave myDataBase null, while exceptions on the first call
     * propagate to the caller.
     */
    public void createDataBase(boolean forcecreate) {

        if (!isChecked) {
            // The writable handle must be in place before createTables, which runs its create
            // statements on it.
            myDataBase = this.getWritableDatabase();
            createTables();
            isChecked = true;
        } else {
            if (myDataBase == null) {
                try {
                    if (forcecreate) {
                        myDataBase = this.getWritableDatabase();
                    } else {
                        myDataBase = this.getReadableDatabase();
                    }
                } catch (NullPointerException npe) {
                    Logger.logWarning("DB", "Cannot get", npe);
                } catch (SQLException e) {
                    Logger.logWarning("DB", "Cannot get", e);
                }
            }
        }

    }

    /**
     * Maps each public field, inherited ones included, to a column: int to integer, String to
     * text, java.util.Date to date, Double to double, Long to bigint. Any other type, such as
     * boxed Integer or primitive double, gets no column. Example: fields int isDone, String title,
     * Double latitude give "create table T ( isDone integer  , title text   , latitude double
     * );". Column order follows reflection order, which does not matter to insertItems because it
     * names its columns.
     */
    private void createTable(Class clazz, String tablename) {

        // Reopens through openDataBase when the handle is missing or closed, so a table can be
        // created after close().
        if (myDataBase == null) {
            this.openDataBase();
        } else if (!myDataBase.isOpen()) {
            this.openDataBase();
        }

        // create table
        if (tableExists(tablename) == false) {
            StringBuilder sqlCreate = new StringBuilder();

            sqlCreate.append(String.format("create table %s ( ", tablename));

            Field[] fields2 = clazz.getFields();
            // Tracks the first mapped column so commas go only between columns, and fields of
            // unmapped types leave no stray separator.
            Boolean first = true;
            for (Field field2 : fields2) {

                String fieldName = field2.getName();

                if (field2.getType() == int.class) {
                    if (!first) {
                        sqlCreate.append(", ");
                    }
                    first = false;
                    sqlCreate.append(String.format("%s integer  ", fieldName));
                } else if (field2.getType() == String.class) {
                    if (!first) {
                        sqlCreate.append(", ");
                    }
                    first = false;
                    sqlCreate.append(String.format("%s text   ", fieldName));
                } else if (field2.getType() == java.util.Date.class) {
                    if (!first) {
                        sqlCreate.append(", ");
                    }
                    first = false;
                    sqlCreate.append(String.format("%s date   ", fieldName));
                } else if (field2.getType() == Double.class) {
                    if (!first) {
                        sqlCreate.append(", ");
                    }
                    first = false;
                    sqlCreate.append(String.format("%s double   ", fieldName));
                } else if (field2.getType() == Long.class) {
                    if (!first) {
                        sqlCreate.append(", ");
                    }
                    first = false;
                    sqlCreate.append(String.format("%s bigint   ", fieldName));
                }
            }
            sqlCreate.append(");");
            myDataBase.execSQL(sqlCreate.toString());
        }
    }

    /**
     * Creates the parent table before the child table; the names match what getClassName returns
     * for the same classes, which insertItems relies on. It always returns true.
     */
    private Boolean createTables() {
        createTable(MediaItemInformation.class, "MediaItemInformation");
        createTable(MediaItem.class, "MediaItem");

        return true;
    }

    private Boolean tableExists(String name) {

        // Any row in sqlite_master with this tbl_name counts as the table existing.
        Cursor cs = myDataBase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + name + "'", null);
        if (cs != null) {
            if (cs.getCount() > 0) {
                cs.close();
                return true;
            }

            cs.close();
        }

        return false;
    }

    /**
     * Opens the database connection.
     */
    public void openDataBase() {

        // Opens read/write without the create flag, so the file must already exist at this path;
        // the result replaces any handle held before.
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);

    }

    @Override
    public synchronized void close() {

        // Closes this class's own handle first, then lets the helper close the one it manages.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * Left empty because createTables builds the schema itself after the database is opened.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Replaces all stored items with mediaData and returns true, or returns false and keeps the
     * stored items when an SQL statement fails. Items with state DELETED are not written, so they
     * vanish with the old rows. mii.state and mii.image must be non-null, as both are
     * dereferenced.
     */
    public boolean SyncData(MediaData mediaData) {
        // Counts every incoming item, DELETED ones included; it is used only in the final log
        // line.
        int count = 0;
        boolean synced = false;

        LogUtil.logMessage("Start sync data");
        // The deletes run in the same transaction as the inserts, so if an insert throws, the old
        // rows come back with the rollback.
        myDataBase.beginTransaction();
        // Counts stored items that lack longitude or latitude; it only feeds a log message.
        int zeros =0;
        try {
            myDataBase.execSQL("delete from MediaItem");
            myDataBase.execSQL("delete from MediaItemInformation");

            LogUtil.logInfo("DOWNLOAD", "Inserting " + mediaData.items.size() + " articles");
            for (MediaItemInformation mii : mediaData.items) {
                count++;

                // With more than one media entry, a leading entry of priority "0" is dropped
                // before removeDoublePrio1s runs; a lone entry is kept whatever its priority. The
                // first entry's priority must be non-null, as equals is called on it.
                if (mii.mediaItems.size() > 1) {
                    if (mii.mediaItems.get(0).priority.equals("0")) {
                        mii.mediaItems.remove(0);
                    }

                    mii.removeDoublePrio1s();
                }
                if (!mii.state.equalsIgnoreCase("DELETED")) {

                    // The image is replaced with the first media entry's URL when it is empty or
                    // contains none of .jpg, .png or .gif anywhere, ignoring case. Example:
                    // "photo.JPG?w=80" is kept, "photo" is replaced when a media entry exists, and
                    // stays "photo" when there is none.
                    if (mii.image.length() == 0 || (!mii.image.toLowerCase().contains(".jpg") && !mii.image.toLowerCase().contains(".png") && !mii.image.toLowerCase().contains(".gif"))) {
                        if (mii.mediaItems.size() > 0) {
                            mii.image = mii.mediaItems.get(0).mediaURL;
                        }
                    }

                    if (mii.longitude == null || mii.latitude == null) {
                        zeros++;
                    }


                    // The parent row goes in before its children, and each child gets mii_id set
                    // to the parent id so GetMedia can find it by that id.
                    insertItems(MediaItemInformation.class, mii);

                    for (MediaItem mediaItem : mii.mediaItems) {
                        mediaItem.mii_id = mii.id;
                        insertItems(MediaItem.class, mediaItem);
                    }
                } // if not state deleted
                else {
                  LogUtil.logMessage("item with title '" + mii.title+ "' has state DELETED so do not insert into db");
                }
            } // for each item
            // Reached only when every delete and insert has run without throwing.
            myDataBase.setTransactionSuccessful();
            synced = true;
        } catch (SQLException sql) {
            // Error in between database transaction: nothing is committed and false is returned
        } finally {
            // Commits only if setTransactionSuccessful ran, otherwise rolls back; it also runs
            // when an exception other than SQLException leaves the method, which then still
            // propagates.
            myDataBase.endTransaction();
        }
        LogUtil.logMessage("Done sync data: " + count + " items");
        LogUtil.logMessage("items without long/lat " + zeros);
        return synced;
    }

    /**
     * The id is bound as a query argument, so it is not put into the SQL text. Column indexes are
     * looked up once on the first row and reused for every row, and with no matching rows an empty
     * list goes to noDuplicates.
     */
    public ArrayList<MediaItem> GetMedia(String id) {

        ArrayList<MediaItem> mediaData = new ArrayList<>();

        String selectQuery = "SELECT * FROM MediaItem where mii_id = ?";

        Cursor c = myDataBase.rawQuery(selectQuery, new String[]{id});

        String mediaType;
        String mediaTypeAlt;
        String mediaUrl;
        String mediaPriority;
        String mii_id;

        if (c.moveToFirst()) {

            int columnIndexMediaType = c.getColumnIndex("mediaType");
            int columnIndexMediaAltType = c.getColumnIndex("mediaAltType");
            int columnIndexMediaUrl = c.getColumnIndex("mediaURL");
            int columnIndexMediaPriority = c.getColumnIndex("priority");
            int columnIndexMediaIIid = c.getColumnIndex("mii_id");

            while (c.isAfterLast() == false) {

                mediaType = c.getString(columnIndexMediaType);
                mediaTypeAlt = c.getString(columnIndexMediaAltType);
                mediaUrl = c.getString(columnIndexMediaUrl);
                mediaPriority = c.getString(columnIndexMediaPriority);
                mii_id = c.getString(columnIndexMediaIIid);

                MediaItem data = new MediaItem();

                data.mediaType = mediaType;
                data.mediaAltType = mediaTypeAlt;
                data.mediaURL = mediaUrl;
                data.priority = mediaPriority;
                data.mii_id = mii_id;
                mediaData.add(data);
                c.moveToNext();
            }
        }

        c.close();
        return MediaItem.noDuplicates(mediaData);
    }

    /**
     * isFavorite is stored as the text "1" or "0", and addDate as epoch milliseconds, which
     * GetInfo reads back with getLong into a Date.
     */
    public void MarkAsFavorite(String id, Boolean favorited) {

        String statament = "UPDATE mediaItemInformation SET isFavorite = ? , addDate = ?  WHERE id = ? ";
        myDataBase.execSQL(statament, new Object[]{(favorited) ? "1" : "0", new Date(System.currentTimeMillis()).getTime(), id});
    }

    /**
     * The done flag is written into the SQL text as 1 or 0, while the id is bound as an argument.
     */
    public void MarkAsDone(String id, Boolean done) {

        String statament = "UPDATE mediaItemInformation SET isDone = " + ((done) ? "1" : "0") + " WHERE id = ?";
        myDataBase.execSQL(statament, new Object[]{id});
    }

    /**
     * sqlEscapeString quotes the id and doubles inner quotes (a'b becomes 'a''b'), and because the
     * condition contains "WHERE", GetInfo uses it as it stands. A missing row gives false, as does
     * any isFavorite other than 1.
     */
    public Boolean IsFavorite(String id) {
        ArrayList<BaseModelItem> data = GetInfo("WHERE id = " + DatabaseUtils.sqlEscapeString(id), "");

        if (data.size() > 0) {
            if (((MediaItemInformation) data.get(0)).isFavorite == 1)
                return true;
            else
                return false;
        }

        return false;
    }

    /**
     * Empty conditions become "where id >= 0 "; any condition whose lowercase text contains
     * "where" is used verbatim, and any other gets "WHERE " in front. Example: "title = 'x'"
     * counts with "WHERE title = 'x'".
     */
    public int CountInfo(String conditions1) {

        int count = 0;

        if (conditions1.length() == 0)
            conditions1 = "where id >= 0 ";


        String whereStatement = "WHERE "+conditions1;
        if (conditions1.toLowerCase().contains("where") || conditions1.trim().length() == 0)
            whereStatement = conditions1;

        String selectQuery = "SELECT COUNT(*) as counted FROM MediaItemInformation  " + whereStatement ;

        Cursor c = myDataBase.rawQuery(selectQuery, null);

        if (c.getCount() > 0) {

            int columnIndexCounted = c.getColumnIndex("counted");

            c.moveToFirst();
            // COUNT(*) gives one row, so the loop leaves count at that single value.
            while (c.isAfterLast() == false) {
                count = c.getInt(columnIndexCounted);
                c.moveToNext();
            }
        }
        c.close();

        return count;
    }
    /**
     * Returns two different random non-event items matching conditions1, or those there are when
     * fewer match. Example: "terms like '%x%'" ends up, via GetInfo, as "WHERE terms like '%x%' AND
     * mediaitemtype <> 'EVENT'".
     */
    public ArrayList<BaseModelItem> GetSeeAlso(MediaItemInformation mediaItemInformation ,String conditions1 ) {
        CountInfo("");
        if(mIdList!=null) {
            mIdList.clear();
        }

        mIdList = null;

        // The event filter is added with AND after the caller's conditions, and an empty input
        // yields just the filter. Without "where" in conditions1, GetInfo later puts "WHERE " in
        // front of the combined text.
        String whereclause = conditions1;
        if (conditions1.length() > 0) {
            whereclause = conditions1 + " AND mediaitemtype <> 'EVENT'";
        } else {
            whereclause = "WHERE mediaitemtype <> 'EVENT'";
        }


        if(mIdList==null)
        {
            // Loads full rows only to collect their ids; the two picks are fetched again one by
            // one below.
            ArrayList<BaseModelItem> idList = GetInfo(whereclause, "");
            mIdList=new ArrayList<>();
            for(BaseModelItem item: idList)
            {
                mIdList.add(item.id);
            }
        }

        int num=  mIdList.size();
        Random r1 = new Random();
        // Two different ids drawn from all num; with fewer than two matches, those there are.
        int id1 = num > 0 ? r1.nextInt(num) : -1;

        int id2 = -1;
        // Redraws until id2 differs from id1; it runs only when at least two ids exist, so a
        // different index can always come up. Example: num = 2 and id1 = 1 loops until id2 is 0.
        while (num > 1 && (id2 == -1 || id2 == id1)) {
            id2 = r1.nextInt(num);
        }

        ArrayList<BaseModelItem> data = new ArrayList<>();

        // Each chosen index is turned into an escaped ID condition; an index of -1 means no pick
        // and is skipped, so zero, one or two lookups run.
        for (int id : new int[]{id1, id2}) {
            if (id >= 0) {
                data.addAll(GetInfo("ID = "+DatabaseUtils.sqlEscapeString(mIdList.get(id)), ""));
            }
        }
        LogUtil.logMessage("Randomly picked " + data.size() + " items");
        return data;
    }

    /**
     * Same drawing as the other variant, but the candidates come from TermsQueryBuilder with
     * operator OR over all given terms. A non-empty built clause gets the event filter added with
     * AND, an empty one is replaced by the filter alone, and GetInfo then applies its usual where
     * handling to the result.
     */
    public ArrayList<BaseModelItem> GetSeeAlso(MediaItemInformation mediaItemInformation ,String[] terms ) {

        if(mIdList!=null) {
            mIdList.clear();
        }
        mIdList=null;

        if(mIdList==null) {
            TermsQueryBuilder builder = new TermsQueryBuilder();
            builder.operator = "OR";

            for(String term: terms){
                builder.addTerm(term);
            }

            String whereclause = builder.build();
            if (whereclause.length() > 0) {
                whereclause = whereclause + " AND mediaitemtype <> 'EVENT'";
            } else {
                whereclause = "WHERE mediaitemtype <> 'EVENT'";
            }


            ArrayList<BaseModelItem> idList = GetInfo(whereclause, "");
            mIdList=new ArrayList<>();
            for(BaseModelItem item: idList)
            {
                mIdList.add(item.id);
            }
        }

        int num=  mIdList.size();
        Random r1 = new Random();
        // One random index when any id exists, then a second one that differs, drawn by the loop
        // below only when two or more exist.
        int id1 = num > 0 ? r1.nextInt(num) : -1;

        int id2 = -1;
        while (num > 1 && (id2 == -1 || id2 == id1)) {
            id2 = r1.nextInt(num);
        }

// get the real objects
        ArrayList<BaseModelItem> data = new ArrayList<>();

        for (int id : new int[]{id1, id2}) {
            if (id >= 0) {
                data.addAll(GetInfo("ID = "+DatabaseUtils.sqlEscapeString(mIdList.get(id)), ""));
            }
        }
        LogUtil.logMessage("Randomly picked " + data.size() + " items");
        return data;
    }

    /**
     * With onDistance false the rows come ordered by title, and null conditions adds no filter
     * beyond the fixed one.
     */
    public ArrayList<BaseModelItem> GetSeeAlsoNearMe(Location location, int skip){
        return GetNearMe(location, false, skip, null);
    }

    public ArrayList<BaseModelItem> GetNearMe(Location location, Boolean onDistance, int top, String conditions) {
        return GetNearMe(location, onDistance, top, 0, conditions);
    }

    /**
     * Builds the squared difference in degrees between the given point and each row; it serves
     * only for ordering, as the square root would not change the order. Example: location 52.0,
     * 4.0 and a row at 52.1, 4.3 give 0.01 + 0.09 = 0.10. Doubles concatenate through
     * Double.toString, so the decimal mark is always a dot. A null location gives an empty string.
     */
    public static String GetOrderOnDistanceStatement(Location location){
        String result = "";

        if (location != null) {
            result = "\t((" + location.getLatitude() + " - latitude) * (" + location.getLatitude() + " - latitude) +  (" + location.getLongitude() + " - longitude) * (" + location.getLongitude() + " - longitude)) ";
        }


        return result;
    }

    /**
     * Ordering: distance when onDistance is set and a location is given, no ORDER BY when
     * onDistance is set without a location, otherwise title. skip is not read in this method's
     * body, and top above zero appends a LIMIT clause.
     */
    public ArrayList<BaseModelItem> GetNearMe(Location location, Boolean onDistance, int skip, int top, String conditions) {

      String orderBy = "title";

        if (onDistance && location != null) {
            orderBy = GetOrderOnDistanceStatement(location);
        } else {
            if (onDistance && location == null) {
                orderBy = null;
            }
        }

        LogUtil.logMessage("Near me order by =" +orderBy);

        // Rows whose latitude or longitude is 0 or NULL are left out, as are events: the text '0'
        // is compared as a number against the double columns, and a NULL comparison never passes.
        String whereStatement = "WHERE latitude <> '0' AND longitude <> '0' and mediaitemtype <> 'EVENT'";
        String topStatament="SELECT * ";

        // SQLite takes the row limit as a LIMIT clause at the end.
        String limitStatement = top > 0 ? String.format(" LIMIT %d", top) : "";

        String selectQuery= topStatament+ "FROM MediaItemInformation " + whereStatement ;
        // The caller's conditions go inside parentheses after "and", so an OR inside them stays
        // scoped. Example: "a OR b" gives "... and (a OR b)".
        if(conditions!=null && conditions.length()>0) {
            selectQuery += " and ("+conditions+")";
        }

        if(orderBy!=null) {
            selectQuery += " ORDER BY " + orderBy ;
        }
        selectQuery += limitStatement;

        Cursor c = myDataBase.rawQuery(selectQuery, null);

        String id;
        String title;
        String bodyText;
        String image;
        int isFavorite;
        String metaDescription;
        String mobileContent;
        String teaserDescription;
        String teaserTitle;
        String locationCity;
        String locationHousenumber;
        String locationStreet;
        String locationPhoneGeneral;
        String locationEmail;
        String locationWebsite;
        String terms = "";
        double longitude = 0;
        double latitude = 0;


        ArrayList<BaseModelItem> mediaData = new ArrayList<>();

        // Unlike GetInfo, this mapping leaves isDone, zipcode and the date fields at their
        // defaults and sets canonicalTagUrl to an empty string.
        if (c.getCount() > 0) {

            int columnIndexId = c.getColumnIndex("id");
            int columnIndexTitle = c.getColumnIndex("title");
            int columnIndexBodyText = c.getColumnIndex("bodyText");
            int columnIndexImage = c.getColumnIndex("image");
            int columnIndexIsFavorites = c.getColumnIndex("isFavorite");

            int columnIndexMetaDescription = c.getColumnIndex("metaDescription");
            int columnIndexMobileContent = c.getColumnIndex("mobileContent");
            int columnIndexTeasesrDescription = c.getColumnIndex("teaserDescription");
            int columnIndexTeasesrTitle = c.getColumnIndex("teaserTitle");
            c.getColumnIndex("broaderTerms");
            int columnIndexLongitude = c.getColumnIndex("longitude");
            int columnIndexLatitude = c.getColumnIndex("latitude");

            int columnIndexLocationCity = c.getColumnIndex("locationCity");
            int columnIndexLocationHousenumber = c.getColumnIndex("locationHousenumber");
            int columnIndexLocationStreet = c.getColumnIndex("locationStreet");
            int columnIndexLocationPhoneGeneral = c.getColumnIndex("locationPhoneGeneral");
            int columnIndexLocationEmail = c.getColumnIndex("locationEmail");
            int columnIndexLocationWebsite = c.getColumnIndex("locationWebsite");
            int columnIndexTerms = c.getColumnIndex("terms");

            c.moveToFirst();
            while (c.isAfterLast() == false) {

                id = c.getString(columnIndexId);
                title = c.getString(columnIndexTitle);
                bodyText = c.getString(columnIndexBodyText);
                image = c.getString(columnIndexImage);
                isFavorite = c.getInt(columnIndexIsFavorites);
                bodyText = c.getString(columnIndexBodyText);
                metaDescription = c.getString(columnIndexMetaDescription);
                mobileContent = c.getString(columnIndexMobileContent);
                teaserDescription = c.getString(columnIndexTeasesrDescription);
                teaserTitle = c.getString(columnIndexTeasesrTitle);

                locationCity = c.getString(columnIndexLocationCity);
                locationHousenumber = c.getString(columnIndexLocationHousenumber);
                locationStreet = c.getString(columnIndexLocationStreet);
                locationPhoneGeneral = c.getString(columnIndexLocationPhoneGeneral);
                locationEmail = c.getString(columnIndexLocationEmail);
                locationWebsite = c.getString(columnIndexLocationWebsite);

                longitude = c.getDouble(columnIndexLongitude);
                latitude = c.getDouble(columnIndexLatitude);

                terms =  c.getString(columnIndexTerms);

                MediaItemInformation data = new MediaItemInformation();

                data.id = id;
                data.title = title;
                data.bodyText = bodyText;
                data.image = image;
                data.isFavorite = isFavorite;
                data.bodyText = bodyText;
                data.canonicalTagUrl = "";
                data.metaDescription = metaDescription;
                data.mobileContent = mobileContent;
                data.teaserDescription = teaserDescription;
                data.teaserTitle = teaserTitle;

                // description always mirrors teaserDescription, as in GetInfo.
                data.description = data.teaserDescription;

                data.longitude = longitude;
                data.latitude = latitude;

                data.locationCity = locationCity;
                data.locationHousenumber = locationHousenumber;
                data.locationStreet = locationStreet;
                data.locationPhoneGeneral = locationPhoneGeneral;
                data.locationEmail = locationEmail;
                data.locationWebsite = locationWebsite;

                data.terms = terms;

                mediaData.add(data);
                c.moveToNext();
            }
        }
        c.close();


        return mediaData;
    }

    /**
     * A top of 0 means no LIMIT clause.
     */
    public ArrayList<BaseModelItem> GetInfo(String conditions, String order) {
        return GetInfo(conditions, order, 0);
    }

    /**
     * Conditions are handled as in CountInfo, and a non-empty order without "order by" gets "ORDER
     * BY " in front. Example: ("title like 'A%'", "title", 5) gives "SELECT * FROM
     * MediaItemInformation WHERE title like 'A%' ORDER BY title LIMIT 5".
     */
    public ArrayList<BaseModelItem> GetInfo(String conditions, String order, int top) {


        if (conditions.length() == 0)
            conditions = "where id >= 0 ";

        if (order.length() == 0)
            order = "";


        String whereStatement = "WHERE "+conditions;
        String orderStatement = order;
        if (conditions.toLowerCase().contains("where") || conditions.trim().length() == 0)
            whereStatement = conditions;

        if (orderStatement.length() > 0 && !orderStatement.toLowerCase().contains("order by"))
            orderStatement = "ORDER BY " + orderStatement;

        String selectQuery = "SELECT * FROM MediaItemInformation " + whereStatement + " " + orderStatement;

        if (top > 0)
            selectQuery += " LIMIT " + top;

        Cursor c = myDataBase.rawQuery(selectQuery, null);

        String id;
        String title;
        String bodyText;
        String image;
        int isFavorite;
        String metaDescription;
        String mobileContent;
        String teaserDescription;
        String teaserTitle;
        String canonicalTagUrl;
        int isDone;
        String locationCity;
        String locationHousenumber;
        String locationStreet;
        String locationZipcode;
        String locationPhoneGeneral;
        String locationEmail;
        String locationWebsite;
        double longitude;
        double latitude;
        String terms = "";


        ArrayList<BaseModelItem> mediaData = new ArrayList<>();

        // getColumnIndex returns -1 for a column the table lacks, which is why the date columns
        // below are read only when their index is not negative.
        if (c.getCount() > 0) {

            int columnIndexId = c.getColumnIndex("id");
            int columnIndexTitle = c.getColumnIndex("title");
            int columnIndexBodyText = c.getColumnIndex("bodyText");
            int columnIndexImage = c.getColumnIndex("image");
            int columnIndexIsFavorites = c.getColumnIndex("isFavorite");

            int columnIndexMetaDescription = c.getColumnIndex("metaDescription");
            int columnIndexMobileContent = c.getColumnIndex("mobileContent");
            int columnIndexTeasesrDescription = c.getColumnIndex("teaserDescription");
            int columnIndexTeasesrTitle = c.getColumnIndex("teaserTitle");
            int columnIndexCanonicalTagUrl = c.getColumnIndex("canonicalTagUrl");
            int columnIndexIsDone = c.getColumnIndex("isDone");
            int columnIndexLocationCity = c.getColumnIndex("locationCity");
            int columnIndexLocationHousenumber = c.getColumnIndex("locationHousenumber");
            int columnIndexLocationStreet = c.getColumnIndex("locationStreet");
            int columnIndexLocationZipcode = c.getColumnIndex("locationZipcode");
            int columnIndexStartDate = c.getColumnIndex("startDate");
            int columnIndexEndDate = c.getColumnIndex("endDate");
            int columnIndexLocationPhoneGeneral = c.getColumnIndex("locationPhoneGeneral");
            int columnIndexLocationEmail = c.getColumnIndex("locationEmail");
            int columnIndexLocationWebsite = c.getColumnIndex("locationWebsite");
            int columnIndexLongitude = c.getColumnIndex("longitude");
            int columnIndexLatitude = c.getColumnIndex("latitude");
            int columntindexAddDate = c.getColumnIndex("addDate");
            int columnIndexTerms = c.getColumnIndex("terms");
            c.moveToFirst();
            while (c.isAfterLast() == false) {
                id = c.getString(columnIndexId);
                title = c.getString(columnIndexTitle);
                bodyText = c.getString(columnIndexBodyText);
                image = c.getString(columnIndexImage);
                isFavorite = c.getInt(columnIndexIsFavorites);
                bodyText = c.getString(columnIndexBodyText);
                canonicalTagUrl = "";
                metaDescription = c.getString(columnIndexMetaDescription);
                mobileContent = c.getString(columnIndexMobileContent);
                teaserDescription = c.getString(columnIndexTeasesrDescription);
                teaserTitle = c.getString(columnIndexTeasesrTitle);
                canonicalTagUrl = c.getString(columnIndexCanonicalTagUrl);
                isDone = c.getInt(columnIndexIsDone);

                locationCity = c.getString(columnIndexLocationCity);
                locationHousenumber = c.getString(columnIndexLocationHousenumber);
                locationStreet = c.getString(columnIndexLocationStreet);
                locationZipcode = c.getString(columnIndexLocationZipcode);
                locationPhoneGeneral = c.getString(columnIndexLocationPhoneGeneral);
                locationEmail = c.getString(columnIndexLocationEmail);
                locationWebsite = c.getString(columnIndexLocationWebsite);


                longitude = c.getDouble(columnIndexLongitude);
                latitude = c.getDouble(columnIndexLatitude);

                terms =  c.getString(columnIndexTerms);

                MediaItemInformation data = new MediaItemInformation();

                data.id = id;
                data.title = title;
                data.bodyText = bodyText;
                data.image = image;
                data.isFavorite = isFavorite;
                data.bodyText = bodyText;
                data.canonicalTagUrl = "";
                data.metaDescription = metaDescription;
                data.mobileContent = mobileContent;
                data.teaserDescription = teaserDescription;
                data.teaserTitle = teaserTitle;
                data.description = data.teaserDescription;
                data.canonicalTagUrl = canonicalTagUrl;
                data.isDone = isDone;
                data.locationCity = locationCity;
                data.locationHousenumber = locationHousenumber;
                data.locationStreet = locationStreet;
                data.locationZipcode = locationZipcode;

                data.locationPhoneGeneral = locationPhoneGeneral;
                data.locationEmail = locationEmail;
                data.locationWebsite = locationWebsite;
                data.longitude  = longitude;
                data.latitude  = latitude;

                if (columnIndexStartDate >= 0) {
                    data.startDate = c.getLong(columnIndexStartDate);
                }

                if (columnIndexEndDate >= 0) {
                    data.endDate = c.getLong(columnIndexEndDate);
                }

                // addDate holds epoch milliseconds, as written by MarkAsFavorite, and becomes a
                // java.sql.Date.
                if(columntindexAddDate >= 0){
                    long time = c.getLong(columntindexAddDate);
                    data.addDate = new Date(time);
                }

                data.terms = terms;

                mediaData.add(data);
                c.moveToNext();
            }
        }
        c.close();


        return mediaData;
    }

    /**
     * The column list is a placeholder filled after the loop with just the fields that received a
     * value, so null fields are left out and their columns stay NULL. Dates become quoted
     * 'yyyy-MM-dd HH:mm:ss' text, Strings are quoted by sqlEscapeString, and Long and Double
     * values are written with commas turned into dots. Example: a MediaItem with only mediaURL
     * "a.jpg" and mii_id "7" set gives "insert into MediaItem(mediaURL, mii_id) values ( 'a.jpg',
     * '7') ", in reflection order.
     */
    private void insertItems(Class clazz, Object item) {
        ArrayList<String> colNames = new ArrayList<>();

        StringBuilder sqlCreate = new StringBuilder();

        sqlCreate.append("insert into "+getClassName(clazz));

        sqlCreate.append("(<fieldnames>) ");

        sqlCreate.append("values ( ");

        Field[] fields2 = clazz.getFields();
        Boolean first = true;
        for (Field field2 : fields2) {

            String fieldName = field2.getName();

            try {

                // Primitive int fields come back boxed as Integer, which matches none of the
                // branches below, so such fields are not part of the insert.
                Object value = field2.get(item);

                if(fieldName.equalsIgnoreCase("startdate") && value!=null){
                    LogUtil.logMessage("value for startdate= " + value);
                }
                if (value instanceof java.util.Date) {
                    if (value != null) {
                        if (!first)
                            sqlCreate.append(", ");
                        java.util.Date date = (java.util.Date) value;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                        String strDate = sdf.format(date);

                        sqlCreate.append(String.format("'%s'",strDate));
                        first = false;
                        colNames.add(fieldName);
                    }
                }

                if (value instanceof String) {
                    if (!first)
                        sqlCreate.append(", ");
                    sqlCreate.append(DatabaseUtils.sqlEscapeString((String)value));
                    first = false;
                    colNames.add(fieldName);
                }

                if (value instanceof Long ) {
                    if (value != null) {
                        if (!first)
                            sqlCreate.append(", ");
                        sqlCreate.append(String.format("%s ", String.valueOf(value).replace(",", ".")));
                        first = false;
                        colNames.add(fieldName);
                    }
                }

                if (value instanceof Double ) {
                    if (value != null) {
                        if (!first)
                            sqlCreate.append(", ");
                        sqlCreate.append(String.format("%s ", String.valueOf(value).replace(",", ".")));
                        first = false;
                        colNames.add(fieldName);
                    }
                }
            } catch (IllegalArgumentException e) {
                // A field that cannot be read is logged through its stack trace and left out; the
                // insert goes ahead with the remaining fields.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        sqlCreate.append(") ");

        StringBuilder names = new StringBuilder();
        for (String name:colNames) {
            if(names.length()!=0)
            {
                names.append(", ");
            }
            names.append (name) ;
        }

        String statement = sqlCreate.toString();
        statement = statement.replace("<fieldnames>", names.toString());

        // A failing statement throws SQLException, which SyncData catches so the whole sync rolls
        // back.
        myDataBase.execSQL(statement);
    }

    /**
     * Table names are the simple class names, matching those in createTables. Example:
     * com.quavemex.visitholland.models.MediaItem gives MediaItem; a name without a dot is returned
     * whole.
     */
    public static String getClassName(Class c) {
        String FQClassName = c.getName();
        int firstChar;
        // lastIndexOf gives -1 when there is no dot, so firstChar is 0 and the name is kept whole;
        // a nested class keeps its outer name and the "$" separator.
        firstChar = FQClassName.lastIndexOf('.') + 1;
        if ( firstChar > 0 ) {
            FQClassName = FQClassName.substring(firstChar);
        }
        return FQClassName;
    }
}
