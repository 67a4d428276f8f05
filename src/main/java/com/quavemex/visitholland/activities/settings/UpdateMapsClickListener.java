package com.quavemex.visitholland.activities.settings;

import android.view.View;

class UpdateMapsClickListener implements View.OnClickListener {

    final UpdateOfflineMapsActivity activity;

    UpdateMapsClickListener(UpdateOfflineMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Around me is centred on the current location before its download starts.
        activity.centerAroundMe();
        activity.startDownload(v, "0", activity.tileSetContainer);
    }
}
