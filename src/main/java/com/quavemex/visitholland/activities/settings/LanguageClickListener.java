/*
 * Selects the language named by the tapped view's tag; a view with no tag throws
 * NullPointerException.
 */
package com.quavemex.visitholland.activities.settings;

import android.view.View;

class LanguageClickListener implements View.OnClickListener {

    final ChooseLanguageActivity activity;

    LanguageClickListener(ChooseLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectLanguage(v.getTag().toString());
    }
}
