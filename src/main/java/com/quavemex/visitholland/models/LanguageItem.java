/*
 * Builds its feed URLs once, in the constructor, from the server setting read at that moment, so
 * items made before a change of the setting keep the old server. GetLanguages returns a new list
 * on every call and is the only source of the flag languages; GetDefaultLanguage gives a
 * standalone item outside that list.
 */
package com.quavemex.visitholland.models;

import com.quavemex.visitholland.util.AppPrefs;

import java.util.ArrayList;

/**
 * A language the app offers, one per flag: its id (the flag button's tag and the stored key), the
 * code used in page paths, its name, its flag (country_flag_<resourceName>), its locale and the
 * language code of the hotel site. Its feeds live on the content server under its id.
 */
public class LanguageItem {
    /**
     * The content server used when the server setting is empty.
     */
    public static final String DefaultServer = "http://content.example";

    public String id;
    public String code;
    public String title;
    public String resourceName;
    public String locale;
    public String bookingCode;
    public String initialUrl;
    public String updateUrl;
    public String ratingUrl;

    /**
     * Private, so only GetLanguages and GetDefaultLanguage create items.
     */
    private LanguageItem(String id, String title, String resourceName, String locale, String bookingCode) {
        this.id = id;
        // code always equals id, which can differ from locale: the "jp" item has locale "ja".
        this.code = id;
        this.title = title;
        this.resourceName = resourceName;
        this.locale = locale;
        this.bookingCode = bookingCode;
        String server = AppPrefs.serverOr(DefaultServer);
        // For id "de" and server S, the three URLs are S/feeds/de/initial.xml,
        // S/feeds/de/update.xml and S/feeds/de/rating.xml.
        this.initialUrl = server + "/feeds/" + id + "/initial.xml";
        this.updateUrl = server + "/feeds/" + id + "/update.xml";
        this.ratingUrl = server + "/feeds/" + id + "/rating.xml";
    }

    public static ArrayList<LanguageItem> GetLanguages() {
        ArrayList<LanguageItem> result = new ArrayList<LanguageItem>();
        result.add(new LanguageItem("nl", "Nederlands", "netherlands", "nl", "nl"));
        result.add(new LanguageItem("en", "English", "uk", "en", "en"));
        result.add(new LanguageItem("de", "Deutsch", "germany", "de", "de"));
        result.add(new LanguageItem("fr", "Français", "france", "fr", "fr"));
        result.add(new LanguageItem("es", "Español", "spain", "es", "es"));
        result.add(new LanguageItem("it", "Italiano", "italy", "it", "it"));
        result.add(new LanguageItem("jp", "日本語", "japan", "ja", "ja"));
        result.add(new LanguageItem("se", "Svenska", "sweden", "sv", "sv"));
        result.add(new LanguageItem("dk", "Dansk", "denmark", "da", "da"));
        result.add(new LanguageItem("pt", "Português", "brasil", "pt", "pt"));
        result.add(new LanguageItem("zh", "中文", "china", "zh", "zh"));
        result.add(new LanguageItem("ru", "Русский", "russia", "ru", "ru"));
        return result;
    }

    /**
     * The language before any choice: English texts under the id "undefined", which no flag has.
     */
    public static LanguageItem GetDefaultLanguage() {
        // Its feed URLs therefore lie under /feeds/undefined/.
        return new LanguageItem("undefined", "English", "uk", "en", "en");
    }
}
