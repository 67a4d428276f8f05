/*
 * Wires four settings entries to one click handler and marks the settings entry in the side menu.
 * onCreate sets the layout before initMenu, because initMenu finds the entries by id, and onStart
 * selects the menu entry before the base onResume reads the selection.
 */
package com.quavemex.visitholland.activities.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.util.ActivityHelper;

/**
 * The settings screen of the menu: entries for changing the language, updating the data, the
 * offline maps and about.
 */
public class SettingsActivity extends BaseMenuActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        // The layout must be set first, since initMenu looks up the menu and the four entries in
        // it.
        initMenu(this);
    }

    @Override
    public void onStart() {
        // Runs on every start and before super.onStart, so the base onResume highlights the
        // settings entry rather than menuId.
        selectMenuItem(R.id.btn_menu_settings);
        super.onStart();
    }

    @Override
    protected void initMenu(Context context) {
        super.initMenu(context);

        // Set after super.initMenu, though setTitle finds the bar by itself.
        setTitle(getString(R.string.MENU_SETTINGS));
        findViewById(R.id.settings_language).setOnClickListener(this);
        findViewById(R.id.settings_update).setOnClickListener(this);
        findViewById(R.id.settings_offlinemaps).setOnClickListener(this);
        findViewById(R.id.settings_about).setOnClickListener(this);
    }

    /**
     * The language choice opens without extras, so not as the first run; the data update opens
     * with an empty language, as from the events screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_language:
                ActivityHelper.startActivity(this, ChooseLanguageActivity.class);
                break;
            case R.id.settings_update:
                ActivityHelper.startActivityWithExtra(this, UpdateDataActivity.class, "updateLanguage", "");
                break;
            case R.id.settings_offlinemaps:
                ActivityHelper.startActivity(this, UpdateOfflineMapsActivity.class);
                break;
            // Any other id, settings_about included, opens the about screen.
            default:
                ActivityHelper.startActivity(this, AboutActivity.class);
                break;
        }
    }
}
