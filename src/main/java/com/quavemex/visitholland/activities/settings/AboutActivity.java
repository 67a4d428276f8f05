/*
 * Shows the settings "about" page as HTML in a WebView, with the settings item selected in the
 * menu. The page is built in initMenu from a string resource followed by fixed link markup.
 */
package com.quavemex.visitholland.activities.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.util.Analytics;

public class AboutActivity extends BaseMenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        initMenu(this);
        Analytics.trackPage(this, "/%s/home/Settings/About");
    }

    @Override
    public void onStart() {
        selectMenuItem(R.id.btn_menu_settings);
        super.onStart();
    }

    @Override
    protected void initMenu(Context context) {
        super.initMenu(context);

        WebView view = (WebView) findViewById(R.id.webView);

        // Horizontal scrolling bars are turned off. The vertical bar is drawn over the content
        // instead of taking space beside it.
        view.setHorizontalScrollBarEnabled(false);
        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The markup is wrapped in a body with a transparent background, grey text and Arial. It
        // is loaded with a null base URL and a null history URL, encoded as utf-8.
        view.loadDataWithBaseURL(
                null,
                String.format(
                        "<html><body style=\"background-color: transparent;"
                                + "color:#989898;"
                                + "font-family:'Arial';\">%s</body></html>",
                        getResources().getString(R.string.SETTINGS_ABOUT_TEXT) +
                                "='http://www.agency.example/corporate/en/'>www.agency.example/corporate/en/</a><br/>" +
                                "<a href='http://www.destination.example'>www.destination.example</a>"),
                 "text/html",
                "utf-8",
                null
        );
    }
}
