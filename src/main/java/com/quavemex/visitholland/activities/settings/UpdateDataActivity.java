/*
 * Specialises the download screen through two hooks: the rating popup comes from a Repository
 * built with null as its second argument, and syncData turns the updateLanguage extra into a flag.
 */
package com.quavemex.visitholland.activities.settings;

import android.text.TextUtils;

import com.quavemex.visitholland.repositories.Repository;

/**
 * Updates the content data on the download screen: started with "updateLanguage" set to resume
 * that language's first download, or empty to fetch the updates after the update prompt.
 */
public class UpdateDataActivity extends DownloadDataActivity {

    @Override
    protected void fetchRatingPopup() {
        new Repository(this, null).getRatingPopup(this, new UpdateRatingPopupListener(this));
    }

    /**
     * With a language its initial feed is downloaded again, without one its update feed.
     */
    @Override
    protected void syncData(Boolean updateMedia) {
        // Example: an empty or absent updateLanguage gives false; any non-empty value gives true.
        syncDataFromUrl(updateMedia, !TextUtils.isEmpty(getIntent().getStringExtra("updateLanguage")));
    }
}
