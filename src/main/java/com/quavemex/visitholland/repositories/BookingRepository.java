/*
 * Builds a geo-coordinate hotel query for a location, downloads the XML over HttpURLConnection
 * with credentials from the default authenticator, and parses it with a SAX reader into
 * BookingItem objects. findNearby composes the URL, loadBookings logs it and stores the result in
 * the static bookings field, and fetchBookings does the network and parsing work. Any failure is
 * logged and yields null instead of an exception.
 */
package com.quavemex.visitholland.repositories;

import android.app.Activity;
import android.location.Location;

import com.quavemex.visitholland.models.BookingItem;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;

import java.io.InputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class BookingRepository extends BaseRepository
{
    public Activity activity;
    /**
     * Shared by all instances and overwritten by every loadBookings call, including with null.
     */
    public static ArrayList<BookingItem> bookings;

    public BookingRepository(Activity act)    {
        activity = act;
    }



    public ArrayList<BookingItem> findNearby(Location location)   {
        // The base host comes from AppPrefs.serverOr, given the shown host as its argument, and
        // the fixed path is appended.
        final String bookingURL = AppPrefs.serverOr("https://distribution-xml.booking.com") + "/xml/bookings.getHotelsGeoCoord";
        // Placeholders in order: base URL, latitude, longitude and radius; %f writes six decimals
        // using the default locale.
        String token = "%s?latitude=%f&longitude=%f&aid=YOUR_AFFILIATE_ID&mobile_extra=0&radius=%d&rows=140";

        // Example: base B at latitude 52.37 and longitude 4.89 gives
        // B?latitude=52.370000&longitude=4.890000&...&radius=30; in a decimal-comma locale %f
        // writes 52,370000, which fetchBookings turns back into dots.
        String source = String.format(token, bookingURL, location.getLatitude(), location.getLongitude(), 30);

        return loadBookings(source);
    }

    public ArrayList<BookingItem> loadBookings(String source) {
        LogUtil.logMessage("Load and parse data for " + source);
        // The static field is assigned before returning, so other readers see this result even
        // when it is null.
        bookings = fetchBookings(source);
        return bookings;
    }

    private ArrayList<BookingItem> fetchBookings(String URL)    {
        // Stays null unless every step through parsing succeeds; the finally block returns it.
        ArrayList<BookingItem> list = null;

        try {

            //here all comas will be replaced by dots
            URL = URL.replaceAll(",",".");

            //xml engine setup
            LogUtil.logMessage("get xml from " + URL);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // localName is filled in only by a namespace-aware parser, as Android's default one is.
            factory.setNamespaceAware(true);
            SAXParser saxParser = factory.newSAXParser();
            XMLReader xr = saxParser.getXMLReader();

            // external entities are not resolved
            try {
                // If the first setFeature throws, the second is skipped and parsing goes on with
                // the parser's defaults.
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                // parser does not support these features
            }

            //LOGIN
            BookingXmlHandler handler = new BookingXmlHandler();
            xr.setContentHandler(handler);
            LogUtil.logMessage("Parse xml");
            // Replaces the process-wide default authenticator, so it answers challenges for every
            // later connection in the app, not only this one.
            Authenticator.setDefault(new BookingAuthenticator(this));
            URL stream = new URL(URL);
            HttpURLConnection urlConnection;

            //create connection with values to login
            urlConnection = (HttpURLConnection) stream.openConnection();
            // Gives up after 20000 ms if no connection is made; the exception is caught below and
            // the result is null.
            urlConnection.setConnectTimeout(20000);
            // Bypasses the response cache so each call asks the server again.
            urlConnection.setUseCaches(false);
            urlConnection.connect();
            // getInputStream throws for HTTP error statuses, which lands in the catch and returns
            // null.
            InputStream input = urlConnection.getInputStream();
            //login END

            xr.parse(new InputSource(input));
            input.close();
            urlConnection.disconnect();




            // getBookingItems is static and returns the list that the BookingXmlHandler
            // constructor just above created.
            list = handler.getBookingItems();

            LogUtil.logMessage("return data items # " + list.size());
        }
        catch (Exception e)   {
            LogUtil.logMessage("The format may have changed, server is down or credentials are no longer valid");
            LogUtil.logMessage("Exception while retrieving/parsing data from " + URL);
        }
        finally {
            // Returning from finally makes the method return normally whatever the try threw.
            return  list;
        }
    }
}
