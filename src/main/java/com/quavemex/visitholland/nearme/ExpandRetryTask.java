/*
 * Posted one second after a retried expand ends; it collapses the panel again, animated, counting
 * one more retry.
 */
package com.quavemex.visitholland.nearme;

class ExpandRetryTask implements Runnable {

    final ExpandAnimationListener owner;

    ExpandRetryTask(ExpandAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.collapseSelectionPanel(true, false);
    }

}
