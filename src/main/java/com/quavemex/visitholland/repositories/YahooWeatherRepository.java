/*
 * Fetches a two-day Yahoo weather forecast for one location and writes today's and tomorrow's min,
 * max and condition code into the given item. fetchWeather reads a cached copy from TextFileStore,
 * keyed by woeId and unit. It downloads fresh XML when that cache is empty or when offline
 * checking is off. It then hands the parsed document to parseForecast and rewrites the cache with
 * the raw text. The item's updated flag ends true only when both forecast days parse as integers.
 */
package com.quavemex.visitholland.repositories;

import android.app.Activity;

import com.quavemex.visitholland.models.YahooWeatherLocationItem;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;
import com.quavemex.visitholland.util.TextFileStore;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class YahooWeatherRepository extends BaseRepository {

    /**
     * Fetch forecast; set 'updated' property to indicate if the retrieved values are valid
     */
    public YahooWeatherLocationItem fetchWeather(Activity context, YahooWeatherLocationItem row, Boolean celsius, Boolean checkOffline) {
        // Cleared first so every early return reports the values as not valid, including
        // unparsable XML and fewer than two forecast entries.
        row.updated = false;
        // TextFileStore is given the context through a static field before any read or write
        // below.
        TextFileStore.appContext = context;
        // The cache key combines woeId and unit, so each unit is cached separately; for example,
        // woeId 123 in Celsius gives Yahoo_weather_123_c.
        String data = TextFileStore.readText(String.format("Yahoo_weather_%s_%s", row.woeId, (celsius ? "c" : "f")));
        // The network is used when no cached text exists or when checkOffline is false; with
        // checkOffline true and a cache hit, the stored XML is parsed instead.
        if (data.length() == 0 || !checkOffline) {
            // The base URL comes from AppPrefs.serverOr, with the Yahoo host as the fallback; the
            // u parameter selects c or f units.
            data = new HttpXmlFetcher().downloadText(String.format("%s/forecastrss?w=%s&u=%s",
                    AppPrefs.serverOr("http://weather.yahooapis.com"), row.woeId, (celsius ? "c" : "f")));
        }
        if (data != null) {
            Document doc = parseXml(data);
            if (doc == null)
                return row;

            row = parseForecast(doc, row);
            // Raw text is stored whenever it parsed as XML, even if the forecast values were not
            // valid, so a later call with checkOffline true can reuse it.
            TextFileStore.writeText(String.format("Yahoo_weather_%s_%s", row.woeId, (celsius ? "c" : "f")), data);
        }

        return row;
    }

    private YahooWeatherLocationItem parseForecast(Document doc, YahooWeatherLocationItem location) {
        HttpXmlFetcher fetcher = new HttpXmlFetcher();

        // Only the first two yweather:forecast elements are read, taken in document order as today
        // and tomorrow.
        NodeList n = doc.getElementsByTagName("yweather:forecast");

        // With fewer than two entries the item is returned unchanged, so updated keeps the false
        // set by fetchWeather.
        if (n.getLength() < 2)
            return location;

        Node todayF = n.item(0);
        Node tomorrowF = n.item(1);

        // Any failure, such as a missing or non-numeric attribute, lands in the catch and marks
        // the item invalid. Fields assigned before the failure keep their new values.
        try {
            location.today_min = Integer.parseInt(fetcher.getAttribute(todayF, "low"));
            location.today_max = Integer.parseInt(fetcher.getAttribute(todayF, "high"));
            location.today_code = Integer.parseInt(fetcher.getAttribute(todayF, "code"));

            location.tomorrow_min = Integer.parseInt(fetcher.getAttribute(tomorrowF, "low"));
            location.tomorrow_max = Integer.parseInt(fetcher.getAttribute(tomorrowF, "high"));
            location.tomorrow_code = Integer.parseInt(fetcher.getAttribute(tomorrowF, "code"));

            location.updated = true;
        } catch(Exception ex) {
            LogUtil.logMessage("Cannot parse integer values for yahoo location " + location.woeId + " " + location.locationName);
            location.updated = false;
        }
        return location;
    }
}
