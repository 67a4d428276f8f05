/*
 * Lets the user pick the app's language by tapping flag images and buttons. An isinitial extra of
 * "yes" means first run: the country-select layout is used, and the title, back navigation and
 * current-flag display are turned off. Taps reach selectLanguage through the click listeners. A
 * "be" code offers two languages in a LanguageFragment, and any other code goes straight to
 * changeLanguage. changeLanguage saves the chosen LanguageItem in AppPrefs, updates the locale and
 * starts DownloadDataActivity with the language id and the first-run flag.
 */
package com.quavemex.visitholland.activities.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.SearchMenuActivity;
import com.quavemex.visitholland.config.HollandApplication;
import com.quavemex.visitholland.models.LanguageItem;
import com.quavemex.visitholland.repositories.Repository;
import com.quavemex.visitholland.ui.LanguageFragment;
import com.quavemex.visitholland.util.ActivityHelper;
import com.quavemex.visitholland.util.Analytics;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;

import java.util.ArrayList;

/**
 * Settings activity
 */
public class ChooseLanguageActivity extends SearchMenuActivity {
    /**
     * Only "yes" in any case counts as first run. The value is "" when extras exist without the
     * key and "no" when there are no extras; both behave the same.
     */
    private String initialFlag;
    private ImageView flagView;
    LanguageFragment languageFragment;
    private ArrayList<ImageButton> languageButtons;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.initialFlag = bundle.containsKey("isinitial") ? bundle.getString("isinitial") : "";
        } else
            this.initialFlag = "no";

        // First run uses the country-select layout. Every other run uses the regular language
        // layout, which holds the current-flag view.
        if (this.initialFlag.equalsIgnoreCase("yes"))
            setContentView(R.layout.activity_countryselect);
        else
            setContentView(R.layout.activity_language);

        setTitleVisible(!this.initialFlag.equalsIgnoreCase("yes"));
        initMenu(this);
        // showCurrentFlag uses flagView, so it must run after initMenu has bound it.
        showCurrentFlag();

        // Prevent back button when initial language selection
        if (this.initialFlag.equalsIgnoreCase("yes"))
            setBackEnabled(false);

        Analytics.trackPage(this, "/%s/home/Settings/Chooselanguage");
    }

    @Override
    public void onStart(){
        selectMenuItem(R.id.btn_menu_settings);
        super.onStart();
    }

    @Override
    protected void initMenu(Context context) {
        super.initMenu(context);

        setTitle(this.getString(R.string.SETTINGS_CHANGELANGUAGE));
        flagView = (ImageView) findViewById(R.id.image_current_language);

        // The window's root view is scanned, so the menu's own image button is also collected and
        // must be filtered out below.
        ViewGroup viewGroup = (ViewGroup) ((Activity) context).findViewById(android.R.id.content).getRootView();
        this.languageButtons = collectImageButtons(context, viewGroup);
        for (final ImageButton button : this.languageButtons) {
            // Only buttons that carry a tag get the language listener. The menu button is skipped
            // by its id.
            if (button.getTag() != null && button.getId() != R.id.menu_image_button) {
                button.setOnClickListener(new LanguageClickListener(this));
            }
        }

        for (final ImageView imageView : collectImageViews(context,viewGroup)) {
            // Every collected image view except the menu button gets the flag listener.
            if(imageView.getId() != R.id.menu_image_button){
                imageView.setOnClickListener(new FlagClickListener(this));
            }
        }
    }

    void selectLanguage(String languageCode) {
        // "be" does not change the language directly. It opens a choice between the languages with
        // ids "nl" and "fr".
        if (languageCode.equalsIgnoreCase("be")) {
            ArrayList<LanguageItem> languages = new ArrayList<LanguageItem>();
            Repository rpt = new Repository(this, null);

            LanguageItem nl = rpt.GetLanguageById("nl");
            LanguageItem fr = new Repository(this, null).GetLanguageById("fr");

            languages.add(nl);
            languages.add(fr);

            showLanguageList(languageCode, languages);
        } else
            changeLanguage(languageCode);
    }

    private void showLanguageList(String code, ArrayList<LanguageItem> languages) {
        // Add Dialog with language list
        final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        final android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
        languageFragment = LanguageFragment.newInstance();
        languageFragment.setLanguages(languages);
        languageFragment.setListener(new LanguageDialogListener(this, fm));
        // The dialog is added to the root container with the tag chooseLanguage. Its listener gets
        // the fragment manager so it can act on the dialog.
        transaction.add(R.id.root, languageFragment, "chooseLanguage");
        transaction.commit();
    }

    void changeLanguage(String languageCode) {
        String currentLanguageCode;
        // AppPrefs is loaded before reading the code, so the comparison uses the stored language.
        AppPrefs.load(this);
        currentLanguageCode = AppPrefs.language.code;

        // Choosing the language already in use only closes the screen, without reloading data,
        // except on first run, which must go on to the download.
        if (currentLanguageCode.equalsIgnoreCase(languageCode) && !this.initialFlag.equalsIgnoreCase("yes")) {
            finish();
        } else {
            Repository rpt = new Repository(this, null);
            LanguageItem item = rpt.GetLanguageById(languageCode);
            if (item != null) {
                // The item's code is sent as both the label and the action of the analytics event.
                String languageName = item.code;
                Analytics.trackEvent(this, "chooselanguage", languageName, languageName, 1);

                // The choice is saved before showCurrentFlag runs, because that method calls
                // AppPrefs.load again and then reads the language.
                AppPrefs.language = item;
                AppPrefs.save(this);
                ((HollandApplication) getApplication()).updateLocale();
                showCurrentFlag();

                // The language id becomes DownloadDataActivity's updateLanguage extra. A non-empty
                // value there leads to the data size warning before downloading.
                ActivityHelper.startActivityWithTwoExtras(this, DownloadDataActivity.class, "updateLanguage", AppPrefs.language.id, "isInitial", this.initialFlag);
            } else {
                // An id with no LanguageItem changes nothing, and the screen stays open.
                LogUtil.logMessage("Language is not supported yet" );
            }
        }
    }

    /* Show the flag of the current language
     *
     */
    private void showCurrentFlag() {
        // Skipped on first run.
        if (!this.initialFlag.equalsIgnoreCase("yes")) {
            AppPrefs.load(this);
            LanguageItem language = AppPrefs.language;
            // The drawable name is built from resourceName. For example, a resourceName of abc
            // looks up country_flag_abc_norm, and getIdentifier returns 0 when no such drawable
            // exists.
            int resource = getResources().getIdentifier(String.format("country_flag_%s_norm", language.resourceName), "drawable", this.getPackageName());
            flagView.setImageResource(resource);
        }
    }


}
