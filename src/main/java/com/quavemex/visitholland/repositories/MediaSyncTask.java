/*
 * Background job that builds a MediaLoader from the Repository's context, stores it in the
 * Repository, preloads the given media with the Repository's progress listener attached, then
 * signals the done listener if set.
 */
package com.quavemex.visitholland.repositories;

import android.app.Activity;

import com.quavemex.visitholland.models.MediaData;

class MediaSyncTask implements Runnable {

        final Repository repository;
        final MediaData data;

        MediaSyncTask(Repository rep, MediaData _data) {
            repository = rep;
            data = _data;
        }

        @Override
        public void run() {

            // The cast throws ClassCastException if _context is not an Activity.
            repository.mNbtcClient = new MediaLoader((Activity) repository._context);

            repository.mNbtcClient.setProgressListener(repository.dataProgressListener);

            repository.mNbtcClient.downloadMedia(data);

            // Fires after downloadMedia returns, cancelled or not.
            if (repository.mediaSynchronizedListener != null)
                repository.mediaSynchronizedListener.onDone();
        }
    }
