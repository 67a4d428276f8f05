package com.quavemex.visitholland.nearme;

/**
 * Expands the panel. It is posted 2 seconds after the first onMapReady, following the instant
 * collapse.
 */
class CollapseDelayedTask implements Runnable {

    final NearMeMapFragment owner; 
    
    CollapseDelayedTask(NearMeMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.expandSelectionPanel(false);
    }

}
