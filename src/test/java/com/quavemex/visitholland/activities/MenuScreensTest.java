/*
 * Tests two screens reached from the menu. The weather test opens WeatherActivity from the
 * settings screen's button and waits for its asynchronously filled list. It checks the first
 * city's temperatures and icons, then switches the unit with the title-bar button.
 * goOnlineClosesWithOk only checks that the OK button finishes GoOnlineActivity. The ServerRule
 * field provides the test server and the activity that AppPrefs writes through.
 */
package com.quavemex.visitholland.activities;

import static com.quavemex.visitholland.Screens.text;
import static com.quavemex.visitholland.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;
import com.quavemex.visitholland.activities.settings.SettingsActivity;
import com.quavemex.visitholland.util.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void weatherFromTheMenuListsThirteenCitiesAndItsButtonSwitchesTheUnit() throws Exception {
        // The settings as stored once the first run is done: online, in degrees Celsius.
        AppPrefs.save(server.activity);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_menu_weather).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), intent.getComponent().getClassName());

        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        final ListView list = weather.getListView();
        // The adapter is set and filled after setup returns, so the test polls for exactly 13 rows
        // instead of asserting at once.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 13);
        // Passing null as convertView makes the adapter build a fresh row for position 0.
        View amsterdam = list.getAdapter().getView(0, null, list);
        assertEquals("Amsterdam", text(amsterdam, R.id.text_location));
        // Order is today min, today max, tomorrow min, tomorrow max, in Celsius.
        assertEquals("12 19 11 17", temperatures(amsterdam));
        assertEquals(R.drawable.weather_code30, iconOf(amsterdam, R.id.image_today));
        assertEquals(R.drawable.weather_code11, iconOf(amsterdam, R.id.image_tomorrow));
        // The title-bar button's icon shows the unit in use.
        assertEquals(R.drawable.topbar_celcius, iconOf(weather.getWindow().getDecorView(), R.id.world_image_button));

        weather.findViewById(R.id.world_image_button).performClick();
        // 12, 19, 11 and 17 °C are 53.6, 66.2, 51.8 and 62.6 °F. The expected strings keep only
        // the whole part: 53 66 51 62.
        assertEquals("53 66 51 62", temperatures(list.getAdapter().getView(0, null, list)));
        assertEquals(R.drawable.topbar_fahrenheit, iconOf(weather.getWindow().getDecorView(), R.id.world_image_button));
    }

    @Test
    public void goOnlineClosesWithOk() {
        GoOnlineActivity goOnline = Robolectric.buildActivity(GoOnlineActivity.class).setup().get();
        goOnline.findViewById(R.id.ok_button).performClick();
        assertTrue(goOnline.isFinishing());
    }

    /**
     * Joins the four temperature fields of one row with single spaces, in the same order as the
     * expected strings above.
     */
    private static String temperatures(View row) {
        return text(row, R.id.text_today_min) + " " + text(row, R.id.text_today_max) + " "
                + text(row, R.id.text_tomorrow_min) + " " + text(row, R.id.text_tomorrow_max);
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, read through
     * Robolectric's drawable shadow. The view with that id must be an ImageView.
     */
    private static int iconOf(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
