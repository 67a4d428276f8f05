/*
 * Downloads an XML media feed, parses it with MediaXmlHandler into a MediaData of items and their
 * media entries, and can then preload the images those entries point to through ImageLoader while
 * reporting percentage progress. loadMedia clears the cancel flag, stores its result in the static
 * mediaData field and returns it; downloadMedia walks a MediaData and checks the volatile cancel
 * flag before each item. cancel can be called from another thread while downloadMedia runs.
 */
package com.quavemex.visitholland.repositories;

import android.app.Activity;

import com.quavemex.visitholland.models.MediaData;
import com.quavemex.visitholland.models.MediaItem;
import com.quavemex.visitholland.models.MediaItemInformation;
import com.quavemex.visitholland.util.ImageLoader;
import com.quavemex.visitholland.util.LogUtil;

import java.io.InputStream;
import java.io.NotActiveException;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MediaLoader extends BaseRepository
{
    public Activity activity;
    /**
     * Optional; when null, no progress is reported.
     */
    private MediaProgressListener progressListener;
    public static MediaData mediaData;
    /**
     * volatile so a cancel set on one thread is seen by the downloadMedia loop running on another.
     */
    private volatile Boolean cancelled = false;
    public ImageLoader downloader;

    public MediaLoader(Activity act)    {
        activity = act;
        downloader = new ImageLoader(activity);
    }

    public void setProgressListener(MediaProgressListener listener) {
        progressListener = listener;
    }

    public void cancel()    {
        // Sets the flag first, then calls abortParsing, which always throws NotActiveException;
        // the catch prints that trace.
        cancelled = true;
        try {
            MediaXmlHandler.abortParsing();
        }  catch (NotActiveException e) {
            e.printStackTrace();
        }
    }

    public MediaData loadMedia(String source) {
        // Clears an earlier cancel so the loader can be used again after cancel.
        cancelled = false;
        mediaData = fetchMedia(source);
        return mediaData;
    }

    private MediaData fetchMedia(String URL)    {
        // Null unless both fetching and parsing complete; returned from finally.
        MediaData data = null;

        try {
            //xml engine setup
            LogUtil.logMessage("get xml from " + URL);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // localName is filled in only by a namespace-aware parser, as Android's default one is.
            factory.setNamespaceAware(true);
            SAXParser saxParser = factory.newSAXParser();
            XMLReader xr = saxParser.getXMLReader();

            // external entities are not resolved
            try {
                // If the first setFeature throws, the second is skipped and the parser keeps its
                // defaults.
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                // parser does not support these features
            }

            // A malformed source throws MalformedURLException, which the catch turns into a null
            // result.
            URL stream = new URL(URL);
            MediaXmlHandler handler = new MediaXmlHandler();
            xr.setContentHandler(handler);

            // PARSE XML
            InputStream input = stream.openStream();
            InputSource is = new InputSource(input);

            LogUtil.logMessage("Parse xml");

            xr.parse(is);
            input.close();

            // getMediaData is static and returns the MediaData created by the MediaXmlHandler
            // constructor just above.
            data = handler.getMediaData();
            // Counts top-level MediaItemInformation entries, not their nested media entries.
            LogUtil.logMessage("return data items # " + data.items.size());
        }
        catch (Exception e)   {
            LogUtil.logMessage("Exception while retrieving/parsing data from " + URL);
        }
        finally {
            // Returning from finally makes the method return normally whatever the try threw.
            return  data;
        }

    }

    /**
     * For each item reached before a cancel, preloads the item's own image and considers at most
     * maxDownload of its media entries, preloading only those of type PHOTO; other types still
     * count toward the limit.
     */
    public void downloadMedia(MediaData source) {
        int current = 0;
        int totalDownloaded = 0;
        int totalItems = 0;

        // With 1, only the first media entry of each item is considered.
        int maxDownload = 1;
        LogUtil.logMessage(String.format("download %d media items", countMediaItems(source) ));
        for (MediaItemInformation item : source.items)  {
            // A cancel skips the remaining items, though the loop still runs to the end of the
            // list.
            if (!cancelled)    {
                downloader.preload(item.image);

                for (MediaItem mediaItem : item.mediaItems) {
                    // Ends this item's inner loop once maxDownload entries are counted; the outer
                    // loop moves to the next item.
                    if (current == maxDownload)
                        break;

                    if (mediaItem.mediaType.equals("PHOTO")) {
                        downloader.preload(mediaItem.mediaURL);
                    }
                    current++;
                }
                // Counts entries considered, photo or not.
                totalDownloaded = totalDownloaded + current;
                totalItems = totalItems + item.mediaItems.size();
                current = 0;
                // Progress is the share of all media entries that belong to items processed so
                // far. Example: items with 2, 3 and 5 entries give 20, 50 and 100 percent. With no
                // entries at all, 0/0 gives NaN and Math.round returns 0.
                int pct = Math.round(totalItems * 100.0F / countMediaItems(source));
                if (progressListener!=null)
                    progressListener.onProgress(pct);
            }
        }

        if (cancelled)
            LogUtil.logMessage("Download media items cancelled");

        // 100 is reported whether the loop finished or was cancelled.
        if (progressListener!=null)
            progressListener.onProgress(100);
        LogUtil.logMessage(String.format("finished. downloaded %d media items of %d", totalDownloaded, countMediaItems(source) ));
    }

    /**
     * Sums mediaItems sizes over all items; 0 for an empty list.
     */
    private int countMediaItems(MediaData source)
    {
        int count = 0;

        for (MediaItemInformation item : source.items)  {
             count += item.mediaItems.size();
        }
        return count;
    }
}
