/*
 * Stores a rating popup in the preferences only when it differs from the stored one, as judged by
 * RatingPopup.equals. A null popup never overwrites what is stored. An equal popup is skipped, so
 * repeated identical popups cause no write.
 */
package com.quavemex.visitholland.activities.settings;

import com.quavemex.visitholland.pojo.rating.RatingPopup;
import com.quavemex.visitholland.repositories.OnRatingPopupListener;
import com.quavemex.visitholland.util.AppPrefs;

class DownloadRatingPopupListener implements OnRatingPopupListener {

    final DownloadDataActivity activity;

    DownloadRatingPopupListener(DownloadDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingPopup(RatingPopup ratingPopup) {
        RatingPopup preferencePopup = AppPrefs.getRatingPopup(activity);
        if (preferencePopup == null
                || !preferencePopup.equals(ratingPopup)) {
            if (ratingPopup != null) {
                AppPrefs.saveRatingPopup(activity, ratingPopup);
            }
        }

    }
}
