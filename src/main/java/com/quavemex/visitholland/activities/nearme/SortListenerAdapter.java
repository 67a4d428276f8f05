/*
 * Forwards the sort dialog's callbacks to NearMeActivity. Both callbacks remove the sortDialog
 * fragment, but only a chosen order reaches applySort.
 */
package com.quavemex.visitholland.activities.nearme;

import com.quavemex.visitholland.ui.SortListener;

class SortListenerAdapter implements SortListener {
    final NearMeActivity activity;

    SortListenerAdapter(NearMeActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onSortChanged(int sortOrder) {
        activity.removeFragment("sortDialog");
        activity.applySort(sortOrder);
    }

    @Override
    public void onSortDismissed() {
        activity.removeFragment("sortDialog");
    }
}
