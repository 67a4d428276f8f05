/*
 * Builds a plain-text ACTION_SEND intent with the subject and text as extras and starts it through
 * a chooser titled with the subject, so the user picks the receiving app on every call.
 */
package com.quavemex.visitholland.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Offers a text to the apps that can share it.
 */
public final class ShareHelper {

    private ShareHelper() { }

    public static void share(Activity activity, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}
