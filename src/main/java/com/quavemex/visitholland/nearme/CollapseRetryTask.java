/*
 * Posted one second after a retried collapse ends; it expands the panel again, counting one more
 * retry.
 */
package com.quavemex.visitholland.nearme;

class CollapseRetryTask implements Runnable {

    final CollapseAnimationListener owner;

    CollapseRetryTask(CollapseAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.expandSelectionPanel(true);
    }

}
