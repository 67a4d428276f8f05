/*
 * Supplies a hard-coded list of recommended external apps, localized by the language stored in
 * AppPrefs. GetApps loads the preferences with the given Context, reads the current language item
 * and picks one branch by comparing its id without regard to case. Each branch builds the whole
 * list with translated text. Each UseFulAppItem pairs the inherited id, title, description and
 * image name with a store package string and a language code. Any language id without its own
 * branch gets the English list.
 */
package com.quavemex.visitholland.models;

import android.content.Context;

import com.quavemex.visitholland.util.AppPrefs;

import java.util.ArrayList;

public class UseFulAppItem extends BaseModelItem {
    /**
     * Package string. Many entries append a suffix such as "&hl=de" after the package name, so it
     * is not always a bare package identifier, and code that uses it must allow for the suffix.
     */
    public String packageName;
    /**
     * Set as a literal in each entry rather than copied from the selected language, so it can
     * differ from languageItem.id; the Spanish branch, for example, gives the "92" entry "nl".
     */
    public String languageCode;

    /**
     * Leaves packageName and languageCode null.
     */
    public UseFulAppItem() { }

    /**
     * Argument order is id, title, description, image, packageName, languageCode; all six are
     * Strings, so swapped arguments still compile.
     */
    public UseFulAppItem(String id, String title, String description, String image, String packageName, String languageCode) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.image = image;
        this.packageName = packageName;
        this.languageCode = languageCode;
    }

    public static ArrayList<BaseModelItem> GetApps(Context context) {
        // Runs on every call before the static AppPrefs.language is read, so the list follows the
        // language in effect after this load rather than a value read earlier.
        AppPrefs.load(context);
        // Read once; every branch test below uses this same reference.
        LanguageItem languageItem = AppPrefs.language;

        // A new list is built on each call, so changes a caller makes to it do not carry over to
        // later calls.
        ArrayList<BaseModelItem> result = new ArrayList<BaseModelItem>();

        // equalsIgnoreCase means "NL" and "nl" both pick this branch. This is the only branch with
        // seven entries: it starts with an extra "ns" entry, while every other branch has six,
        // starting at "92".
        if (languageItem.id.equalsIgnoreCase("nl")) {
            // In this branch most packages have no suffix; only the "wf" entry ends in "&hl=nl".
            result.add(new UseFulAppItem("ns", "NS reisplanner extra", "Uw reis met het openbaar vervoer plannen.", "app_nsreisplanner", "nl.ns.android.activity", "nl"));
            result.add(new UseFulAppItem("92", "9292", "Uw reis met het openbaar vervoer plannen.", "app_ov9292", "nl.negentwee", "nl"));
            result.add(new UseFulAppItem("wf", "Wi-Fi Finder", "Een WiFi-spot in de buurt zoeken.", "app_wifi_internet_finder", "at.specsoft.wifiinternetfindertrial&hl=nl", "nl"));
            result.add(new UseFulAppItem("gt", "Google vertalen", "Als gebarentaal niet voldoet.", "app_google_translate", "com.google.android.apps.translate", "nl"));
            result.add(new UseFulAppItem("cc", "Currency converter", "Up-to-date informatie over wisselkoersen.", "app_currencyconverter", "com.pocketools.currency", "nl"));
            result.add(new UseFulAppItem("ta", "TripAdvisor", "Eerlijke recensies over hotels.", "app_tripadvisor", "com.tripadvisor.tripadvisor", "nl"));
            result.add(new UseFulAppItem("ye", "Yelp", "Yelp helpt u.", "app_yelp", "com.yelp.android", "nl"));
        } else if (languageItem.id.equalsIgnoreCase("fr")) {
            // The "92" package keeps "&hl=en" here and in every later branch except Chinese,
            // whatever the branch language.
            result.add(new UseFulAppItem("92", "9292", "Planifier votre voyage avec les transports publics.", "app_ov9292", "nl.negentwee&hl=en", "fr"));
            result.add(new UseFulAppItem("wf", "Wi-Fi Finder", "Trouver un point de connexion wifi proche.", "app_wifi_internet_finder", "at.specsoft.wifiinternetfindertrial&hl=fr", "fr"));
            result.add(new UseFulAppItem("gt", "Google translate", "Quand parler avec ses mains ne suffit plus.", "app_google_translate", "com.google.android.apps.translate&hl=fr", "fr"));
            result.add(new UseFulAppItem("cc", "Currency converter", "Taux de change mis-à-jour.", "app_currencyconverter", "com.pocketools.currency&hl=fr", "fr"));
            result.add(new UseFulAppItem("ta", "TripAdvisor", "Avis de voyageurs sur les hôtels.", "app_tripadvisor", "com.tripadvisor.tripadvisor&hl=fr", "fr"));
            // In this branch the "ye" package has no suffix, unlike the "ye" entry in every later
            // branch.
            result.add(new UseFulAppItem("ye", "Yelp", "À l’aide.", "app_yelp", "com.yelp.android", "fr"));
        } else if (languageItem.id.equalsIgnoreCase("de")) {
            result.add(new UseFulAppItem("92", "9292", "Reise mit öffentlichen Verkehrsmitteln planen<", "app_ov9292", "nl.negentwee&hl=en", "de"));
            result.add(new UseFulAppItem("wf", "Wi-Fi Finder", "WLAN-Spot in der Umgebung finden.", "app_wifi_internet_finder", "at.specsoft.wifiinternetfindertrial&hl=de", "de"));
            result.add(new UseFulAppItem("gt", "Google translate", "Wenn Gebärdensprache nicht ausreicht.", "app_google_translate", "com.google.android.apps.translate&hl=de", "de"));
            result.add(new UseFulAppItem("cc", "Currency converter", "Aktuelle Wechselkurs-Informationen.", "app_currencyconverter", "com.pocketools.currency&hl=de", "de"));
            result.add(new UseFulAppItem("ta", "TripAdvisor", ">Unabhängige Hotelbewertungen.", "app_tripadvisor", "com.tripadvisor.tripadvisor&hl=de", "de"));
            result.add(new UseFulAppItem("ye", "Yelp", "Yelp will helfen.", "app_yelp", "com.yelp.android&hl=de", "de"));
        } else if (languageItem.id.equalsIgnoreCase("es")) {
            // Package suffixes here use "&hl=es", and languageCode is "es" for every entry except
            // "92".
            result.add(new UseFulAppItem("92", "9292", "Planifica tu excursión con transporte público", "app_ov9292", "nl.negentwee&hl=en", "nl"));
            result.add(new UseFulAppItem("wf", "Wi-Fi Finder", "Encontrar un lugar con Wi-Fi cercano.", "app_wifi_internet_finder", "at.specsoft.wifiinternetfindertrial&hl=es", "es"));
            result.add(new UseFulAppItem("gt", "Google translate", "Si hablar con signos no te funciona", "app_google_translate", "com.google.android.apps.translate&hl=es", "es"));
            result.add(new UseFulAppItem("cc", "Currency converter", "Información sobre el tipo de cambio.", "app_currencyconverter", "com.pocketools.currency&hl=es", "es"));
            result.add(new UseFulAppItem("ta", "TripAdvisor", "Reseñas objetivas sobre hoteles.", "app_tripadvisor", "com.tripadvisor.tripadvisor&hl=es", "es"));
            result.add(new UseFulAppItem("ye", "Yelp", "Yelp está aquí para ayudarte.", "app_yelp", "com.yelp.android&hl=es", "es"));
        } else if (languageItem.id.equalsIgnoreCase("jp")) {
            result.add(new UseFulAppItem("92", "9292", "公共交通を使ったご旅行のプラン。", "app_ov9292", "nl.negentwee&hl=en", "nl"));
            result.add(new UseFulAppItem("wf", "Wi-Fi Finder", "近くの WiFi スポットを探す。", "app_wifi_internet_finder", "at.specsoft.wifiinternetfindertrial&hl=ja", "jp"));
            result.add(new UseFulAppItem("gt", "Google translate", "標識の意味が分からないとき。", "app_google_translate", "com.google.android.apps.translate&hl=ja", "jp"));
            result.add(new UseFulAppItem("cc", "Currency converter", "最新の為替情報。", "app_currencyconverter", "com.pocketools.currency&hl=ja", "jp"));
            result.add(new UseFulAppItem("ta", "TripAdvisor", "ホテルの客観的口コミ評価。.", "app_tripadvisor", "com.tripadvisor.tripadvisor&hl=ja", "jp"));
            result.add(new UseFulAppItem("ye", "Yelp", "Yelp がサポートします。.", "app_yelp", "com.yelp.android&hl=en", "jp"));
        } else if (languageItem.id.equalsIgnoreCase("it")) {
            result.add(new UseFulAppItem("92", "9292", "Organizza la tua visita con i trasporti pubblici", "app_ov9292", "nl.negentwee&hl=en", "nl"));
            result.add(new UseFulAppItem("wf", "Wi-Fi Finder", "Trova un hotspot WIFI vicino a te.", "app_wifi_internet_finder", "at.specsoft.wifiinternetfindertrial&hl=it", "it"));
            result.add(new UseFulAppItem("gt", "Google translate", "Quando il linguaggio dei segni non basta.", "app_google_translate", "com.google.android.apps.translate&hl=it", "it"));
            result.add(new UseFulAppItem("cc", "Currency converter", "Tassi di cambio aggiornati.", "app_currencyconverter", "com.pocketools.currency&hl=it", "it"));
            result.add(new UseFulAppItem("ta", "TripAdvisor", "Opinioni imparziali su hotel.", "app_tripadvisor", "com.tripadvisor.tripadvisor&hl=it", "it"));
            result.add(new UseFulAppItem("ye", "Yelp", "Yelp al tuo servizio.", "app_yelp", "com.yelp.android&hl=it", "it"));
        } else if (languageItem.id.equalsIgnoreCase("se")) {
            result.add(new UseFulAppItem("92", "9292", "Planera din resa med kollektivtrafik", "app_ov9292", "nl.negentwee&hl=en", "se"));
            result.add(new UseFulAppItem("wf", "Wi-Fi Finder", "Hitta en WiFi-spot i närheten", "app_wifi_internet_finder", "at.specsoft.wifiinternetfindertrial&hl=sv", "se"));
            result.add(new UseFulAppItem("gt", "Google translate", "När teckenspråk inte fungerar.", "app_google_translate", "com.google.android.apps.translate&hl=sv", "se"));
            result.add(new UseFulAppItem("cc", "Currency converter", "Aktuell växelkurs", "app_currencyconverter", "com.pocketools.currency&hl=sv", "se"));
            result.add(new UseFulAppItem("ta", "TripAdvisor", ">Opartiska hotellrecensioner.", "app_tripadvisor", "com.tripadvisor.tripadvisor&hl=sv", "se"));
            result.add(new UseFulAppItem("ye", "Yelp", "Yelp kan hjälpa dig.", "app_yelp", "com.yelp.android&hl=sv", "se"));
        } else if (languageItem.id.equalsIgnoreCase("dk")) {
            result.add(new UseFulAppItem("92", "9292", "Planlæg din rejse med offentlig transport", "app_ov9292", "nl.negentwee&hl=en", "dk"));
            result.add(new UseFulAppItem("wf", "Wi-Fi Finder", "Find et nærliggende sted med WiFi", "app_wifi_internet_finder", "at.specsoft.wifiinternetfindertrial&hl=da", "dk"));
            result.add(new UseFulAppItem("gt", "Google translate", "Når tegnsprog ikke er nok.", "app_google_translate", "com.google.android.apps.translate&hl=da", "dk"));
            result.add(new UseFulAppItem("cc", "Currency converter", "Opdateret information om valutakurs", "app_currencyconverter", "com.pocketools.currency&hl=da", "dk"));
            result.add(new UseFulAppItem("ta", "TripAdvisor", "Objektive vurderinger af hoteller.", "app_tripadvisor", "com.tripadvisor.tripadvisor&hl=da", "dk"));
            result.add(new UseFulAppItem("ye", "Yelp", "Yelp hjælper dig.", "app_yelp", "com.yelp.android&hl=da", "dk"));
        } else if (languageItem.id.equalsIgnoreCase("pt")) {
            result.add(new UseFulAppItem("92", "9292", "Planeje sua viagem com transporte público", "app_ov9292", "nl.negentwee&hl=en", "pt"));
            result.add(new UseFulAppItem("wf", "Wi-Fi Finder", "Encontre um ponto de WiFi próximo", "app_wifi_internet_finder", "at.specsoft.wifiinternetfindertrial&hl=pt", "pt"));
            result.add(new UseFulAppItem("gt", "Google translate", "Quando linguagem de sinais não adianta.", "app_google_translate", "com.google.android.apps.translate&hl=pt", "pt"));
            result.add(new UseFulAppItem("cc", "Currency converter", "Informações atualizadas da taxa de câmbio", "app_currencyconverter", "com.pocketools.currency&hl=pt", "pt"));
            result.add(new UseFulAppItem("ta", "TripAdvisor", "Resenhas imparciais de hotel.", "app_tripadvisor", "com.tripadvisor.tripadvisor&hl=pt", "pt"));
            result.add(new UseFulAppItem("ye", "Yelp", "A Yelp está aqui para ajudar.", "app_yelp", "com.yelp.android&hl=pt", "pt"));
        } else if (languageItem.id.equalsIgnoreCase("zh")) {
            result.add(new UseFulAppItem("92", "9292", "规划您的公共交通行程", "app_ov9292", "nl.negentwee&hl=zh", "zh"));
            result.add(new UseFulAppItem("wf", "搜索Wi-Fi", "寻找附近的WiFi热点", "app_wifi_internet_finder", "at.specsoft.wifiinternetfindertrial&hl=zh", "zh"));
            result.add(new UseFulAppItem("gt", "Google翻译", "当标注语言无效时", "app_google_translate", "com.google.android.apps.translate&hl=zh", "zh"));
            result.add(new UseFulAppItem("cc", "货币", "最新汇率信息", "app_currencyconverter", "com.pocketools.currency&hl=zh", "zh"));
            result.add(new UseFulAppItem("ta", "旅行建议", "客观的酒店评价", "app_tripadvisor", "com.tripadvisor.tripadvisor&hl=zh", "zh"));
            result.add(new UseFulAppItem("ye", "帮助", "让Yelp来帮助您", "app_yelp", "com.yelp.android&hl=zh", "zh"));
        } else {
            result.add(new UseFulAppItem("92", "9292", "Plan your journey with public transport.", "app_ov9292", "nl.negentwee&hl=en", "en"));
            result.add(new UseFulAppItem("wf", "Wi-Fi Finder", "Find a nearby WiFi spot.", "app_wifi_internet_finder", "at.specsoft.wifiinternetfindertrial&hl=en", "en"));
            result.add(new UseFulAppItem("gt", "Google translate", "When sign language doesn’t do it", "app_google_translate", "com.google.android.apps.translate&hl=en", "en"));
            result.add(new UseFulAppItem("cc", "Currency converter", "Up-to-date exchange rate information", "app_currencyconverter", "com.pocketools.currency&hl=en", "en"));
            result.add(new UseFulAppItem("ta", "TripAdvisor", "Unbiased hotel reviews", "app_tripadvisor", "com.tripadvisor.tripadvisor&hl=en", "en"));
            result.add(new UseFulAppItem("ye", "Yelp", "Yelp is here to help", "app_yelp", "com.yelp.android&hl=en", "en"));
        }

        // Exactly one branch runs, so the result is never empty: seven items for Dutch and six for
        // any other language.
        return result;
    }

}
