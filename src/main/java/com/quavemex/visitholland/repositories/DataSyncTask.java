package com.quavemex.visitholland.repositories;

import android.app.Activity;

import com.quavemex.visitholland.util.LogUtil;

    class DataSyncTask implements Runnable {
        final Repository repository;
        final String url;

        DataSyncTask(Repository repository, String url) {
            this.repository = repository;
            this.url = url;
        }

        /**
         * repository._context must be an Activity; the cast throws otherwise.
         */
        @Override
        public void run() {

            repository.mDbh = repository.getDBHelper(true);

            repository.mNbtcClient = new MediaLoader((Activity) repository._context);

            repository.CachedData = repository.mNbtcClient.loadMedia(this.url);

            // Syncs only when loading worked and the repository was not cancelled, and reports
            // onSynced only when the database took the data. In every other case the listener gets
            // onSyncFailed.
            boolean synced = repository.CachedData != null && ! repository.mIsCancelled
                    && repository.mDbh.SyncData(repository.CachedData);
            repository.mDbh.close();

            if (synced)    {
                LogUtil.logMessage("data synchronized");

                if (repository.dataSynchronizedListener != null)
                    repository.dataSynchronizedListener.onSynced();
            }
            else if (repository.dataSynchronizedListener != null)
                repository.dataSynchronizedListener.onSyncFailed();
        }
    }
