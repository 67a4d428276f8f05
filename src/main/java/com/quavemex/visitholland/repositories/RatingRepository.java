/*
 * Downloads the rating-popup XML from the language-specific URL in AppPrefs and parses it with
 * RatingXmlHandler into a RatingPopup. Any failure, from a bad URL to a parse error, is swallowed
 * and null is returned.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.pojo.rating.RatingPopup;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RatingRepository extends BaseRepository
{

    public RatingPopup fetchRatingPopup() {

        // Null unless the whole fetch and parse complete.
        RatingPopup ratingPopup = null;
        URL url;

        try {
                // parse XML
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // localName is filled in only by a namespace-aware parser, as Android's default one is.
                factory.setNamespaceAware(true);
                SAXParser saxParser = factory.newSAXParser();
                XMLReader xr = saxParser.getXMLReader();

                // external entities are not resolved
                try {
                    // If the first setFeature throws, the second is skipped and the parser keeps
                    // its defaults.
                    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException e) {
                    // parser does not support these features
                }

                // A null AppPrefs.language throws NullPointerException, which is caught and gives
                // a null result.
                url = new URL(AppPrefs.language.ratingUrl);
                RatingXmlHandler handler = new RatingXmlHandler();
                xr.setContentHandler(handler);

                // openStream uses default connection settings, with no explicit timeouts.
                InputStream input = url.openStream();
                InputSource inputSource = new InputSource(input);

                LogUtil.logMessage("Parse xml");
                xr.parse(inputSource);
                input.close();

                ratingPopup = handler.getPopup();
            }
        catch (Exception e)   {
        }
        finally {
            // Returning from finally discards any exception thrown in the try.
            return  ratingPopup;
        }

    }

}
