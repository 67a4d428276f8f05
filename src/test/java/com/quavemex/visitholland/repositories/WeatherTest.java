/*
 * Tests the weather update: weather registers a ServerRule.Answer as the weather listener, calls
 * UpdateWeather with the Celsius flag and waits for the city list. The tests check thirteen cities
 * with today's and tomorrow's ranges and icons, cached values when the server has stopped,
 * Fahrenheit values, and cities marked not updated when there is neither a server nor a cache.
 */
package com.quavemex.visitholland.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.models.YahooWeatherLocationItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void thirteenCitiesGetTodayAndTomorrowAndASecondCallReadsTheCache() throws Exception {
        ArrayList<YahooWeatherLocationItem> cities = weather(true);

        assertEquals(13, cities.size());
        for (YahooWeatherLocationItem city : cities) {
            // The city name is the failure message, so a failing assertion names the city.
            assertTrue(city.locationName, city.updated);
        }
        YahooWeatherLocationItem amsterdam = cities.get(0);
        assertEquals(12, amsterdam.today_min);
        assertEquals(19, amsterdam.today_max);
        // getWeatherResourceId picks today's icon for true and tomorrow's for false.
        assertEquals(R.drawable.weather_code30, amsterdam.getWeatherResourceId(true, server.activity));
        assertEquals(11, amsterdam.tomorrow_min);
        assertEquals(17, amsterdam.tomorrow_max);
        assertEquals(R.drawable.weather_code11, amsterdam.getWeatherResourceId(false, server.activity));

        server.server.stop();
        // A new repository with the server stopped still gets updated values, so the forecast came
        // from a cache that outlives the first repository.
        YahooWeatherLocationItem cached = weather(true).get(0);
        assertTrue(cached.updated);
        assertEquals(19, cached.today_max);
    }

    @Test
    public void fahrenheitWhenAskedAndNoForecastWithoutServerOrCache() throws Exception {
        YahooWeatherLocationItem amsterdam = weather(false).get(0);
        assertTrue(amsterdam.updated);
        // The same forecast in Fahrenheit: 12 °C is 53.6 °F, rounded to 54, and 19 °C is 66.2 °F,
        // rounded to 66.
        assertEquals(54, amsterdam.today_min);
        assertEquals(66, amsterdam.today_max);

        server.server.stop();
        // No earlier call in this test filled the cache, so with the server gone every city stays
        // not updated.
        for (YahooWeatherLocationItem city : weather(true)) {
            assertFalse(city.updated);
        }
    }

    private ArrayList<YahooWeatherLocationItem> weather(boolean celsius) throws InterruptedException {
        final ServerRule.Answer<ArrayList<YahooWeatherLocationItem>> answer = new ServerRule.Answer<>();
        // A fresh repository on each call, so nothing held by an earlier one is reused.
        Repository repository = new Repository(server.activity, null);
        repository.setOnWeatherUpdated(answer::set);
        repository.UpdateWeather(server.activity, celsius);
        return answer.get();
    }
}
