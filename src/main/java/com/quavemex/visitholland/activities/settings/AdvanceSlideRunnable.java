/*
 * Moves the pager one page forward from its current item. AutoSlideRunnable posts it to the UI
 * thread, because it changes a view.
 */
package com.quavemex.visitholland.activities.settings;

class AdvanceSlideRunnable implements Runnable {

    final AutoSlideRunnable parent;

    AdvanceSlideRunnable(AutoSlideRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.pager.setCurrentItem(parent.activity.pager.getCurrentItem() + 1);
    }
}
