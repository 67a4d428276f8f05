/*
 * Handles the language dialog for ChooseLanguageActivity. Both outcomes first remove
 * activity.languageFragment and then clear the field, so the field must still hold the dialog when
 * either one runs. A choice maps the index to a language code; cancelling changes nothing else.
 */
package com.quavemex.visitholland.activities.settings;

import com.quavemex.visitholland.ui.LanguageListener;

class LanguageDialogListener implements LanguageListener {
    final ChooseLanguageActivity activity;
    final android.support.v4.app.FragmentManager fragmentManager;

    LanguageDialogListener(ChooseLanguageActivity activity, android.support.v4.app.FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onLanguageSelected(int which) {
        android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(activity.languageFragment);

        ft.commit();
        activity.languageFragment = null;
        // Only index 0 gives nl; any other index, such as 1 or an unexpected 2, gives fr.
        if (which == 0) {
            activity.changeLanguage("nl");
        } else {
            activity.changeLanguage("fr");
        }
    }

    @Override
    public void onCancel() {
        android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(activity.languageFragment);
        ft.commit();
        activity.languageFragment = null;
    }
}
