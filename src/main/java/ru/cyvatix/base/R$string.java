/*
 * Declares a flat table of named int constants in one final class with no methods of its own;
 * other code reads a field by name to get its number. Every field is a final int, so nothing here
 * can change at run time. Where a field has an initializer, the values rise in declaration order,
 * and the ASCII order of the names matches that numeric order. Java allows '$' in identifiers, so
 * callers write R$string.currency_name_usd like any other static field.
 */
package ru.cyvatix.base;

// Generated string resource identifiers; each is a public static final int, and some are
// declared here without a value.
public final class R$string {
  /**
   * Opens a run of currency_name_ fields whose values rise by exactly one per line with no break.
   * This first one is 0x7f1301b7 and the last, currency_name_zmw, is 0x7f130208. The difference is
   * 0x51, or 81, which matches the 82 fields of the run.
   */
  public static final int currency_name_kzt=0x7f1301b7;
  public static final int currency_name_lak=0x7f1301b8;
  public static final int currency_name_lbp=0x7f1301b9;
  public static final int currency_name_lkr=0x7f1301ba;
  public static final int currency_name_lrd=0x7f1301bb;
  public static final int currency_name_lsl=0x7f1301bc;
  public static final int currency_name_ltl=0x7f1301bd;
  public static final int currency_name_lvl=0x7f1301be;
  public static final int currency_name_lyd=0x7f1301bf;
  /**
   * Traced step: currency_name_lyd is 0x7f1301bf, and adding one carries the low hex digit from f
   * to 0, giving 0x7f1301c0 here. The sequence is a plain integer increment, so a carry across a
   * hex digit means nothing special.
   */
  public static final int currency_name_mad=0x7f1301c0;
  public static final int currency_name_mdl=0x7f1301c1;
  public static final int currency_name_mga=0x7f1301c2;
  public static final int currency_name_mkd=0x7f1301c3;
  public static final int currency_name_mmk=0x7f1301c4;
  public static final int currency_name_mnt=0x7f1301c5;
  public static final int currency_name_mop=0x7f1301c6;
  public static final int currency_name_mro=0x7f1301c7;
  public static final int currency_name_mur=0x7f1301c8;
  public static final int currency_name_mvr=0x7f1301c9;
  public static final int currency_name_mwk=0x7f1301ca;
  public static final int currency_name_mxn=0x7f1301cb;
  public static final int currency_name_myr=0x7f1301cc;
  public static final int currency_name_mzn=0x7f1301cd;
  public static final int currency_name_nad=0x7f1301ce;
  public static final int currency_name_ngn=0x7f1301cf;
  public static final int currency_name_nio=0x7f1301d0;
  public static final int currency_name_nok=0x7f1301d1;
  public static final int currency_name_npr=0x7f1301d2;
  public static final int currency_name_nzd=0x7f1301d3;
  public static final int currency_name_omr=0x7f1301d4;
  public static final int currency_name_pab=0x7f1301d5;
  public static final int currency_name_pen=0x7f1301d6;
  public static final int currency_name_pgk=0x7f1301d7;
  public static final int currency_name_php=0x7f1301d8;
  public static final int currency_name_pkr=0x7f1301d9;
  public static final int currency_name_pln=0x7f1301da;
  public static final int currency_name_pyg=0x7f1301db;
  public static final int currency_name_qar=0x7f1301dc;
  public static final int currency_name_ron=0x7f1301dd;
  public static final int currency_name_rsd=0x7f1301de;
  /**
   * Each field with a constant initializer is a Java constant variable. The compiler copies its
   * value into every class that reads it, so a class compiled against an older value keeps that
   * old number until it is recompiled too.
   */
  public static final int currency_name_rub=0x7f1301df;
  public static final int currency_name_rwf=0x7f1301e0;
  public static final int currency_name_sar=0x7f1301e1;
  public static final int currency_name_sbd=0x7f1301e2;
  public static final int currency_name_scr=0x7f1301e3;
  public static final int currency_name_sdg=0x7f1301e4;
  public static final int currency_name_sek=0x7f1301e5;
  public static final int currency_name_sgd=0x7f1301e6;
  public static final int currency_name_shp=0x7f1301e7;
  public static final int currency_name_sll=0x7f1301e8;
  public static final int currency_name_sos=0x7f1301e9;
  public static final int currency_name_srd=0x7f1301ea;
  public static final int currency_name_std=0x7f1301eb;
  public static final int currency_name_syp=0x7f1301ec;
  public static final int currency_name_szl=0x7f1301ed;
  public static final int currency_name_thb=0x7f1301ee;
  public static final int currency_name_tjs=0x7f1301ef;
  public static final int currency_name_tmt=0x7f1301f0;
  public static final int currency_name_tnd=0x7f1301f1;
  public static final int currency_name_top=0x7f1301f2;
  public static final int currency_name_try=0x7f1301f3;
  public static final int currency_name_ttd=0x7f1301f4;
  public static final int currency_name_twd=0x7f1301f5;
  public static final int currency_name_tzs=0x7f1301f6;
  public static final int currency_name_uah=0x7f1301f7;
  public static final int currency_name_ugx=0x7f1301f8;
  /**
   * Like every initialized value in this class, 0x7f1301f9 has a leading hex byte of 0x7f, so the
   * sign bit of the 32-bit int is clear and the value is positive. A literal of 0x80000000 or more
   * would read as a negative int.
   */
  public static final int currency_name_usd=0x7f1301f9;
  public static final int currency_name_uyu=0x7f1301fa;
  public static final int currency_name_uzs=0x7f1301fb;
  public static final int currency_name_vef=0x7f1301fc;
  public static final int currency_name_vnd=0x7f1301fd;
  public static final int currency_name_vuv=0x7f1301fe;
  public static final int currency_name_wst=0x7f1301ff;
  /**
   * The step from currency_name_wst at 0x7f1301ff to 0x7f130200 here carries across two hex digits
   * at once. It is still a single increment of one, so the run stays unbroken.
   */
  public static final int currency_name_xaf=0x7f130200;
  public static final int currency_name_xbu=0x7f130201;
  public static final int currency_name_xcd=0x7f130202;
  public static final int currency_name_xdr=0x7f130203;
  public static final int currency_name_xof=0x7f130204;
  public static final int currency_name_xpf=0x7f130205;
  public static final int currency_name_yer=0x7f130206;
  public static final int currency_name_zar=0x7f130207;
  public static final int currency_name_zmw=0x7f130208;
  /**
   * Its value, 0x7f130209, is one above currency_name_zmw at 0x7f130208. The numbering therefore
   * continues straight on from the currency run into the names that follow alphabetically.
   */
  public static final int cvv_description=0x7f130209;
  public static final int data_format_error_message;
  public static final int dates_view_depart=0x7f13020b;
  public static final int dates_view_return;
  public static final int default_error_message;
  public static final int define_rxlocation=0x7f13020e;
  public static final int delay_view_minutes;
  public static final int delete;
  public static final int delete_profile=0x7f130211;
  public static final int depart_after_return;
  public static final int departure_date=0x7f130213;
  public static final int destination=0x7f130214;
  /**
   * Starts four consecutive values, 0x7f130215 through 0x7f130218, for the dev_settings_ names.
   * The four names share the prefix and differ only after it, and ASCII order of those suffixes
   * gives the same order as their values.
   */
  public static final int dev_settings_airlines_filter=0x7f130215;
  public static final int dev_settings_charter=0x7f130216;
  public static final int dev_settings_show_network_body_logs=0x7f130217;
  public static final int dev_settings_sidebar=0x7f130218;
  public static final int dialog_invalid_filters_btn_ok;
  public static final int dialog_invalid_filters_content;
  public static final int dialog_invalid_filters_title;
  public static final int dialog_locale_changed=0x7f13021c;
  public static final int dialog_title_error;
  public static final int dialog_title_locale_changed=0x7f13021e;
  public static final int dialog_title_warning;
  public static final int direct_flights=0x7f130220;
  public static final int direct_flights_description=0x7f130221;
  public static final int direct_flights_only=0x7f130222;
  public static final int direct_flights_searching_description;
  /**
   * direct_flights_only (0x7f130222) sorts before direction (0x7f130224). The two names first
   * differ at position seven, where '_' (0x5F) is below 'i' (0x69), and the smaller value goes
   * with the smaller name.
   */
  public static final int direction=0x7f130224;
  public static final int direction_date_passed;
  public static final int direction_flex_subscribe=0x7f130226;
  public static final int direction_notification_description=0x7f130227;
  public static final int direction_subscription=0x7f130228;
  public static final int directions_loading_error;
  public static final int discover_budget=0x7f13022a;
  public static final int discover_budget_unlim;
  public static final int discover_categories_title;
  public static final int discover_departure_day=0x7f13022d;
  public static final int discover_edit=0x7f13022e;
  public static final int discover_feedback_hint=0x7f13022f;
  public static final int discover_login_dialog_text;
  public static final int discover_login_dialog_title;
  public static final int discover_no_correct_dates_error=0x7f130232;
  public static final int discover_no_correct_destinations_error=0x7f130233;
  /**
   * discover_no_correct_destinations_error is 0x7f130233 and this field is 0x7f130234. "discover_"
   * sorts before "discovery" because '_' (0x5F) is below 'y' (0x79), so every discover_ name
   * precedes every discovery_ name in both name and value.
   */
  public static final int discovery_additional=0x7f130234;
  public static final int discovery_channel_name=0x7f130235;
  public static final int discovery_default_name;
  public static final int discovery_delete_confirmation=0x7f130237;
  public static final int discovery_from=0x7f130238;
  public static final int discovery_name_ending;
  public static final int discovery_when=0x7f13023a;
  public static final int discovery_where=0x7f13023b;
  public static final int diving_equipment_explanations=0x7f13023d;
  public static final int doc_date_pattern;
  public static final int doc_expired_title;
  public static final int doc_number=0x7f130240;
  public static final int document_type=0x7f130241;
  public static final int documents;
  public static final int documents_description=0x7f130243;
  public static final int documents_description_title=0x7f130244;
  /**
   * A constant variable like this can serve as a case label in a switch over an int. Two case
   * labels may not share a value, and the initialized values in this class are all distinct, as
   * the strictly rising order shows.
   */
  public static final int done=0x7f130245;
  public static final int dont_care=0x7f130246;
  public static final int dont_care_when;
  public static final int download;
  public static final int duration=0x7f130249;
  public static final int edit=0x7f13024a;
  public static final int edit_contacts;
  public static final int email_message_delete_account;
  public static final int email_message_export_accout;
  public static final int email_subject_delete_account;
  public static final int email_subject_export_account;
  public static final int email_us=0x7f130250;
  public static final int empty_history_content=0x7f130251;
  public static final int empty_history_title=0x7f130252;
  public static final int empty_name=0x7f130253;
  public static final int empty_surname=0x7f130254;
  public static final int empty_view_country_cities_button;
  public static final int empty_view_country_cities_text;
  public static final int empty_view_country_cities_title;
  public static final int empty_view_journey_destination_text;
  public static final int empty_view_journey_destination_title;
  public static final int error;
  public static final int error_common_login_error;
  public static final int error_connect;
  public static final int error_direction_prices=0x7f13025d;
  public static final int error_failed_ssl_handshake=0x7f13025e;
  public static final int error_host_lookup=0x7f13025f;
  /**
   * Begins five consecutive values, 0x7f130260 through 0x7f130264, for the error_ssl_ names. Each
   * one is an independent int; nothing in this class groups them except the shared prefix and
   * adjacent numbers.
   */
  public static final int error_ssl_date_invalid=0x7f130260;
  public static final int error_ssl_expired=0x7f130261;
  public static final int error_ssl_id_mismatch=0x7f130262;
  public static final int error_ssl_not_yet_valid=0x7f130263;
  public static final int error_ssl_untrusted=0x7f130264;
  public static final int error_timeout=0x7f130265;
  public static final int error_unauthorized;
  public static final int error_unknown;
  public static final int eu_visa=0x7f130268;
  public static final int evening=0x7f130269;
  public static final int exact_dates;
  /**
   * Starts the explore_ run at 0x7f13026b, which ends at
   * explore_subscription_to_directions_description, 0x7f130275. That is a span of 10, matching the
   * eleven fields listed in between.
   */
  public static final int explore_action_create=0x7f13026b;
  public static final int explore_action_create_subscription=0x7f13026c;
  public static final int explore_action_discover=0x7f13026d;
  public static final int explore_action_view=0x7f13026e;
  public static final int explore_advanced_subscriptions=0x7f13026f;
  public static final int explore_advanced_subscriptions_description=0x7f130270;
  public static final int explore_anywhere=0x7f130271;
  public static final int explore_anywhere_description=0x7f130272;
  public static final int explore_price_map=0x7f130273;
  public static final int explore_subscription_to_directions=0x7f130274;
  public static final int explore_subscription_to_directions_description=0x7f130275;
  public static final int export_profile_data;
  public static final int fab_transformation_scrim_behavior=0x7f130277;
  public static final int fab_transformation_sheet_behavior=0x7f130278;
  public static final int facebook;
  public static final int fake_doc_title;
  /**
   * fav_tickets (0x7f13027b) comes before every favorites_ field, the first initialized one being
   * 0x7f13027e. "fav_" sorts below "favo" because '_' (0x5F) is below 'o' (0x6F).
   */
  public static final int fav_tickets=0x7f13027b;
  public static final int fav_tickets_notification_description=0x7f13027c;
  public static final int fav_updating_error=0x7f13027d;
  public static final int favorites_add_new_tickets_button=0x7f13027e;
  public static final int favorites_add_new_tickets_hint=0x7f13027f;
  public static final int favorites_btn_start_search;
  public static final int favorites_complex_route;
  public static final int favorites_direction_notifications_hint=0x7f130282;
  public static final int favorites_empty_view_additional_text;
  public static final int favorites_empty_view_btn_start_searching;
  public static final int favorites_empty_view_text;
  public static final int favorites_empty_view_title;
  public static final int favorites_label_date_passed;
  public static final int favorites_label_no_favorites_text;
  public static final int favorites_label_price_actual_date_many;
  public static final int favorites_label_price_actual_date_single;
  public static final int favorites_label_price_drop_alerts=0x7f13028b;
  public static final int favorites_label_price_dropped;
  public static final int favorites_label_price_fell;
  public static final int favorites_label_price_increased;
  public static final int favorites_label_price_outdated;
  public static final int favorites_label_price_outdated_description=0x7f130290;
  public static final int favorites_label_price_refresh_price_many;
  public static final int favorites_label_price_refresh_price_single;
  public static final int favorites_label_price_rise;
  public static final int favorites_label_ticket_disappear;
  public static final int favorites_saved_direction=0x7f130295;
  public static final int favorites_saved_tickets=0x7f130296;
  public static final int favorites_shortcut=0x7f130297;
  public static final int favorites_simple_route=0x7f130298;
  public static final int favorites_talkback_remove_from_favourites=0x7f130299;
  public static final int favorites_tickets_notifications_hint=0x7f13029a;
  public static final int favorites_title=0x7f13029b;
  public static final int favorites_title_no_favorites;
  public static final int favorites_title_sorting_dialog;
  public static final int favorites_toast_added_to_favorites=0x7f13029e;
  public static final int favorites_toast_date_passed;
  public static final int favorites_toast_prices_updating;
  public static final int favorites_toast_removed_from_favourites=0x7f1302a1;
  public static final int favorites_toast_searching_passed_dates;
  public static final int favorites_toast_ticket_missed;
  public static final int fcm_fallback_notification_channel_label=0x7f1302a4;
  /**
   * The consonant and vowel variants take the adjacent values 0x7f1302a5 and 0x7f1302a6. 'c' sorts
   * before 'v', so name order and value order agree.
   */
  public static final int feedback_mail_subject_consonant=0x7f1302a5;
  public static final int feedback_mail_subject_vowel=0x7f1302a6;
  public static final int fill_contacts;
  public static final int fill_passenger_info=0x7f1302a8;
  public static final int filters_btn_apply;
  public static final int filters_btn_menu_reset=0x7f1302aa;
  public static final int filters_btn_reset=0x7f1302ab;
  public static final int filters_btn_restore_prev=0x7f1302ac;
  public static final int filters_btn_smart_pop_up_apply=0x7f1302ad;
  public static final int filters_btn_smart_pop_up_dismiss=0x7f1302ae;
  public static final int filters_btn_smart_pop_up_watch_first=0x7f1302af;
  public static final int filters_format_arrival_time_range;
  public static final int filters_format_time_range;
  public static final int filters_label_hours_and_minutes;
  public static final int filters_label_no_alliance_airlines;
  public static final int filters_label_only_direct;
  public static final int filters_label_overnight_view_description=0x7f1302b5;
  public static final int filters_label_picker_selected;
  public static final int filters_label_price;
  public static final int filters_label_same_airports_description=0x7f1302b8;
  public static final int filters_label_select_all;
  public static final int filters_label_too_strong_no_results;
  public static final int filters_label_use_prev=0x7f1302bb;
  public static final int filters_note_body_aircrafts;
  public static final int filters_note_title_aircrafts;
  public static final int filters_talkback_filters_button;
  public static final int filters_title=0x7f1302bf;
  public static final int filters_title_arrival_time=0x7f1302c0;
  public static final int filters_title_baggage;
  public static final int filters_title_bicycle;
  public static final int filters_title_departure_time=0x7f1302c3;
  public static final int filters_title_diving;
  public static final int filters_title_equipment_transit=0x7f1302c5;
  public static final int filters_title_flights_duration;
  public static final int filters_title_multimedia;
  public static final int filters_title_only_with_baggage=0x7f1302c8;
  public static final int filters_title_overnight_allowed=0x7f1302c9;
  public static final int filters_title_price;
  public static final int filters_title_same_airports=0x7f1302cb;
  public static final int filters_title_section_agencies;
  public static final int filters_title_section_aircrafts;
  public static final int filters_title_section_airlines;
  public static final int filters_title_section_airports;
  public static final int filters_title_section_alliances;
  public static final int filters_title_section_arrival_airports;
  public static final int filters_title_section_departure;
  public static final int filters_title_section_departure_airports;
  public static final int filters_title_section_equipment_transfer;
  public static final int filters_title_section_multimedia;
  public static final int filters_title_section_segment_filters;
  public static final int filters_title_section_stopovers;
  public static final int filters_title_select_lowcosters;
  public static final int filters_title_stopover_duration;
  public static final int filters_title_stopover_size;
  public static final int filters_title_unknown_aircraft;
  public static final int filters_title_usb;
  public static final int filters_title_wifi;
  public static final int filters_title_winter;
  /**
   * find_cheaper at 0x7f1302df follows the filters_ names because "fil" sorts below "fin". Its
   * value sits above filters_title_same_airports at 0x7f1302cb.
   */
  public static final int find_cheaper=0x7f1302df;
  public static final int flight_agreement_title;
  public static final int flight_duration_format;
  public static final int flight_duration_format_days;
  public static final int flight_duration_format_hours=0x7f1302e3;
  public static final int flight_duration_format_minutes;
  public static final int flight_duration_format_with_colon=0x7f1302e5;
  public static final int fly_offer_date=0x7f1302e6;
  public static final int food;
  public static final int format_day_name;
  public static final int format_month_name;
  public static final int format_month_name_with_year;
  public static final int format_time_full;
  public static final int free;
  public static final int friend_uids_cant_be_empty=0x7f1302ed;
  public static final int from=0x7f1302ee;
  public static final int fstats_average_delay=0x7f1302ef;
  /**
   * The three fstats_delay_minutes_ variants are separate constants at 0x7f1302f0, 0x7f1302f1 and
   * 0x7f1302f2, ordered by the ASCII order of their suffixes: few, one, other. Code that needs one
   * of them names that field directly, since nothing here links the three.
   */
  public static final int fstats_delay_minutes_few=0x7f1302f0;
  public static final int fstats_delay_minutes_one=0x7f1302f1;
  public static final int fstats_delay_minutes_other=0x7f1302f2;
  public static final int fstats_empty_view_text=0x7f1302f3;
  public static final int fstats_empty_view_title;
  public static final int fstats_flight_info=0x7f1302f5;
  public static final int fstats_flights_in_time=0x7f1302f6;
  public static final int fstats_header_disclaimer;
  public static final int fstats_header_label;
  public static final int fstats_header_label_aircraft_narrow;
  public static final int fstats_header_label_aircraft_wide;
  public static final int fstats_other_planes;
  /**
   * Runs from 0x7f1302fc up to fstats_title at 0x7f130302. The carry from 0x7f1302ff to 0x7f130300
   * is an ordinary increment of one, not a change of group.
   */
  public static final int fstats_planes=0x7f1302fc;
  public static final int fstats_planes_note=0x7f1302fd;
  public static final int fstats_punctuality=0x7f1302fe;
  public static final int fstats_rating_intime=0x7f1302ff;
  public static final int fstats_seats=0x7f130300;
  public static final int fstats_services=0x7f130301;
  public static final int fstats_title=0x7f130302;
  public static final int fv_tickets_subscribe;
  public static final int general_channel_name=0x7f130304;
  public static final int geolocation_permission_denied_dialog_message;
  public static final int geolocation_permission_failed_message=0x7f130308;
  public static final int get_notifications=0x7f130309;
  public static final int go_to_blog_article=0x7f13030a;
  public static final int google;
  public static final int google_app_inv_install=0x7f13030c;
  public static final int google_app_inv_msg=0x7f13030d;
  public static final int google_app_inv_title=0x7f13030e;
  public static final int grace_period=0x7f13030f;
  public static final int handbag;
  public static final int handbag_not_included;
  public static final int handbag_title=0x7f130312;
  public static final int handbag_weight;
  /**
   * handbag_title (0x7f130312) precedes handbags (0x7f130314) because '_' (0x5F) sorts below 's'
   * (0x73). The larger value goes with the name that sorts later.
   */
  public static final int handbags=0x7f130314;
  public static final int handbags_unknown;
  public static final int hide_bottom_view_on_scroll_behavior=0x7f130316;
  public static final int hint_email=0x7f130317;
  public static final int hint_phone_number=0x7f130318;
  public static final int hint_text_airport;
  public static final int hint_text_city;
  public static final int hint_text_country_vi;
  public static final int hint_text_currency;
  public static final int hint_text_destination;
  public static final int hint_text_origin;
  public static final int hint_text_price_map_city;
  public static final int hint_text_tablet;
  public static final int history;
  public static final int history_delete_confirmation;
  public static final int history_empty_view_btn_search;
  public static final int history_empty_view_text;
  public static final int history_empty_view_title;
  public static final int history_remove_error;
  public static final int history_title=0x7f130327;
  /**
   * Opens an unbroken run of hl_ fields from 0x7f130328 to hl_best_offer_no_active_search_title at
   * 0x7f130360. The span is 0x38, or 56, which matches the 57 fields declared from here to the end
   * of the class.
   */
  public static final int hl_about_hostel=0x7f130328;
  public static final int hl_about_hotel=0x7f130329;
  public static final int hl_about_mail_info=0x7f13032a;
  public static final int hl_about_mail_subject=0x7f13032b;
  public static final int hl_about_mail_title=0x7f13032c;
  public static final int hl_about_motel=0x7f13032d;
  public static final int hl_about_property=0x7f13032e;
  public static final int hl_account_delete_email_body=0x7f13032f;
  public static final int hl_account_delete_email_subject=0x7f130330;
  public static final int hl_add_hotels_from_results=0x7f130331;
  public static final int hl_address_copied_to_clipboard=0x7f130332;
  public static final int hl_advanced_filters=0x7f130333;
  public static final int hl_agencies_all=0x7f130334;
  public static final int hl_agencies_choice_button_title=0x7f130335;
  public static final int hl_agencies_choice_dialog_title=0x7f130336;
  public static final int hl_airports=0x7f130337;
  /**
   * hl_all_beaches (0x7f130338) follows hl_airports (0x7f130337). The names first differ at "ai"
   * against "al", and 'i' sorts below 'l'.
   */
  public static final int hl_all_beaches=0x7f130338;
  public static final int hl_all_offers_live_message=0x7f130339;
  public static final int hl_all_reviews_btn=0x7f13033a;
  public static final int hl_all_reviews_gate_btn=0x7f13033b;
  public static final int hl_all_ski_lifts=0x7f13033c;
  /**
   * hl_allways_hide_hostels_and_guesthouses, at 0x7f13033d, follows hl_all_ski_lifts at
   * 0x7f13033c. "hl_all_" sorts below "hl_allw" because '_' (0x5F) is below 'w' (0x77).
   */
  public static final int hl_allways_hide_hostels_and_guesthouses=0x7f13033d;
  public static final int hl_amenities_hostel=0x7f13033e;
  public static final int hl_amenities_hotel=0x7f13033f;
  public static final int hl_amenities_motel=0x7f130340;
  public static final int hl_amenities_property=0x7f130341;
  public static final int hl_app_guide_finish=0x7f130342;
  public static final int hl_apply=0x7f130343;
  /**
   * The hl_auth_ names take sixteen consecutive values, from 0x7f130344 to hl_auth_wechat at
   * 0x7f130353. The difference is 0xf, or 15.
   */
  public static final int hl_auth_cancelled=0x7f130344;
  public static final int hl_auth_description=0x7f130345;
  public static final int hl_auth_error=0x7f130346;
  public static final int hl_auth_facebook=0x7f130347;
  public static final int hl_auth_google=0x7f130348;
  public static final int hl_auth_line=0x7f130349;
  public static final int hl_auth_mail_ru=0x7f13034a;
  public static final int hl_auth_ok=0x7f13034b;
  public static final int hl_auth_other=0x7f13034c;
  public static final int hl_auth_rules=0x7f13034d;
  public static final int hl_auth_rules_clickable=0x7f13034e;
  public static final int hl_auth_success=0x7f13034f;
  public static final int hl_auth_title=0x7f130350;
  public static final int hl_auth_twitter=0x7f130351;
  public static final int hl_auth_vk=0x7f130352;
  public static final int hl_auth_wechat=0x7f130353;
  /**
   * The three hl_be_be_ fields sit at 0x7f130354, 0x7f130355 and 0x7f130356.
   * hl_be_be_country_latin_name precedes hl_be_be_country_name because 'l' sorts below 'n'.
   */
  public static final int hl_be_be_city_name=0x7f130354;
  public static final int hl_be_be_country_latin_name=0x7f130355;
  public static final int hl_be_be_country_name=0x7f130356;
  public static final int hl_beaches=0x7f130357;
  /**
   * The hl_best_offer_ fields run from 0x7f130358 here up to 0x7f130360 on the last line of the
   * class. That is nine consecutive values for the nine names.
   */
  public static final int hl_best_offer_book=0x7f130358;
  public static final int hl_best_offer_error_message=0x7f130359;
  public static final int hl_best_offer_error_title=0x7f13035a;
  public static final int hl_best_offer_header=0x7f13035b;
  public static final int hl_best_offer_initial_title=0x7f13035c;
  public static final int hl_best_offer_new_search_message=0x7f13035d;
  public static final int hl_best_offer_no_active_search_button=0x7f13035e;
  public static final int hl_best_offer_no_active_search_message=0x7f13035f;
  /**
   * 0x7f130360 is the largest value in the class. Checked against every initializer above, each
   * value is strictly greater than the one before it.
   */
  public static final int hl_best_offer_no_active_search_title=0x7f130360;
}
