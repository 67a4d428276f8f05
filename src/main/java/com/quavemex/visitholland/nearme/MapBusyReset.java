package com.quavemex.visitholland.nearme;

/**
 * Posted 2 seconds after onStart(). From then on, filter changes are applied.
 */
class MapBusyReset implements Runnable {
    final NearMeMapFragment owner;

    MapBusyReset(NearMeMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mapBusy = false;
    }

}
