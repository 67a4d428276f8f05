/*
 * One instance can serve every flag: the language is read from the view's tag at click time and
 * passed as a string to ChooseLanguageActivity.selectLanguage.
 */
package com.quavemex.visitholland.activities.settings;

import android.view.View;

/**
 * Makes a flag image act as its language button: a tagged image selects its tag's language; an
 * image without a tag, such as the current flag, does nothing.
 */
class FlagClickListener implements View.OnClickListener {

    final ChooseLanguageActivity activity;

    FlagClickListener(ChooseLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            // toString lets the tag be any object, not only a String.
            activity.selectLanguage(v.getTag().toString());
        }
    }
}
