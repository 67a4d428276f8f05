/*
 * Checks that running a LoadItemsTask for an ItinerariesFragment never placed on a screen ends
 * without throwing and leaves its items null.
 */
package com.quavemex.visitholland.ui;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadItemsTaskTest {
    @Test
    public void aLoadForAFragmentNoLongerOnItsScreenEndsQuietly() {
        ItinerariesFragment fragment = ItinerariesFragment.newInstance();
        // Run directly on the test thread, with no screen or activity behind the fragment.
        new LoadItemsTask(fragment).run();
        assertNull(fragment.items);
    }
}
