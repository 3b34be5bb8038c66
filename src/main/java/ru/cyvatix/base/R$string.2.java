/*
 * Maps 331 identifier names to distinct int constants. The constants run in ascending order from
 * 0x7f130361 to 0x7f1304ab, and each value is exactly one above the one before it. Other code
 * reads them by field name, as in R$string.hl_close, and gets back a fixed number with no lookup
 * at run time. There is no method, instance field or mutable state, so there is no call order to
 * respect. Names follow character order, with an underscore sorting below any letter, and the
 * numbering follows that same order.
 */
package ru.cyvatix.base;

/**
 * Declared final and holding only static final fields, so it cannot be subclassed and no instance
 * carries state. Each field is set by a constant expression, which makes it a compile-time
 * constant that Java copies into the class files of the code that uses it. A value changed here
 * only reaches code that is recompiled against it. The $ in the class name is a legal identifier
 * character, so references spell the name exactly as written.
 */
public final class R$string {
    /**
     * First and lowest value, and the base for every other one: a field's value is 0x7f130361 plus
     * its zero-based position in the list. In decimal this is 2130706432 + 1246049 = 2131952481, a
     * positive int. The last value, 0x7f1304ab, is also below 0x7fffffff, so no field here comes
     * out negative.
     */
    public static final int hl_best_offer_no_rooms_title = 0x7f130361;
    public static final int hl_best_offer_outdated_title = 0x7f130362;
    public static final int hl_best_offer_sold_out_title = 0x7f130363;
    public static final int hl_best_price_per_night = 0x7f130364;
    /**
     * The three hl_bn_ names take 0x365 to 0x367 and sort between hl_best_ and hl_book_ by their
     * third letter: e, then n, then o.
     */
    public static final int hl_bn_favorite = 0x7f130365;
    public static final int hl_bn_profile = 0x7f130366;
    public static final int hl_bn_search = 0x7f130367;
    /**
     * Position 7, so 0x361 + 7 = 0x368, which matches the value. It sorts before hl_booking_
     * because after "book" the underscore (code 95) ranks below i (code 105).
     */
    public static final int hl_book_offer_initial_message = 0x7f130368;
    public static final int hl_booking_confirm_arrival_details_format = 0x7f130369;
    public static final int hl_booking_confirm_arrival_details_with_24_desk_format = 0x7f13036a;
    public static final int hl_booking_confirm_arrival_title_format = 0x7f13036b;
    public static final int hl_booking_confirm_change_currency_on = 0x7f13036c;
    public static final int hl_booking_confirm_departure_details_format = 0x7f13036d;
    public static final int hl_booking_confirm_departure_title_format = 0x7f13036e;
    public static final int hl_booking_confirm_excluded_taxes_info_not_found = 0x7f13036f;
    public static final int hl_booking_confirm_full_price_label = 0x7f130370;
    public static final int hl_booking_confirm_guests_format = 0x7f130371;
    public static final int hl_booking_confirm_life_details = 0x7f130372;
    public static final int hl_booking_confirm_price_by_nights_format = 0x7f130373;
    public static final int hl_booking_confirm_restart_search_description = 0x7f130374;
    public static final int hl_booking_help_external_browser_action = 0x7f130375;
    public static final int hl_booking_help_external_browser_message = 0x7f130376;
    public static final int hl_booking_help_external_browser_title = 0x7f130377;
    public static final int hl_booking_help_support_email_subject = 0x7f130378;
    public static final int hl_booking_help_thank_you = 0x7f130379;
    /**
     * Position 25 (0x19), so 0x361 + 0x19 = 0x37a. The hl_browser_ names starting here run without
     * a gap to hl_browser_tip_with_taxes at 0x38a, giving 17 consecutive values.
     */
    public static final int hl_browser_backward = 0x7f13037a;
    public static final int hl_browser_forward = 0x7f13037b;
    public static final int hl_browser_help = 0x7f13037c;
    public static final int hl_browser_help_booking_error = 0x7f13037d;
    public static final int hl_browser_help_gate_complicated = 0x7f13037e;
    public static final int hl_browser_help_loading_error = 0x7f13037f;
    public static final int hl_browser_help_offer_outdated = 0x7f130380;
    public static final int hl_browser_help_support = 0x7f130381;
    public static final int hl_browser_help_title = 0x7f130382;
    public static final int hl_browser_help_wrong_price = 0x7f130383;
    public static final int hl_browser_loading_agency = 0x7f130384;
    public static final int hl_browser_place_holder_tip = 0x7f130385;
    public static final int hl_browser_refresh = 0x7f130386;
    public static final int hl_browser_tip_check_price = 0x7f130387;
    public static final int hl_browser_tip_jump_to_gate = 0x7f130388;
    public static final int hl_browser_tip_jump_to_gate_reviews = 0x7f130389;
    public static final int hl_browser_tip_with_taxes = 0x7f13038a;
    /**
     * Position 42 (0x2a) gives 0x38b. hl_btn_ follows the hl_browser_ run because t sorts after r;
     * the order comes from spelling, not from any grouping by meaning.
     */
    public static final int hl_btn_restart_search = 0x7f13038b;
    public static final int hl_btn_update = 0x7f13038c;
    public static final int hl_calendar_day_name_format = 0x7f13038d;
    public static final int hl_calendar_invalid_range = 0x7f13038e;
    public static final int hl_calendar_month_name_format = 0x7f13038f;
    public static final int hl_calendar_month_name_without_year_format = 0x7f130390;
    public static final int hl_care_for_children = 0x7f130391;
    public static final int hl_chain_unknown = 0x7f130392;
    public static final int hl_chains_choice_dialog_title = 0x7f130393;
    public static final int hl_change_params = 0x7f130394;
    public static final int hl_check_connection = 0x7f130395;
    public static final int hl_choose_name = 0x7f130396;
    public static final int hl_city = 0x7f130397;
    public static final int hl_city_center = 0x7f130398;
    public static final int hl_clear = 0x7f130399;
    public static final int hl_close = 0x7f13039a;
    public static final int hl_complete_booking_on = 0x7f13039b;
    public static final int hl_confirmation = 0x7f13039c;
    public static final int hl_coordinates = 0x7f13039d;
    public static final int hl_currency_alert_message = 0x7f13039e;
    public static final int hl_currency_changed = 0x7f13039f;
    public static final int hl_current_search = 0x7f1303a0;
    /**
     * Position 64 (0x40), so 0x361 + 0x40 = 0x3a1. hl_days_ comes before the hl_de_ names because
     * a precedes e.
     */
    public static final int hl_days_today = 0x7f1303a1;
    public static final int hl_de_de_city_name = 0x7f1303a2;
    public static final int hl_de_de_country_latin_name = 0x7f1303a3;
    public static final int hl_de_de_country_name = 0x7f1303a4;
    public static final int hl_de_guests = 0x7f1303a5;
    public static final int hl_de_staff = 0x7f1303a6;
    /**
     * hl_decrement follows hl_de_guests and hl_de_staff because after "de" the underscore (code
     * 95) sorts below c (code 99). The same rule puts every name that continues with an underscore
     * ahead of a name that continues with letters.
     */
    public static final int hl_decrement = 0x7f1303a7;
    public static final int hl_deeplink_resolve_error = 0x7f1303a8;
    public static final int hl_default_best_offer_title = 0x7f1303a9;
    public static final int hl_destination_by_location = 0x7f1303aa;
    public static final int hl_destination_loading_dialog_message = 0x7f1303ab;
    public static final int hl_detailed_rating = 0x7f1303ac;
    public static final int hl_dialog_cancel = 0x7f1303ad;
    public static final int hl_dialog_confirm = 0x7f1303ae;
    public static final int hl_dialog_dates_picker_previous_day_notice_btn_cancel = 0x7f1303af;
    public static final int hl_dialog_dates_picker_previous_day_notice_btn_confirm = 0x7f1303b0;
    public static final int hl_dialog_dates_picker_previous_day_notice_message = 0x7f1303b1;
    public static final int hl_dialog_dates_picker_previous_day_notice_title = 0x7f1303b2;
    public static final int hl_dialog_location_changed_btn_restart = 0x7f1303b3;
    public static final int hl_dialog_location_changed_message = 0x7f1303b4;
    public static final int hl_dialog_location_changed_title = 0x7f1303b5;
    public static final int hl_dialog_offer_outdated_message = 0x7f1303b6;
    public static final int hl_dialog_offer_outdated_title = 0x7f1303b7;
    /**
     * Position 87 (0x57) gives 0x3b8. The hl_dialog_ block around it runs from 0x3af to 0x3bc, 14
     * consecutive values.
     */
    public static final int hl_dialog_ok = 0x7f1303b8;
    public static final int hl_dialog_remove = 0x7f1303b9;
    public static final int hl_dialog_repeat = 0x7f1303ba;
    public static final int hl_dialog_to_settings = 0x7f1303bb;
    public static final int hl_dialog_update = 0x7f1303bc;
    /**
     * hl_discount, with nothing after it, comes before hl_discount_badge and the other longer
     * forms. A name that is a prefix of another sorts first, as also happens with hl_free and
     * hl_filters.
     */
    public static final int hl_discount = 0x7f1303bd;
    public static final int hl_discount_badge = 0x7f1303be;
    public static final int hl_discount_for_hotel = 0x7f1303bf;
    public static final int hl_discount_for_price = 0x7f1303c0;
    public static final int hl_distance_from_object = 0x7f1303c1;
    public static final int hl_distance_to = 0x7f1303c2;
    public static final int hl_distance_to_beach = 0x7f1303c3;
    public static final int hl_distance_to_ski_lift = 0x7f1303c4;
    public static final int hl_district_unknown = 0x7f1303c5;
    public static final int hl_districts_all = 0x7f1303c6;
    public static final int hl_districts_choice_button_title = 0x7f1303c7;
    public static final int hl_districts_choice_dialog_title = 0x7f1303c8;
    public static final int hl_dont_show_poi_zone = 0x7f1303c9;
    public static final int hl_dp_group_title_airports = 0x7f1303ca;
    public static final int hl_dp_group_title_cities = 0x7f1303cb;
    public static final int hl_dp_group_title_history = 0x7f1303cc;
    public static final int hl_dp_group_title_hotels = 0x7f1303cd;
    public static final int hl_dp_group_title_local = 0x7f1303ce;
    public static final int hl_dp_group_title_pois = 0x7f1303cf;
    /**
     * Position 111 (0x6f): 0x361 + 0x6f = 0x3d0.
     */
    public static final int hl_dp_not_found = 0x7f1303d0;
    public static final int hl_dp_search_hint = 0x7f1303d1;
    public static final int hl_drawer_item_dev = 0x7f1303d2;
    /**
     * Start of the hl_en_ block, which runs to hl_en_us_country_name at 0x3f2, 32 values in all
     * (0x3d3 + 31). Inside the block the two-letter part after en_ decides the order first (au,
     * be, br, ca and so on), and the rest of the name decides it after that.
     */
    public static final int hl_en_au_city_latin_name = 0x7f1303d3;
    public static final int hl_en_au_city_name = 0x7f1303d4;
    public static final int hl_en_au_country_latin_name = 0x7f1303d5;
    public static final int hl_en_au_country_name = 0x7f1303d6;
    public static final int hl_en_be_city_latin_name = 0x7f1303d7;
    public static final int hl_en_br_city_latin_name = 0x7f1303d8;
    public static final int hl_en_ca_city_latin_name = 0x7f1303d9;
    public static final int hl_en_ca_city_name = 0x7f1303da;
    public static final int hl_en_ca_country_latin_name = 0x7f1303db;
    public static final int hl_en_ca_country_name = 0x7f1303dc;
    public static final int hl_en_cn_city_latin_name = 0x7f1303dd;
    public static final int hl_en_de_city_latin_name = 0x7f1303de;
    public static final int hl_en_es_city_latin_name = 0x7f1303df;
    public static final int hl_en_fr_city_latin_name = 0x7f1303e0;
    public static final int hl_en_gb_city_latin_name = 0x7f1303e1;
    public static final int hl_en_gb_city_name = 0x7f1303e2;
    public static final int hl_en_gb_country_latin_name = 0x7f1303e3;
    public static final int hl_en_gb_country_name = 0x7f1303e4;
    public static final int hl_en_hk_city_latin_name = 0x7f1303e5;
    public static final int hl_en_it_city_latin_name = 0x7f1303e6;
    public static final int hl_en_jp_city_latin_name = 0x7f1303e7;
    public static final int hl_en_kr_city_latin_name = 0x7f1303e8;
    public static final int hl_en_kz_city_latin_name = 0x7f1303e9;
    public static final int hl_en_pt_city_latin_name = 0x7f1303ea;
    public static final int hl_en_ru_city_latin_name = 0x7f1303eb;
    public static final int hl_en_th_city_latin_name = 0x7f1303ec;
    public static final int hl_en_tw_city_latin_name = 0x7f1303ed;
    public static final int hl_en_ua_city_latin_name = 0x7f1303ee;
    public static final int hl_en_us_city_latin_name = 0x7f1303ef;
    public static final int hl_en_us_city_name = 0x7f1303f0;
    public static final int hl_en_us_country_latin_name = 0x7f1303f1;
    public static final int hl_en_us_country_name = 0x7f1303f2;
    /**
     * Position 146 (0x92) gives 0x3f3, exactly one past the end of the hl_en_ block, so no number
     * is skipped between prefix groups.
     */
    public static final int hl_enabled_filters_card_title = 0x7f1303f3;
    public static final int hl_error_btn_server = 0x7f1303f4;
    public static final int hl_error_currencies_loading = 0x7f1303f5;
    public static final int hl_error_deeplink_loading = 0x7f1303f6;
    public static final int hl_error_find_location = 0x7f1303f7;
    public static final int hl_error_message_network = 0x7f1303f8;
    public static final int hl_error_message_server = 0x7f1303f9;
    public static final int hl_error_title_network = 0x7f1303fa;
    public static final int hl_error_title_server = 0x7f1303fb;
    public static final int hl_error_toast_while_sharing = 0x7f1303fc;
    public static final int hl_error_unavailable_for_legal_reasons_message = 0x7f1303fd;
    public static final int hl_error_unavailable_for_legal_reasons_title = 0x7f1303fe;
    public static final int hl_error_uncompleted_search_filters = 0x7f1303ff;
    /**
     * 0x7f1303ff + 1 = 0x7f130400: the carry into the next hex digit does not break the sequence.
     * This field is at position 159 (0x9f), and 0x361 + 0x9f = 0x400.
     */
    public static final int hl_error_uncompleted_search_map = 0x7f130400;
    public static final int hl_error_uncompleted_search_sorting = 0x7f130401;
    public static final int hl_es_es_city_name = 0x7f130402;
    public static final int hl_es_es_country_latin_name = 0x7f130403;
    public static final int hl_es_es_country_name = 0x7f130404;
    public static final int hl_es_guests = 0x7f130405;
    public static final int hl_es_staff = 0x7f130406;
    public static final int hl_excluded_pays = 0x7f130407;
    public static final int hl_favorite_cities_title = 0x7f130408;
    /**
     * Differs from the previous name only by an s, yet holds its own value, 0x409 against 0x408.
     * The two are separate constants, not aliases, so code that uses one never receives the other.
     * favorite_ sorts first because the underscore ranks below s.
     */
    public static final int hl_favorites_cities_title = 0x7f130409;
    public static final int hl_favorites_placeholder_list_tip = 0x7f13040a;
    public static final int hl_favorites_remove_hotel_dialog_message = 0x7f13040b;
    public static final int hl_favorites_remove_hotel_dialog_title = 0x7f13040c;
    public static final int hl_favorites_switch_error = 0x7f13040d;
    /**
     * hl_fil_guests comes ahead of the whole hl_filter_ run because after "fil" the underscore
     * ranks below t. It sits at position 173 (0xad), so 0x361 + 0xad = 0x40e.
     */
    public static final int hl_fil_guests = 0x7f13040e;
    public static final int hl_filter_accessibility = 0x7f13040f;
    public static final int hl_filter_accommodation_type = 0x7f130410;
    public static final int hl_filter_adjustment_no_hotels = 0x7f130411;
    public static final int hl_filter_adjustment_no_hotels_cheaper = 0x7f130412;
    public static final int hl_filter_adjustment_no_hotels_closer = 0x7f130413;
    public static final int hl_filter_adjustment_no_hotels_expensive = 0x7f130414;
    public static final int hl_filter_adjustment_no_hotels_with_higher_rating = 0x7f130415;
    public static final int hl_filter_agencies = 0x7f130416;
    public static final int hl_filter_agency_hotel_website = 0x7f130417;
    public static final int hl_filter_all_inclusive = 0x7f130418;
    public static final int hl_filter_apartments = 0x7f130419;
    public static final int hl_filter_badges = 0x7f13041a;
    public static final int hl_filter_bed_type_double = 0x7f13041b;
    public static final int hl_filter_bed_type_twin = 0x7f13041c;
    public static final int hl_filter_breakfast = 0x7f13041d;
    public static final int hl_filter_by_name = 0x7f13041e;
    public static final int hl_filter_card_not_required = 0x7f13041f;
    public static final int hl_filter_chains = 0x7f130420;
    public static final int hl_filter_condition = 0x7f130421;
    public static final int hl_filter_distance = 0x7f130422;
    public static final int hl_filter_districts = 0x7f130423;
    public static final int hl_filter_dormitory = 0x7f130424;
    public static final int hl_filter_fitness = 0x7f130425;
    public static final int hl_filter_hairdyer = 0x7f130426;
    public static final int hl_filter_hostels = 0x7f130427;
    public static final int hl_filter_hostels_and_guesthouses = 0x7f130428;
    public static final int hl_filter_hotel_amenities = 0x7f130429;
    public static final int hl_filter_hotel_amenities_caption = 0x7f13042a;
    public static final int hl_filter_hotel_name = 0x7f13042b;
    /**
     * Comes after hl_filter_hotel_amenities, hl_filter_hotel_amenities_caption and
     * hl_filter_hotel_name because each of those continues "hotel" with an underscore, which sorts
     * below s.
     */
    public static final int hl_filter_hotels = 0x7f13042c;
    public static final int hl_filter_laundry = 0x7f13042d;
    public static final int hl_filter_noctidial_reception = 0x7f13042e;
    public static final int hl_filter_options = 0x7f13042f;
    public static final int hl_filter_parking = 0x7f130430;
    public static final int hl_filter_pay_later = 0x7f130431;
    public static final int hl_filter_pay_now = 0x7f130432;
    public static final int hl_filter_pets = 0x7f130433;
    public static final int hl_filter_pool = 0x7f130434;
    public static final int hl_filter_price = 0x7f130435;
    public static final int hl_filter_private_bathroom = 0x7f130436;
    public static final int hl_filter_private_beach = 0x7f130437;
    public static final int hl_filter_private_pool = 0x7f130438;
    public static final int hl_filter_refounding = 0x7f130439;
    public static final int hl_filter_restaurant = 0x7f13043a;
    public static final int hl_filter_reviews_count = 0x7f13043b;
    public static final int hl_filter_reviews_count_title = 0x7f13043c;
    public static final int hl_filter_room_amenities = 0x7f13043d;
    public static final int hl_filter_safe = 0x7f13043e;
    public static final int hl_filter_smoking = 0x7f13043f;
    public static final int hl_filter_spa = 0x7f130440;
    public static final int hl_filter_specific_hotel_or_chain = 0x7f130441;
    public static final int hl_filter_stars = 0x7f130442;
    public static final int hl_filter_tv = 0x7f130443;
    public static final int hl_filter_user_language_label_less = 0x7f130444;
    public static final int hl_filter_user_language_label_more = 0x7f130445;
    public static final int hl_filter_vibe = 0x7f130446;
    public static final int hl_filter_view = 0x7f130447;
    public static final int hl_filter_villas = 0x7f130448;
    /**
     * Position 232 (0xe8), so 0x361 + 0xe8 = 0x449. Although it is shorter, hl_filters follows
     * every hl_filter_ name because s sorts above the underscore.
     */
    public static final int hl_filters = 0x7f130449;
    public static final int hl_filters_apply_button = 0x7f13044a;
    public static final int hl_filters_multi_choice_all = 0x7f13044b;
    public static final int hl_filters_multi_choice_any = 0x7f13044c;
    public static final int hl_filters_select_on_map = 0x7f13044d;
    public static final int hl_filters_tab_agencies = 0x7f13044e;
    public static final int hl_filters_tab_districts = 0x7f13044f;
    public static final int hl_filters_tab_general = 0x7f130450;
    public static final int hl_filters_tab_options = 0x7f130451;
    public static final int hl_filters_unavailable_message = 0x7f130452;
    public static final int hl_find_best_deals_from_agencies = 0x7f130453;
    public static final int hl_foursquare = 0x7f130454;
    public static final int hl_fr_fr_city_name = 0x7f130455;
    public static final int hl_fr_fr_country_latin_name = 0x7f130456;
    public static final int hl_fr_fr_country_name = 0x7f130457;
    public static final int hl_fr_guests = 0x7f130458;
    public static final int hl_fr_staff = 0x7f130459;
    public static final int hl_free = 0x7f13045a;
    public static final int hl_free_cancellation = 0x7f13045b;
    public static final int hl_free_cancellation_date_format = 0x7f13045c;
    public static final int hl_free_cancellation_date_unknown = 0x7f13045d;
    public static final int hl_free_cancellation_day_before_arrival = 0x7f13045e;
    public static final int hl_free_cancellation_formatted_date = 0x7f13045f;
    /**
     * Position 255 (0xff): 0x361 + 0xff = 0x460.
     */
    public static final int hl_from = 0x7f130460;
    public static final int hl_gate_hotels_websites = 0x7f130461;
    public static final int hl_general = 0x7f130462;
    /**
     * The eight hl_guests_ names take 0x463 through 0x46a (0x463 + 7) with no gap.
     */
    public static final int hl_guests_adults_sub_title = 0x7f130463;
    public static final int hl_guests_adults_title = 0x7f130464;
    public static final int hl_guests_age_zero = 0x7f130465;
    public static final int hl_guests_apply = 0x7f130466;
    public static final int hl_guests_kid_id = 0x7f130467;
    public static final int hl_guests_kid_sub_title = 0x7f130468;
    public static final int hl_guests_kid_title = 0x7f130469;
    public static final int hl_guests_title = 0x7f13046a;
    public static final int hl_hide = 0x7f13046b;
    public static final int hl_hide_apartments = 0x7f13046c;
    public static final int hl_hide_hostels = 0x7f13046d;
    public static final int hl_hide_hostels_and_guesthouses = 0x7f13046e;
    public static final int hl_hide_hotels_no_rooms = 0x7f13046f;
    public static final int hl_hotel_action_favorite = 0x7f130470;
    public static final int hl_hotel_action_share = 0x7f130471;
    public static final int hl_hotel_added_to_favorites_toast = 0x7f130472;
    public static final int hl_hotel_book_btn = 0x7f130473;
    public static final int hl_hotel_change_search_params_btn = 0x7f130474;
    public static final int hl_hotel_details_prices_searching = 0x7f130475;
    public static final int hl_hotel_details_prices_searching_live = 0x7f130476;
    public static final int hl_hotel_distances_view_on_map = 0x7f130477;
    public static final int hl_hotel_error_btn = 0x7f130478;
    public static final int hl_hotel_error_text = 0x7f130479;
    public static final int hl_hotel_for_today_no_gps_error = 0x7f13047a;
    public static final int hl_hotel_gallery_grid = 0x7f13047b;
    public static final int hl_hotel_general_attractions = 0x7f13047c;
    public static final int hl_hotel_general_description = 0x7f13047d;
    public static final int hl_hotel_general_in_hotel = 0x7f13047e;
    public static final int hl_hotel_general_in_room = 0x7f13047f;
    public static final int hl_hotel_general_location = 0x7f130480;
    public static final int hl_hotel_hint_city = 0x7f130481;
    public static final int hl_hotel_hint_metro = 0x7f130482;
    public static final int hl_hotel_hint_rating = 0x7f130483;
    public static final int hl_hotel_hint_transport = 0x7f130484;
    public static final int hl_hotel_info_details_access_time_format = 0x7f130485;
    public static final int hl_hotel_is_ofter_visited = 0x7f130486;
    public static final int hl_hotel_item_progress_title = 0x7f130487;
    public static final int hl_hotel_link_copied_to_clipboard = 0x7f130488;
    /**
     * Position 296 (0x128): 0x361 + 0x128 = 0x489.
     */
    public static final int hl_hotel_name = 0x7f130489;
    public static final int hl_hotel_no_rooms_tip = 0x7f13048a;
    public static final int hl_hotel_offers_btn = 0x7f13048b;
    public static final int hl_hotel_offers_invalid_filters = 0x7f13048c;
    public static final int hl_hotel_opening_year = 0x7f13048d;
    public static final int hl_hotel_photos = 0x7f13048e;
    public static final int hl_hotel_photos_btn = 0x7f13048f;
    public static final int hl_hotel_poi_distances = 0x7f130490;
    public static final int hl_hotel_poi_scores_title = 0x7f130491;
    public static final int hl_hotel_pois_more = 0x7f130492;
    public static final int hl_hotel_price_group = 0x7f130493;
    public static final int hl_hotel_price_no_rooms = 0x7f130494;
    public static final int hl_hotel_price_sold_out = 0x7f130495;
    public static final int hl_hotel_price_sold_out_description = 0x7f130496;
    public static final int hl_hotel_price_sold_out_description_wide = 0x7f130497;
    /**
     * The hl_hotel_prices_ names follow all the hl_hotel_price_ names, including
     * hl_hotel_price_sold_out_description_wide, because price_ sorts before prices.
     */
    public static final int hl_hotel_prices_searching = 0x7f130498;
    public static final int hl_hotel_prices_searching_live = 0x7f130499;
    public static final int hl_hotel_prices_unknown = 0x7f13049a;
    public static final int hl_hotel_removed_from_favorites_toast = 0x7f13049b;
    public static final int hl_hotel_renovation_year = 0x7f13049c;
    public static final int hl_hotel_reviews_block = 0x7f13049d;
    public static final int hl_hotel_reviews_detailed = 0x7f13049e;
    public static final int hl_hotel_reviews_detailed_filtering = 0x7f13049f;
    public static final int hl_hotel_reviews_detailed_gate_selector_label = 0x7f1304a0;
    public static final int hl_hotel_reviews_detailed_gate_selector_title = 0x7f1304a1;
    public static final int hl_hotel_reviews_detailed_header_subtitle_secondary = 0x7f1304a2;
    public static final int hl_hotel_reviews_detailed_header_title = 0x7f1304a3;
    public static final int hl_hotel_reviews_error = 0x7f1304a4;
    public static final int hl_hotel_reviews_error_btn = 0x7f1304a5;
    public static final int hl_hotel_reviews_summarized = 0x7f1304a6;
    public static final int hl_hotel_reviews_summarized_header_subtitle = 0x7f1304a7;
    public static final int hl_hotel_reviews_summarized_header_title = 0x7f1304a8;
    public static final int hl_hotel_room_option_all_inclusive = 0x7f1304a9;
    public static final int hl_hotel_room_option_bed_type_double = 0x7f1304aa;
    /**
     * Last and highest field, at position 330: 0x361 + 0x14a = 0x4ab. With 331 fields on 331
     * consecutive values, no two fields share a number. Any set of them can therefore serve
     * together as case labels in a switch, which Java rejects when two labels are equal.
     */
    public static final int hl_hotel_room_option_bed_type_double_and_twin = 0x7f1304ab;
}
