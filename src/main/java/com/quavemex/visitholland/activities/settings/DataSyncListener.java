/*
 * Receives the result of the text-data sync that syncDataFromUrl starts. On success it posts
 * progress 3 to the UI thread. It then either starts the media sync on the same repository with
 * its cached data, or posts ShowUpdateDialogRunnable to finish the run. On failure it posts
 * progress -1 and shows the no-connection dialog. The runnables reach the owner and the activity
 * through this listener's fields. In syncDataFromUrl both fields are the same object.
 */
package com.quavemex.visitholland.activities.settings;

import android.app.Activity;

import com.quavemex.visitholland.models.MediaData;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.repositories.SyncListener;
import com.quavemex.visitholland.util.LogUtil;

class DataSyncListener implements SyncListener {

    final DataSyncActivity owner;
    final Repository repository;
    final Boolean updateMedia;
    final Activity activity;

    DataSyncListener(DataSyncActivity owner, Repository repository, Boolean updateMedia, Activity activity) {
        this.owner = owner;
        this.repository = repository;
        this.updateMedia = updateMedia;
        this.activity = activity;
    }

    @Override
    public void onSynced() {
        // Download complete
        MediaData cachedData = this.repository.CachedData;
        // CachedData should be filled here
        LogUtil.logMessage("Text data synchronized...");
        owner.runOnUiThread(new ShowProgressRunnable(this));

        LogUtil.logMessage("Sync media data");
        // Media is fetched only when asked for and not cancelled by cancelSync. Otherwise
        // the run ends here with progress 100 and downloadCompleted saved.
        if (updateMedia && !owner.cancelled) {
            // Completion of this call goes to the MediaSyncListener registered in syncDataFromUrl,
            // not back here.
            this.repository.SyncMediaData(cachedData);
        } else {
            owner.runOnUiThread(new ShowUpdateDialogRunnable(this));
        }
    }

    @Override
    public void onSyncFailed() {
        LogUtil.logMessage("Error while synchronizing data");
        owner.runOnUiThread(new HideProgressRunnable(this));
        // Called directly, not through runOnUiThread.
        owner.showNoConnectionDialog();
    }


}
