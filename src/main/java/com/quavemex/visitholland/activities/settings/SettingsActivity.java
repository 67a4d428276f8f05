package com.quavemex.visitholland.activities.settings;

import android.content.Context;
import android.os.Bundle;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;

/**
 * The settings screen of the menu.
 */
public class SettingsActivity extends BaseMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        initMenu(this);
    }

    @Override
    public void onStart() {
        selectMenuItem(R.id.btn_menu_settings);
        super.onStart();
    }

    @Override
    protected void initMenu(Context context) {
        super.initMenu(context);

        setTitle(getString(R.string.MENU_SETTINGS));
    }
}
