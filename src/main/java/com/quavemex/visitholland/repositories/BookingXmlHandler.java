package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.models.BookingItem;
import com.quavemex.visitholland.util.LogUtil;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds one BookingItem per "result" element. Each child element sets a field at its end tag,
 * matched case-insensitively.
 */
public class BookingXmlHandler extends DefaultHandler {

    // used for readability
    String lastCharacters = null;
    Boolean inText=false;
    private StringBuffer text;
    private Object currentItem;

    /**
     * Static: each new handler replaces it, so getBookingItems returns only the most recent
     * parse's items.
     */
    public static ArrayList<BookingItem> bookingItems = null;

    public BookingXmlHandler()  {
        bookingItems = new ArrayList<BookingItem>();
    }

    public static ArrayList<BookingItem> getBookingItems()    {
        return bookingItems;
    }

    @Override
    public void startElement(String uri, String localName, String qname, Attributes attributes)   {
        inText=true;

        // Compared case-sensitively, unlike the field names in endElement.
        if (localName.equals("result"))   {
            currentItem = new BookingItem();
            bookingItems.add((BookingItem)currentItem);
        }

        // Reset at every start tag, so a field holds only the text since its own start tag. Text a
        // parent element had before a child is dropped.
        text = new StringBuffer();
    }

    @Override
    public void endElement(String uri, String localName, String qName)   {
        inText=false;

        String chars = text.toString();

        LogUtil.logMessage("local name= " +localName + " value = " + chars);

        // Elements before the first "result" are ignored because currentItem is still null.
        if (currentItem instanceof BookingItem) {
            BookingItem item = (BookingItem)currentItem;

            // Empty or non-numeric text makes a parse call throw. That field keeps its old value
            // and parsing goes on.
            try {
                if(nameMatches(localName,"id"))
                    item.id = chars;
                if(nameMatches(localName,"address"))
                    item.address = chars;
                if(nameMatches(localName,"city"))
                    item.city = chars;
                if(nameMatches(localName,"currency"))
                    item.currency = chars;
                if(nameMatches(localName,"distance"))
                    item.distance = chars;  //TODO put Distance in double where double data type is possible
                if(nameMatches(localName,"hotel_id"))
                    item.hotel_id = chars;
                if(nameMatches(localName,"hoteltype_id"))
                    item.hoteltype_ID = chars;
                if(nameMatches(localName,"image"))
                    item.image = chars;
                if(nameMatches(localName,"name"))
                    item.title = chars;
                if(nameMatches(localName,"preferred"))
                    item.preferred = chars;
                if(nameMatches(localName,"url"))
                    item.url = chars;
                if(nameMatches(localName,"zip"))
                    item.zip = chars;
                // "min", "number" and "score" are matched by local name only, whatever their
                // parent element is.
                if(nameMatches(localName,"min"))
                    item.minPrice = Float.parseFloat(chars);
                if(nameMatches(localName,"number"))
                    item.reviews_number = Float.parseFloat(chars);
                if(nameMatches(localName,"score"))
                    item.reviews_score = Float.parseFloat(chars);

                if(nameMatches(localName,"latitude")){
                    Double lat = Double.parseDouble(chars);
                    item.location.setLatitude(lat);
                }

                if(nameMatches(localName,"longitude")){
                    Double longi = Double.parseDouble(chars);
                    item.location.setLongitude(longi);
                }


            }  catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Boolean nameMatches(String localName, String matchTo) {
        return localName.equalsIgnoreCase(matchTo);
    }


    @Override
    public void characters(char[] buffer, int start, int length) {
        // The Parser calls this method to
        // report each chunk of character data. SAX parsers may
        // return all contiguous character data in a single chunk,
        // or they may split it into several chunks; however, all
        // of the characters in any single event must come from
        // the same external entity so that the Locator provides
        // useful information about the source file.
        // This is called for ALL characters between an xml tag.
        // It's up to you to sort it all out with the information you get.
        if (inText)   {
            lastCharacters = new String(buffer, start,length);
            inText=false;
        }

        // SAX may split one text node into several calls. Appending joins them. lastCharacters
        // keeps only the first chunk after a start tag.
        String chunk = new String(buffer, start, length);

        if (text!=null)
            text.append(chunk);
    }


}
