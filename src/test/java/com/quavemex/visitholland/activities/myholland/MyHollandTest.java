/*
 * Tests the preference toggles of MyHollandActivity. The toggles are tagged group_option, three
 * groups of four. Clicking a second toggle in a group leaves only that one checked. The button's
 * count follows the selection. The selection survives destroying and restarting the screen. The
 * button then lists exactly the matching places.
 */
package com.quavemex.visitholland.activities.myholland;

import static com.quavemex.visitholland.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyHollandTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Finds the toggle by its tag in the whole window. If no view has that tag the result is null,
     * and the next call on it fails.
     */
    private static ToggleButton toggle(Activity activity, String tag) {
        return (ToggleButton) activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /**
     * The tags of the checked toggles.
     */
    private static List<String> checked(Activity activity) {
        List<String> checked = new ArrayList<>();
        for (int group = 1; group <= 3; group++) {
            for (int option = 1; option <= 4; option++) {
                if (toggle(activity, group + "_" + option).isChecked()) {
                    checked.add(group + "_" + option);
                }
            }
        }
        return checked;
    }

    private static String button(Activity activity) {
        return text(activity, R.id.text_show_recommendations);
    }

    @Test
    public void oneToggleAGroupIsKeptAndTheButtonCountsAndListsTheFittingPlaces() throws Exception {
        download(server);
        ActivityController<MyHollandActivity> controller = Robolectric.buildActivity(MyHollandActivity.class).setup();
        MyHollandActivity profile = controller.get();
        String showThem = profile.getString(R.string.RECOMMENDED_SHOWMETHERECOMMENDATIONS);
        // With nothing chosen, the button counts all 61 places.
        assertEquals(showThem + " (61)", button(profile));

        // Clicking 1_2 and then 1_4 leaves only 1_4 checked in group 1, so the checked list is
        // 1_4, 2_3, 3_3 and the count drops to 2.
        for (String tag : new String[] {"1_2", "1_4", "2_3", "3_3"}) {
            toggle(profile, tag).performClick();
        }
        assertEquals(Arrays.asList("1_4", "2_3", "3_3"), checked(profile));
        assertEquals(showThem + " (2)", button(profile));
        // Runs the full teardown, so the new instance below must get the choices back from
        // storage, not from this one.
        controller.pause().stop().destroy();

        MyHollandActivity again = start(MyHollandActivity.class, new Intent());
        assertEquals(Arrays.asList("1_4", "2_3", "3_3"), checked(again));
        assertEquals(showThem + " (2)", button(again));

        again.findViewById(R.id.text_show_recommendations).performClick();
        RecommendationsActivity recommended = startNext(again, RecommendationsActivity.class);
        ListView list = list(recommended, null);
        // The two recommended places match the count of 2 shown on the button.
        assertEquals(new HashSet<>(Arrays.asList("1001", "1003")), new HashSet<>(ids(items(list))));
        tap(list, "1003");
        assertEquals("1003", shadowOf(recommended).getNextStartedActivity().getStringExtra("id"));
    }
}
