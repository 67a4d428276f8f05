/*
 * Re-sorts the pager adapter's list with a fixed order. NearMeActivity.applySort runs it on a new
 * thread.
 */
package com.quavemex.visitholland.activities.nearme;

class SortRunnable implements Runnable {
    final NearMeActivity activity;
    final int sortOrder;

    SortRunnable(NearMeActivity parent, int sortOrder) {
        this.activity = parent;
        this.sortOrder = sortOrder;
    }

    @Override
    public void run() {
        activity.pagerAdapter.updateListSort(sortOrder);
    }
}
