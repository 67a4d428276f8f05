package com.quavemex.visitholland.activities.settings;

import android.view.View;

class UpdateMapsClickListener implements View.OnClickListener {

    final UpdateOfflineMapsActivity activity;

    UpdateMapsClickListener(UpdateOfflineMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // startLocationUpdates runs before the tile download starts.
        activity.startLocationUpdates();
        activity.startDownload(v, "0", activity.tileSetContainer);
    }
}
