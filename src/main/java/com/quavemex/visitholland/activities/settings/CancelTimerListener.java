/*
 * One call with no arguments; what stops the sliding is left to the implementer.
 */
package com.quavemex.visitholland.activities.settings;

/**
 * Told by AutoViewPager when the user touches it, so that automatic sliding stops.
 */
interface CancelTimerListener {
    void cancelTimer();
}
