/*
 * Keeps only the fragment given to it, which stays reachable until the task runs, and calls back
 * into it once.
 */
package com.quavemex.visitholland.nearme;

/**
 * Expands the panel. It is posted 2 seconds after the first onMapReady, following the instant
 * collapse.
 */
class ExpandDelayedTask implements Runnable {

    final NearMeMapFragment owner; 
    
    ExpandDelayedTask(NearMeMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.expandSelectionPanel(false);
    }

}
