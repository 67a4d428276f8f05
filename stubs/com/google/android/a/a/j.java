/*
 * Stand-in for the analytics tracker (GoogleAnalyticsTracker, obfuscated as j): it sends nothing
 * and keeps the page views and events it is given, so that a run can read them.
 */
package com.google.android.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class j {
    private static final j instance = new j();

    public final List<String> pageViews = new ArrayList<String>();
    public final List<String> events = new ArrayList<String>();
    public String accountId;

    /** getInstance */
    public static j a() {
        return instance;
    }

    /** setDebug */
    public void a(boolean debug) {
    }

    /** startNewSession */
    public void a(String accountId, int dispatchPeriod, Context context) {
        // Only the account is kept. dispatchPeriod and context are ignored, while the real tracker
        // starts a session that dispatches on that period.
        this.accountId = accountId;
    }

    /** trackPageView */
    public synchronized void a(String page) {
        pageViews.add(page);
    }

    /** trackEvent: kept as "category|action|label|value" */
    public synchronized void a(String category, String action, String label, int value) {
        events.add(category + "|" + action + "|" + label + "|" + value);
    }
}
