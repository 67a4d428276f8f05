package com.quavemex.visitholland.activities.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.models.TileSetButtonState;

/**
 * The offline maps screen of the menu: its tile sets go in tileSetContainer, and the download of
 * one shows in progressBar. The tile downloader's listeners call it from the download thread.
 */
public class UpdateOfflineMapsActivity extends BaseMenuActivity {

    volatile boolean isDownloading = false;
    ProgressBar progressBar;
    ViewGroup tileSetContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_update_offline_maps);
        initMenu(this);
    }

    @Override
    public void onStart() {
        selectMenuItem(R.id.btn_menu_offlinemaps);
        super.onStart();
    }

    @Override
    protected void initMenu(Context context) {
        super.initMenu(context);

        setTitle(getString(R.string.MENU_OFFLINEMAPS));
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        tileSetContainer = (ViewGroup) findViewById(R.id.tileset_container);
    }

    void updateProgress(int progress) {
    }

    void setButtonBusy(View button, boolean busy, boolean enable) {
    }

    void setButtonState(View button, TileSetButtonState state) {
    }

    void startLocationUpdates() {
    }

    void startDownload(View button, String tileSetId, ViewGroup container) {
    }
}
