/*
 * Holds integer identifiers for string resources as public static final int constants in one
 * class, with no methods, no mutable state and no order of calls to respect. Code elsewhere reads
 * a field such as hl_apply and gets back a fixed number; this class performs no lookup of its own.
 * Every value shares the leading hex digits 0x7f13, and values rise as field names go up
 * alphabetically, with jumps between some neighbours. Because each field is a constant variable,
 * the Java compiler copies its number into every class that reads it, so a changed value reaches
 * only callers that are recompiled.
 */
package com.calbelor.ui.view;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static.
 * Reading R$string.hl_yes compiles to the literal 0x7f13061c in the caller rather than to a field
 * access, and the same holds for every field below.
 */
public final class R$string {
  /**
   * This is the smallest value in the class: 0x7f130004 is 2131951620 in decimal. The largest is
   * unit_system_pattern_int at 0x7f130933 (2131953971), so every value is positive and well below
   * Integer.MAX_VALUE (2147483647). A check of the form id > 0 holds for all of them.
   */
  public static final int abc_action_bar_home_description = 0x7f130004;

  public static final int abc_action_bar_up_description = 0x7f130005;

  public static final int abc_action_menu_overflow_description = 0x7f130006;

  /**
   * Neighbours in this opening abc_ run differ by exactly one, from 0x7f130004 up to 0x7f13002a.
   * That spacing is not a rule for the whole class. The next field,
   * appbar_scrolling_view_behavior, is 0x7f130072, a jump of 0x48 (72) from
   * abc_toolbar_collapse_description, so adding one to an id does not in general give the next
   * field.
   */
  public static final int abc_action_mode_done = 0x7f130007;

  public static final int abc_activity_chooser_view_see_all = 0x7f130008;

  public static final int abc_activitychooserview_choose_application = 0x7f130009;

  /**
   * abc_capital_off and abc_capital_on are adjacent (0x7f13000a and 0x7f13000b) only because their
   * names sort next to each other. A caller that picks one from a boolean has to name each field
   * explicitly; the shown code gives no relation between them beyond their values.
   */
  public static final int abc_capital_off = 0x7f13000a;

  public static final int abc_capital_on = 0x7f13000b;

  /**
   * The twelve abc_font_family_ fields run without gaps from 0x7f13000c (body_1) to 0x7f130017
   * (title). Their suffix order is alphabetical, so display_1 through display_4 sit between
   * caption and headline.
   */
  public static final int abc_font_family_body_1_material = 0x7f13000c;

  public static final int abc_font_family_body_2_material = 0x7f13000d;

  public static final int abc_font_family_button_material = 0x7f13000e;

  public static final int abc_font_family_caption_material = 0x7f13000f;

  public static final int abc_font_family_display_1_material = 0x7f130010;

  public static final int abc_font_family_display_2_material = 0x7f130011;

  public static final int abc_font_family_display_3_material = 0x7f130012;

  public static final int abc_font_family_display_4_material = 0x7f130013;

  public static final int abc_font_family_headline_material = 0x7f130014;

  public static final int abc_font_family_menu_material = 0x7f130015;

  public static final int abc_font_family_subhead_material = 0x7f130016;

  public static final int abc_font_family_title_material = 0x7f130017;

  /**
   * The nine abc_menu_ fields ending in _shortcut_label (alt, ctrl, delete, enter, function, meta,
   * shift, space, sym) take consecutive values 0x7f130018 to 0x7f130020.
   * abc_prepend_shortcut_label follows at 0x7f130021 because "prepend" sorts after "menu", not
   * because it belongs to that set.
   */
  public static final int abc_menu_alt_shortcut_label = 0x7f130018;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f130019;

  public static final int abc_menu_delete_shortcut_label = 0x7f13001a;

  public static final int abc_menu_enter_shortcut_label = 0x7f13001b;

  public static final int abc_menu_function_shortcut_label = 0x7f13001c;

  public static final int abc_menu_meta_shortcut_label = 0x7f13001d;

  public static final int abc_menu_shift_shortcut_label = 0x7f13001e;

  public static final int abc_menu_space_shortcut_label = 0x7f13001f;

  public static final int abc_menu_sym_shortcut_label = 0x7f130020;

  public static final int abc_prepend_shortcut_label = 0x7f130021;

  /**
   * abc_search_hint and the five abc_searchview_description_ fields form an unbroken run from
   * 0x7f130022 to 0x7f130027. The suffixes clear, query, search, submit and voice are in
   * alphabetical order, not in any order of use.
   */
  public static final int abc_search_hint = 0x7f130022;

  public static final int abc_searchview_description_clear = 0x7f130023;

  public static final int abc_searchview_description_query = 0x7f130024;

  public static final int abc_searchview_description_search = 0x7f130025;

  public static final int abc_searchview_description_submit = 0x7f130026;

  public static final int abc_searchview_description_voice = 0x7f130027;

  public static final int abc_shareactionprovider_share_with = 0x7f130028;

  public static final int abc_shareactionprovider_share_with_application = 0x7f130029;

  public static final int abc_toolbar_collapse_description = 0x7f13002a;

  /**
   * Fields ending in _behavior are spread across the class rather than grouped:
   * appbar_scrolling_view_behavior at 0x7f130072, bottom_sheet_behavior at 0x7f1300ce, the two
   * fab_transformation_ fields at 0x7f130277 and 0x7f130278, and
   * hide_bottom_view_on_scroll_behavior at 0x7f130316. Placement follows name order only, so a
   * search for related ids should go by name, not by value.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f130072;

  public static final int bottom_sheet_behavior = 0x7f1300ce;

  /**
   * The two character_counter_ fields are adjacent, 0x7f13011c and 0x7f13011d. The one ending in
   * _pattern is only an int here; whatever text and placeholders it resolves to are not shown, so
   * callers must pass arguments to match that text, not this number.
   */
  public static final int character_counter_content_description = 0x7f13011c;

  public static final int character_counter_pattern = 0x7f13011d;

  /**
   * The fifteen common_google_play_services_ fields take consecutive values from 0x7f130145
   * (enable_button) to 0x7f130153 (wear_update_text). The enable and install sets each have
   * button, text and title, and update adds updating_text alongside them. common_open_on_phone and
   * the two common_signin_button_ fields continue the same run up to 0x7f130156.
   */
  public static final int common_google_play_services_enable_button = 0x7f130145;

  public static final int common_google_play_services_enable_text = 0x7f130146;

  public static final int common_google_play_services_enable_title = 0x7f130147;

  public static final int common_google_play_services_install_button = 0x7f130148;

  public static final int common_google_play_services_install_text = 0x7f130149;

  public static final int common_google_play_services_install_title = 0x7f13014a;

  public static final int common_google_play_services_notification_channel_name = 0x7f13014b;

  public static final int common_google_play_services_notification_ticker = 0x7f13014c;

  public static final int common_google_play_services_unknown_issue = 0x7f13014d;

  public static final int common_google_play_services_unsupported_text = 0x7f13014e;

  public static final int common_google_play_services_update_button = 0x7f13014f;

  public static final int common_google_play_services_update_text = 0x7f130150;

  public static final int common_google_play_services_update_title = 0x7f130151;

  public static final int common_google_play_services_updating_text = 0x7f130152;

  public static final int common_google_play_services_wear_update_text = 0x7f130153;

  public static final int common_open_on_phone = 0x7f130154;

  public static final int common_signin_button_text = 0x7f130155;

  /**
   * common_signin_button_text_long is 0x7f130156, one above common_signin_button_text. Longer
   * names sort after their prefix, so a _long or _wide variant always directly follows its base
   * field when nothing else sorts between them.
   */
  public static final int common_signin_button_text_long = 0x7f130156;

  /**
   * define_rxlocation, at 0x7f13020e, stands alone here. The ten library_rxlocation_ fields near
   * the end of the class start at 0x7f13068e, so the values give no link between this field and
   * that set.
   */
  public static final int define_rxlocation = 0x7f13020e;

  /**
   * The two fab_transformation_ fields differ only in scrim versus sheet and sit one apart,
   * 0x7f130277 then 0x7f130278.
   */
  public static final int fab_transformation_scrim_behavior = 0x7f130277;

  public static final int fab_transformation_sheet_behavior = 0x7f130278;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f130316;

  /**
   * The hl_ fields make up most of the class, running from 0x7f130328 here to 0x7f13062b at
   * hl_zh_tw_country_name. Parallel sets with the suffixes hostel, hotel, motel and property recur
   * under hl_about_, hl_amenities_, hl_photos_ and hl_preview_photos_placeholder_. Other names can
   * sort into the middle of a set: hl_about_hostel and hl_about_hotel are 0x7f130328 and
   * 0x7f130329, but the three hl_about_mail_ fields come next, pushing hl_about_motel to
   * 0x7f13032d.
   */
  public static final int hl_about_hostel = 0x7f130328;

  public static final int hl_about_hotel = 0x7f130329;

  public static final int hl_about_mail_info = 0x7f13032a;

  public static final int hl_about_mail_subject = 0x7f13032b;

  public static final int hl_about_mail_title = 0x7f13032c;

  public static final int hl_about_motel = 0x7f13032d;

  public static final int hl_about_property = 0x7f13032e;

  /**
   * The two hl_account_delete_email_ fields are adjacent, with body (0x7f13032f) before subject
   * (0x7f130330) by name order. A caller composing a message gets each part from its own field;
   * nothing here joins them.
   */
  public static final int hl_account_delete_email_body = 0x7f13032f;

  public static final int hl_account_delete_email_subject = 0x7f130330;

  public static final int hl_add_hotels_from_results = 0x7f130331;

  public static final int hl_address_copied_to_clipboard = 0x7f130332;

  public static final int hl_advanced_filters = 0x7f130333;

  /**
   * hl_agencies_all and the two hl_agencies_choice_ fields are consecutive (0x7f130334 to
   * 0x7f130336). hl_districts_all and the two hl_districts_choice_ fields repeat the same shape
   * later at 0x7f1303c6 to 0x7f1303c8, and hl_chains_choice_dialog_title has only the dialog
   * title, at 0x7f130393.
   */
  public static final int hl_agencies_all = 0x7f130334;

  public static final int hl_agencies_choice_button_title = 0x7f130335;

  public static final int hl_agencies_choice_dialog_title = 0x7f130336;

  public static final int hl_airports = 0x7f130337;

  public static final int hl_all_beaches = 0x7f130338;

  public static final int hl_all_offers_live_message = 0x7f130339;

  public static final int hl_all_reviews_btn = 0x7f13033a;

  public static final int hl_all_reviews_gate_btn = 0x7f13033b;

  public static final int hl_all_ski_lifts = 0x7f13033c;

  public static final int hl_allways_hide_hostels_and_guesthouses = 0x7f13033d;

  /**
   * The four hl_amenities_ fields (hostel, hotel, motel, property) are contiguous from 0x7f13033e
   * to 0x7f130341. Unlike the hl_about_ set, no other name sorts into the middle of them.
   */
  public static final int hl_amenities_hostel = 0x7f13033e;

  public static final int hl_amenities_hotel = 0x7f13033f;

  public static final int hl_amenities_motel = 0x7f130340;

  public static final int hl_amenities_property = 0x7f130341;

  public static final int hl_app_guide_finish = 0x7f130342;

  public static final int hl_apply = 0x7f130343;

  /**
   * The fifteen hl_auth_ fields run without gaps from 0x7f130344 to 0x7f130353. Entries for
   * sign-in choices sit interleaved with status entries such as _cancelled, _error, _ok and
   * _success purely by name, so their values cannot tell a status from a choice.
   */
  public static final int hl_auth_cancelled = 0x7f130344;

  public static final int hl_auth_description = 0x7f130345;

  public static final int hl_auth_error = 0x7f130346;

  public static final int hl_auth_facebook = 0x7f130347;

  public static final int hl_auth_google = 0x7f130348;

  public static final int hl_auth_line = 0x7f130349;

  public static final int hl_auth_mail_ru = 0x7f13034a;

  public static final int hl_auth_ok = 0x7f13034b;

  public static final int hl_auth_other = 0x7f13034c;

  public static final int hl_auth_rules = 0x7f13034d;

  public static final int hl_auth_rules_clickable = 0x7f13034e;

  public static final int hl_auth_success = 0x7f13034f;

  public static final int hl_auth_title = 0x7f130350;

  public static final int hl_auth_twitter = 0x7f130351;

  public static final int hl_auth_vk = 0x7f130352;

  public static final int hl_auth_wechat = 0x7f130353;

  /**
   * This begins one of many sets named hl_ plus two two-letter parts plus city_name,
   * country_latin_name and country_name. The set for the prefix hl_be_be_ has three fields,
   * 0x7f130354 to 0x7f130356, and sorts between hl_auth_wechat and hl_beaches. The other sets with
   * this shape are spread through the class in the same way.
   */
  public static final int hl_be_be_city_name = 0x7f130354;

  public static final int hl_be_be_country_latin_name = 0x7f130355;

  public static final int hl_be_be_country_name = 0x7f130356;

  public static final int hl_beaches = 0x7f130357;

  /**
   * The twelve hl_best_offer_ fields run from 0x7f130358 to 0x7f130363. They include paired _title
   * and _message entries for error, no_active_search and others, each pair resolved through two
   * separate ids.
   */
  public static final int hl_best_offer_book = 0x7f130358;

  public static final int hl_best_offer_error_message = 0x7f130359;

  public static final int hl_best_offer_error_title = 0x7f13035a;

  public static final int hl_best_offer_header = 0x7f13035b;

  public static final int hl_best_offer_initial_title = 0x7f13035c;

  public static final int hl_best_offer_new_search_message = 0x7f13035d;

  public static final int hl_best_offer_no_active_search_button = 0x7f13035e;

  public static final int hl_best_offer_no_active_search_message = 0x7f13035f;

  public static final int hl_best_offer_no_active_search_title = 0x7f130360;

  public static final int hl_best_offer_no_rooms_title = 0x7f130361;

  public static final int hl_best_offer_outdated_title = 0x7f130362;

  public static final int hl_best_offer_sold_out_title = 0x7f130363;

  public static final int hl_best_price_per_night = 0x7f130364;

  public static final int hl_bn_favorite = 0x7f130365;

  public static final int hl_bn_profile = 0x7f130366;

  public static final int hl_bn_search = 0x7f130367;

  public static final int hl_book_offer_initial_message = 0x7f130368;

  /**
   * The hl_booking_confirm_ fields take consecutive values from 0x7f130369 to 0x7f130374. Several
   * end in _format, and the one with _with_24_desk_ sorts directly after its shorter sibling, at
   * 0x7f13036a.
   */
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

  /**
   * The five hl_booking_help_ fields (0x7f130375 to 0x7f130379) come straight before the
   * hl_browser_ run, which continues unbroken through hl_browser_tip_with_taxes at 0x7f13038a.
   */
  public static final int hl_booking_help_external_browser_action = 0x7f130375;

  public static final int hl_booking_help_external_browser_message = 0x7f130376;

  public static final int hl_booking_help_external_browser_title = 0x7f130377;

  public static final int hl_booking_help_support_email_subject = 0x7f130378;

  public static final int hl_booking_help_thank_you = 0x7f130379;

  public static final int hl_browser_backward = 0x7f13037a;

  public static final int hl_browser_forward = 0x7f13037b;

  /**
   * hl_browser_help and the seven fields named hl_browser_help_ followed by a suffix are
   * consecutive from 0x7f13037c to 0x7f130383. The bare name sorts first because a prefix sorts
   * before its extensions.
   */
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

  public static final int hl_btn_restart_search = 0x7f13038b;

  public static final int hl_btn_update = 0x7f13038c;

  /**
   * The four hl_calendar_ fields run from 0x7f13038d to 0x7f130390. Three end in _format, with
   * month_name_without_year placed after month_name by name.
   */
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

  public static final int hl_days_today = 0x7f1303a1;

  /**
   * The hl_de_de_ set takes 0x7f1303a2 to 0x7f1303a4, but the next field, hl_decrement, is
   * 0x7f1303a7, a step of three rather than one. Similar steps follow other sets of this kind, for
   * example hl_es_es_country_name at 0x7f130404 and hl_excluded_pays at 0x7f130407.
   */
  public static final int hl_de_de_city_name = 0x7f1303a2;

  public static final int hl_de_de_country_latin_name = 0x7f1303a3;

  public static final int hl_de_de_country_name = 0x7f1303a4;

  /**
   * hl_decrement is 0x7f1303a7 while hl_increment is 0x7f1304d6, far apart because "de" and "in"
   * sort far apart. Code pairing them must name both fields; their values share no fixed offset.
   */
  public static final int hl_decrement = 0x7f1303a7;

  public static final int hl_deeplink_resolve_error = 0x7f1303a8;

  public static final int hl_default_best_offer_title = 0x7f1303a9;

  public static final int hl_destination_by_location = 0x7f1303aa;

  public static final int hl_destination_loading_dialog_message = 0x7f1303ab;

  public static final int hl_detailed_rating = 0x7f1303ac;

  /**
   * The hl_dialog_ fields run from 0x7f1303ad (cancel) to 0x7f1303bc (update). The four
   * hl_dialog_dates_picker_previous_day_notice_ entries and the three hl_dialog_location_changed_
   * entries sit inside that run as contiguous blocks.
   */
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

  public static final int hl_dialog_ok = 0x7f1303b8;

  public static final int hl_dialog_remove = 0x7f1303b9;

  public static final int hl_dialog_repeat = 0x7f1303ba;

  public static final int hl_dialog_to_settings = 0x7f1303bb;

  public static final int hl_dialog_update = 0x7f1303bc;

  /**
   * The four hl_discount fields are consecutive from 0x7f1303bd, with the bare name before _badge,
   * _for_hotel and _for_price.
   */
  public static final int hl_discount = 0x7f1303bd;

  public static final int hl_discount_badge = 0x7f1303be;

  public static final int hl_discount_for_hotel = 0x7f1303bf;

  public static final int hl_discount_for_price = 0x7f1303c0;

  /**
   * The four hl_distance_ fields (0x7f1303c1 to 0x7f1303c4) are not next to hl_sort_distance_to or
   * hl_search_point_distance_target, because those sort under their own prefixes.
   */
  public static final int hl_distance_from_object = 0x7f1303c1;

  public static final int hl_distance_to = 0x7f1303c2;

  public static final int hl_distance_to_beach = 0x7f1303c3;

  public static final int hl_distance_to_ski_lift = 0x7f1303c4;

  public static final int hl_district_unknown = 0x7f1303c5;

  public static final int hl_districts_all = 0x7f1303c6;

  public static final int hl_districts_choice_button_title = 0x7f1303c7;

  public static final int hl_districts_choice_dialog_title = 0x7f1303c8;

  public static final int hl_dont_show_poi_zone = 0x7f1303c9;

  /**
   * The six hl_dp_group_title_ fields are contiguous from 0x7f1303ca (airports) to 0x7f1303cf
   * (pois). hl_dp_not_found and hl_dp_search_hint follow immediately at 0x7f1303d0 and 0x7f1303d1.
   */
  public static final int hl_dp_group_title_airports = 0x7f1303ca;

  public static final int hl_dp_group_title_cities = 0x7f1303cb;

  public static final int hl_dp_group_title_history = 0x7f1303cc;

  public static final int hl_dp_group_title_hotels = 0x7f1303cd;

  public static final int hl_dp_group_title_local = 0x7f1303ce;

  public static final int hl_dp_group_title_pois = 0x7f1303cf;

  public static final int hl_dp_not_found = 0x7f1303d0;

  public static final int hl_dp_search_hint = 0x7f1303d1;

  public static final int hl_drawer_item_dev = 0x7f1303d2;

  /**
   * Sets under the hl_en_ prefix add a city_latin_name field, and only some of them carry
   * city_name and the two country fields. For example hl_en_au_ has four fields (0x7f1303d3 to
   * 0x7f1303d6), while hl_en_be_ and hl_en_br_ have city_latin_name alone.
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

  /**
   * From hl_en_cn_ through hl_en_ua_, each of these prefixes has city_latin_name only, as single
   * consecutive fields from 0x7f1303dd. The pattern is broken by hl_en_gb_ at 0x7f1303e1 to
   * 0x7f1303e4, which has all four.
   */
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

  /**
   * hl_en_us_ is the last hl_en_ set, with four fields from 0x7f1303ef to 0x7f1303f2.
   * hl_enabled_filters_card_title then follows at 0x7f1303f3 with no gap.
   */
  public static final int hl_en_us_city_latin_name = 0x7f1303ef;

  public static final int hl_en_us_city_name = 0x7f1303f0;

  public static final int hl_en_us_country_latin_name = 0x7f1303f1;

  public static final int hl_en_us_country_name = 0x7f1303f2;

  public static final int hl_enabled_filters_card_title = 0x7f1303f3;

  /**
   * The hl_error_ fields run from 0x7f1303f4 to 0x7f130401. Most come as title and message pairs,
   * for network, server and unavailable_for_legal_reasons, each read from two separate ids.
   */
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

  /**
   * The three hl_error_uncompleted_search_ fields (filters, map, sorting) are consecutive at
   * 0x7f1303ff to 0x7f130401. A caller choosing by screen has to name the field per case.
   */
  public static final int hl_error_uncompleted_search_filters = 0x7f1303ff;

  public static final int hl_error_uncompleted_search_map = 0x7f130400;

  public static final int hl_error_uncompleted_search_sorting = 0x7f130401;

  public static final int hl_es_es_city_name = 0x7f130402;

  public static final int hl_es_es_country_latin_name = 0x7f130403;

  public static final int hl_es_es_country_name = 0x7f130404;

  /**
   * hl_excluded_pays (0x7f130407) and hl_included_pays (0x7f1304d5) are not adjacent despite
   * reading as a pair. Each sits where its name sorts.
   */
  public static final int hl_excluded_pays = 0x7f130407;

  public static final int hl_favorite_cities_title = 0x7f130408;

  public static final int hl_favorites_cities_title = 0x7f130409;

  public static final int hl_favorites_placeholder_list_tip = 0x7f13040a;

  public static final int hl_favorites_remove_hotel_dialog_message = 0x7f13040b;

  public static final int hl_favorites_remove_hotel_dialog_title = 0x7f13040c;

  public static final int hl_favorites_switch_error = 0x7f13040d;

  /**
   * hl_filter_accessibility is 0x7f13040f, two above hl_favorites_switch_error at 0x7f13040d. From
   * here the singular hl_filter_ fields run unbroken to hl_filter_villas at 0x7f130448, before the
   * plural hl_filters starts.
   */
  public static final int hl_filter_accessibility = 0x7f13040f;

  public static final int hl_filter_accommodation_type = 0x7f130410;

  /**
   * The five hl_filter_adjustment_no_hotels fields are consecutive from 0x7f130411. The bare name
   * sorts first and the cheaper, closer, expensive and with_higher_rating variants follow by name.
   */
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

  /**
   * The two hl_filter_bed_type_ fields (double, twin) are one apart at 0x7f13041b and 0x7f13041c.
   * Matching bed-type entries appear under hl_hotel_room_option_, hl_offers_bed_type and
   * hl_upsale_, each with its own id.
   */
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

  /**
   * The two hl_filter_user_language_label_ fields, _less and _more, are adjacent at 0x7f130444 and
   * 0x7f130445. A caller choosing between them must name each one.
   */
  public static final int hl_filter_user_language_label_less = 0x7f130444;

  public static final int hl_filter_user_language_label_more = 0x7f130445;

  public static final int hl_filter_vibe = 0x7f130446;

  public static final int hl_filter_view = 0x7f130447;

  public static final int hl_filter_villas = 0x7f130448;

  /**
   * hl_filters at 0x7f130449 sorts after every hl_filter_ field because the extra "s" sorts after
   * "_". This is why the hl_filters_ group, through hl_filters_unavailable_message at 0x7f130452,
   * stands apart from the singular one.
   */
  public static final int hl_filters = 0x7f130449;

  public static final int hl_filters_apply_button = 0x7f13044a;

  public static final int hl_filters_multi_choice_all = 0x7f13044b;

  public static final int hl_filters_multi_choice_any = 0x7f13044c;

  public static final int hl_filters_select_on_map = 0x7f13044d;

  /**
   * The four hl_filters_tab_ fields (agencies, districts, general, options) are contiguous from
   * 0x7f13044e. hl_offers_filters_tab_ later has its own three, starting at 0x7f130527, with no
   * numeric link to these.
   */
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

  /**
   * hl_free is 0x7f13045a, three above hl_fr_fr_country_name at 0x7f130457. It starts a run of
   * hl_free_cancellation_ fields up to 0x7f13045f.
   */
  public static final int hl_free = 0x7f13045a;

  public static final int hl_free_cancellation = 0x7f13045b;

  public static final int hl_free_cancellation_date_format = 0x7f13045c;

  public static final int hl_free_cancellation_date_unknown = 0x7f13045d;

  public static final int hl_free_cancellation_day_before_arrival = 0x7f13045e;

  public static final int hl_free_cancellation_formatted_date = 0x7f13045f;

  public static final int hl_from = 0x7f130460;

  public static final int hl_gate_hotels_websites = 0x7f130461;

  public static final int hl_general = 0x7f130462;

  /**
   * The eight hl_guests_ fields are contiguous from 0x7f130463 to 0x7f13046a. The adults and kid
   * entries each have a _title and a _sub_title, with the sub-title first by name.
   */
  public static final int hl_guests_adults_sub_title = 0x7f130463;

  public static final int hl_guests_adults_title = 0x7f130464;

  public static final int hl_guests_age_zero = 0x7f130465;

  public static final int hl_guests_apply = 0x7f130466;

  public static final int hl_guests_kid_id = 0x7f130467;

  public static final int hl_guests_kid_sub_title = 0x7f130468;

  public static final int hl_guests_kid_title = 0x7f130469;

  public static final int hl_guests_title = 0x7f13046a;

  /**
   * hl_hide and its four variants take 0x7f13046b to 0x7f13046f. hl_show_hostels and
   * hl_show_hotels_without_rooms live much later, at 0x7f1305dc and 0x7f1305de, so hide and show
   * entries cannot be paired by offset.
   */
  public static final int hl_hide = 0x7f13046b;

  public static final int hl_hide_apartments = 0x7f13046c;

  public static final int hl_hide_hostels = 0x7f13046d;

  public static final int hl_hide_hostels_and_guesthouses = 0x7f13046e;

  public static final int hl_hide_hotels_no_rooms = 0x7f13046f;

  /**
   * The hl_hotel_ fields form the longest run with one prefix, from 0x7f130470 to
   * hl_hotel_tab_ratings at 0x7f1304cf, with no gaps. The nested hl_hotel_general_,
   * hl_hotel_reviews_ and hl_hotel_room_option_ groups each sit inside it as contiguous blocks.
   */
  public static final int hl_hotel_action_favorite = 0x7f130470;

  public static final int hl_hotel_action_share = 0x7f130471;

  public static final int hl_hotel_added_to_favorites_toast = 0x7f130472;

  public static final int hl_hotel_book_btn = 0x7f130473;

  public static final int hl_hotel_change_search_params_btn = 0x7f130474;

  /**
   * Fields ending in _live are placed directly after their base name:
   * hl_hotel_details_prices_searching is 0x7f130475 and its _live form is 0x7f130476.
   * hl_hotel_prices_searching and its _live form repeat this at 0x7f130498 and 0x7f130499.
   */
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

  /**
   * The hl_hotel_price_ fields (0x7f130493 to 0x7f130497) include
   * hl_hotel_price_sold_out_description and a _wide form one above it. The wide form is a separate
   * id; code picking by layout width has to name each field.
   */
  public static final int hl_hotel_price_no_rooms = 0x7f130494;

  public static final int hl_hotel_price_sold_out = 0x7f130495;

  public static final int hl_hotel_price_sold_out_description = 0x7f130496;

  public static final int hl_hotel_price_sold_out_description_wide = 0x7f130497;

  public static final int hl_hotel_prices_searching = 0x7f130498;

  public static final int hl_hotel_prices_searching_live = 0x7f130499;

  public static final int hl_hotel_prices_unknown = 0x7f13049a;

  public static final int hl_hotel_removed_from_favorites_toast = 0x7f13049b;

  public static final int hl_hotel_renovation_year = 0x7f13049c;

  /**
   * The hl_hotel_reviews_ entries run from 0x7f13049d to 0x7f1304a8. The _detailed group (five
   * fields) comes before _error, _error_btn and the _summarized group (three fields), all by name
   * order.
   */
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

  /**
   * The hl_hotel_room_option_ fields run without gaps from 0x7f1304a9 (all_inclusive) to
   * 0x7f1304bf (wifi). Related choices such as breakfast, breakfast_included and no_breakfast, or
   * the four bed_type_ entries, are separated or interleaved purely by spelling.
   */
  public static final int hl_hotel_room_option_all_inclusive = 0x7f1304a9;

  public static final int hl_hotel_room_option_bed_type_double = 0x7f1304aa;

  public static final int hl_hotel_room_option_bed_type_double_and_twin = 0x7f1304ab;

  public static final int hl_hotel_room_option_bed_type_twin = 0x7f1304ac;

  public static final int hl_hotel_room_option_bed_type_unknown = 0x7f1304ad;

  public static final int hl_hotel_room_option_breakfast = 0x7f1304ae;

  public static final int hl_hotel_room_option_breakfast_included = 0x7f1304af;

  public static final int hl_hotel_room_option_card_not_required = 0x7f1304b0;

  public static final int hl_hotel_room_option_frame_bathroom = 0x7f1304b1;

  public static final int hl_hotel_room_option_full_board = 0x7f1304b2;

  public static final int hl_hotel_room_option_half_board = 0x7f1304b3;

  public static final int hl_hotel_room_option_meal_available = 0x7f1304b4;

  public static final int hl_hotel_room_option_no_breakfast = 0x7f1304b5;

  public static final int hl_hotel_room_option_no_meal = 0x7f1304b6;

  public static final int hl_hotel_room_option_non_refundable_low_price = 0x7f1304b7;

  public static final int hl_hotel_room_option_pay_in_hotel = 0x7f1304b8;

  public static final int hl_hotel_room_option_pay_now = 0x7f1304b9;

  public static final int hl_hotel_room_option_private_pool = 0x7f1304ba;

  public static final int hl_hotel_room_option_private_price = 0x7f1304bb;

  public static final int hl_hotel_room_option_refund = 0x7f1304bc;

  public static final int hl_hotel_room_option_smoking = 0x7f1304bd;

  public static final int hl_hotel_room_option_ultra_all_inclusive = 0x7f1304be;

  public static final int hl_hotel_room_option_wifi = 0x7f1304bf;

  /**
   * The three hl_hotel_screen_internet_error_ fields (description, title, try_again) are
   * consecutive from 0x7f1304c0.
   */
  public static final int hl_hotel_screen_internet_error_description = 0x7f1304c0;

  public static final int hl_hotel_screen_internet_error_title = 0x7f1304c1;

  public static final int hl_hotel_screen_internet_error_try_again = 0x7f1304c2;

  public static final int hl_hotel_search_failed_toast = 0x7f1304c3;

  public static final int hl_hotel_search_timestamp = 0x7f1304c4;

  public static final int hl_hotel_segment_title_location = 0x7f1304c5;

  public static final int hl_hotel_sharing_chooser_title = 0x7f1304c6;

  public static final int hl_hotel_sharing_more_apps = 0x7f1304c7;

  public static final int hl_hotel_sharing_url_to_clipboard = 0x7f1304c8;

  public static final int hl_hotel_sold_out_tip = 0x7f1304c9;

  public static final int hl_hotel_staff_languages = 0x7f1304ca;

  public static final int hl_hotel_suggestions_block = 0x7f1304cb;

  public static final int hl_hotel_suggestions_error = 0x7f1304cc;

  public static final int hl_hotel_tab_general = 0x7f1304cd;

  public static final int hl_hotel_tab_prices = 0x7f1304ce;

  public static final int hl_hotel_tab_ratings = 0x7f1304cf;

  public static final int hl_hotels_gallery_tip = 0x7f1304d0;

  public static final int hl_hotels_rating = 0x7f1304d1;

  public static final int hl_hotels_search_finished = 0x7f1304d2;

  /**
   * hl_included_pays is 0x7f1304d5, two above hl_hotels_search_finished at 0x7f1304d2.
   */
  public static final int hl_included_pays = 0x7f1304d5;

  public static final int hl_increment = 0x7f1304d6;

  public static final int hl_info_about = 0x7f1304d7;

  public static final int hl_info_item_currency_select = 0x7f1304d8;

  public static final int hl_info_item_feedback = 0x7f1304d9;

  public static final int hl_info_item_license = 0x7f1304da;

  public static final int hl_info_item_rate = 0x7f1304db;

  public static final int hl_info_item_social = 0x7f1304dc;

  public static final int hl_info_title = 0x7f1304dd;

  public static final int hl_information_title = 0x7f1304de;

  public static final int hl_interesting_places = 0x7f1304df;

  /**
   * The hl_it_it_ set (0x7f1304e1 to 0x7f1304e3) and the hl_ja_jp_ set (0x7f1304e6 to 0x7f1304e8)
   * each have three fields, and the step between them is three. hl_kids_picker_close at 0x7f1304ea
   * then follows after a step of two.
   */
  public static final int hl_it_it_city_name = 0x7f1304e1;

  public static final int hl_it_it_country_latin_name = 0x7f1304e2;

  public static final int hl_it_it_country_name = 0x7f1304e3;

  public static final int hl_ja_jp_city_name = 0x7f1304e6;

  public static final int hl_ja_jp_country_latin_name = 0x7f1304e7;

  public static final int hl_ja_jp_country_name = 0x7f1304e8;

  public static final int hl_kids_picker_close = 0x7f1304ea;

  /**
   * hl_kilometers, hl_kilometers_symbol and hl_km_miles_format are consecutive (0x7f1304eb to
   * 0x7f1304ed), but hl_miles and hl_miles_symbol are at 0x7f13050d and 0x7f13050e. The
   * unit_system_ fields at the end of the class form a third, separate set.
   */
  public static final int hl_kilometers = 0x7f1304eb;

  public static final int hl_kilometers_symbol = 0x7f1304ec;

  public static final int hl_km_miles_format = 0x7f1304ed;

  public static final int hl_ko_kr_city_name = 0x7f1304ef;

  public static final int hl_ko_kr_country_latin_name = 0x7f1304f0;

  public static final int hl_ko_kr_country_name = 0x7f1304f1;

  /**
   * The five hl_kp_ fields run from 0x7f1304f3 (add) to 0x7f1304f7 (zero_age). hl_guests_age_zero
   * at 0x7f130465 is a distinct id, even though its name is similar.
   */
  public static final int hl_kp_add = 0x7f1304f3;

  public static final int hl_kp_add_kid = 0x7f1304f4;

  public static final int hl_kp_cancel = 0x7f1304f5;

  public static final int hl_kp_item_empty = 0x7f1304f6;

  public static final int hl_kp_zero_age = 0x7f1304f7;

  public static final int hl_kz_kz_city_name = 0x7f1304f8;

  public static final int hl_kz_kz_country_latin_name = 0x7f1304f9;

  public static final int hl_kz_kz_country_name = 0x7f1304fa;

  public static final int hl_later = 0x7f1304fb;

  public static final int hl_license = 0x7f1304fc;

  public static final int hl_license_title = 0x7f1304fd;

  public static final int hl_location_chooser_apply_btn = 0x7f1304fe;

  public static final int hl_location_chooser_title = 0x7f1304ff;

  /**
   * hl_location_error through hl_location_updating_dialog_message are contiguous from 0x7f130500
   * to 0x7f130507. The permission entries (_denied_message, _instant_app_message, _message) sit
   * together at 0x7f130504 to 0x7f130506.
   */
  public static final int hl_location_error = 0x7f130500;

  public static final int hl_location_error_message = 0x7f130501;

  public static final int hl_location_invalid_settings_message = 0x7f130502;

  public static final int hl_location_no_play_services_message = 0x7f130503;

  public static final int hl_location_permission_denied_message = 0x7f130504;

  public static final int hl_location_permission_instant_app_message = 0x7f130505;

  public static final int hl_location_permission_message = 0x7f130506;

  public static final int hl_location_updating_dialog_message = 0x7f130507;

  public static final int hl_map = 0x7f130508;

  public static final int hl_measurement_system_setting = 0x7f130509;

  public static final int hl_meters_format = 0x7f13050a;

  public static final int hl_meters_symbol = 0x7f13050b;

  public static final int hl_metro_stations = 0x7f13050c;

  public static final int hl_miles = 0x7f13050d;

  public static final int hl_miles_symbol = 0x7f13050e;

  public static final int hl_modern_search_form_hotels_title = 0x7f13050f;

  public static final int hl_modern_search_form_hotels_title_without_city = 0x7f130510;

  /**
   * hl_my_location is 0x7f130512, two above hl_modern_search_form_hotels_title_without_city at
   * 0x7f130510, and hl_no is 0x7f130513. hl_yes, at 0x7f13061c, is far from hl_no, so a yes/no
   * pair must be named field by field.
   */
  public static final int hl_my_location = 0x7f130512;

  public static final int hl_no = 0x7f130513;

  public static final int hl_no_hotels = 0x7f130515;

  public static final int hl_no_results_card_subtitle = 0x7f130516;

  public static final int hl_no_results_card_title = 0x7f130517;

  public static final int hl_no_stars = 0x7f130518;

  public static final int hl_notification_channel_name = 0x7f130519;

  /**
   * The eight hl_offer_hint_ fields are contiguous from 0x7f13051a (breakfast) to 0x7f130521
   * (vibe). hl_offer_total_price_style follows at 0x7f130522, before the plural hl_offers_ run.
   */
  public static final int hl_offer_hint_breakfast = 0x7f13051a;

  public static final int hl_offer_hint_cleanliness = 0x7f13051b;

  public static final int hl_offer_hint_comfort = 0x7f13051c;

  public static final int hl_offer_hint_popular = 0x7f13051d;

  public static final int hl_offer_hint_quiet = 0x7f13051e;

  public static final int hl_offer_hint_room = 0x7f13051f;

  public static final int hl_offer_hint_top = 0x7f130520;

  public static final int hl_offer_hint_vibe = 0x7f130521;

  public static final int hl_offer_total_price_style = 0x7f130522;

  /**
   * The hl_offers_ fields run from 0x7f130523 to 0x7f13052c. They include three
   * hl_offers_filters_tab_ entries (agencies, prices, rooms) and a _title/_body pair under
   * hl_offers_tough_filters_.
   */
  public static final int hl_offers_bed_type = 0x7f130523;

  public static final int hl_offers_disable_global_filter_checkbox = 0x7f130524;

  public static final int hl_offers_disable_global_filters_hint = 0x7f130525;

  public static final int hl_offers_filters_group_title = 0x7f130526;

  public static final int hl_offers_filters_tab_agencies = 0x7f130527;

  public static final int hl_offers_filters_tab_prices = 0x7f130528;

  public static final int hl_offers_filters_tab_rooms = 0x7f130529;

  public static final int hl_offers_filters_title = 0x7f13052a;

  public static final int hl_offers_tough_filters_body = 0x7f13052b;

  public static final int hl_offers_tough_filters_title = 0x7f13052c;

  public static final int hl_official_hotel_websites = 0x7f13052d;

  public static final int hl_ok_understood = 0x7f13052e;

  public static final int hl_on_custom_dates = 0x7f13052f;

  public static final int hl_on_these_dates = 0x7f130530;

  public static final int hl_on_these_dates_wide = 0x7f130531;

  public static final int hl_option_hotel_online_payment = 0x7f130532;

  /**
   * The four hl_out_of_date_dialog_ fields are consecutive at 0x7f130533 to 0x7f130536.
   * hl_dialog_offer_outdated_ holds a separate title/message pair at 0x7f1303b6 and 0x7f1303b7.
   */
  public static final int hl_out_of_date_dialog_cancel_btn = 0x7f130533;

  public static final int hl_out_of_date_dialog_message = 0x7f130534;

  public static final int hl_out_of_date_dialog_new_search_btn = 0x7f130535;

  public static final int hl_out_of_date_dialog_title = 0x7f130536;

  public static final int hl_overall_rating = 0x7f130537;

  public static final int hl_payment_options = 0x7f130538;

  public static final int hl_per_night = 0x7f130539;

  /**
   * The five hl_percent_ fields (base, business, families, pairs, solo) run from 0x7f13053a to
   * 0x7f13053e in name order.
   */
  public static final int hl_percent_base = 0x7f13053a;

  public static final int hl_percent_business = 0x7f13053b;

  public static final int hl_percent_families = 0x7f13053c;

  public static final int hl_percent_pairs = 0x7f13053d;

  public static final int hl_percent_solo = 0x7f13053e;

  public static final int hl_photos_hostel = 0x7f13053f;

  public static final int hl_photos_hotel = 0x7f130540;

  public static final int hl_photos_motel = 0x7f130541;

  public static final int hl_photos_property = 0x7f130542;

  public static final int hl_pin_on_map = 0x7f130543;

  public static final int hl_place_name = 0x7f130544;

  public static final int hl_please_restart_search = 0x7f130545;

  /**
   * The eleven hl_poi_ type fields run unbroken from 0x7f130546 (airport) to 0x7f130550
   * (train_station). hl_poi_current_location and hl_poi_my_location are separate ids one apart,
   * and the hl_poi_zone_selector_ pair follows at 0x7f130551 and 0x7f130552.
   */
  public static final int hl_poi_airport = 0x7f130546;

  public static final int hl_poi_beach = 0x7f130547;

  public static final int hl_poi_city_center = 0x7f130548;

  public static final int hl_poi_current_location = 0x7f130549;

  public static final int hl_poi_metro_station = 0x7f13054a;

  public static final int hl_poi_my_location = 0x7f13054b;

  public static final int hl_poi_search_point = 0x7f13054c;

  public static final int hl_poi_sight = 0x7f13054d;

  public static final int hl_poi_ski_lift = 0x7f13054e;

  public static final int hl_poi_stadium = 0x7f13054f;

  public static final int hl_poi_train_station = 0x7f130550;

  public static final int hl_poi_zone_selector_header = 0x7f130551;

  public static final int hl_poi_zone_selector_title = 0x7f130552;

  public static final int hl_pois = 0x7f130553;

  public static final int hl_pois_near = 0x7f130554;

  public static final int hl_preview_photos_placeholder_hostel = 0x7f130555;

  public static final int hl_preview_photos_placeholder_hotel = 0x7f130556;

  public static final int hl_preview_photos_placeholder_motel = 0x7f130557;

  public static final int hl_preview_photos_placeholder_property = 0x7f130558;

  public static final int hl_price_outdated = 0x7f130559;

  public static final int hl_primary_points = 0x7f13055a;

  /**
   * The hl_profile_ fields run from 0x7f13055b to 0x7f13056b. The account entries come first, then
   * _authorized_title, then the hl_profile_gdpr_ block, then the three _unauthorized_ entries;
   * authorized and unauthorized text are not adjacent.
   */
  public static final int hl_profile_account_default_name = 0x7f13055b;

  public static final int hl_profile_account_delete = 0x7f13055c;

  public static final int hl_profile_account_logout = 0x7f13055d;

  public static final int hl_profile_account_management = 0x7f13055e;

  public static final int hl_profile_authorized_title = 0x7f13055f;

  /**
   * The nine hl_profile_gdpr_ fields are contiguous from 0x7f130560 (create) to 0x7f130568
   * (ready), with the three _progress_ entries inside at 0x7f130565 to 0x7f130567.
   */
  public static final int hl_profile_gdpr_create = 0x7f130560;

  public static final int hl_profile_gdpr_create_new = 0x7f130561;

  public static final int hl_profile_gdpr_download = 0x7f130562;

  public static final int hl_profile_gdpr_error = 0x7f130563;

  public static final int hl_profile_gdpr_file = 0x7f130564;

  public static final int hl_profile_gdpr_progress_message = 0x7f130565;

  public static final int hl_profile_gdpr_progress_retry = 0x7f130566;

  public static final int hl_profile_gdpr_progress_title = 0x7f130567;

  public static final int hl_profile_gdpr_ready = 0x7f130568;

  public static final int hl_profile_unauthorized_login = 0x7f130569;

  public static final int hl_profile_unauthorized_subtitle = 0x7f13056a;

  public static final int hl_profile_unauthorized_title = 0x7f13056b;

  /**
   * The fourteen hl_property_ fields take consecutive values from 0x7f13056c (apart_hotel) to
   * 0x7f130579 (villa), including hl_property_unknown at 0x7f130577. Code mapping a property kind
   * to one of them needs an explicit case for each.
   */
  public static final int hl_property_apart_hotel = 0x7f13056c;

  public static final int hl_property_apartment = 0x7f13056d;

  public static final int hl_property_bed_breakfast = 0x7f13056e;

  public static final int hl_property_farm = 0x7f13056f;

  public static final int hl_property_guesthouse = 0x7f130570;

  public static final int hl_property_hostel = 0x7f130571;

  public static final int hl_property_hotel = 0x7f130572;

  public static final int hl_property_lodge = 0x7f130573;

  public static final int hl_property_motel = 0x7f130574;

  public static final int hl_property_resort = 0x7f130575;

  public static final int hl_property_room = 0x7f130576;

  public static final int hl_property_unknown = 0x7f130577;

  public static final int hl_property_vacation = 0x7f130578;

  public static final int hl_property_villa = 0x7f130579;

  /**
   * The hl_pt_br_ set (0x7f13057a to 0x7f13057c) and the hl_pt_pt_ set (0x7f130580 to 0x7f130582)
   * are separated by a step of four. hl_rate_dialog_bad_boy_mode_tip then follows at 0x7f130584
   * after a step of two.
   */
  public static final int hl_pt_br_city_name = 0x7f13057a;

  public static final int hl_pt_br_country_latin_name = 0x7f13057b;

  public static final int hl_pt_br_country_name = 0x7f13057c;

  public static final int hl_pt_pt_city_name = 0x7f130580;

  public static final int hl_pt_pt_country_latin_name = 0x7f130581;

  public static final int hl_pt_pt_country_name = 0x7f130582;

  /**
   * The hl_rate_dialog_ fields (0x7f130584 to 0x7f13058a), hl_rate_tip (0x7f13058b) and the
   * hl_rate_us_dialog_ fields (0x7f13058c to 0x7f13058f) form one unbroken run. hl_thanks_for_rate
   * sits apart at 0x7f1305f3.
   */
  public static final int hl_rate_dialog_bad_boy_mode_tip = 0x7f130584;

  public static final int hl_rate_dialog_btn_not_now = 0x7f130585;

  public static final int hl_rate_dialog_btn_send = 0x7f130586;

  public static final int hl_rate_dialog_feedback_tip = 0x7f130587;

  public static final int hl_rate_dialog_tip = 0x7f130588;

  public static final int hl_rate_dialog_title = 0x7f130589;

  public static final int hl_rate_dialog_to_google_play = 0x7f13058a;

  public static final int hl_rate_tip = 0x7f13058b;

  public static final int hl_rate_us_dialog_message = 0x7f13058c;

  public static final int hl_rate_us_dialog_send_title = 0x7f13058d;

  public static final int hl_rate_us_dialog_thanks_title = 0x7f13058e;

  public static final int hl_rate_us_dialog_title = 0x7f13058f;

  /**
   * The six hl_rating_description_ fields are ordered by name, so their values do not rank the
   * ratings. For example _excellent (0x7f130590) comes before _good (0x7f130592), and _low
   * (0x7f130593) comes before _very_good (0x7f130594). Code choosing one from a score has to map
   * ranges to fields itself, not compare or offset these ids.
   */
  public static final int hl_rating_description_excellent = 0x7f130590;

  public static final int hl_rating_description_exceptional = 0x7f130591;

  public static final int hl_rating_description_good = 0x7f130592;

  public static final int hl_rating_description_low = 0x7f130593;

  public static final int hl_rating_description_very_good = 0x7f130594;

  public static final int hl_rating_description_wonderful = 0x7f130595;

  public static final int hl_rating_highlights_more = 0x7f130596;

  public static final int hl_recent_search = 0x7f130597;

  /**
   * hl_reset, hl_reset_filters, hl_restart, hl_restart_search and
   * hl_restart_search_after_prefs_changes run from 0x7f130598 to 0x7f13059c. hl_btn_restart_search
   * (0x7f13038b) and hl_please_restart_search (0x7f130545) are further, unrelated ids.
   */
  public static final int hl_reset = 0x7f130598;

  public static final int hl_reset_filters = 0x7f130599;

  public static final int hl_restart = 0x7f13059a;

  public static final int hl_restart_search = 0x7f13059b;

  public static final int hl_restart_search_after_prefs_changes = 0x7f13059c;

  public static final int hl_restore_filters = 0x7f13059d;

  public static final int hl_restore_filters_hint = 0x7f13059e;

  /**
   * The two hl_results_state_ fields (list, map) are adjacent at 0x7f13059f and 0x7f1305a0. The
   * three hl_results_title_hotel_search fields follow at 0x7f1305a1 to 0x7f1305a3.
   */
  public static final int hl_results_state_list = 0x7f13059f;

  public static final int hl_results_state_map = 0x7f1305a0;

  public static final int hl_results_title_hotel_search = 0x7f1305a1;

  public static final int hl_results_title_hotel_search_other = 0x7f1305a2;

  public static final int hl_results_title_hotel_search_suggestions = 0x7f1305a3;

  public static final int hl_retry_currencies_loading = 0x7f1305a4;

  public static final int hl_return_to_search_results = 0x7f1305a5;

  /**
   * The hl_reviews_ fields are contiguous from 0x7f1305a6 to 0x7f1305ac, ending with a
   * _verified_text/_verified_title pair. They are distinct from the hl_hotel_reviews_ block
   * earlier in the class.
   */
  public static final int hl_reviews_error_message = 0x7f1305a6;

  public static final int hl_reviews_highlights = 0x7f1305a7;

  public static final int hl_reviews_powered_by = 0x7f1305a8;

  public static final int hl_reviews_summary = 0x7f1305a9;

  public static final int hl_reviews_title = 0x7f1305aa;

  public static final int hl_reviews_verified_text = 0x7f1305ab;

  public static final int hl_reviews_verified_title = 0x7f1305ac;

  public static final int hl_room_options = 0x7f1305ad;

  public static final int hl_room_photos = 0x7f1305ae;

  public static final int hl_rooms_amenities = 0x7f1305af;

  public static final int hl_rooms_group_not_defined = 0x7f1305b0;

  public static final int hl_route = 0x7f1305b1;

  /**
   * The hl_ru_ru_ set takes 0x7f1305b3 to 0x7f1305b5. hl_screen_offers_title is 0x7f1305b7, a step
   * of two.
   */
  public static final int hl_ru_ru_city_name = 0x7f1305b3;

  public static final int hl_ru_ru_country_latin_name = 0x7f1305b4;

  public static final int hl_ru_ru_country_name = 0x7f1305b5;

  public static final int hl_screen_offers_title = 0x7f1305b7;

  public static final int hl_search_currency = 0x7f1305b8;

  public static final int hl_search_empty_results_title = 0x7f1305b9;

  public static final int hl_search_empty_results_with_dead_end = 0x7f1305ba;

  public static final int hl_search_finished_notif_body = 0x7f1305bb;

  public static final int hl_search_form_app_bar_text_separator = 0x7f1305bc;

  public static final int hl_search_form_promo = 0x7f1305bd;

  public static final int hl_search_form_subtitle_for_coordinates_search = 0x7f1305be;

  /**
   * hl_search_hotels and its six hl_search_hotels_near_ variants run without gaps from 0x7f1305bf
   * to 0x7f1305c5. A caller choosing a variant by search origin must pick the field per case.
   */
  public static final int hl_search_hotels = 0x7f1305bf;

  public static final int hl_search_hotels_near_any_beach = 0x7f1305c0;

  public static final int hl_search_hotels_near_any_ski_lifts = 0x7f1305c1;

  public static final int hl_search_hotels_near_city_center = 0x7f1305c2;

  public static final int hl_search_hotels_near_location = 0x7f1305c3;

  public static final int hl_search_hotels_near_location_search = 0x7f1305c4;

  public static final int hl_search_hotels_near_your_location = 0x7f1305c5;

  public static final int hl_search_more = 0x7f1305c6;

  public static final int hl_search_point_distance_target = 0x7f1305c7;

  public static final int hl_search_prices = 0x7f1305c8;

  public static final int hl_search_result_swipe_images_hint = 0x7f1305c9;

  public static final int hl_search_results = 0x7f1305ca;

  public static final int hl_search_type_name_location = 0x7f1305cb;

  public static final int hl_select_all = 0x7f1305cc;

  public static final int hl_select_hotels_format = 0x7f1305cd;

  public static final int hl_select_poi_title = 0x7f1305ce;

  /**
   * The hl_sf_ fields are contiguous from 0x7f1305cf to 0x7f1305d4: three _title entries, two
   * _default_ entries and one toast entry.
   */
  public static final int hl_sf_adults_title = 0x7f1305cf;

  public static final int hl_sf_children_title = 0x7f1305d0;

  public static final int hl_sf_dates_title = 0x7f1305d1;

  public static final int hl_sf_default_city = 0x7f1305d2;

  public static final int hl_sf_default_country = 0x7f1305d3;

  public static final int hl_sf_toast_error_updating_location = 0x7f1305d4;

  public static final int hl_sharing_timestamp = 0x7f1305d5;

  public static final int hl_short_dates = 0x7f1305d6;

  public static final int hl_shortcut_favorites = 0x7f1305d7;

  public static final int hl_shortcut_hotels_tonight = 0x7f1305d8;

  public static final int hl_shortcut_restart_search = 0x7f1305d9;

  /**
   * The two hl_show_dormitory_rooms_and_shared_bathrooms_ fields are a _summary/_title pair at
   * 0x7f1305da and 0x7f1305db, with summary first by name.
   */
  public static final int hl_show_dormitory_rooms_and_shared_bathrooms_summary = 0x7f1305da;

  public static final int hl_show_dormitory_rooms_and_shared_bathrooms_title = 0x7f1305db;

  public static final int hl_show_hostels = 0x7f1305dc;

  public static final int hl_show_hotels_format = 0x7f1305dd;

  public static final int hl_show_hotels_without_rooms = 0x7f1305de;

  public static final int hl_show_more = 0x7f1305df;

  public static final int hl_show_street_view = 0x7f1305e0;

  public static final int hl_ski_lifts = 0x7f1305e1;

  /**
   * The seven hl_sort_ fields run from 0x7f1305e2 (discount) to 0x7f1305e8 (trending_speed).
   * hl_sorting follows at 0x7f1305e9. Their values reflect name order only, not any default or
   * display order of sort options.
   */
  public static final int hl_sort_discount = 0x7f1305e2;

  public static final int hl_sort_distance_to = 0x7f1305e3;

  public static final int hl_sort_popularity = 0x7f1305e4;

  public static final int hl_sort_price = 0x7f1305e5;

  public static final int hl_sort_rank = 0x7f1305e6;

  public static final int hl_sort_rating = 0x7f1305e7;

  public static final int hl_sort_trending_speed = 0x7f1305e8;

  public static final int hl_sorting = 0x7f1305e9;

  public static final int hl_special_offer = 0x7f1305ea;

  public static final int hl_special_offer_description = 0x7f1305eb;

  public static final int hl_start_search_or_choose_city = 0x7f1305ec;

  public static final int hl_suggestion_card_invalid_filters = 0x7f1305ed;

  /**
   * The hl_th_th_ set takes 0x7f1305f0 to 0x7f1305f2. It follows
   * hl_suggestion_card_invalid_filters at 0x7f1305ed after a step of three.
   */
  public static final int hl_th_th_city_name = 0x7f1305f0;

  public static final int hl_th_th_country_latin_name = 0x7f1305f1;

  public static final int hl_th_th_country_name = 0x7f1305f2;

  public static final int hl_thanks_for_rate = 0x7f1305f3;

  public static final int hl_title_about_us = 0x7f1305f4;

  /**
   * hl_title_check_in and hl_title_check_out are adjacent at 0x7f1305f5 and 0x7f1305f6.
   * hl_title_dates follows at 0x7f1305f7, and hl_to jumps to 0x7f1305f9.
   */
  public static final int hl_title_check_in = 0x7f1305f5;

  public static final int hl_title_check_out = 0x7f1305f6;

  public static final int hl_title_dates = 0x7f1305f7;

  public static final int hl_to = 0x7f1305f9;

  public static final int hl_to_dialogs = 0x7f1305fa;

  public static final int hl_to_toasts = 0x7f1305fb;

  public static final int hl_total_price_per_night = 0x7f1305fc;

  public static final int hl_total_price_per_offer = 0x7f1305fd;

  public static final int hl_total_price_style_alert_message = 0x7f1305fe;

  public static final int hl_train_stations = 0x7f1305ff;

  public static final int hl_try_again = 0x7f130601;

  /**
   * The hl_uk_ua_ set (0x7f130602 to 0x7f130604) follows hl_try_again at 0x7f130601.
   * hl_train_stations at 0x7f1305ff and hl_try_again are separated by a step of two.
   */
  public static final int hl_uk_ua_city_name = 0x7f130602;

  public static final int hl_uk_ua_country_latin_name = 0x7f130603;

  public static final int hl_uk_ua_country_name = 0x7f130604;

  public static final int hl_up_to = 0x7f130605;

  public static final int hl_up_to_num = 0x7f130606;

  public static final int hl_update_google_play_services = 0x7f130607;

  /**
   * The twelve hl_upsale_ fields run without gaps from 0x7f130608 to 0x7f130615. Each of
   * all_inclusive, breakfast, full_board, half_board and ultra_all_inclusive has a base field and
   * an _and_refundable field directly after it; hl_upsale_refundable stands alone.
   */
  public static final int hl_upsale_all_inclusive = 0x7f130608;

  public static final int hl_upsale_all_inclusive_and_refundable = 0x7f130609;

  public static final int hl_upsale_bed_type_double = 0x7f13060a;

  public static final int hl_upsale_bed_type_double_and_twin = 0x7f13060b;

  public static final int hl_upsale_bed_type_twin = 0x7f13060c;

  public static final int hl_upsale_breakfast = 0x7f13060d;

  public static final int hl_upsale_breakfast_and_refundable = 0x7f13060e;

  public static final int hl_upsale_full_board = 0x7f13060f;

  public static final int hl_upsale_full_board_and_refundable = 0x7f130610;

  public static final int hl_upsale_half_board = 0x7f130611;

  public static final int hl_upsale_half_board_and_refundable = 0x7f130612;

  public static final int hl_upsale_refundable = 0x7f130613;

  public static final int hl_upsale_ultra_all_inclusive = 0x7f130614;

  public static final int hl_upsale_ultra_all_inclusive_and_refundable = 0x7f130615;

  public static final int hl_user_location_unavailable = 0x7f130616;

  /**
   * The two hl_wait_search_results_ fields (message, title) are adjacent at 0x7f130618 and
   * 0x7f130619. hl_user_location_unavailable sits at 0x7f130616, a step of two below.
   */
  public static final int hl_wait_search_results_message = 0x7f130618;

  public static final int hl_wait_search_results_title = 0x7f130619;

  public static final int hl_waiting_message = 0x7f13061a;

  public static final int hl_write_to_us = 0x7f13061b;

  public static final int hl_yes = 0x7f13061c;

  public static final int hl_you_can_restore_hostels = 0x7f13061d;

  public static final int hl_your_location = 0x7f13061e;

  /**
   * The three sets with prefixes hl_zh_cn_, hl_zh_hk_ and hl_zh_tw_ close the hl_ range. Each has
   * three fields, and the steps between sets are two, then four; the last, hl_zh_tw_country_name,
   * is 0x7f13062b.
   */
  public static final int hl_zh_cn_city_name = 0x7f13061f;

  public static final int hl_zh_cn_country_latin_name = 0x7f130620;

  public static final int hl_zh_cn_country_name = 0x7f130621;

  public static final int hl_zh_hk_city_name = 0x7f130623;

  public static final int hl_zh_hk_country_latin_name = 0x7f130624;

  public static final int hl_zh_hk_country_name = 0x7f130625;

  public static final int hl_zh_tw_city_name = 0x7f130629;

  public static final int hl_zh_tw_country_latin_name = 0x7f13062a;

  public static final int hl_zh_tw_country_name = 0x7f13062b;

  /**
   * The ten library_rxlocation_ fields are consecutive from 0x7f13068e to 0x7f130697, in name
   * order from _author to _repositoryLink. Capital letters inside names such as _authorWebsite do
   * not break that run.
   */
  public static final int library_rxlocation_author = 0x7f13068e;

  public static final int library_rxlocation_authorWebsite = 0x7f13068f;

  public static final int library_rxlocation_classPath = 0x7f130690;

  public static final int library_rxlocation_isOpenSource = 0x7f130691;

  public static final int library_rxlocation_libraryDescription = 0x7f130692;

  public static final int library_rxlocation_libraryName = 0x7f130693;

  public static final int library_rxlocation_libraryVersion = 0x7f130694;

  public static final int library_rxlocation_libraryWebsite = 0x7f130695;

  public static final int library_rxlocation_licenseId = 0x7f130696;

  public static final int library_rxlocation_repositoryLink = 0x7f130697;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1306b9;

  /**
   * password_toggle_content_description and the four path_password_ fields are consecutive from
   * 0x7f130717 to 0x7f13071b. mtrl_chip_close_icon_content_description, at 0x7f1306b9, sits before
   * them.
   */
  public static final int password_toggle_content_description = 0x7f130717;

  public static final int path_password_eye = 0x7f130718;

  public static final int path_password_eye_mask_strike_through = 0x7f130719;

  public static final int path_password_eye_mask_visible = 0x7f13071a;

  public static final int path_password_strike_through = 0x7f13071b;

  /**
   * search_menu_title (0x7f1307cc) and status_bar_notification_info_overflow (0x7f13082c) stand
   * alone, with wide steps on both sides.
   */
  public static final int search_menu_title = 0x7f1307cc;

  public static final int status_bar_notification_info_overflow = 0x7f13082c;

  /**
   * The seven unit_system_ fields are contiguous from 0x7f13092d to 0x7f130933. The two _pattern_
   * entries come last, and _double sorts before _int.
   */
  public static final int unit_system_kilometers = 0x7f13092d;

  public static final int unit_system_kilometers_short = 0x7f13092e;

  public static final int unit_system_meters_short = 0x7f13092f;

  public static final int unit_system_miles = 0x7f130930;

  public static final int unit_system_miles_short = 0x7f130931;

  public static final int unit_system_pattern_double = 0x7f130932;

  /**
   * This is the largest value in the class, 0x7f130933 (2131953971 in decimal). A value added by
   * hand after it would need to stay unique, and to stay above this one, to keep the rising order
   * that every field above follows.
   */
  public static final int unit_system_pattern_int = 0x7f130933;
}
