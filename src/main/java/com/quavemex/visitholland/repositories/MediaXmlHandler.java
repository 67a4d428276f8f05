/*
 * SAX content handler that turns a media feed into one MediaData: each MediaItemInformation
 * element starts a new item appended to the list, and each mediaItems element starts a MediaItem
 * attached to the most recently started item. Text between tags is gathered in a buffer that
 * startElement resets, and endElement copies it into a field of whichever object is current,
 * matching element names case-insensitively. The result lives in a static field that each new
 * handler replaces and getMediaData returns.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.models.MediaData;
import com.quavemex.visitholland.models.MediaItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.util.LogUtil;

import java.io.NotActiveException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class MediaXmlHandler extends DefaultHandler {

    // used for readability
    String lastCharacters = null;
    Boolean inText = false;
    private StringBuffer text;
    /**
     * Either the latest MediaItemInformation or the latest MediaItem; endElement picks the fields
     * to fill by its runtime type.
     */
    private Object currentItem;

    /**
     * Static, so every handler instance and MediaLoader read the object built by the newest
     * constructor.
     */
    public static MediaData mediaData = null;

    public MediaXmlHandler() {
        mediaData = new MediaData();
    }

    /**
     * Always throws NotActiveException after logging; as a checked exception, callers must catch
     * or declare it.
     */
    public static void abortParsing()  throws NotActiveException
    {
        LogUtil.logMessage("Abort parsing");
        throw new NotActiveException();
    }

    public static MediaData getMediaData() {
        return mediaData;
    }

    @Override
    public void startElement(String uri, String localName, String qname, Attributes attributes) {
        inText = true;

        // This check is case-sensitive, unlike nameMatches in endElement.
        if (localName.equals("MediaItemInformation")) {
            // Coordinates start at 0.0 so an item without latitude or longitude elements still
            // holds numbers.
            currentItem = new MediaItemInformation();
            ((MediaItemInformation) currentItem).latitude = 0.0;
            ((MediaItemInformation) currentItem).longitude = 0.0;
            mediaData.items.add((MediaItemInformation) currentItem);
        } else if (localName.equals("mediaItems")) {
            currentItem = new MediaItem();
            // Requires a MediaItemInformation element first; with an empty list, get(-1) throws
            // IndexOutOfBoundsException.
            mediaData.items.get(mediaData.items.size()-1).mediaItems.add((MediaItem) currentItem);
        }

        // A new buffer per start tag means endElement sees only text after the most recent start
        // tag, which for a closing parent includes the text of its last child.
        text = new StringBuffer();
    }

    @Override
    public void endElement(String uri, String localName, String qName)   {
        inText=false;

        String chars = text.toString();

        // Item-level elements are applied only while currentItem is the MediaItemInformation, that
        // is before its first mediaItems child starts.
        if (currentItem instanceof MediaItemInformation) {
            MediaItemInformation item = (MediaItemInformation)currentItem;

            try {
                if(nameMatches(localName, "state"))
                    item.state = chars;
                if(nameMatches(localName, "id"))
                    item.id = chars;
                if(nameMatches(localName, "title"))
                    item.title = chars;
                if(nameMatches(localName, "image"))
                    item.image = chars;
                if(nameMatches(localName, "description"))
                    item.description = chars;
                if(nameMatches(localName, "version"))
                    item.version = chars;
                if(nameMatches(localName, "state"))
                    item.state = chars;
                if(nameMatches(localName, "canonicalTagUrl"))
                    item.canonicalTagUrl = chars;
                if(nameMatches(localName, "urlDomain"))
                    item.urlDomain = chars;
                if(nameMatches(localName, "locale"))
                    item.locale = chars;
                // Repeated terms elements are joined with ", "; example: A then B gives "A, B".
                if(nameMatches(localName, "terms")){
                    if(item.terms != null && item.terms.length() > 0)
                    item.terms = item.terms + ", " + chars;
                    else
                        item.terms = chars;
                }
                // broaderTerms values are appended to the same terms string with the same
                // separator.
                if(nameMatches(localName, "broaderTerms")){
                    if(item.terms != null && item.terms.length() > 0)
                        item.terms = item.terms + ", " + chars;
                    else
                        item.terms = chars;
                }
                if(nameMatches(localName, "teaserTitle"))
                    item.teaserTitle = chars;
                if(nameMatches(localName, "teaserDescription"))
                    item.teaserDescription = chars;
                if(nameMatches(localName, "metaDescription"))
                    item.metaDescription = chars;
                if(nameMatches(localName, "language"))
                    item.language = chars;
                if(nameMatches(localName, "bodyText"))
                    item.bodyText = chars;
                if(nameMatches(localName, "mediaItemType"))
                    item.mediaItemType = chars;
                if(nameMatches(localName, "mobileContent"))
                    item.mobileContent = chars;
                // Dates in MM/dd/yyyy are parsed as midnight in the default time zone and stored
                // in seconds; example: one day after the epoch in UTC is 86400000 ms, stored as
                // 86400. A ParseException is caught below and leaves the field unchanged.
                if(nameMatches(localName, "createDate") )
                    item.createDate = (new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(chars).getTime()) / 1000 ;
                if(nameMatches(localName,"mutationDate"))
                    item.mutationDate = (new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(chars).getTime()) / 1000;
                if(nameMatches(localName,"startDate"))
                    item.startDate = (new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(chars).getTime()) / 1000;
                if(nameMatches(localName,"endDate"))
                    item.endDate = (new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(chars).getTime()) / 1000;

                if(nameMatches(localName,"city"))
                    item.locationCity = chars;
                if(nameMatches(localName,"email"))
                    item.locationEmail = chars;
                if(nameMatches(localName,"housenumber"))
                    item.locationHousenumber = chars;
                if(nameMatches(localName,"phoneGeneral"))
                    item.locationPhoneGeneral = chars;
                if(nameMatches(localName,"province"))
                    item.locationProvince = chars;
                if(nameMatches(localName,"street"))
                    item.locationStreet = chars;
                if(nameMatches(localName,"zipcode"))
                    item.locationZipcode = chars;
                if(nameMatches(localName,"website"))
                    item.locationWebsite = chars;
                // A malformed number throws NumberFormatException, which the ParseException catch
                // does not handle, so it leaves endElement, ends the parse and makes fetchMedia
                // return null.
                if(nameMatches(localName,"latitude"))
                    item.latitude = Double.parseDouble(chars);
                if(nameMatches(localName, "longitude"))
                    item.longitude = Double.parseDouble(chars);

            }  catch (ParseException e) {
                e.printStackTrace();
            }

        }

        // MediaItem fields are matched only while the current object is a MediaItem.
        if (currentItem instanceof MediaItem) {
            MediaItem item = (MediaItem)currentItem;

            if(nameMatches(localName, "mediaURL"))
                item.mediaURL = chars;
            if(nameMatches(localName, "mediaType"))
                item.mediaType = chars;
            if(nameMatches(localName, "mediaAltType"))
                item.mediaAltType = chars;
            if(nameMatches(localName, "priority"))
                item.priority = chars;
        }
    }

    /**
     * Case-insensitive, so mediaurl and MEDIAURL both match.
     */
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
        if (inText) {
            // Holds only the first chunk after each start tag; endElement reads text, not this
            // field.
            lastCharacters = new String(buffer, start, length);
            inText = false;
        }

        String chunk = new String(buffer, start, length);

        // The null check covers character data reported before any startElement.
        if (text != null)
            text.append(chunk);
    }
}
