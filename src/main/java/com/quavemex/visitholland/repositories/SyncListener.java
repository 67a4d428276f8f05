package com.quavemex.visitholland.repositories;

/**
 * DataSyncTask calls exactly one of these. MediaSyncTask calls only onSynced.
 */
public interface SyncListener {
    void onSynced();
    void onSyncFailed();
}
