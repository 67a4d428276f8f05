package com.quavemex.visitholland.repositories;

/**
 * DataSyncTask calls exactly one of these; MediaSyncTask reports through OnDoneListener.
 */
public interface SyncListener {
    void onSynced();
    void onSyncFailed();
}
