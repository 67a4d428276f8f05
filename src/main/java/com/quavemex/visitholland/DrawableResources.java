/*
 * Maps 514 names to distinct int constants. Every value has the high half 0x7f02, and the low
 * halves run without a gap from 0x0000 to 0x0201 in declaration order. The fields are declared in
 * plain character order of their names, so a field's position alone fixes its value: the field at
 * zero-based position n holds 0x7f020000 plus n. The class keeps no state and has no methods, so
 * callers read the fields directly. Each field is a static final int with a constant initializer,
 * so the compiler copies its value into any code that reads it, and a change here reaches that
 * code only after it is compiled again.
 */
package com.quavemex.visitholland;

/**
 * The class is final and declares no constructor, so the implicit public constructor exists but an
 * instance holds nothing. All use goes through the static fields, and no subclass can add names
 * under this type.
 */
public final class DrawableResources {
    /**
     * First field, low half 0x0000. Every later value is this one plus the field's position, so
     * about_head at position 1 is 0x7f020001 and the field at position 10, amsterdam_winkelen, is
     * 0x7f02000a.
     */
    public static final int about_container_bg = 0x7f020000;
    public static final int about_head = 0x7f020001;
    /**
     * alle_attracties follows about_head because their second characters differ, and 'b' (0x62)
     * sorts before 'l' (0x6c). That ordering puts alle_attracties at position 2, which gives
     * 0x7f020002.
     */
    public static final int alle_attracties = 0x7f020002;
    public static final int alle_musea = 0x7f020003;
    public static final int amsterdam_architectuur = 0x7f020004;
    public static final int amsterdam_attracties = 0x7f020005;
    public static final int amsterdam_cultuur = 0x7f020006;
    public static final int amsterdam_hoogtepunten = 0x7f020007;
    public static final int amsterdam_musea = 0x7f020008;
    public static final int amsterdam_routes = 0x7f020009;
    public static final int amsterdam_winkelen = 0x7f02000a;
    /**
     * amusementmusea follows every amsterdam_ name because "ams" sorts before "amu", with 's'
     * below 'u'. So it takes position 11, which is 0x0b, right after amsterdam_winkelen at 0x0a.
     */
    public static final int amusementmusea = 0x7f02000b;
    public static final int app_currencyconverter = 0x7f02000c;
    public static final int app_google_translate = 0x7f02000d;
    /**
     * app_menu_arrow (0x0e, 14) sorts before app_menu_header_background (0x0f, 15) because 'a' is
     * below 'h' at the first differing character. Both sit after app_google_translate, since "g"
     * sorts before "m".
     */
    public static final int app_menu_arrow = 0x7f02000e;
    public static final int app_menu_header_background = 0x7f02000f;
    public static final int app_nsreisplanner = 0x7f020010;
    public static final int app_ov9292 = 0x7f020011;
    public static final int app_tripadvisor = 0x7f020012;
    public static final int app_wifi_internet_finder = 0x7f020013;
    public static final int app_yelp = 0x7f020014;
    public static final int architectuurmusea = 0x7f020015;
    public static final int arrow = 0x7f020016;
    /**
     * A name that is a prefix of another sorts first. So arrow takes 0x16 (22) and arrow_right
     * takes the next value, 0x17 (23), and every name starting with "arrow" follows arrow.
     */
    public static final int arrow_right = 0x7f020017;
    public static final int authentiek_nederland = 0x7f020018;
    public static final int background_menu = 0x7f020019;
    public static final int bestofholland_fg_slice = 0x7f02001a;
    public static final int bestofholland_fg_slice_repeat = 0x7f02001b;
    public static final int bestofholland_top = 0x7f02001c;
    public static final int bg_slice = 0x7f02001d;
    public static final int bg_slice_bottom = 0x7f02001e;
    public static final int bg_slice_top = 0x7f02001f;
    public static final int bigtile_title_bg = 0x7f020020;
    public static final int bloemenvelden = 0x7f020021;
    public static final int blue_arrow_left = 0x7f020022;
    public static final int blue_arrow_right = 0x7f020023;
    public static final int bourgondische_zuiden = 0x7f020024;
    /**
     * button_add, button_add_down and button_add_norm take three consecutive values, 0x25, 0x26
     * and 0x27 (37, 38, 39). The base name is a prefix of the others, and "_d" sorts before "_n".
     * The same base, _down, _norm run repeats for several later button_ names.
     */
    public static final int button_add = 0x7f020025;
    public static final int button_add_down = 0x7f020026;
    public static final int button_add_norm = 0x7f020027;
    /**
     * button_bg (0x28) falls between button_add_norm and button_blue because "bg" sorts after "ad"
     * and before "bl". So a value cannot be assumed to lie next to any companion name just because
     * the names look related.
     */
    public static final int button_bg = 0x7f020028;
    public static final int button_blue = 0x7f020029;
    public static final int button_blue_down = 0x7f02002a;
    public static final int button_blue_norm = 0x7f02002b;
    public static final int button_border_bg = 0x7f02002c;
    public static final int button_border_down = 0x7f02002d;
    public static final int button_border_norm = 0x7f02002e;
    public static final int button_cancel_bg = 0x7f02002f;
    public static final int button_cancel_down = 0x7f020030;
    public static final int button_cancel_norm = 0x7f020031;
    /**
     * button_down (0x32, 50) lands between button_cancel_norm and button_map_download rather than
     * next to button_norm (0x3f, 63). Order follows the whole name, so names that share a suffix
     * are not grouped by value.
     */
    public static final int button_down = 0x7f020032;
    public static final int button_map_download = 0x7f020033;
    public static final int button_map_download_down = 0x7f020034;
    public static final int button_map_download_norm = 0x7f020035;
    public static final int button_map_refresh = 0x7f020036;
    public static final int button_map_refresh_down = 0x7f020037;
    public static final int button_map_refresh_norm = 0x7f020038;
    public static final int button_map_stop = 0x7f020039;
    public static final int button_map_stop_down = 0x7f02003a;
    public static final int button_map_stop_norm = 0x7f02003b;
    public static final int button_more = 0x7f02003c;
    public static final int button_more_down = 0x7f02003d;
    public static final int button_more_norm = 0x7f02003e;
    public static final int button_norm = 0x7f02003f;
    /**
     * button_play (0x40, 64) has no _down or _norm companions. A value exists only for a name
     * actually declared, so no field called button_play_down or button_play_norm exists to read.
     */
    public static final int button_play = 0x7f020040;
    public static final int button_remove = 0x7f020041;
    public static final int button_remove_down = 0x7f020042;
    public static final int button_remove_norm = 0x7f020043;
    public static final int button_toggle_blue = 0x7f020044;
    public static final int button_toggle_orange = 0x7f020045;
    public static final int button_toggle_orange_mirrored = 0x7f020046;
    public static final int button_white_down = 0x7f020047;
    public static final int button_white_norm = 0x7f020048;
    public static final int callout_blue = 0x7f020049;
    public static final int callout_blue_selected = 0x7f02004a;
    public static final int callout_orange = 0x7f02004b;
    public static final int callout_orange_selected = 0x7f02004c;
    public static final int caribisch_nederland = 0x7f02004d;
    public static final int chevron_blue = 0x7f02004e;
    public static final int chevron_orange = 0x7f02004f;
    /**
     * The common_signin_btn_ names fill 24 consecutive values from 0x50 to 0x67 (80 to 103), since
     * 0x67 minus 0x50 is 23. Within them, icon_dark comes before icon_disabled_dark because "da"
     * sorts before "di".
     */
    public static final int common_signin_btn_icon_dark = 0x7f020050;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f020051;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020052;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020053;
    public static final int common_signin_btn_icon_disabled_light = 0x7f020054;
    public static final int common_signin_btn_icon_focus_dark = 0x7f020055;
    public static final int common_signin_btn_icon_focus_light = 0x7f020056;
    public static final int common_signin_btn_icon_light = 0x7f020057;
    public static final int common_signin_btn_icon_normal_dark = 0x7f020058;
    public static final int common_signin_btn_icon_normal_light = 0x7f020059;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f02005a;
    public static final int common_signin_btn_icon_pressed_light = 0x7f02005b;
    public static final int common_signin_btn_text_dark = 0x7f02005c;
    public static final int common_signin_btn_text_disabled_dark = 0x7f02005d;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02005e;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f02005f;
    public static final int common_signin_btn_text_disabled_light = 0x7f020060;
    public static final int common_signin_btn_text_focus_dark = 0x7f020061;
    public static final int common_signin_btn_text_focus_light = 0x7f020062;
    public static final int common_signin_btn_text_light = 0x7f020063;
    public static final int common_signin_btn_text_normal_dark = 0x7f020064;
    public static final int common_signin_btn_text_normal_light = 0x7f020065;
    public static final int common_signin_btn_text_pressed_dark = 0x7f020066;
    public static final int common_signin_btn_text_pressed_light = 0x7f020067;
    /**
     * The country_flag_ block spans 41 fields, from 0x68 to 0x90. Thirteen country names each take
     * a base, _down and _norm triple, which makes 39, and bg_blue and bg_grey make the other two.
     * bg_ sorts between belgium and brasil because "be" < "bg" < "br".
     */
    public static final int country_flag_belgium = 0x7f020068;
    public static final int country_flag_belgium_down = 0x7f020069;
    public static final int country_flag_belgium_norm = 0x7f02006a;
    public static final int country_flag_bg_blue = 0x7f02006b;
    public static final int country_flag_bg_grey = 0x7f02006c;
    public static final int country_flag_brasil = 0x7f02006d;
    public static final int country_flag_brasil_down = 0x7f02006e;
    public static final int country_flag_brasil_norm = 0x7f02006f;
    public static final int country_flag_china = 0x7f020070;
    public static final int country_flag_china_down = 0x7f020071;
    public static final int country_flag_china_norm = 0x7f020072;
    public static final int country_flag_denmark = 0x7f020073;
    public static final int country_flag_denmark_down = 0x7f020074;
    public static final int country_flag_denmark_norm = 0x7f020075;
    public static final int country_flag_france = 0x7f020076;
    public static final int country_flag_france_down = 0x7f020077;
    public static final int country_flag_france_norm = 0x7f020078;
    public static final int country_flag_germany = 0x7f020079;
    public static final int country_flag_germany_down = 0x7f02007a;
    public static final int country_flag_germany_norm = 0x7f02007b;
    public static final int country_flag_italy = 0x7f02007c;
    public static final int country_flag_italy_down = 0x7f02007d;
    public static final int country_flag_italy_norm = 0x7f02007e;
    public static final int country_flag_japan = 0x7f02007f;
    public static final int country_flag_japan_down = 0x7f020080;
    public static final int country_flag_japan_norm = 0x7f020081;
    public static final int country_flag_netherlands = 0x7f020082;
    public static final int country_flag_netherlands_down = 0x7f020083;
    public static final int country_flag_netherlands_norm = 0x7f020084;
    public static final int country_flag_russia = 0x7f020085;
    public static final int country_flag_russia_down = 0x7f020086;
    public static final int country_flag_russia_norm = 0x7f020087;
    public static final int country_flag_spain = 0x7f020088;
    public static final int country_flag_spain_down = 0x7f020089;
    public static final int country_flag_spain_norm = 0x7f02008a;
    public static final int country_flag_sweden = 0x7f02008b;
    public static final int country_flag_sweden_down = 0x7f02008c;
    public static final int country_flag_sweden_norm = 0x7f02008d;
    public static final int country_flag_uk = 0x7f02008e;
    public static final int country_flag_uk_down = 0x7f02008f;
    public static final int country_flag_uk_norm = 0x7f020090;
    /**
     * country_orange_bg (0x91, 145) follows all country_flag_ names because 'f' sorts below 'o'.
     * countryselect_head (0x92) comes next because '_' (0x5f) sorts below 's' (0x73).
     */
    public static final int country_orange_bg = 0x7f020091;
    public static final int countryselect_head = 0x7f020092;
    public static final int datepicker_month = 0x7f020093;
    public static final int daytrips_amsterdam = 0x7f020094;
    public static final int daytrips_overig = 0x7f020095;
    public static final int daytrips_rotterdam = 0x7f020096;
    public static final int daytrips_thehague = 0x7f020097;
    public static final int daytrips_utrecht = 0x7f020098;
    public static final int defaulttile = 0x7f020099;
    public static final int dialog_close = 0x7f02009a;
    public static final int dierentuinen = 0x7f02009b;
    public static final int discoverholland_amsterdam = 0x7f02009c;
    public static final int discoverholland_bestofholland = 0x7f02009d;
    public static final int discoverholland_othercities = 0x7f02009e;
    public static final int discoverholland_regions = 0x7f02009f;
    public static final int discoverholland_top = 0x7f0200a0;
    public static final int divider_gray = 0x7f0200a1;
    public static final int divider_light_gray = 0x7f0200a2;
    /**
     * The single-digit suffixes 0 to 5 sort in numeric order, so downloadcontent_k equals
     * 0x7f0200a3 plus k. For example, downloadcontent_4 is 0xa3 + 4 = 0xa7. downloadcontent_bullet
     * follows the digits because '0' to '9' sort below letters.
     */
    public static final int downloadcontent_0 = 0x7f0200a3;
    public static final int downloadcontent_1 = 0x7f0200a4;
    public static final int downloadcontent_2 = 0x7f0200a5;
    public static final int downloadcontent_3 = 0x7f0200a6;
    public static final int downloadcontent_4 = 0x7f0200a7;
    public static final int downloadcontent_5 = 0x7f0200a8;
    public static final int downloadcontent_bullet = 0x7f0200a9;
    public static final int downloadcontent_bullet_selected = 0x7f0200aa;
    public static final int events_next = 0x7f0200ab;
    public static final int events_next_down = 0x7f0200ac;
    public static final int events_next_norm = 0x7f0200ad;
    public static final int events_previous = 0x7f0200ae;
    public static final int events_previous_down = 0x7f0200af;
    public static final int events_previous_norm = 0x7f0200b0;
    public static final int events_spinner = 0x7f0200b1;
    public static final int events_spinner_down = 0x7f0200b2;
    public static final int events_spinner_norm = 0x7f0200b3;
    public static final int events_top = 0x7f0200b4;
    /**
     * foto_1 is at 0xb5 (181). It is the only foto_ name, so no neighbouring value belongs to
     * another foto_ suffix.
     */
    public static final int foto_1 = 0x7f0200b5;
    public static final int gettingready_head = 0x7f0200b6;
    public static final int gettingready_map_amsterdam = 0x7f0200b7;
    public static final int gettingready_map_aroundme = 0x7f0200b8;
    public static final int gettingready_map_denhaag = 0x7f0200b9;
    public static final int gettingready_map_maastricht = 0x7f0200ba;
    /**
     * gettingready_map_progress_bg (0xbb) sits between gettingready_map_maastricht and
     * gettingready_map_rotterdam, since 'p' lies between 'm' and 'r'. The progress names are
     * therefore interleaved with the other map_ names rather than kept in a separate run.
     */
    public static final int gettingready_map_progress_bg = 0x7f0200bb;
    public static final int gettingready_map_progress_inner = 0x7f0200bc;
    public static final int gettingready_map_progressbar = 0x7f0200bd;
    public static final int gettingready_map_rotterdam = 0x7f0200be;
    public static final int gettingready_map_utrecht = 0x7f0200bf;
    public static final int gettingready_memory_progressbar = 0x7f0200c0;
    public static final int gettingready_progress_bg = 0x7f0200c1;
    public static final int gettingready_progress_inner = 0x7f0200c2;
    public static final int gettingready_progress_mem_bg = 0x7f0200c3;
    public static final int gettingready_progressbar = 0x7f0200c4;
    public static final int grid_button_background = 0x7f0200c5;
    /**
     * gridimagemask (0xc6) follows grid_button_background (0xc5) because '_' (0x5f) sorts below
     * 'i' (0x69) at the fifth character.
     */
    public static final int gridimagemask = 0x7f0200c6;
    public static final int historische_musea = 0x7f0200c7;
    public static final int historische_oosten = 0x7f0200c8;
    public static final int hoge_veluwe = 0x7f0200c9;
    public static final int home_discoverholland = 0x7f0200ca;
    public static final int home_events = 0x7f0200cb;
    public static final int home_hotels = 0x7f0200cc;
    public static final int home_myholland = 0x7f0200cd;
    /**
     * home_popup_online_toggle_off (0xce) comes before _on (0xcf) because "of" sorts before "on".
     * menu_online_toggle_off and _on follow the same rule later, at 0x115 and 0x116.
     */
    public static final int home_popup_online_toggle_off = 0x7f0200ce;
    public static final int home_popup_online_toggle_on = 0x7f0200cf;
    public static final int home_thingstodo = 0x7f0200d0;
    public static final int home_usefulapps = 0x7f0200d1;
    public static final int ic_action_search = 0x7f0200d2;
    public static final int ic_launcher = 0x7f0200d3;
    public static final int ic_list_grabber = 0x7f0200d4;
    /**
     * itinerary_check, itinerary_check_off and itinerary_check_on take 0xd5, 0xd6 and 0xd7. The
     * prefix sorts first, then "off" before "on".
     */
    public static final int itinerary_check = 0x7f0200d5;
    public static final int itinerary_check_off = 0x7f0200d6;
    public static final int itinerary_check_on = 0x7f0200d7;
    public static final int itinerary_tab_done = 0x7f0200d8;
    public static final int itinerary_tab_list = 0x7f0200d9;
    public static final int kunstmusea = 0x7f0200da;
    /**
     * The large_ names run over 19 fields from 0xdb to 0xed, since 0xed minus 0xdb is 18.
     * large_locations comes before large_locations_amsterdam because it is a prefix of it.
     */
    public static final int large_events = 0x7f0200db;
    public static final int large_hotels = 0x7f0200dc;
    public static final int large_locations = 0x7f0200dd;
    public static final int large_locations_amsterdam = 0x7f0200de;
    public static final int large_locations_othercities = 0x7f0200df;
    public static final int large_locations_provinces = 0x7f0200e0;
    public static final int large_locations_regions = 0x7f0200e1;
    public static final int large_myholland = 0x7f0200e2;
    public static final int large_thingstodo = 0x7f0200e3;
    public static final int large_thingstodo_amsterdam = 0x7f0200e4;
    public static final int large_thingstodo_architecture = 0x7f0200e5;
    public static final int large_thingstodo_attractions = 0x7f0200e6;
    public static final int large_thingstodo_bestkeptsecrets = 0x7f0200e7;
    public static final int large_thingstodo_daytrips = 0x7f0200e8;
    public static final int large_thingstodo_forkids = 0x7f0200e9;
    public static final int large_thingstodo_museums = 0x7f0200ea;
    public static final int large_thingstodo_nature = 0x7f0200eb;
    public static final int large_thingstodo_othercities = 0x7f0200ec;
    public static final int large_usefullapps = 0x7f0200ed;
    /**
     * list_no_selector (0xee), list_row_selector (0xef) and list_selector (0xf0) keep the order n
     * < r < s. The list_selector_ state names follow list_selector as longer names with the same
     * prefix.
     */
    public static final int list_no_selector = 0x7f0200ee;
    public static final int list_row_selector = 0x7f0200ef;
    public static final int list_selector = 0x7f0200f0;
    public static final int list_selector_focused = 0x7f0200f1;
    public static final int list_selector_normal = 0x7f0200f2;
    public static final int list_selector_pressed = 0x7f0200f3;
    public static final int maastricht_architectuur = 0x7f0200f4;
    public static final int maastricht_attracties = 0x7f0200f5;
    public static final int maastricht_cultuur = 0x7f0200f6;
    public static final int maastricht_hoogtepunten = 0x7f0200f7;
    public static final int maastricht_musea = 0x7f0200f8;
    public static final int maastricht_winkelen = 0x7f0200f9;
    /**
     * map_arrow_to_right is 0xfa (250). The low byte reaches 0xff (255) at
     * map_callout_bottom_anchor_pressed, and map_callout_left_cap becomes 0x100 (256). The carry
     * into the next byte needs no handling because values are plain ints.
     */
    public static final int map_arrow_to_right = 0x7f0200fa;
    public static final int map_callout_blue = 0x7f0200fb;
    public static final int map_callout_bottom_anchor = 0x7f0200fc;
    public static final int map_callout_bottom_anchor_focused = 0x7f0200fd;
    public static final int map_callout_bottom_anchor_normal = 0x7f0200fe;
    public static final int map_callout_bottom_anchor_pressed = 0x7f0200ff;
    public static final int map_callout_left_cap = 0x7f020100;
    public static final int map_callout_left_cap_focused = 0x7f020101;
    public static final int map_callout_left_cap_normal = 0x7f020102;
    public static final int map_callout_left_cap_pressed = 0x7f020103;
    public static final int map_callout_orange = 0x7f020104;
    public static final int map_callout_right_cap = 0x7f020105;
    public static final int map_callout_right_cap_focused = 0x7f020106;
    public static final int map_callout_right_cap_normal = 0x7f020107;
    public static final int map_callout_right_cap_pressed = 0x7f020108;
    public static final int map_current = 0x7f020109;
    /**
     * marker_booking, marker_default, marker_places and marker_poi take 0x10a to 0x10d (266 to
     * 269). "places" sorts before "poi" because 'l' is below 'o'.
     */
    public static final int marker_booking = 0x7f02010a;
    public static final int marker_default = 0x7f02010b;
    public static final int marker_places = 0x7f02010c;
    public static final int marker_poi = 0x7f02010d;
    public static final int menu_home = 0x7f02010e;
    public static final int menu_itinerary = 0x7f02010f;
    /**
     * menu_itinerary_old (0x110) is a separate field from menu_itinerary (0x10f). Since each value
     * is one above the last, no two fields share a value, however alike their names are.
     */
    public static final int menu_itinerary_old = 0x7f020110;
    public static final int menu_list_selector = 0x7f020111;
    public static final int menu_map = 0x7f020112;
    public static final int menu_myholland = 0x7f020113;
    public static final int menu_offlinemaps = 0x7f020114;
    public static final int menu_online_toggle_off = 0x7f020115;
    public static final int menu_online_toggle_on = 0x7f020116;
    public static final int menu_routes = 0x7f020117;
    public static final int menu_settings = 0x7f020118;
    public static final int menu_weather = 0x7f020119;
    public static final int musea_voor_kinderen = 0x7f02011a;
    public static final int my_itinerary_checkbox = 0x7f02011b;
    public static final int nationale_musea = 0x7f02011c;
    /**
     * The double underscore in the nbtc__tab_ names is part of the names as declared. down
     * (0x11d), indicator (0x11e) and selected (0x11f) follow d < i < s.
     */
    public static final int nbtc__tab_down = 0x7f02011d;
    public static final int nbtc__tab_indicator = 0x7f02011e;
    public static final int nbtc__tab_selected = 0x7f02011f;
    /**
     * The nearme_check_ names cover 18 values from 0x120 to 0x131. nearme_check_on_down precedes
     * nearme_check_on_down_architecture as its prefix, and the category suffixes after it run
     * alphabetically, from architecture to shopping.
     */
    public static final int nearme_check_off_down = 0x7f020120;
    public static final int nearme_check_off_norm = 0x7f020121;
    public static final int nearme_check_on_down = 0x7f020122;
    public static final int nearme_check_on_down_architecture = 0x7f020123;
    public static final int nearme_check_on_down_attractions = 0x7f020124;
    public static final int nearme_check_on_down_cities = 0x7f020125;
    public static final int nearme_check_on_down_hotels = 0x7f020126;
    public static final int nearme_check_on_down_museums = 0x7f020127;
    public static final int nearme_check_on_down_nature = 0x7f020128;
    public static final int nearme_check_on_down_shopping = 0x7f020129;
    public static final int nearme_check_on_norm = 0x7f02012a;
    public static final int nearme_check_on_norm_architecture = 0x7f02012b;
    public static final int nearme_check_on_norm_attractions = 0x7f02012c;
    public static final int nearme_check_on_norm_cities = 0x7f02012d;
    public static final int nearme_check_on_norm_hotels = 0x7f02012e;
    public static final int nearme_check_on_norm_museums = 0x7f02012f;
    public static final int nearme_check_on_norm_nature = 0x7f020130;
    public static final int nearme_check_on_norm_shopping = 0x7f020131;
    /**
     * nearme_list_distance (0x132, 306) sits between the check and marker runs, because "check" <
     * "list" < "marker".
     */
    public static final int nearme_list_distance = 0x7f020132;
    /**
     * The eight nearme_marker_ names take 0x133 to 0x13a. attracties falls between architecture
     * and cities because "arc" < "att" < "cit", so the order follows the spelling as declared.
     */
    public static final int nearme_marker_architecture = 0x7f020133;
    public static final int nearme_marker_attracties = 0x7f020134;
    public static final int nearme_marker_cities = 0x7f020135;
    public static final int nearme_marker_hotel = 0x7f020136;
    public static final int nearme_marker_important = 0x7f020137;
    public static final int nearme_marker_museums = 0x7f020138;
    public static final int nearme_marker_nature = 0x7f020139;
    public static final int nearme_marker_shopping = 0x7f02013a;
    /**
     * nearme_pulldown_ (0x13b, 0x13c) comes before nearme_pullup_ (0x13d, 0x13e) because 'd' sorts
     * below 'u'. Within each pair, down comes before norm.
     */
    public static final int nearme_pulldown_down = 0x7f02013b;
    public static final int nearme_pulldown_norm = 0x7f02013c;
    public static final int nearme_pullup_down = 0x7f02013d;
    public static final int nearme_pullup_norm = 0x7f02013e;
    public static final int nederlandse_kust = 0x7f02013f;
    public static final int noordelijke_buitenleven = 0x7f020140;
    public static final int offlinegallary_logo = 0x7f020141;
    public static final int online_check = 0x7f020142;
    public static final int photo_background = 0x7f020143;
    public static final int pic_sample = 0x7f020144;
    public static final int picture_fg_slice = 0x7f020145;
    public static final int picture_fg_slice_repeat = 0x7f020146;
    public static final int picture_highlight_bg = 0x7f020147;
    /**
     * The eight places_toggle_button_bg names run from 0x148 to 0x14f. The bare name comes first
     * as a prefix, then the seven category suffixes in alphabetical order.
     */
    public static final int places_toggle_button_bg = 0x7f020148;
    public static final int places_toggle_button_bg_architecture = 0x7f020149;
    public static final int places_toggle_button_bg_attractions = 0x7f02014a;
    public static final int places_toggle_button_bg_cities = 0x7f02014b;
    public static final int places_toggle_button_bg_hotels = 0x7f02014c;
    public static final int places_toggle_button_bg_museums = 0x7f02014d;
    public static final int places_toggle_button_bg_nature = 0x7f02014e;
    public static final int places_toggle_button_bg_shopping = 0x7f02014f;
    public static final int pretparken = 0x7f020150;
    public static final int provincies = 0x7f020151;
    public static final int pulltorefresh_down_arrow = 0x7f020152;
    public static final int pulltorefresh_up_arrow = 0x7f020153;
    /**
     * All twelve recommendation_r_c names for r from 1 to 3 and c from 1 to 4 are present, so the
     * value is 0x7f020154 + 4(r-1) + (c-1). For example, recommendation_2_3 = 0x154 + 4 + 2 =
     * 0x15a. recommendation sorts before recommended because 'a' is below 'e'.
     */
    public static final int recommendation_1_1 = 0x7f020154;
    public static final int recommendation_1_2 = 0x7f020155;
    public static final int recommendation_1_3 = 0x7f020156;
    public static final int recommendation_1_4 = 0x7f020157;
    public static final int recommendation_2_1 = 0x7f020158;
    public static final int recommendation_2_2 = 0x7f020159;
    public static final int recommendation_2_3 = 0x7f02015a;
    public static final int recommendation_2_4 = 0x7f02015b;
    public static final int recommendation_3_1 = 0x7f02015c;
    public static final int recommendation_3_2 = 0x7f02015d;
    public static final int recommendation_3_3 = 0x7f02015e;
    public static final int recommendation_3_4 = 0x7f02015f;
    /**
     * Each recommended_r_c is followed by its _selected twin, giving 24 fields from 0x160. The
     * value is 0x160 + 8(r-1) + 2(c-1), plus 1 for _selected. For example,
     * recommended_3_2_selected = 0x160 + 16 + 2 + 1 = 0x173. This holds only while every pair is
     * present.
     */
    public static final int recommended_1_1 = 0x7f020160;
    public static final int recommended_1_1_selected = 0x7f020161;
    public static final int recommended_1_2 = 0x7f020162;
    public static final int recommended_1_2_selected = 0x7f020163;
    public static final int recommended_1_3 = 0x7f020164;
    public static final int recommended_1_3_selected = 0x7f020165;
    public static final int recommended_1_4 = 0x7f020166;
    public static final int recommended_1_4_selected = 0x7f020167;
    public static final int recommended_2_1 = 0x7f020168;
    public static final int recommended_2_1_selected = 0x7f020169;
    public static final int recommended_2_2 = 0x7f02016a;
    public static final int recommended_2_2_selected = 0x7f02016b;
    public static final int recommended_2_3 = 0x7f02016c;
    public static final int recommended_2_3_selected = 0x7f02016d;
    public static final int recommended_2_4 = 0x7f02016e;
    public static final int recommended_2_4_selected = 0x7f02016f;
    public static final int recommended_3_1 = 0x7f020170;
    public static final int recommended_3_1_selected = 0x7f020171;
    public static final int recommended_3_2 = 0x7f020172;
    public static final int recommended_3_2_selected = 0x7f020173;
    public static final int recommended_3_3 = 0x7f020174;
    public static final int recommended_3_3_selected = 0x7f020175;
    public static final int recommended_3_4 = 0x7f020176;
    public static final int recommended_3_4_selected = 0x7f020177;
    /**
     * The seven rotterdam_ names take 0x178 to 0x17e in alphabetical suffix order, from
     * architectuur to winkelen.
     */
    public static final int rotterdam_architectuur = 0x7f020178;
    public static final int rotterdam_attracties = 0x7f020179;
    public static final int rotterdam_cultuur = 0x7f02017a;
    public static final int rotterdam_hoogtepunten = 0x7f02017b;
    public static final int rotterdam_musea = 0x7f02017c;
    public static final int rotterdam_routes = 0x7f02017d;
    public static final int rotterdam_winkelen = 0x7f02017e;
    public static final int search_bg = 0x7f02017f;
    public static final int settings_about = 0x7f020180;
    public static final int settings_download_maps = 0x7f020181;
    /**
     * settings_downloadmaps (0x182) is a separate field from settings_download_maps (0x181). It
     * sorts second because '_' (0x5f) is below 'm' (0x6d).
     */
    public static final int settings_downloadmaps = 0x7f020182;
    public static final int settings_feedback = 0x7f020183;
    public static final int settings_head = 0x7f020184;
    public static final int settings_language = 0x7f020185;
    public static final int settings_offlinedata = 0x7f020186;
    public static final int settings_update_bg = 0x7f020187;
    public static final int settings_update_button_drawable = 0x7f020188;
    public static final int settings_update_gradient = 0x7f020189;
    public static final int settings_update_offline = 0x7f02018a;
    public static final int shape_block_gradient = 0x7f02018b;
    public static final int shape_block_gradient_selected = 0x7f02018c;
    public static final int shape_block_gradient_top = 0x7f02018d;
    public static final int shape_blue_gradient = 0x7f02018e;
    public static final int shape_light_blue = 0x7f02018f;
    public static final int shape_orange_gradient = 0x7f020190;
    public static final int shape_sort_by_selection_bg = 0x7f020191;
    public static final int shape_weather_block_gradient = 0x7f020192;
    /**
     * shape_weather_blok_gradient (0x193) is distinct from shape_weather_block_gradient (0x192).
     * "bloc" sorts before "blok" because 'c' is below 'k', so the two spellings get adjacent but
     * different values.
     */
    public static final int shape_weather_blok_gradient = 0x7f020193;
    public static final int sort_by_selection = 0x7f020194;
    public static final int tab_text_color = 0x7f020195;
    /**
     * The the_hague_ names (0x196 to 0x19c) follow tab_text_color (0x195) because "ta" sorts
     * before "th". They keep the same seven-suffix order as the rotterdam_ run.
     */
    public static final int the_hague_architectuur = 0x7f020196;
    public static final int the_hague_attracties = 0x7f020197;
    public static final int the_hague_cultuur = 0x7f020198;
    public static final int the_hague_hoogtepunten = 0x7f020199;
    public static final int the_hague_musea = 0x7f02019a;
    public static final int the_hague_routes = 0x7f02019b;
    public static final int the_hague_winkelen = 0x7f02019c;
    public static final int theme_transparent = 0x7f02019d;
    public static final int thingstodo_architecture = 0x7f02019e;
    public static final int thingstodo_attractions = 0x7f02019f;
    public static final int thingstodo_bestforkids = 0x7f0201a0;
    public static final int thingstodo_bestkeptsecrets = 0x7f0201a1;
    public static final int thingstodo_cities = 0x7f0201a2;
    public static final int thingstodo_inspireme = 0x7f0201a3;
    public static final int thingstodo_museums = 0x7f0201a4;
    public static final int thingstodo_nature = 0x7f0201a5;
    public static final int thingstodo_top = 0x7f0201a6;
    public static final int tile_background = 0x7f0201a7;
    public static final int tile_background_old = 0x7f0201a8;
    public static final int tile_fg_down = 0x7f0201a9;
    public static final int tile_fg_norm = 0x7f0201aa;
    public static final int tile_foreground = 0x7f0201ab;
    public static final int titlebar_orange_bar = 0x7f0201ac;
    public static final int topbar_bg = 0x7f0201ad;
    /**
     * topbar_celcius (0x1ae) and topbar_celsius_down and _norm (0x1af, 0x1b0) differ in spelling,
     * so they are separate fields. The 'c' in "celc" sorts below the 's' in "cels".
     */
    public static final int topbar_celcius = 0x7f0201ae;
    public static final int topbar_celsius_down = 0x7f0201af;
    public static final int topbar_celsius_norm = 0x7f0201b0;
    public static final int topbar_fahrenheit = 0x7f0201b1;
    public static final int topbar_fahrenheit_down = 0x7f0201b2;
    public static final int topbar_fahrenheit_norm = 0x7f0201b3;
    public static final int topbar_home = 0x7f0201b4;
    public static final int topbar_home_down = 0x7f0201b5;
    public static final int topbar_home_norm = 0x7f0201b6;
    /**
     * topbar_offline has only a _norm companion, at 0x1b7 and 0x1b8. topbar_online has base, _down
     * and _norm at 0x1b9 to 0x1bb, so the three-name pattern does not hold for every base name.
     */
    public static final int topbar_offline = 0x7f0201b7;
    public static final int topbar_offline_norm = 0x7f0201b8;
    public static final int topbar_online = 0x7f0201b9;
    public static final int topbar_online_down = 0x7f0201ba;
    public static final int topbar_online_norm = 0x7f0201bb;
    public static final int topbar_search = 0x7f0201bc;
    public static final int topbar_search_down = 0x7f0201bd;
    public static final int topbar_search_norm = 0x7f0201be;
    public static final int topbar_share = 0x7f0201bf;
    public static final int topbar_share_down = 0x7f0201c0;
    public static final int topbar_share_norm = 0x7f0201c1;
    public static final int topbar_sort = 0x7f0201c2;
    public static final int topbar_sort_down = 0x7f0201c3;
    public static final int topbar_sort_norm = 0x7f0201c4;
    /**
     * triple_icon_facebook, triple_icon_hyves and triple_icon_twitter take 0x1c5 to 0x1c7. The
     * next run, update_cancel, update_pause and update_play, starts at 0x1c8 because 'u' follows
     * 't'.
     */
    public static final int triple_icon_facebook = 0x7f0201c5;
    public static final int triple_icon_hyves = 0x7f0201c6;
    public static final int triple_icon_twitter = 0x7f0201c7;
    public static final int update_cancel = 0x7f0201c8;
    public static final int update_pause = 0x7f0201c9;
    public static final int update_play = 0x7f0201ca;
    public static final int usefulapps_top = 0x7f0201cb;
    public static final int utrecht_architectuur = 0x7f0201cc;
    public static final int utrecht_attracties = 0x7f0201cd;
    public static final int utrecht_cultuur = 0x7f0201ce;
    public static final int utrecht_hoogtepunten = 0x7f0201cf;
    public static final int utrecht_musea = 0x7f0201d0;
    public static final int utrecht_winkelen = 0x7f0201d1;
    /**
     * The vpi__tab_ names fill 0x1d2 to 0x1d8. indicator comes first, then the selected names
     * before the unselected ones. Within each group, the bare "holo" name sorts before "pressed"
     * because 'h' sorts below 'p'.
     */
    public static final int vpi__tab_indicator = 0x7f0201d2;
    public static final int vpi__tab_selected_focused_holo = 0x7f0201d3;
    public static final int vpi__tab_selected_holo = 0x7f0201d4;
    public static final int vpi__tab_selected_pressed_holo = 0x7f0201d5;
    public static final int vpi__tab_unselected_focused_holo = 0x7f0201d6;
    public static final int vpi__tab_unselected_holo = 0x7f0201d7;
    public static final int vpi__tab_unselected_pressed_holo = 0x7f0201d8;
    public static final int waddeneilanden = 0x7f0201d9;
    public static final int waterwerken = 0x7f0201da;
    /**
     * The weather_code suffixes sort as text, not as numbers. weather_code1 is 0x1db and
     * weather_code10 is 0x1dc, so no arithmetic on the suffix number gives the value. Thirty-seven
     * suffixes are declared, and 2, 3, 4, 7, 9, 12, 16, 17, 18 and 20 have no field.
     */
    public static final int weather_code1 = 0x7f0201db;
    public static final int weather_code10 = 0x7f0201dc;
    public static final int weather_code11 = 0x7f0201dd;
    public static final int weather_code13 = 0x7f0201de;
    public static final int weather_code14 = 0x7f0201df;
    public static final int weather_code15 = 0x7f0201e0;
    public static final int weather_code19 = 0x7f0201e1;
    /**
     * From weather_code21 to weather_code47 all 27 suffixes are present. Within that run the value
     * is 0x7f0201e2 plus the suffix minus 21, so weather_code30 = 0x1e2 + 9 = 0x1eb.
     */
    public static final int weather_code21 = 0x7f0201e2;
    public static final int weather_code22 = 0x7f0201e3;
    public static final int weather_code23 = 0x7f0201e4;
    public static final int weather_code24 = 0x7f0201e5;
    public static final int weather_code25 = 0x7f0201e6;
    public static final int weather_code26 = 0x7f0201e7;
    public static final int weather_code27 = 0x7f0201e8;
    public static final int weather_code28 = 0x7f0201e9;
    public static final int weather_code29 = 0x7f0201ea;
    public static final int weather_code30 = 0x7f0201eb;
    public static final int weather_code31 = 0x7f0201ec;
    public static final int weather_code32 = 0x7f0201ed;
    public static final int weather_code33 = 0x7f0201ee;
    public static final int weather_code34 = 0x7f0201ef;
    public static final int weather_code35 = 0x7f0201f0;
    public static final int weather_code36 = 0x7f0201f1;
    public static final int weather_code37 = 0x7f0201f2;
    public static final int weather_code38 = 0x7f0201f3;
    public static final int weather_code39 = 0x7f0201f4;
    public static final int weather_code40 = 0x7f0201f5;
    public static final int weather_code41 = 0x7f0201f6;
    public static final int weather_code42 = 0x7f0201f7;
    public static final int weather_code43 = 0x7f0201f8;
    public static final int weather_code44 = 0x7f0201f9;
    public static final int weather_code45 = 0x7f0201fa;
    public static final int weather_code46 = 0x7f0201fb;
    public static final int weather_code47 = 0x7f0201fc;
    /**
     * weather_code5 (0x1fd) follows weather_code47 (0x1fc) because '5' sorts above '4' at the
     * first differing character. weather_code6 and weather_code8 then take 0x1fe and 0x1ff.
     */
    public static final int weather_code5 = 0x7f0201fd;
    public static final int weather_code6 = 0x7f0201fe;
    public static final int weather_code8 = 0x7f0201ff;
    /**
     * welvarende_platteland reaches 0x200 (512) because "wel" sorts after "wea". Its low half
     * needs a tenth bit, which still fits easily in the 16-bit low half.
     */
    public static final int welvarende_platteland = 0x7f020200;
    /**
     * This is the last field at 0x201 (513), so there are 514 fields. The largest value,
     * 0x7f020201, is below 0x80000000, so every constant is positive as a Java int. The next name
     * to sort after this one would take 0x7f020202.
     */
    public static final int wetenschappelijke_musea = 0x7f020201;
}
