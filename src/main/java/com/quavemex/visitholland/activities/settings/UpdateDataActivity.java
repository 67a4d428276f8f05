package com.quavemex.visitholland.activities.settings;

import android.os.Bundle;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.repositories.Repository;

/**
 * Updates the content data: started with "updateLanguage" set to resume that language's first
 * download, or empty to fetch the updates. It shows the download screen's layout and, like
 * DownloadDataActivity, fetches the rating popup.
 */
public class UpdateDataActivity extends DataSyncActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_downloaddata);
        initMenu(this);

        new Repository(this, null).getRatingPopup(this, new UpdateRatingPopupListener(this));
    }
}
