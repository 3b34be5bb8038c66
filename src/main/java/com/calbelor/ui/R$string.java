/*
 * Gives each name a fixed int through public static final fields and has no behaviour of its own:
 * callers read the fields, and nothing in the class reads them back. Two kinds of field sit side
 * by side. Fields with a literal after the name are constant variables, and javac copies their
 * values into every class that uses them. Fields declared bare are blank finals that get a value
 * only when the static block at the end runs during class initialization. The values follow the
 * character-code order of the field names rather than their order in the source, whichever kind of
 * field holds them.
 */
package com.calbelor.ui;

/**
 * Declared final, so no subclass can add names or hide these fields. Every member is static and no
 * constructor is written, so javac supplies the default no-argument constructor, and an instance
 * would carry no state of its own. The dollar sign is an ordinary identifier character here, so
 * other code names the class as R$string.
 */
public final class R$string {
    /**
     * Blank final: the declaration has no value, so the field gets 2131952657 from the static
     * block at the end of the class. It is not a constant variable, so every read goes to the
     * field at run time and first triggers class initialization. For the same reason it cannot be
     * a switch case label or an annotation value, because both need constant expressions. Every
     * bare declaration below follows the same rule.
     */
    public static final int hl_filter_adjustment_no_hotels;
    /**
     * Gets 2131952659 in the static block. By character code, cheaper sorts before closer ('h'
     * before 'l'), so cheaper, declared much further down, takes 2131952658 and this field takes
     * the next number.
     */
    public static final int hl_filter_adjustment_no_hotels_closer;
    public static final int hl_filter_adjustment_no_hotels_expensive;
    /**
     * Last of the run the static block fills from 2131952657 to 2131952661: the bare name, then
     * cheaper, closer, expensive and with_higher_rating. The next name in character order,
     * hl_filter_agencies, holds 2131952662 as a literal, so literal and block-assigned values form
     * one unbroken sequence.
     */
    public static final int hl_filter_adjustment_no_hotels_with_higher_rating;
    /**
     * First field with a literal. A static final int set to a constant expression is a constant
     * variable, so javac writes 2131952501 straight into each class that uses it. Reading it never
     * initializes this class. If the literal changes here, a class compiled against the old value
     * keeps the old number until it is recompiled. By name its neighbours are
     * hl_booking_help_external_browser_message at 2131952502 and the title at 2131952503.
     */
    public static final int hl_booking_help_external_browser_action = 2131952501;
    public static final int hl_booking_help_external_browser_title = 2131952503;
    /**
     * 2131953708 comes after search_menu_title at 2131953612 because 'st' sorts after 'se'. The
     * number depends on where the name falls in that order, not on where the field is declared in
     * this source.
     */
    public static final int status_bar_notification_info_overflow = 2131953708;
    /**
     * Block-assigned 2131952974. Among the hl_poi_ names, sight takes 2131952973 first because 'g'
     * precedes 'k', and stadium follows at 2131952975.
     */
    public static final int hl_poi_ski_lift;
    /**
     * 2131953431 comes just before the path_password_ run at 2131953432 to 2131953435, because
     * 'pas' sorts before 'pat'.
     */
    public static final int password_toggle_content_description = 2131953431;
    /**
     * Block-assigned 2131952578. The literal fields hl_distance_to_beach and
     * hl_distance_to_ski_lift take 2131952579 and 2131952580, because a name sorts before any
     * longer name that starts with it.
     */
    public static final int hl_distance_to;
    public static final int mtrl_chip_close_icon_content_description = 2131953337;
    /**
     * 2131952747 is followed by hl_hide_apartments at 2131952748 and by the hostels and hotels
     * variants up to 2131952751. Again the shorter name, which is a prefix of the others, sorts
     * first.
     */
    public static final int hl_hide = 2131952747;
    /**
     * Holds 2131952834 as a literal. The description and title names that sort before it hold
     * 2131952832 and 2131952833, and all three are compile-time constants.
     */
    public static final int hl_hotel_screen_internet_error_try_again = 2131952834;
    /**
     * Given 2131952557 in the static block, the lowest of the hl_dialog_ values. hl_dialog_confirm
     * at 2131952558 is a literal, so block-assigned and literal members of this prefix interleave.
     */
    public static final int hl_dialog_cancel;
    /**
     * Set to 2131952902 by the static block. The denied variant at 2131952900 is a literal and the
     * instant_app variant at 2131952901 is block-assigned, so the two kinds of field alternate
     * freely within one prefix.
     */
    public static final int hl_location_permission_message;

    /**
     * Block value 2131952552. hl_decrement at 2131952551 comes just before it ('c' before 'e'),
     * and the hl_de_de_ names at 2131952546 to 2131952548 sort lower still because '_' is below
     * 'e'. hl_default_best_offer_title at 2131952553 follows.
     */
    public static final int hl_deeplink_resolve_error;
    public static final int hl_book_offer_initial_message;
    public static final int hl_all_beaches;
    public static final int hl_all_ski_lifts;
    public static final int hl_dialog_ok;
    /**
     * Block value 2131952942. It sits between two literals: hl_official_hotel_websites at
     * 2131952941 ('f' before 'k') and hl_on_custom_dates at 2131952943.
     */
    public static final int hl_ok_understood;
    public static final int hl_location_permission_instant_app_message;
    /**
     * A literal, so a compile-time constant. 2131952142 lies between the common_ values, which end
     * at 2131951958, and fab_transformation_scrim_behavior at 2131952247, since 'd' sorts between
     * 'c' and 'f'.
     */
    public static final int define_rxlocation = 2131952142;
    public static final int hl_error_find_location;
    public static final int hl_hotel_link_copied_to_clipboard;
    public static final int hl_hotel_added_to_favorites_toast;
    /**
     * Only the removal message is a literal (2131952795). The matching
     * hl_hotel_added_to_favorites_toast gets 2131952754 from the static block. Code can use this
     * field as a switch case label but not its counterpart, and reading the counterpart
     * initializes the class while reading this field does not.
     */
    public static final int hl_hotel_removed_from_favorites_toast = 2131952795;
    /**
     * Block value 2131952500. It falls between the literal
     * hl_booking_confirm_price_by_nights_format at 2131952499 and
     * hl_booking_help_external_browser_action at 2131952501, since 'confirm' sorts before 'help'.
     */
    public static final int hl_booking_confirm_restart_search_description;
    /**
     * The four date-picker notice names get 2131952559 to 2131952562 in the static block, in the
     * order btn_cancel, btn_confirm, message, title. 'btn_ca' before 'btn_co' settles the order of
     * the first two.
     */
    public static final int hl_dialog_dates_picker_previous_day_notice_btn_cancel;
    public static final int hl_dialog_dates_picker_previous_day_notice_btn_confirm;
    public static final int hl_dialog_dates_picker_previous_day_notice_message;
    public static final int hl_dialog_dates_picker_previous_day_notice_title;
    public static final int hl_distance_to_beach = 2131952579;
    public static final int hl_distance_to_ski_lift = 2131952580;
    /**
     * Block value 2131952636. It falls between hl_error_title_server at 2131952635 and the
     * unavailable_for_legal_reasons pair at 2131952637 and 2131952638.
     */
    public static final int hl_error_toast_while_sharing;
    public static final int hl_your_location;
    public static final int hl_city_center;
    public static final int hl_poi_beach;
    /**
     * Block value 2131952914. hl_modern_search_form_hotels_title_without_city holds 2131952912 on
     * one side and hl_no holds 2131952915 on the other.
     */
    public static final int hl_my_location;
    /**
     * Block-assigned 2131953174, one above hl_upsale_ultra_all_inclusive_and_refundable at
     * 2131953173, because 'up' sorts before 'us'.
     */
    public static final int hl_user_location_unavailable;
    public static final int hl_booking_help_thank_you;
    public static final int hl_search_point_distance_target;
    /**
     * Block value 2131953099. hl_select_all follows at 2131953100, because 'sea' before 'sel' puts
     * the hl_search_ names ahead of the hl_select_ ones.
     */
    public static final int hl_search_type_name_location;
    public static final int hl_metro_stations;
    public static final int hl_poi_metro_station;
    public static final int hl_poi_airport;
    public static final int hl_poi_stadium;
    public static final int hl_poi_train_station;
    /**
     * Block value 2131952972, after hl_poi_my_location (a literal, 2131952971) and before
     * hl_poi_sight at 2131952973, since 'm' < 's' and 'se' < 'si'.
     */
    public static final int hl_poi_search_point;
    public static final int hl_poi_sight;
    /**
     * The static block assigns 2131953050 here, 2131953051 to hl_restart_search and 2131953052 to
     * hl_restart_search_after_prefs_changes. Each name is a prefix of the next, so they rank in
     * that order. The literal hl_restore_filters follows at 2131953053.
     */
    public static final int hl_restart;
    public static final int hl_restart_search;
    public static final int hl_restart_search_after_prefs_changes;
    /**
     * The six hl_search_hotels_near_ names all get their values in the static block, 2131953088 to
     * 2131953093. The literal hl_search_hotels at 2131953087 sorts just before them because it is
     * their common prefix.
     */
    public static final int hl_search_hotels_near_any_beach;
    public static final int hl_search_hotels_near_any_ski_lifts;
    public static final int hl_search_hotels_near_city_center;
    /**
     * location_search (2131953092) is assigned after location (2131953091) because the shorter
     * name is a prefix of the longer one, even though the source declares them the other way
     * round.
     */
    public static final int hl_search_hotels_near_location_search;
    public static final int hl_search_hotels_near_location;
    public static final int hl_search_hotels_near_your_location;
    public static final int hl_favorites_remove_hotel_dialog_message;
    /**
     * The block gives the message 2131952651 and the title 2131952652, because 'm' precedes 't'.
     * The literal hl_favorites_placeholder_list_tip sits just below at 2131952650.
     */
    public static final int hl_favorites_remove_hotel_dialog_title;
    public static final int hl_favorites_switch_error;
    public static final int hl_search_empty_results_title;
    public static final int hl_search_empty_results_with_dead_end;
    /**
     * A literal at 2131952570, between the block-assigned hl_dialog_remove at 2131952569 and
     * hl_dialog_to_settings at 2131952571. If this field were declared bare, the static block
     * would need a matching assignment or the class would not compile.
     */
    public static final int hl_dialog_repeat = 2131952570;
    /**
     * Literal 2131952896. hl_location_error_message holds 2131952897 and
     * hl_location_invalid_settings_message holds 2131952898.
     */
    public static final int hl_location_error = 2131952896;
    public static final int hl_dialog_location_changed_btn_restart;
    public static final int hl_dialog_location_changed_message;
    public static final int hl_dialog_location_changed_title;
    public static final int hl_dialog_to_settings;
    public static final int hl_later;
    public static final int hl_error_deeplink_loading;
    public static final int hl_destination_loading_dialog_message;
    /**
     * The literal hl_poi_ entries here, city_center 2131952968, current_location 2131952969 and
     * my_location 2131952971, sit among block-assigned ones such as hl_poi_beach at 2131952967 and
     * hl_poi_metro_station at 2131952970. The literal entries can appear where a constant
     * expression is required; the block-assigned ones cannot.
     */
    public static final int hl_poi_my_location = 2131952971;
    public static final int hl_poi_current_location = 2131952969;
    public static final int hl_poi_city_center = 2131952968;
    /**
     * Block-assigned 2131952526. It falls between the literals hl_calendar_day_name_format at
     * 2131952525 and hl_calendar_month_name_format at 2131952527.
     */
    public static final int hl_calendar_invalid_range;
    /**
     * The static block assigns message_network 2131952632, message_server 2131952633,
     * title_network 2131952634 and title_server 2131952635. Sorting by name groups both messages
     * before both titles, whatever order the declarations use.
     */
    public static final int hl_error_message_network;
    public static final int hl_error_message_server;
    public static final int hl_error_title_network;
    public static final int hl_error_title_server;
    public static final int hl_error_btn_server;
    public static final int hl_dialog_update;
    /**
     * Block value 2131953178. It follows the literal hl_wait_search_results_ pair at 2131953176
     * and 2131953177, because 'wait_' sorts before 'waiti'.
     */
    public static final int hl_waiting_message;
    public static final int hl_dialog_offer_outdated_title;
    public static final int hl_dialog_offer_outdated_message;
    /**
     * Literal 2131952707, between hl_filter_stars at 2131952706 and
     * hl_filter_user_language_label_less at 2131952708, since 't' falls between 's' and 'u'.
     */
    public static final int hl_filter_tv = 2131952707;

    /**
     * The abc_ names, spread over several places in the source, hold 2131951620 to 2131951658 with
     * no gaps and no shared values. 2131951650 here comes just before
     * abc_searchview_description_clear at 2131951651 because '_' sorts below 'v'.
     */
    public static final int abc_search_hint = 2131951650;
    public static final int abc_toolbar_collapse_description = 2131951658;
    /**
     * 2131951730 is a jump of 72 from the end of the abc_ run at 2131951658. The values keep name
     * order but are not always consecutive across prefixes.
     */
    public static final int appbar_scrolling_view_behavior = 2131951730;
    public static final int abc_action_bar_up_description = 2131951621;
    public static final int abc_capital_off = 2131951626;
    public static final int abc_capital_on = 2131951627;
    public static final int abc_action_mode_done = 2131951623;
    public static final int abc_action_bar_home_description = 2131951620;
    public static final int abc_action_menu_overflow_description = 2131951622;
    public static final int abc_activity_chooser_view_see_all = 2131951624;
    public static final int abc_activitychooserview_choose_application = 2131951625;
    /**
     * The abc_menu_ shortcut labels hold 2131951640 to 2131951648 in the order alt, ctrl, delete,
     * enter, function, meta, shift, space, sym. This field, space, takes 2131951647.
     */
    public static final int abc_menu_space_shortcut_label = 2131951647;
    public static final int abc_menu_meta_shortcut_label = 2131951645;
    public static final int abc_menu_function_shortcut_label = 2131951644;
    public static final int abc_menu_enter_shortcut_label = 2131951643;
    public static final int abc_menu_delete_shortcut_label = 2131951642;
    public static final int abc_menu_shift_shortcut_label = 2131951646;
    public static final int abc_menu_alt_shortcut_label = 2131951640;
    public static final int abc_menu_sym_shortcut_label = 2131951648;
    public static final int abc_menu_ctrl_shortcut_label = 2131951641;
    public static final int abc_prepend_shortcut_label = 2131951649;
    public static final int abc_searchview_description_search = 2131951653;
    public static final int abc_searchview_description_voice = 2131951655;
    public static final int abc_shareactionprovider_share_with_application = 2131951657;
    public static final int abc_searchview_description_clear = 2131951651;
    public static final int abc_searchview_description_submit = 2131951654;
    public static final int hl_search_form_promo = 2131953085;
    public static final int hl_hide_apartments = 2131952748;
    public static final int hl_hide_hostels = 2131952749;
    public static final int hl_search_results = 2131953098;
    public static final int hl_hide_hotels_no_rooms = 2131952751;
    public static final int abc_shareactionprovider_share_with = 2131951656;
    /**
     * 2131953145 is followed by hl_to_dialogs at 2131953146 and hl_to_toasts at 2131953147, since
     * a name that is a prefix of another sorts first.
     */
    public static final int hl_to = 2131953145;
    public static final int hl_search_prices = 2131953096;
    public static final int hl_hotels_search_finished = 2131952850;
    /**
     * 2131953057 is followed by the _other form at 2131953058 and the _suggestions form at
     * 2131953059, whose static-block neighbour order is 'o' before 's'.
     */
    public static final int hl_results_title_hotel_search = 2131953057;
    public static final int hl_results_title_hotel_search_other = 2131953058;
    public static final int hl_filters = 2131952713;
    /**
     * Any holds 2131952716 and all, declared next, holds 2131952715, because 'al' sorts before
     * 'an'. Declaration order says nothing about relative values.
     */
    public static final int hl_filters_multi_choice_any = 2131952716;
    public static final int hl_filters_multi_choice_all = 2131952715;
    public static final int hl_show_hotels_without_rooms = 2131953118;
    public static final int hl_show_hostels = 2131953116;
    public static final int hl_show_dormitory_rooms_and_shared_bathrooms_title = 2131953115;
    public static final int hl_hotel_is_ofter_visited = 2131952774;
    public static final int hl_filter_accommodation_type = 2131952656;
    public static final int hl_filter_apartments = 2131952665;
    public static final int hl_filter_hostels = 2131952679;
    public static final int hl_filter_reviews_count = 2131952699;
    public static final int hl_filter_districts = 2131952675;
    public static final int hl_filters_unavailable_message = 2131952722;
    public static final int hl_filter_agencies = 2131952662;
    public static final int hl_filter_stars = 2131952706;
    public static final int hl_filter_refounding = 2131952697;
    public static final int hl_filter_options = 2131952687;
    public static final int hl_filter_hotel_name = 2131952683;
    public static final int hl_filter_by_name = 2131952670;
    public static final int hl_filter_hotel_amenities_caption = 2131952682;
    /**
     * Double takes 2131952667 and twin 2131952668, and hl_filter_breakfast follows at 2131952669
     * since 'bed' sorts before 'bre'.
     */
    public static final int hl_filter_bed_type_double = 2131952667;
    public static final int hl_filter_bed_type_twin = 2131952668;
    public static final int hl_filter_hostels_and_guesthouses = 2131952680;
    public static final int hl_filter_villas = 2131952712;
    public static final int hl_filter_dormitory = 2131952676;
    public static final int hl_filter_private_bathroom = 2131952694;
    public static final int hl_filter_hotels = 2131952684;
    public static final int hl_hide_hostels_and_guesthouses = 2131952750;
    public static final int hl_photos_hotel = 2131952960;
    public static final int hl_photos_hostel = 2131952959;
    public static final int hl_no_hotels = 2131952917;
    public static final int hl_show_more = 2131953119;
    public static final int hl_hotel_price_no_rooms = 2131952788;

    public static final int hl_search_form_subtitle_for_coordinates_search = 2131953086;
    public static final int hl_change_params = 2131952532;
    public static final int hl_search_hotels = 2131953087;
    public static final int hl_search_more = 2131953094;
    public static final int hl_select_poi_title = 2131953102;

    public static final int hl_per_night = 2131952953;
    public static final int hl_filter_price = 2131952693;
    public static final int hl_hotel_error_text = 2131952761;
    public static final int hl_upsale_ultra_all_inclusive = 2131953172;
    /**
     * The bed_type options hold double 2131952810, double_and_twin 2131952811, twin 2131952812 and
     * unknown 2131952813, each one above the previous in name order.
     */
    public static final int hl_hotel_room_option_bed_type_double = 2131952810;
    public static final int hl_booking_confirm_full_price_label = 2131952496;
    public static final int hl_total_price_per_night = 2131953148;

    public static final int hl_hotel_room_option_bed_type_double_and_twin = 2131952811;
    public static final int hl_hotel_room_option_bed_type_twin = 2131952812;

    public static final int hl_discount_badge = 2131952574;
    public static final int hl_upsale_bed_type_double_and_twin = 2131953163;
    public static final int hl_hotel_book_btn = 2131952755;
    public static final int hl_upsale_bed_type_twin = 2131953164;
    public static final int hl_upsale_full_board = 2131953167;
    public static final int hl_hotel_action_favorite = 2131952752;
    public static final int hl_upsale_bed_type_double = 2131953162;
    public static final int hl_sorting = 2131953129;
    public static final int hl_retry_currencies_loading = 2131953060;
    public static final int hl_hotel_room_option_bed_type_unknown = 2131952813;
    public static final int hl_filter_private_beach = 2131952695;
    public static final int hl_hotel_gallery_grid = 2131952763;

    public static final int hl_hotel_action_share = 2131952753;
    public static final int hl_filter_all_inclusive = 2131952664;
    public static final int hl_hotel_room_option_breakfast = 2131952814;
    /**
     * Block value 2131952441, between hl_all_beaches (block, 2131952440) and the literal
     * hl_all_reviews_btn at 2131952442. hl_all_ski_lifts (block, 2131952444) and the literal
     * hl_allways_hide_hostels_and_guesthouses at 2131952445 continue the run, so one numbering
     * passes through both kinds of field.
     */
    public static final int hl_all_offers_live_message;
    public static final int hl_close = 2131952538;
    public static final int hl_error_currencies_loading = 2131952629;
    public static final int hl_clear = 2131952537;
    public static final int hl_decrement = 2131952551;
    public static final int hl_upsale_breakfast = 2131953165;
    public static final int hl_filter_parking = 2131952688;
    public static final int hl_filter_spa = 2131952704;
    public static final int hl_upsale_breakfast_and_refundable = 2131953166;
    public static final int hl_filter_private_pool = 2131952696;
    public static final int hl_upsale_half_board = 2131953169;
    public static final int unit_system_kilometers_short = 2131953966;
    public static final int hl_best_price_per_night = 2131952484;
    public static final int hl_upsale_half_board_and_refundable = 2131953170;
    public static final int hl_filter_safe = 2131952702;
    public static final int hl_hotel_room_option_breakfast_included = 2131952815;
    public static final int hl_filter_restaurant = 2131952698;
    public static final int hl_upsale_full_board_and_refundable = 2131953168;
    public static final int hl_hotel_room_option_full_board = 2131952818;
    public static final int hl_hotel_room_option_half_board = 2131952819;
    public static final int hl_hotels_rating = 2131952849;
    public static final int hl_offer_hint_breakfast = 2131952922;

    public static final int hl_hotel_room_option_private_price = 2131952827;
    public static final int hl_upsale_refundable = 2131953171;
    public static final int hl_select_hotels_format = 2131953101;
    public static final int hl_search_currency = 2131953080;
    public static final int hl_filter_pay_later = 2131952689;
    public static final int hl_filter_noctidial_reception = 2131952686;
    public static final int hl_offer_hint_quiet = 2131952926;

    public static final int hl_upsale_ultra_all_inclusive_and_refundable = 2131953173;

    public static final int hl_filter_breakfast = 2131952669;

    public static final int hl_hotel_room_option_frame_bathroom = 2131952817;
    public static final int hl_offer_hint_room = 2131952927;

    public static final int hl_hotel_room_option_pay_now = 2131952825;

    public static final int hl_thanks_for_rate = 2131953139;
    public static final int hl_payment_options = 2131952952;
    public static final int hl_out_of_date_dialog_message = 2131952948;
    public static final int hl_out_of_date_dialog_new_search_btn = 2131952949;

    public static final int hl_out_of_date_dialog_cancel_btn = 2131952947;

    public static final int hl_free_cancellation = 2131952731;

    public static final int hl_filter_hairdyer = 2131952678;

    public static final int hl_discount_for_hotel = 2131952575;
    public static final int hl_filter_accessibility = 2131952655;

    public static final int hl_guests_adults_sub_title = 2131952739;
    public static final int hl_sort_rating = 2131953127;
    public static final int hl_offer_hint_top = 2131952928;
    public static final int hl_search_result_swipe_images_hint = 2131953097;
    public static final int hl_show_street_view = 2131953120;
    public static final int hl_offer_hint_vibe = 2131952929;
    public static final int hl_offer_hint_popular = 2131952925;
    public static final int hl_select_all = 2131953100;
    public static final int hl_hotel_prices_searching_live = 2131952793;
    public static final int hl_hotel_no_rooms_tip = 2131952778;
    /**
     * Literal 2131952907, one above hl_meters_format at 2131952906. hl_metro_stations, assigned in
     * the block, takes 2131952908 because 'mete' sorts before 'metr'.
     */
    public static final int hl_meters_symbol = 2131952907;

    public static final int hl_write_to_us = 2131953179;
    public static final int hl_hotel_search_timestamp = 2131952836;
    public static final int hl_hotel_opening_year = 2131952781;

    /**
     * 2131952910 comes after hl_miles at 2131952909, the shorter name.
     */
    public static final int hl_miles_symbol = 2131952910;
    public static final int hl_hotel_prices_searching = 2131952792;

    /**
     * 2131953971 is the highest value in the class. It still leaves 2147483647 − 2131953971 =
     * 15529676 of headroom below the int limit, so every value here is a positive int.
     */
    public static final int unit_system_pattern_int = 2131953971;
    public static final int unit_system_pattern_double = 2131953970;

    public static final int hl_filter_user_language_label_less = 2131952708;
    public static final int hl_primary_points = 2131952986;

    public static final int hl_auth_rules = 2131952461;
    public static final int hl_results_state_list = 2131953055;
    public static final int hl_filter_user_language_label_more = 2131952709;
    public static final int hl_no_stars = 2131952920;

    public static final int hl_filter_reviews_count_title = 2131952700;
    public static final int hl_included_pays = 2131952853;
    public static final int hl_pois = 2131952979;
    public static final int hl_upsale_all_inclusive_and_refundable = 2131953161;
    public static final int hl_offer_total_price_style = 2131952930;
    public static final int hl_dp_group_title_pois = 2131952591;
    public static final int hl_hotel_tab_prices = 2131952846;

    public static final int hl_days_today = 2131952545;
    public static final int hl_hotel_tab_general = 2131952845;
    public static final int hl_filter_smoking = 2131952703;
    public static final int hl_hotel_tab_ratings = 2131952847;
    public static final int hl_filter_condition = 2131952673;
    public static final int hl_filter_pets = 2131952691;
    public static final int hl_filter_adjustment_no_hotels_cheaper;
    /**
     * Block-assigned. The message gets 2131952637 and the title 2131952638, on the same rule that
     * puts messages before titles elsewhere.
     */
    public static final int hl_error_unavailable_for_legal_reasons_message;
    public static final int hl_error_unavailable_for_legal_reasons_title;
    public static final int hl_filter_vibe = 2131952710;

    public static final int hl_filters_tab_districts = 2131952719;
    public static final int hl_districts_all = 2131952582;
    public static final int hl_district_unknown = 2131952581;

    public static final int hl_show_hotels_format = 2131953117;
    public static final int hl_agencies_choice_button_title = 2131952437;
    public static final int hl_dp_group_title_history = 2131952588;
    public static final int hl_sort_popularity = 2131953124;

    public static final int hl_offers_tough_filters_title = 2131952940;
    /**
     * The three hl_error_uncompleted_search_ names are all bare and take filters 2131952639, map
     * 2131952640 and sorting 2131952641 in the static block.
     */
    public static final int hl_error_uncompleted_search_sorting;
    public static final int hl_filter_laundry = 2131952685;
    public static final int hl_sort_price = 2131953125;
    public static final int hl_error_uncompleted_search_map;
    public static final int hl_offers_filters_title = 2131952938;
    public static final int hl_offers_filters_group_title = 2131952934;

    /**
     * Literal 2131952649, one above hl_favorite_cities_title at 2131952648: 'favorite_' sorts
     * before 'favorites' because '_' is below 's'.
     */
    public static final int hl_favorites_cities_title = 2131952649;
    public static final int hl_sort_distance_to = 2131953123;

    public static final int hl_offers_filters_tab_rooms = 2131952937;
    public static final int hl_filter_view = 2131952711;

    public static final int hl_apply = 2131952451;

    public static final int hl_offers_filters_tab_agencies = 2131952935;
    public static final int hl_offers_filters_tab_prices = 2131952936;
    public static final int hl_filter_fitness = 2131952677;

    public static final int hl_filters_select_on_map = 2131952717;
    public static final int hl_current_search = 2131952544;
    public static final int hl_filters_tab_options = 2131952721;
    public static final int hl_modern_search_form_hotels_title_without_city = 2131952912;
    public static final int hl_bn_search = 2131952487;

    /**
     * body_2 holds 2131951629 although it is declared before body_1 at 2131951628. The
     * abc_font_family_ names run to title at 2131951639 in character order, with display_1 to
     * display_4 at 2131951632 to 2131951635.
     */
    public static final int abc_font_family_body_2_material = 2131951629;
    public static final int abc_font_family_body_1_material = 2131951628;
    public static final int abc_font_family_headline_material = 2131951636;
    public static final int abc_font_family_subhead_material = 2131951638;
    public static final int abc_font_family_button_material = 2131951630;
    public static final int abc_font_family_caption_material = 2131951631;
    public static final int abc_font_family_title_material = 2131951639;
    public static final int abc_font_family_menu_material = 2131951637;
    public static final int abc_font_family_display_2_material = 2131951633;
    public static final int abc_font_family_display_1_material = 2131951632;
    public static final int abc_font_family_display_3_material = 2131951634;
    public static final int abc_font_family_display_4_material = 2131951635;
    /**
     * Literal 2131952962, the last of hl_photos_hostel 2131952959, hotel 2131952960, motel
     * 2131952961 and property.
     */
    public static final int hl_photos_property = 2131952962;
    public static final int hl_photos_motel = 2131952961;

    public static final int hl_pois_near = 2131952980;

    /**
     * The common_ names hold 2131951941 to 2131951958 without gaps. The enable_, install_ and
     * update_ triples each order their entries button, text, title, and update_title at 2131951953
     * sorts before updating_text at 2131951954 because '_' is below 'i'.
     */
    public static final int common_google_play_services_install_text = 2131951945;

    public static final int hl_measurement_system_setting = 2131952905;

    public static final int hl_km_miles_format = 2131952877;

    public static final int hl_price_outdated = 2131952985;

    public static final int common_google_play_services_update_title = 2131951953;

    public static final int hl_on_custom_dates = 2131952943;
    public static final int hl_gate_hotels_websites = 2131952737;
    public static final int hl_miles = 2131952909;
    public static final int hl_sf_children_title = 2131953104;
    public static final int hl_offers_bed_type = 2131952931;

    public static final int hl_hotels_gallery_tip = 2131952848;
    public static final int hl_location_updating_dialog_message = 2131952903;
    public static final int hl_bn_profile = 2131952486;
    public static final int hl_offer_hint_comfort = 2131952924;

    public static final int hl_modern_search_form_hotels_title = 2131952911;
    public static final int hl_hotel_name = 2131952777;
    public static final int hl_offer_hint_cleanliness = 2131952923;

    public static final int hl_favorites_placeholder_list_tip = 2131952650;

    public static final int hl_destination_by_location = 2131952554;

    public static final int hl_short_dates = 2131953110;

    public static final int hl_filter_agency_hotel_website = 2131952663;

    public static final int unit_system_miles = 2131953968;
    public static final int hl_filter_pool = 2131952692;
    public static final int hl_offers_disable_global_filter_checkbox = 2131952932;
    public static final int hl_rating_highlights_more = 2131953046;

    public static final int common_google_play_services_install_title = 2131951946;

    public static final int hl_sf_adults_title = 2131953103;
    public static final int hl_filter_room_amenities = 2131952701;
    public static final int hl_hotel_price_group = 2131952787;
    public static final int hl_room_photos = 2131953070;

    public static final int hl_filters_apply_button = 2131952714;
    public static final int hl_guests_apply = 2131952742;
    public static final int common_google_play_services_install_button = 2131951944;
    public static final int hl_dp_group_title_airports = 2131952586;
    public static final int hl_room_options = 2131953069;
    public static final int hl_please_restart_search = 2131952965;
    public static final int hl_sf_default_city = 2131953106;
    public static final int hl_sf_default_country = 2131953107;
    public static final int hl_filters_tab_general = 2131952720;

    public static final int common_google_play_services_unsupported_text = 2131951950;
    public static final int hl_hotel_poi_scores_title = 2131952785;
    public static final int hl_free_cancellation_day_before_arrival = 2131952734;

    public static final int hl_chain_unknown = 2131952530;
    public static final int hl_hotel_offers_btn = 2131952779;
    public static final int hl_booking_confirm_price_by_nights_format = 2131952499;

    public static final int hl_hotel_offers_invalid_filters = 2131952780;

    public static final int hl_distance_from_object = 2131952577;

    public static final int hl_dp_group_title_hotels = 2131952589;

    public static final int common_google_play_services_enable_button = 2131951941;
    public static final int hl_choose_name = 2131952534;
    public static final int hl_bn_favorite = 2131952485;

    public static final int hl_filters_tab_agencies = 2131952718;
    public static final int hl_dont_show_poi_zone = 2131952585;

    public static final int common_google_play_services_enable_text = 2131951942;
    public static final int hl_reviews_highlights = 2131953063;

    public static final int bottom_sheet_behavior = 2131951822;
    public static final int hl_dp_not_found = 2131952592;
    public static final int hl_enabled_filters_card_title = 2131952627;

    public static final int common_open_on_phone = 2131951956;
    public static final int common_google_play_services_notification_ticker = 2131951948;

    public static final int common_google_play_services_notification_channel_name = 2131951947;

    public static final int hl_booking_confirm_departure_details_format = 2131952493;
    public static final int hl_profile_gdpr_progress_title = 2131952999;
    public static final int hl_profile_gdpr_ready = 2131953000;

    public static final int hl_booking_confirm_arrival_details_with_24_desk_format = 2131952490;
    public static final int common_google_play_services_updating_text = 2131951954;

    /**
     * The library_rxlocation_ names hold 2131953294 to 2131953303. Ordering is case sensitive by
     * character code, so author at 2131953294 comes first and authorWebsite at 2131953295 follows
     * as the longer name; this field, isOpenSource, takes 2131953297.
     */
    public static final int library_rxlocation_isOpenSource = 2131953297;
    public static final int library_rxlocation_libraryName = 2131953299;
    public static final int library_rxlocation_authorWebsite = 2131953295;
    public static final int hl_profile_gdpr_download = 2131952994;
    public static final int hl_profile_account_delete = 2131952988;
    public static final int hl_booking_confirm_departure_title_format = 2131952494;
    public static final int search_menu_title = 2131953612;
    public static final int hl_profile_unauthorized_title = 2131953003;

    public static final int library_rxlocation_libraryDescription = 2131953298;
    public static final int hl_offers_tough_filters_body = 2131952939;

    public static final int library_rxlocation_author = 2131953294;

    public static final int hl_profile_unauthorized_subtitle = 2131953002;
    public static final int abc_searchview_description_query = 2131951652;
    public static final int library_rxlocation_classPath = 2131953296;

    public static final int library_rxlocation_repositoryLink = 2131953303;

    public static final int library_rxlocation_libraryVersion = 2131953300;
    public static final int library_rxlocation_libraryWebsite = 2131953301;

    public static final int hl_profile_gdpr_progress_retry = 2131952998;

    public static final int hl_profile_gdpr_progress_message = 2131952997;
    /**
     * The four path_password_ names hold 2131953432 to 2131953435: eye, eye_mask_strike_through,
     * eye_mask_visible, strike_through. This field is the last of them.
     */
    public static final int path_password_strike_through = 2131953435;
    public static final int path_password_eye = 2131953432;
    public static final int library_rxlocation_licenseId = 2131953302;
    public static final int path_password_eye_mask_visible = 2131953434;
    public static final int path_password_eye_mask_strike_through = 2131953433;

    /**
     * Literal 2131951900, with the pattern name next at 2131951901. Both sort after
     * bottom_sheet_behavior at 2131951822 and before the common_ run at 2131951941.
     */
    public static final int character_counter_content_description = 2131951900;
    public static final int character_counter_pattern = 2131951901;
    public static final int common_google_play_services_enable_title = 2131951943;
    public static final int common_google_play_services_unknown_issue = 2131951949;
    public static final int common_google_play_services_update_button = 2131951951;
    public static final int common_google_play_services_update_text = 2131951952;
    public static final int common_google_play_services_wear_update_text = 2131951955;
    public static final int common_signin_button_text = 2131951957;
    public static final int common_signin_button_text_long = 2131951958;
    /**
     * The scrim and sheet variants hold 2131952247 and 2131952248.
     * hide_bottom_view_on_scroll_behavior at 2131952406 is next by name, since 'hi' sorts before
     * 'hl'.
     */
    public static final int fab_transformation_scrim_behavior = 2131952247;
    public static final int fab_transformation_sheet_behavior = 2131952248;
    /**
     * 2131952406 is the last value below the hl_ names, which begin with hl_about_hostel at
     * 2131952424.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131952406;
    public static final int hl_about_hostel = 2131952424;
    public static final int hl_about_hotel = 2131952425;
    public static final int hl_about_mail_info = 2131952426;
    public static final int hl_about_mail_subject = 2131952427;
    public static final int hl_about_mail_title = 2131952428;
    public static final int hl_about_motel = 2131952429;
    public static final int hl_about_property = 2131952430;
    public static final int hl_account_delete_email_body = 2131952431;
    public static final int hl_account_delete_email_subject = 2131952432;
    public static final int hl_add_hotels_from_results = 2131952433;
    /**
     * Bare, so it gets 2131952434 in the first line of the static block. By character code 'add_'
     * sorts before 'addr', so hl_add_hotels_from_results holds 2131952433, and hl_advanced_filters
     * follows at 2131952435.
     */
    public static final int hl_address_copied_to_clipboard;
    public static final int hl_advanced_filters = 2131952435;
    public static final int hl_agencies_all = 2131952436;
    public static final int hl_agencies_choice_dialog_title = 2131952438;
    public static final int hl_airports = 2131952439;
    public static final int hl_all_reviews_btn = 2131952442;
    public static final int hl_all_reviews_gate_btn = 2131952443;
    public static final int hl_allways_hide_hostels_and_guesthouses = 2131952445;
    public static final int hl_amenities_hostel = 2131952446;
    public static final int hl_amenities_hotel = 2131952447;
    public static final int hl_amenities_motel = 2131952448;
    public static final int hl_amenities_property = 2131952449;
    public static final int hl_app_guide_finish = 2131952450;
    public static final int hl_auth_cancelled = 2131952452;
    public static final int hl_auth_description = 2131952453;
    public static final int hl_auth_error = 2131952454;
    public static final int hl_auth_facebook = 2131952455;
    public static final int hl_auth_google = 2131952456;
    public static final int hl_auth_line = 2131952457;
    public static final int hl_auth_mail_ru = 2131952458;
    public static final int hl_auth_ok = 2131952459;
    public static final int hl_auth_other = 2131952460;
    public static final int hl_auth_rules_clickable = 2131952462;
    public static final int hl_auth_success = 2131952463;
    public static final int hl_auth_title = 2131952464;
    public static final int hl_auth_twitter = 2131952465;
    public static final int hl_auth_vk = 2131952466;
    public static final int hl_auth_wechat = 2131952467;
    /**
     * The hl_be_be_ names hold 2131952468 to 2131952470: city_name, country_latin_name,
     * country_name. 'country_l' sorts before 'country_n'.
     */
    public static final int hl_be_be_city_name = 2131952468;
    public static final int hl_be_be_country_latin_name = 2131952469;
    public static final int hl_be_be_country_name = 2131952470;
    public static final int hl_beaches = 2131952471;
    public static final int hl_best_offer_book = 2131952472;
    public static final int hl_best_offer_error_message = 2131952473;
    public static final int hl_best_offer_error_title = 2131952474;
    public static final int hl_best_offer_header = 2131952475;
    public static final int hl_best_offer_initial_title = 2131952476;
    public static final int hl_best_offer_new_search_message = 2131952477;
    public static final int hl_best_offer_no_active_search_button = 2131952478;
    public static final int hl_best_offer_no_active_search_message = 2131952479;
    public static final int hl_best_offer_no_active_search_title = 2131952480;
    public static final int hl_best_offer_no_rooms_title = 2131952481;
    public static final int hl_best_offer_outdated_title = 2131952482;
    public static final int hl_best_offer_sold_out_title = 2131952483;
    public static final int hl_booking_confirm_arrival_details_format = 2131952489;
    public static final int hl_booking_confirm_arrival_title_format = 2131952491;
    public static final int hl_booking_confirm_change_currency_on = 2131952492;
    public static final int hl_booking_confirm_excluded_taxes_info_not_found = 2131952495;
    public static final int hl_booking_confirm_guests_format = 2131952497;
    public static final int hl_booking_confirm_life_details = 2131952498;
    public static final int hl_booking_help_external_browser_message = 2131952502;
    public static final int hl_booking_help_support_email_subject = 2131952504;
    public static final int hl_browser_backward = 2131952506;
    public static final int hl_browser_forward = 2131952507;
    public static final int hl_browser_help = 2131952508;
    public static final int hl_browser_help_booking_error = 2131952509;
    public static final int hl_browser_help_gate_complicated = 2131952510;
    public static final int hl_browser_help_loading_error = 2131952511;
    public static final int hl_browser_help_offer_outdated = 2131952512;
    public static final int hl_browser_help_support = 2131952513;
    public static final int hl_browser_help_title = 2131952514;
    public static final int hl_browser_help_wrong_price = 2131952515;
    public static final int hl_browser_loading_agency = 2131952516;
    public static final int hl_browser_place_holder_tip = 2131952517;
    public static final int hl_browser_refresh = 2131952518;
    public static final int hl_browser_tip_check_price = 2131952519;
    public static final int hl_browser_tip_jump_to_gate = 2131952520;
    public static final int hl_browser_tip_jump_to_gate_reviews = 2131952521;
    public static final int hl_browser_tip_with_taxes = 2131952522;
    public static final int hl_btn_restart_search = 2131952523;
    public static final int hl_btn_update = 2131952524;
    public static final int hl_calendar_day_name_format = 2131952525;
    public static final int hl_calendar_month_name_format = 2131952527;
    public static final int hl_calendar_month_name_without_year_format = 2131952528;
    public static final int hl_care_for_children = 2131952529;
    public static final int hl_chains_choice_dialog_title = 2131952531;
    public static final int hl_check_connection = 2131952533;
    public static final int hl_city = 2131952535;
    public static final int hl_complete_booking_on = 2131952539;
    public static final int hl_confirmation = 2131952540;
    public static final int hl_coordinates = 2131952541;
    public static final int hl_currency_alert_message = 2131952542;
    public static final int hl_currency_changed = 2131952543;
    public static final int hl_de_de_city_name = 2131952546;
    public static final int hl_de_de_country_latin_name = 2131952547;
    public static final int hl_de_de_country_name = 2131952548;
    public static final int hl_default_best_offer_title = 2131952553;
    public static final int hl_detailed_rating = 2131952556;
    public static final int hl_dialog_confirm = 2131952558;
    /**
     * Block value 2131952569. It is the only hl_dialog_ field declared in this stretch; its
     * neighbours by value, hl_dialog_ok at 2131952568 and hl_dialog_repeat at 2131952570, are
     * declared far above.
     */
    public static final int hl_dialog_remove;
    public static final int hl_discount = 2131952573;
    public static final int hl_discount_for_price = 2131952576;
    public static final int hl_districts_choice_button_title = 2131952583;
    public static final int hl_districts_choice_dialog_title = 2131952584;
    public static final int hl_dp_group_title_cities = 2131952587;
    public static final int hl_dp_group_title_local = 2131952590;
    public static final int hl_dp_search_hint = 2131952593;
    public static final int hl_drawer_item_dev = 2131952594;
    /**
     * The hl_en_ locale names run from au at 2131952595 to us at 2131952626 in two-letter code
     * order. hl_enabled_filters_card_title follows at 2131952627 because '_' sorts below 'a'.
     */
    public static final int hl_en_au_city_latin_name = 2131952595;
    public static final int hl_en_au_city_name = 2131952596;
    public static final int hl_en_au_country_latin_name = 2131952597;
    public static final int hl_en_au_country_name = 2131952598;
    public static final int hl_en_be_city_latin_name = 2131952599;
    public static final int hl_en_br_city_latin_name = 2131952600;
    public static final int hl_en_ca_city_latin_name = 2131952601;
    public static final int hl_en_ca_city_name = 2131952602;
    public static final int hl_en_ca_country_latin_name = 2131952603;
    public static final int hl_en_ca_country_name = 2131952604;
    public static final int hl_en_cn_city_latin_name = 2131952605;
    public static final int hl_en_de_city_latin_name = 2131952606;
    public static final int hl_en_es_city_latin_name = 2131952607;
    public static final int hl_en_fr_city_latin_name = 2131952608;
    public static final int hl_en_gb_city_latin_name = 2131952609;
    public static final int hl_en_gb_city_name = 2131952610;
    public static final int hl_en_gb_country_latin_name = 2131952611;
    public static final int hl_en_gb_country_name = 2131952612;
    public static final int hl_en_hk_city_latin_name = 2131952613;
    public static final int hl_en_it_city_latin_name = 2131952614;
    public static final int hl_en_jp_city_latin_name = 2131952615;
    public static final int hl_en_kr_city_latin_name = 2131952616;
    public static final int hl_en_kz_city_latin_name = 2131952617;
    public static final int hl_en_pt_city_latin_name = 2131952618;
    public static final int hl_en_ru_city_latin_name = 2131952619;
    public static final int hl_en_th_city_latin_name = 2131952620;
    public static final int hl_en_tw_city_latin_name = 2131952621;
    public static final int hl_en_ua_city_latin_name = 2131952622;
    public static final int hl_en_us_city_latin_name = 2131952623;
    public static final int hl_en_us_city_name = 2131952624;
    public static final int hl_en_us_country_latin_name = 2131952625;
    public static final int hl_en_us_country_name = 2131952626;
    /**
     * Bare, assigned 2131952639 in the static block. The es_es names declared just after it begin
     * at 2131952642, once the uncompleted_search map and sorting values 2131952640 and 2131952641
     * are taken.
     */
    public static final int hl_error_uncompleted_search_filters;
    public static final int hl_es_es_city_name = 2131952642;
    public static final int hl_es_es_country_latin_name = 2131952643;
    public static final int hl_es_es_country_name = 2131952644;
    public static final int hl_excluded_pays = 2131952647;
    /**
     * Literal 2131952648. Because '_' sorts below 's', it comes before hl_favorites_cities_title
     * at 2131952649.
     */
    public static final int hl_favorite_cities_title = 2131952648;
    public static final int hl_filter_badges = 2131952666;
    public static final int hl_filter_card_not_required = 2131952671;
    public static final int hl_filter_chains = 2131952672;
    public static final int hl_filter_distance = 2131952674;
    public static final int hl_filter_hotel_amenities = 2131952681;
    public static final int hl_filter_pay_now = 2131952690;
    public static final int hl_filter_specific_hotel_or_chain = 2131952705;
    public static final int hl_find_best_deals_from_agencies = 2131952723;
    public static final int hl_foursquare = 2131952724;
    public static final int hl_fr_fr_city_name = 2131952725;
    public static final int hl_fr_fr_country_latin_name = 2131952726;
    public static final int hl_fr_fr_country_name = 2131952727;
    public static final int hl_free = 2131952730;
    public static final int hl_free_cancellation_date_format = 2131952732;
    public static final int hl_free_cancellation_date_unknown = 2131952733;
    public static final int hl_free_cancellation_formatted_date = 2131952735;
    public static final int hl_from = 2131952736;
    public static final int hl_general = 2131952738;
    public static final int hl_guests_adults_title = 2131952740;
    public static final int hl_guests_age_zero = 2131952741;
    public static final int hl_guests_kid_id = 2131952743;
    public static final int hl_guests_kid_sub_title = 2131952744;
    public static final int hl_guests_kid_title = 2131952745;
    public static final int hl_guests_title = 2131952746;
    public static final int hl_hotel_change_search_params_btn = 2131952756;
    public static final int hl_hotel_details_prices_searching = 2131952757;
    public static final int hl_hotel_details_prices_searching_live = 2131952758;
    public static final int hl_hotel_distances_view_on_map = 2131952759;
    public static final int hl_hotel_error_btn = 2131952760;
    public static final int hl_hotel_for_today_no_gps_error = 2131952762;
    public static final int hl_hotel_general_attractions = 2131952764;
    public static final int hl_hotel_general_description = 2131952765;
    public static final int hl_hotel_general_in_hotel = 2131952766;
    public static final int hl_hotel_general_in_room = 2131952767;
    public static final int hl_hotel_general_location = 2131952768;
    public static final int hl_hotel_hint_city = 2131952769;
    public static final int hl_hotel_hint_metro = 2131952770;
    public static final int hl_hotel_hint_rating = 2131952771;
    public static final int hl_hotel_hint_transport = 2131952772;
    public static final int hl_hotel_info_details_access_time_format = 2131952773;
    public static final int hl_hotel_item_progress_title = 2131952775;
    public static final int hl_hotel_photos = 2131952782;
    public static final int hl_hotel_photos_btn = 2131952783;
    public static final int hl_hotel_poi_distances = 2131952784;
    public static final int hl_hotel_pois_more = 2131952786;
    public static final int hl_hotel_price_sold_out = 2131952789;
    public static final int hl_hotel_price_sold_out_description = 2131952790;
    public static final int hl_hotel_price_sold_out_description_wide = 2131952791;
    public static final int hl_hotel_prices_unknown = 2131952794;
    public static final int hl_hotel_renovation_year = 2131952796;
    public static final int hl_hotel_reviews_block = 2131952797;
    public static final int hl_hotel_reviews_detailed = 2131952798;
    public static final int hl_hotel_reviews_detailed_filtering = 2131952799;
    public static final int hl_hotel_reviews_detailed_gate_selector_label = 2131952800;
    public static final int hl_hotel_reviews_detailed_gate_selector_title = 2131952801;
    public static final int hl_hotel_reviews_detailed_header_subtitle_secondary = 2131952802;
    public static final int hl_hotel_reviews_detailed_header_title = 2131952803;
    public static final int hl_hotel_reviews_error = 2131952804;
    public static final int hl_hotel_reviews_error_btn = 2131952805;
    public static final int hl_hotel_reviews_summarized = 2131952806;
    public static final int hl_hotel_reviews_summarized_header_subtitle = 2131952807;
    public static final int hl_hotel_reviews_summarized_header_title = 2131952808;
    public static final int hl_hotel_room_option_all_inclusive = 2131952809;
    public static final int hl_hotel_room_option_card_not_required = 2131952816;
    public static final int hl_hotel_room_option_meal_available = 2131952820;
    public static final int hl_hotel_room_option_no_breakfast = 2131952821;
    public static final int hl_hotel_room_option_no_meal = 2131952822;
    public static final int hl_hotel_room_option_non_refundable_low_price = 2131952823;
    public static final int hl_hotel_room_option_pay_in_hotel = 2131952824;
    public static final int hl_hotel_room_option_private_pool = 2131952826;
    public static final int hl_hotel_room_option_refund = 2131952828;
    public static final int hl_hotel_room_option_smoking = 2131952829;
    public static final int hl_hotel_room_option_ultra_all_inclusive = 2131952830;
    public static final int hl_hotel_room_option_wifi = 2131952831;
    public static final int hl_hotel_screen_internet_error_description = 2131952832;
    public static final int hl_hotel_screen_internet_error_title = 2131952833;
    public static final int hl_hotel_search_failed_toast = 2131952835;
    public static final int hl_hotel_segment_title_location = 2131952837;
    public static final int hl_hotel_sharing_chooser_title = 2131952838;
    public static final int hl_hotel_sharing_more_apps = 2131952839;
    public static final int hl_hotel_sharing_url_to_clipboard = 2131952840;
    public static final int hl_hotel_sold_out_tip = 2131952841;
    public static final int hl_hotel_staff_languages = 2131952842;
    public static final int hl_hotel_suggestions_block = 2131952843;
    public static final int hl_hotel_suggestions_error = 2131952844;
    public static final int hl_increment = 2131952854;
    public static final int hl_info_about = 2131952855;
    public static final int hl_info_item_currency_select = 2131952856;
    public static final int hl_info_item_feedback = 2131952857;
    public static final int hl_info_item_license = 2131952858;
    public static final int hl_info_item_rate = 2131952859;
    public static final int hl_info_item_social = 2131952860;
    public static final int hl_info_title = 2131952861;
    public static final int hl_information_title = 2131952862;
    public static final int hl_interesting_places = 2131952863;
    public static final int hl_it_it_city_name = 2131952865;
    public static final int hl_it_it_country_latin_name = 2131952866;
    public static final int hl_it_it_country_name = 2131952867;
    public static final int hl_ja_jp_city_name = 2131952870;
    public static final int hl_ja_jp_country_latin_name = 2131952871;
    public static final int hl_ja_jp_country_name = 2131952872;
    public static final int hl_kids_picker_close = 2131952874;
    public static final int hl_kilometers = 2131952875;
    public static final int hl_kilometers_symbol = 2131952876;
    public static final int hl_ko_kr_city_name = 2131952879;
    public static final int hl_ko_kr_country_latin_name = 2131952880;
    public static final int hl_ko_kr_country_name = 2131952881;
    public static final int hl_kp_add = 2131952883;
    public static final int hl_kp_add_kid = 2131952884;
    public static final int hl_kp_cancel = 2131952885;
    public static final int hl_kp_item_empty = 2131952886;
    public static final int hl_kp_zero_age = 2131952887;
    public static final int hl_kz_kz_city_name = 2131952888;
    public static final int hl_kz_kz_country_latin_name = 2131952889;
    public static final int hl_kz_kz_country_name = 2131952890;
    public static final int hl_license = 2131952892;
    public static final int hl_license_title = 2131952893;
    public static final int hl_location_chooser_apply_btn = 2131952894;
    public static final int hl_location_chooser_title = 2131952895;
    public static final int hl_location_error_message = 2131952897;
    public static final int hl_location_invalid_settings_message = 2131952898;
    public static final int hl_location_no_play_services_message = 2131952899;
    public static final int hl_location_permission_denied_message = 2131952900;
    public static final int hl_map = 2131952904;
    public static final int hl_meters_format = 2131952906;
    public static final int hl_no = 2131952915;
    public static final int hl_no_results_card_subtitle = 2131952918;
    public static final int hl_no_results_card_title = 2131952919;
    public static final int hl_notification_channel_name = 2131952921;
    public static final int hl_offers_disable_global_filters_hint = 2131952933;
    public static final int hl_official_hotel_websites = 2131952941;
    public static final int hl_on_these_dates = 2131952944;
    public static final int hl_on_these_dates_wide = 2131952945;
    public static final int hl_option_hotel_online_payment = 2131952946;
    public static final int hl_out_of_date_dialog_title = 2131952950;
    public static final int hl_overall_rating = 2131952951;
    public static final int hl_percent_base = 2131952954;
    public static final int hl_percent_business = 2131952955;
    public static final int hl_percent_families = 2131952956;
    public static final int hl_percent_pairs = 2131952957;
    public static final int hl_percent_solo = 2131952958;
    public static final int hl_pin_on_map = 2131952963;
    public static final int hl_place_name = 2131952964;
    public static final int hl_poi_zone_selector_header = 2131952977;
    public static final int hl_poi_zone_selector_title = 2131952978;
    public static final int hl_preview_photos_placeholder_hostel = 2131952981;
    public static final int hl_preview_photos_placeholder_hotel = 2131952982;
    public static final int hl_preview_photos_placeholder_motel = 2131952983;
    public static final int hl_preview_photos_placeholder_property = 2131952984;
    public static final int hl_profile_account_default_name = 2131952987;
    public static final int hl_profile_account_logout = 2131952989;
    public static final int hl_profile_account_management = 2131952990;
    public static final int hl_profile_authorized_title = 2131952991;
    public static final int hl_profile_gdpr_create = 2131952992;
    public static final int hl_profile_gdpr_create_new = 2131952993;
    /**
     * Block value 2131952995, between the literals hl_profile_gdpr_download at 2131952994 and
     * hl_profile_gdpr_file at 2131952996.
     */
    public static final int hl_profile_gdpr_error;
    public static final int hl_profile_gdpr_file = 2131952996;
    public static final int hl_profile_unauthorized_login = 2131953001;
    /**
     * All fourteen hl_property_ names are bare and get 2131953004 to 2131953017 in the static
     * block. 'apart_' sorts before 'apartm', so this field takes the first value and
     * hl_property_apartment the second.
     */
    public static final int hl_property_apart_hotel;
    public static final int hl_property_apartment;
    public static final int hl_property_bed_breakfast;
    public static final int hl_property_farm;
    public static final int hl_property_guesthouse;
    public static final int hl_property_hostel;
    public static final int hl_property_hotel;
    public static final int hl_property_lodge;
    public static final int hl_property_motel;
    public static final int hl_property_resort;
    public static final int hl_property_room;
    /**
     * Gets 2131953015 in the block, after room at 2131953014 and before vacation at 2131953016 and
     * villa at 2131953017. 'va' sorts before 'vi'.
     */
    public static final int hl_property_unknown;
    public static final int hl_property_vacation;
    public static final int hl_property_villa;
    public static final int hl_pt_br_city_name = 2131953018;
    public static final int hl_pt_br_country_latin_name = 2131953019;
    public static final int hl_pt_br_country_name = 2131953020;
    public static final int hl_pt_pt_city_name = 2131953024;
    public static final int hl_pt_pt_country_latin_name = 2131953025;
    public static final int hl_pt_pt_country_name = 2131953026;
    public static final int hl_rate_dialog_bad_boy_mode_tip = 2131953028;
    public static final int hl_rate_dialog_btn_not_now = 2131953029;
    public static final int hl_rate_dialog_btn_send = 2131953030;
    public static final int hl_rate_dialog_feedback_tip = 2131953031;
    public static final int hl_rate_dialog_tip = 2131953032;
    public static final int hl_rate_dialog_title = 2131953033;
    public static final int hl_rate_dialog_to_google_play = 2131953034;
    public static final int hl_rate_tip = 2131953035;
    public static final int hl_rate_us_dialog_message = 2131953036;
    public static final int hl_rate_us_dialog_send_title = 2131953037;
    public static final int hl_rate_us_dialog_thanks_title = 2131953038;
    public static final int hl_rate_us_dialog_title = 2131953039;
    public static final int hl_rating_description_excellent = 2131953040;
    public static final int hl_rating_description_exceptional = 2131953041;
    public static final int hl_rating_description_good = 2131953042;
    public static final int hl_rating_description_low = 2131953043;
    public static final int hl_rating_description_very_good = 2131953044;
    public static final int hl_rating_description_wonderful = 2131953045;
    public static final int hl_recent_search = 2131953047;
    public static final int hl_reset = 2131953048;
    public static final int hl_reset_filters = 2131953049;
    public static final int hl_restore_filters = 2131953053;
    public static final int hl_restore_filters_hint = 2131953054;
    public static final int hl_results_state_map = 2131953056;
    public static final int hl_results_title_hotel_search_suggestions = 2131953059;
    public static final int hl_return_to_search_results = 2131953061;
    public static final int hl_reviews_error_message = 2131953062;
    public static final int hl_reviews_powered_by = 2131953064;
    public static final int hl_reviews_summary = 2131953065;
    public static final int hl_reviews_title = 2131953066;
    public static final int hl_reviews_verified_text = 2131953067;
    public static final int hl_reviews_verified_title = 2131953068;
    public static final int hl_rooms_amenities = 2131953071;
    public static final int hl_rooms_group_not_defined = 2131953072;
    public static final int hl_route = 2131953073;
    public static final int hl_ru_ru_city_name = 2131953075;
    public static final int hl_ru_ru_country_latin_name = 2131953076;
    public static final int hl_ru_ru_country_name = 2131953077;
    public static final int hl_screen_offers_title = 2131953079;
    public static final int hl_search_finished_notif_body = 2131953083;
    public static final int hl_search_form_app_bar_text_separator = 2131953084;
    public static final int hl_sf_dates_title = 2131953105;
    public static final int hl_sf_toast_error_updating_location = 2131953108;
    public static final int hl_sharing_timestamp = 2131953109;
    public static final int hl_shortcut_favorites = 2131953111;
    public static final int hl_shortcut_hotels_tonight = 2131953112;
    public static final int hl_shortcut_restart_search = 2131953113;
    public static final int hl_show_dormitory_rooms_and_shared_bathrooms_summary = 2131953114;
    public static final int hl_ski_lifts = 2131953121;
    public static final int hl_sort_discount = 2131953122;
    public static final int hl_sort_rank = 2131953126;
    public static final int hl_sort_trending_speed = 2131953128;
    public static final int hl_special_offer = 2131953130;
    public static final int hl_special_offer_description = 2131953131;
    public static final int hl_start_search_or_choose_city = 2131953132;
    public static final int hl_suggestion_card_invalid_filters = 2131953133;
    public static final int hl_th_th_city_name = 2131953136;
    public static final int hl_th_th_country_latin_name = 2131953137;
    public static final int hl_th_th_country_name = 2131953138;
    public static final int hl_title_about_us = 2131953140;
    public static final int hl_title_check_in = 2131953141;
    public static final int hl_title_check_out = 2131953142;
    public static final int hl_title_dates = 2131953143;
    public static final int hl_to_dialogs = 2131953146;
    public static final int hl_to_toasts = 2131953147;
    public static final int hl_total_price_per_offer = 2131953149;
    public static final int hl_total_price_style_alert_message = 2131953150;
    public static final int hl_train_stations = 2131953151;
    public static final int hl_try_again = 2131953153;
    public static final int hl_uk_ua_city_name = 2131953154;
    public static final int hl_uk_ua_country_latin_name = 2131953155;
    public static final int hl_uk_ua_country_name = 2131953156;
    public static final int hl_up_to = 2131953157;
    public static final int hl_up_to_num = 2131953158;
    public static final int hl_update_google_play_services = 2131953159;
    public static final int hl_upsale_all_inclusive = 2131953160;
    public static final int hl_wait_search_results_message = 2131953176;
    public static final int hl_wait_search_results_title = 2131953177;
    public static final int hl_yes = 2131953180;
    public static final int hl_you_can_restore_hostels = 2131953181;
    public static final int hl_zh_cn_city_name = 2131953183;
    public static final int hl_zh_cn_country_latin_name = 2131953184;
    public static final int hl_zh_cn_country_name = 2131953185;
    public static final int hl_zh_hk_city_name = 2131953187;
    public static final int hl_zh_hk_country_latin_name = 2131953188;
    public static final int hl_zh_hk_country_name = 2131953189;
    public static final int hl_zh_tw_city_name = 2131953193;
    public static final int hl_zh_tw_country_latin_name = 2131953194;
    public static final int hl_zh_tw_country_name = 2131953195;
    /**
     * The unit_system_ names hold 2131953965 to 2131953971 in the order kilometers,
     * kilometers_short, meters_short, miles, miles_short, pattern_double, pattern_int.
     */
    public static final int unit_system_kilometers = 2131953965;
    public static final int unit_system_meters_short = 2131953967;
    /**
     * 2131953969 falls between unit_system_miles at 2131953968 and unit_system_pattern_double at
     * 2131953970.
     */
    public static final int unit_system_miles_short = 2131953969;

    static {
        // Runs once, when the class is first initialized, for example by a read of any bare field;
        // until then those fields read as 0. Each blank final above must be assigned here exactly
        // once, or the class does not compile. The statements only store literals and none reads
        // another field, so their order changes no result. They are laid out in ascending value
        // from 2131952434 to 2131953182.
        hl_address_copied_to_clipboard = 2131952434;
        hl_all_beaches = 2131952440;
        hl_all_offers_live_message = 2131952441;
        hl_all_ski_lifts = 2131952444;
        hl_book_offer_initial_message = 2131952488;
        hl_booking_confirm_restart_search_description = 2131952500;
        hl_booking_help_thank_you = 2131952505;
        hl_calendar_invalid_range = 2131952526;
        hl_city_center = 2131952536;
        hl_deeplink_resolve_error = 2131952552;
        hl_destination_loading_dialog_message = 2131952555;
        hl_dialog_cancel = 2131952557;
        hl_dialog_dates_picker_previous_day_notice_btn_cancel = 2131952559;
        hl_dialog_dates_picker_previous_day_notice_btn_confirm = 2131952560;
        hl_dialog_dates_picker_previous_day_notice_message = 2131952561;
        hl_dialog_dates_picker_previous_day_notice_title = 2131952562;
        hl_dialog_location_changed_btn_restart = 2131952563;
        hl_dialog_location_changed_message = 2131952564;
        hl_dialog_location_changed_title = 2131952565;
        hl_dialog_offer_outdated_message = 2131952566;
        hl_dialog_offer_outdated_title = 2131952567;
        hl_dialog_ok = 2131952568;
        hl_dialog_remove = 2131952569;
        hl_dialog_to_settings = 2131952571;
        hl_dialog_update = 2131952572;
        // The only hl_distance_ value set here. The literal _to_beach and _to_ski_lift fields take
        // 2131952579 and 2131952580.
        hl_distance_to = 2131952578;
        hl_error_btn_server = 2131952628;
        hl_error_deeplink_loading = 2131952630;
        hl_error_find_location = 2131952631;
        hl_error_message_network = 2131952632;
        hl_error_message_server = 2131952633;
        hl_error_title_network = 2131952634;
        hl_error_title_server = 2131952635;
        hl_error_toast_while_sharing = 2131952636;
        hl_error_unavailable_for_legal_reasons_message = 2131952637;
        hl_error_unavailable_for_legal_reasons_title = 2131952638;
        hl_error_uncompleted_search_filters = 2131952639;
        hl_error_uncompleted_search_map = 2131952640;
        hl_error_uncompleted_search_sorting = 2131952641;
        hl_favorites_remove_hotel_dialog_message = 2131952651;
        hl_favorites_remove_hotel_dialog_title = 2131952652;
        hl_favorites_switch_error = 2131952653;
        // The five hl_filter_adjustment_no_hotels assignments use consecutive values, 2131952657
        // to 2131952661, in the same character order as the names.
        hl_filter_adjustment_no_hotels = 2131952657;
        hl_filter_adjustment_no_hotels_cheaper = 2131952658;
        hl_filter_adjustment_no_hotels_closer = 2131952659;
        hl_filter_adjustment_no_hotels_expensive = 2131952660;
        hl_filter_adjustment_no_hotels_with_higher_rating = 2131952661;
        hl_hotel_added_to_favorites_toast = 2131952754;
        hl_hotel_link_copied_to_clipboard = 2131952776;
        hl_later = 2131952891;
        hl_location_permission_instant_app_message = 2131952901;
        hl_location_permission_message = 2131952902;
        hl_metro_stations = 2131952908;
        hl_my_location = 2131952914;
        hl_ok_understood = 2131952942;
        hl_poi_airport = 2131952966;
        hl_poi_beach = 2131952967;
        hl_poi_metro_station = 2131952970;
        hl_poi_search_point = 2131952972;
        hl_poi_sight = 2131952973;
        hl_poi_ski_lift = 2131952974;
        hl_poi_stadium = 2131952975;
        hl_poi_train_station = 2131952976;
        hl_profile_gdpr_error = 2131952995;
        // The hl_property_ lines run from 2131953004 to 2131953017 without a gap. They follow
        // hl_profile_gdpr_error at 2131952995 because 'prof' sorts before 'prop'.
        hl_property_apart_hotel = 2131953004;
        hl_property_apartment = 2131953005;
        hl_property_bed_breakfast = 2131953006;
        hl_property_farm = 2131953007;
        hl_property_guesthouse = 2131953008;
        hl_property_hostel = 2131953009;
        hl_property_hotel = 2131953010;
        hl_property_lodge = 2131953011;
        hl_property_motel = 2131953012;
        hl_property_resort = 2131953013;
        hl_property_room = 2131953014;
        hl_property_unknown = 2131953015;
        hl_property_vacation = 2131953016;
        hl_property_villa = 2131953017;
        hl_restart = 2131953050;
        hl_restart_search = 2131953051;
        hl_restart_search_after_prefs_changes = 2131953052;
        hl_search_empty_results_title = 2131953081;
        hl_search_empty_results_with_dead_end = 2131953082;
        hl_search_hotels_near_any_beach = 2131953088;
        hl_search_hotels_near_any_ski_lifts = 2131953089;
        hl_search_hotels_near_city_center = 2131953090;
        hl_search_hotels_near_location = 2131953091;
        hl_search_hotels_near_location_search = 2131953092;
        hl_search_hotels_near_your_location = 2131953093;
        hl_search_point_distance_target = 2131953095;
        hl_search_type_name_location = 2131953099;
        // 2131953174 jumps past the upsale values, which are literals declared elsewhere. The
        // values assigned in this block still rise line by line.
        hl_user_location_unavailable = 2131953174;
        hl_waiting_message = 2131953178;
        // Last assignment and highest block value, 2131953182. hl_zh_cn_city_name follows it by
        // name at 2131953183 as a literal, since 'y' sorts before 'z'.
        hl_your_location = 2131953182;
    }
}
