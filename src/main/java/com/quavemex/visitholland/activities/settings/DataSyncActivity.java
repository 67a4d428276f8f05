/*
 * Base activity for screens that download text data and media from the server. startSync and
 * syncData both lead to syncDataFromUrl, which reloads the preferences, picks the language's
 * initial or update URL, builds a Repository and registers listeners for text completion, progress
 * and media completion. It then starts the text sync. The cancelled flag and the repository field
 * are shared with cancelSync and DataSyncListener. updateProgress is the hook that subclasses use
 * to show the progress values the listeners report. The screen is kept on while the activity is
 * resumed.
 */
package com.quavemex.visitholland.activities.settings;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.ui.NoConnectionFragment;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;

/**
 * Activity to sync data with the server and media files
 */
public class DataSyncActivity extends BaseMenuActivity
{

    protected Boolean noConnectionShown = false;
    /**
     * Set by cancelSync and read by DataSyncListener.onSynced to skip the media stage.
     */
    Boolean cancelled = false;
    /**
     * The repository of the latest syncDataFromUrl call, or null before the first one.
     */
    private Repository repository = null;

    @Override
    protected void onResume()
    {
        super.onResume();
        // Keeps the display from timing out while a sync may be running in the foreground.
        setKeepScreenOn(true);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        setKeepScreenOn(false);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        setKeepScreenOn(false);
    }

    /**
     * Always sets the flag. It also asks the repository to stop its download, but only if a sync
     * has already built one.
     */
    protected void cancelSync()
    {
        cancelled = true;
        if (repository != null)
        {
            repository.CancelDownload();
        }
    }

    void showNoConnectionDialog()
    {
        // Any exception is swallowed, so the dialog may silently not appear; for example,
        // committing after the activity's state is saved throws IllegalStateException.
        try
        {
            removeFragment("noConnectionDialog");

            noConnectionShown = true;

            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();

            NoConnectionFragment dialog = NoConnectionFragment.newInstance();
            // The callback keeps this manager and this dialog instance, so its action removes
            // exactly the dialog added here.
            dialog.setCallback(new DismissDialogListener(this, fm, dialog));
            ft.add(R.id.pi_title_bar_host, dialog, "noConnectionDialog");
            ft.commit();
        } catch (Exception ignored)
        {
        }
    }

    /**
     * Empty here, for subclasses to override. Values sent from this package: 1 at start, 3 after
     * the text data, download percentages with a floor of 3, 100 when a run ends without media,
     * and -1 on failure.
     */
    protected void updateProgress(int progress)
    {
    }

    protected void startSync()
    {
        // Always a full sync that includes media.
        syncData(true);
    }

    protected void syncData(Boolean updateMedia)
    {
        // Always uses the initial download URL rather than the update URL.
        syncDataFromUrl(updateMedia, true);
    }

    protected void syncDataFromUrl(Boolean updateMedia, Boolean useInitialDownload)
    {
        // Reloaded so that the language and its URLs match the latest stored choice.
        AppPrefs.load(this);
        String url;
        if (useInitialDownload)
        {
            url = AppPrefs.language.initialUrl;
        }
        else
        {
            url = AppPrefs.language.updateUrl;
        }

        LogUtil.logMessage("get data for current language =" + AppPrefs.language.id);
        LogUtil.logMessage("get data from url =" + url);

        updateProgress(1);

        final Repository repository = new Repository(this, getCurrentLocation());
        // Kept in a field so that cancelSync cancels the most recent sync.
        this.repository = repository;
        // All three listeners are registered before SyncInfoData starts the request.
        repository.setOnDataSynchronized(new DataSyncListener(this, repository, updateMedia, this));
        repository.setOnDataProgress(new DownloadProgressListener(this));
        repository.setOnMediaSynchronized(new MediaSyncListener(this, this));
        LogUtil.logMessage("Sync text data");
        repository.SyncInfoData(url);
    }

}
