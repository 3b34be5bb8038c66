/*
 * Holds a flat table of named int identifiers in one final class. Every field is a public static
 * final int literal, and there are no methods, no mutable state and no call order to keep. The
 * 1025 fields run in name order, and their values rise down the list from 2131230731 to
 * 2131231783. That span holds 1053 numbers, and the 28 that no field uses sit in fourteen gaps. So
 * a field's value is 2131230731 plus its zero-based position plus the count of values skipped
 * above it.
 */
package ru.cyvatix.base;

/**
 * Declared final, so no subclass can add or shadow fields. No constructor is written, so Java
 * supplies a public no-argument one, but an instance would carry no state because every member is
 * static. The dollar sign is a legal identifier character, so R$drawable is one plain class name
 * and is referenced exactly as spelled. Each initializer is a constant expression, so a class that
 * reads a field compiles the number into its own code. An edited value reaches that code only
 * after it is recompiled, and reading a field does not start this class's initialization.
 */
public final class R$drawable {
  /**
   * This is the first and lowest value. Until the first gap, a value equals 2131230731 plus the
   * field's zero-based position. For example, abc_btn_check_material is at position 3 and holds
   * 2131230731 + 3 = 2131230734. Values then climb by exactly one per field, so neighbouring names
   * always differ by one within a run.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230731;
  
  public static final int abc_action_bar_item_background_material = 2131230732;
  
  public static final int abc_btn_borderless_material = 2131230733;
  
  public static final int abc_btn_check_material = 2131230734;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230735;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230736;
  
  public static final int abc_btn_colored_material = 2131230737;
  
  public static final int abc_btn_default_mtrl_shape = 2131230738;
  
  public static final int abc_btn_radio_material = 2131230739;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
  
  /**
   * Digit suffixes are compared as characters, not as numbers. Here 00001 precedes 00012 under
   * both readings, so the two names keep consecutive values, 2131230742 and 2131230743, with
   * nothing between them.
   */
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
  
  public static final int abc_cab_background_internal_bg = 2131230744;
  
  public static final int abc_cab_background_top_material = 2131230745;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230746;
  
  public static final int abc_control_background_material = 2131230747;
  
  public static final int abc_dialog_material_background = 2131230748;
  
  public static final int abc_edit_text_material = 2131230749;
  
  public static final int abc_ic_ab_back_material = 2131230750;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
  
  public static final int abc_ic_clear_material = 2131230752;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;
  
  public static final int abc_ic_go_search_api_material = 2131230754;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;
  
  public static final int abc_ic_menu_overflow_material = 2131230757;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;
  
  public static final int abc_ic_search_api_material = 2131230761;
  
  public static final int abc_ic_star_black_16dp = 2131230762;
  
  public static final int abc_ic_star_black_36dp = 2131230763;
  
  public static final int abc_ic_star_black_48dp = 2131230764;
  
  public static final int abc_ic_star_half_black_16dp = 2131230765;
  
  public static final int abc_ic_star_half_black_36dp = 2131230766;
  
  public static final int abc_ic_star_half_black_48dp = 2131230767;
  
  public static final int abc_ic_voice_search_api_material = 2131230768;
  
  public static final int abc_item_background_holo_dark = 2131230769;
  
  public static final int abc_item_background_holo_light = 2131230770;
  
  public static final int abc_list_divider_material = 2131230771;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230772;
  
  public static final int abc_list_focused_holo = 2131230773;
  
  public static final int abc_list_longpressed_holo = 2131230774;
  
  public static final int abc_list_pressed_holo_dark = 2131230775;
  
  public static final int abc_list_pressed_holo_light = 2131230776;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230777;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230778;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230779;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230780;
  
  public static final int abc_list_selector_holo_dark = 2131230781;
  
  public static final int abc_list_selector_holo_light = 2131230782;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230783;
  
  public static final int abc_popup_background_mtrl_mult = 2131230784;
  
  public static final int abc_ratingbar_indicator_material = 2131230785;
  
  public static final int abc_ratingbar_material = 2131230786;
  
  public static final int abc_ratingbar_small_material = 2131230787;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230788;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230789;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230790;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230791;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230792;
  
  public static final int abc_seekbar_thumb_material = 2131230793;
  
  public static final int abc_seekbar_tick_mark_material = 2131230794;
  
  public static final int abc_seekbar_track_material = 2131230795;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230796;
  
  public static final int abc_spinner_textfield_background_material = 2131230797;
  
  public static final int abc_switch_thumb_material = 2131230798;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230799;
  
  public static final int abc_tab_indicator_material = 2131230800;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230801;
  
  public static final int abc_text_cursor_material = 2131230802;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230803;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230804;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230805;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230806;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230807;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230808;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230809;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230810;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230811;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230812;
  
  public static final int abc_textfield_search_material = 2131230813;
  
  /**
   * This is the last name with the abc_ prefix. The 84 names from abc_ab_share_pack_mtrl_alpha to
   * here hold the unbroken run 2131230731 to 2131230814, which is exactly 84 numbers, so no value
   * inside that run is unused.
   */
  public static final int abc_vector_test = 2131230814;
  
  /**
   * Two values, 2131230815 and 2131230816, lie between abc_vector_test (2131230814) and this
   * field, and no name here holds them. From this point the running skip is 2, so this field at
   * position 84 holds 2131230731 + 84 + 2 = 2131230817.
   */
  public static final int action_bar_selector = 2131230817;
  
  /**
   * A second two-value gap, 2131230818 and 2131230819, follows action_bar_selector. That raises
   * the running skip to 4, so this field at position 85 holds 2131230731 + 85 + 4 = 2131230820.
   */
  public static final int activity_indicator_bg_blue_big = 2131230820;
  
  public static final int activity_indicator_bg_blue_small = 2131230821;
  
  public static final int activity_indicator_bg_white_small = 2131230822;
  
  public static final int activity_indicator_plane_blue_big = 2131230823;
  
  public static final int activity_indicator_plane_blue_small = 2131230824;
  
  public static final int activity_indicator_plane_white_small = 2131230825;
  
  public static final int agency_badge_airline = 2131230826;
  
  public static final int agency_buy_btn_bg = 2131230827;
  
  public static final int airline_square_logo_bg = 2131230828;
  
  public static final int amu_bubble_mask = 2131230829;
  
  public static final int amu_bubble_shadow = 2131230830;
  
  public static final int anywhere_appbar_item_bg = 2131230831;
  
  public static final int anywhere_filter_bg = 2131230832;
  
  public static final int anywhere_filter_view_bg_clickable = 2131230833;
  
  public static final int anywhere_month_view_bg = 2131230834;
  
  public static final int anywhere_month_view_bg_clickable = 2131230835;
  
  public static final int app_logo = 2131230836;
  
  public static final int assisted_booking_header_mask = 2131230837;
  
  public static final int assisted_progress_bar_drawable = 2131230838;
  
  public static final int assisted_ticket_info_right_panel_pb = 2131230839;
  
  public static final int assisted_ticket_info_segments_bg = 2131230840;
  
  public static final int assisted_ticket_info_selectable = 2131230841;
  
  public static final int avatar_bg = 2131230842;
  
  public static final int avd_hide_password = 2131230843;
  
  public static final int avd_show_password = 2131230844;
  
  public static final int background_login_btn = 2131230845;
  
  public static final int bg_anywhere_direction_info = 2131230846;
  
  public static final int bg_anywhere_start_search_button = 2131230847;
  
  public static final int bg_article_item = 2131230848;
  
  public static final int bg_browser_ticket = 2131230849;
  
  public static final int bg_btn_boomerang = 2131230850;
  
  public static final int bg_button_outline = 2131230851;
  
  public static final int bg_calendar_day = 2131230852;
  
  public static final int bg_calendar_day_price_placeholder = 2131230853;
  
  public static final int bg_calendar_day_view_pressed = 2131230854;
  
  public static final int bg_calendar_days_of_week_shadow = 2131230855;
  
  public static final int bg_chip_outline = 2131230856;
  
  public static final int bg_circle_blue = 2131230857;
  
  public static final int bg_circle_green = 2131230858;
  
  public static final int bg_circle_red = 2131230859;
  
  public static final int bg_circle_yellow = 2131230860;
  
  public static final int bg_item_anywhere = 2131230861;
  
  public static final int bg_item_direction_info_cheapest = 2131230862;
  
  public static final int bg_item_direction_info_days = 2131230863;
  
  public static final int bg_item_discover = 2131230864;
  
  public static final int bg_item_discover_action = 2131230865;
  
  public static final int bg_light_blue_rounded_rect = 2131230866;
  
  public static final int bg_planes_loading = 2131230867;
  
  public static final int bg_price_diff_decreased = 2131230868;
  
  public static final int bg_price_diff_increased = 2131230869;
  
  public static final int bg_red_rounded_badge = 2131230870;
  
  public static final int bg_search_promo = 2131230871;
  
  public static final int bg_shimmer_placeholder = 2131230872;
  
  public static final int bg_slider_chips_selector = 2131230873;
  
  public static final int bg_ticket_flight_header = 2131230874;
  
  public static final int bg_toolbar_shadow_dark = 2131230875;
  
  public static final int blue_circle = 2131230876;
  
  public static final int border_gray_radius_6 = 2131230877;
  
  public static final int bottom_card_shadow = 2131230878;
  
  public static final int bottom_sheet_header_bg = 2131230879;
  
  public static final int bottom_sheet_top_line = 2131230880;
  
  public static final int bottom_tab_bg = 2131230881;
  
  public static final int branded_logo = 2131230882;
  
  public static final int browser_progress_bar_drawable = 2131230883;
  
  public static final int btn_accent = 2131230884;
  
  public static final int btn_accent_rounded = 2131230885;
  
  public static final int btn_green_rounded = 2131230886;
  
  public static final int btn_login_base = 2131230887;
  
  public static final int btn_login_disable = 2131230888;
  
  public static final int btn_login_press = 2131230889;
  
  public static final int btn_white_rounded = 2131230890;
  
  public static final int button_add_segment = 2131230891;
  
  public static final int button_light_bkg = 2131230892;
  
  public static final int button_light_bkg_round = 2131230893;
  
  public static final int button_remove_return = 2131230894;
  
  public static final int button_remove_segment = 2131230895;
  
  public static final int button_shadow = 2131230896;
  
  public static final int button_white_bkg = 2131230897;
  
  public static final int button_white_bkg_round = 2131230898;
  
  public static final int button_white_bkg_rounded = 2131230899;
  
  public static final int button_with_border = 2131230900;
  
  public static final int button_with_bottom_rounded_corners = 2131230901;
  
  /**
   * A two-letter name such as by is an ordinary identifier and is placed by the same character
   * order as the others. Because bu sorts before by and by before ca, it sits between
   * button_with_bottom_rounded_corners and calendar_bg_selector, with values 2131230901,
   * 2131230902 and 2131230903 in that order.
   */
  public static final int by = 2131230902;
  
  public static final int calendar_bg_selector = 2131230903;
  
  public static final int calendar_date_tab_bg = 2131230904;
  
  public static final int calendar_depart_date_cell_bg = 2131230905;
  
  public static final int calendar_header = 2131230906;
  
  public static final int calendar_legend_bad = 2131230907;
  
  public static final int calendar_legend_good = 2131230908;
  
  public static final int calendar_legend_neutral = 2131230909;
  
  public static final int calendar_picker_day_bkg = 2131230910;
  
  public static final int calendar_picker_day_bkg_default = 2131230911;
  
  public static final int calendar_return_date_cell_bg = 2131230912;
  
  /**
   * Three values, 2131230913 to 2131230915, are skipped after calendar_return_date_cell_bg. The
   * running skip becomes 7, so position 178 gives 2131230731 + 178 + 7 = 2131230916.
   */
  public static final int card_header_dim_view = 2131230916;
  
  public static final int card_view_default_selector = 2131230917;
  
  public static final int cardview_bg = 2131230918;
  
  public static final int category_item_bg = 2131230919;
  
  public static final int city_chip_animated_bg = 2131230920;
  
  public static final int city_chip_bg = 2131230921;
  
  public static final int city_chip_selected_bg = 2131230922;
  
  public static final int city_chip_selector = 2131230923;
  
  public static final int city_chip_unselected_bg = 2131230924;
  
  public static final int city_marker = 2131230925;
  
  public static final int clear = 2131230926;
  
  /**
   * One value, 2131230927, is skipped after clear, which holds 2131230926. The running skip
   * becomes 8, so this field at position 189 gives 2131230731 + 189 + 8 = 2131230928.
   */
  public static final int collapsing_toolbar_image_shadow = 2131230928;
  
  public static final int com_facebook_auth_dialog_background = 2131230929;
  
  public static final int com_facebook_auth_dialog_cancel_background = 2131230930;
  
  public static final int com_facebook_auth_dialog_header_background = 2131230931;
  
  public static final int com_facebook_button_background = 2131230932;
  
  public static final int com_facebook_button_icon = 2131230933;
  
  public static final int com_facebook_button_icon_blue = 2131230934;
  
  public static final int com_facebook_button_icon_white = 2131230935;
  
  public static final int com_facebook_button_like_background = 2131230936;
  
  public static final int com_facebook_button_like_icon_selected = 2131230937;
  
  public static final int com_facebook_button_login_background = 2131230938;
  
  public static final int com_facebook_button_login_logo = 2131230939;
  
  public static final int com_facebook_button_login_silver_background = 2131230940;
  
  public static final int com_facebook_close = 2131230941;
  
  public static final int com_facebook_favicon_blue = 2131230942;
  
  public static final int com_facebook_profile_picture_blank_portrait = 2131230943;
  
  public static final int com_facebook_profile_picture_blank_square = 2131230944;
  
  public static final int com_facebook_tooltip_black_background = 2131230945;
  
  public static final int com_facebook_tooltip_black_bottomnub = 2131230946;
  
  public static final int com_facebook_tooltip_black_topnub = 2131230947;
  
  public static final int com_facebook_tooltip_black_xout = 2131230948;
  
  public static final int com_facebook_tooltip_blue_background = 2131230949;
  
  public static final int com_facebook_tooltip_blue_bottomnub = 2131230950;
  
  public static final int com_facebook_tooltip_blue_topnub = 2131230951;
  
  public static final int com_facebook_tooltip_blue_xout = 2131230952;
  
  public static final int common_full_open_on_phone = 2131230953;
  
  public static final int common_google_signin_btn_icon_dark = 2131230954;
  
  public static final int common_google_signin_btn_icon_dark_focused = 2131230955;
  
  public static final int common_google_signin_btn_icon_dark_normal = 2131230956;
  
  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230957;
  
  public static final int common_google_signin_btn_icon_disabled = 2131230958;
  
  public static final int common_google_signin_btn_icon_light = 2131230959;
  
  public static final int common_google_signin_btn_icon_light_focused = 2131230960;
  
  public static final int common_google_signin_btn_icon_light_normal = 2131230961;
  
  public static final int common_google_signin_btn_icon_light_normal_background = 2131230962;
  
  public static final int common_google_signin_btn_text_dark = 2131230963;
  
  public static final int common_google_signin_btn_text_dark_focused = 2131230964;
  
  public static final int common_google_signin_btn_text_dark_normal = 2131230965;
  
  public static final int common_google_signin_btn_text_dark_normal_background = 2131230966;
  
  public static final int common_google_signin_btn_text_disabled = 2131230967;
  
  public static final int common_google_signin_btn_text_light = 2131230968;
  
  public static final int common_google_signin_btn_text_light_focused = 2131230969;
  
  public static final int common_google_signin_btn_text_light_normal = 2131230970;
  
  public static final int common_google_signin_btn_text_light_normal_background = 2131230971;
  
  public static final int credit_button_bg = 2131230972;
  
  public static final int credit_card_bg = 2131230973;
  
  public static final int credit_card_edit_text_bg = 2131230974;
  
  public static final int credit_card_field_cursor = 2131230975;
  
  /**
   * Each value is a compile-time constant, so any field here can serve as a case label in a
   * switch. The values strictly rise down the list, which makes them pairwise distinct, so two
   * labels taken from this class never clash. A field added with a number already in use would
   * make a switch holding both labels fail to compile with a duplicate label.
   */
  public static final int design_bottom_navigation_item_background = 2131230976;
  
  public static final int design_fab_background = 2131230977;
  
  public static final int design_ic_visibility = 2131230978;
  
  public static final int design_ic_visibility_off = 2131230979;
  
  public static final int design_password_eye = 2131230980;
  
  public static final int design_snackbar_background = 2131230981;
  
  public static final int dialog_button = 2131230982;
  
  public static final int dialog_header_bg = 2131230983;
  
  public static final int direction_flex_subscribe_btn_bg = 2131230984;
  
  public static final int direction_flex_subscription_bg = 2131230985;
  
  public static final int discover_create_error_text_box_bg = 2131230986;
  
  public static final int discover_map_marker_bg = 2131230987;
  
  public static final int divider_with_margins_bg = 2131230988;
  
  public static final int document_input_view_bg = 2131230989;
  
  public static final int document_view_bg = 2131230990;
  
  public static final int explore_offers_bg = 2131230991;
  
  public static final int filled_violet_border_button_bg = 2131230992;
  
  public static final int filters_seekbar = 2131230993;
  
  public static final int filters_star_empty = 2131230994;
  
  public static final int filters_star_filled = 2131230995;
  
  public static final int flight_stats_divider = 2131230996;
  
  public static final int flight_stats_marker = 2131230997;
  
  public static final int flight_stats_plane_pic = 2131230998;
  
  public static final int gender_divider_bg = 2131230999;
  
  public static final int gender_picker_female_bg = 2131231000;
  
  public static final int gender_picker_male_bg = 2131231001;
  
  /**
   * Two values, 2131231002 and 2131231003, are skipped after gender_picker_male_bg (2131231001).
   * The running skip becomes 10, so this field at position 263 holds 2131230731 + 263 + 10 =
   * 2131231004.
   */
  public static final int googleg_disabled_color_18 = 2131231004;
  
  public static final int googleg_standard_color_18 = 2131231005;
  
  public static final int gray_button_bg = 2131231006;
  
  public static final int green_rect_with_rounded_top_corners = 2131231007;
  
  /**
   * This starts the longest unbroken run. The 392 names from hl_app_logo to hl_txt_btn_drawable
   * hold every value from 2131231008 to 2131231399, which is 392 numbers, so within this run a
   * name's value is 2131231008 plus its offset from here.
   */
  public static final int hl_app_logo = 2131231008;
  
  public static final int hl_appbar_shadow_tile = 2131231009;
  
  public static final int hl_badges_divider = 2131231010;
  
  public static final int hl_banner_placeholder = 2131231011;
  
  public static final int hl_bkg_appbar_button = 2131231012;
  
  public static final int hl_bkg_best_offer_placeholder = 2131231013;
  
  public static final int hl_bkg_best_offer_single_room = 2131231014;
  
  public static final int hl_bkg_bordered_rect_with_rounded_corners = 2131231015;
  
  public static final int hl_bkg_bordered_selectable_rect_with_rounded_corners = 2131231016;
  
  public static final int hl_bkg_button_accent = 2131231017;
  
  public static final int hl_bkg_button_apply_filters = 2131231018;
  
  public static final int hl_bkg_button_confirm_booking = 2131231019;
  
  public static final int hl_bkg_button_search = 2131231020;
  
  public static final int hl_bkg_card_distance_label = 2131231021;
  
  public static final int hl_bkg_filled_selectable_rect_with_rounded_corners = 2131231022;
  
  public static final int hl_bkg_filter_label = 2131231023;
  
  public static final int hl_bkg_filters_controls_bounds = 2131231024;
  
  public static final int hl_bkg_filters_controls_end = 2131231025;
  
  public static final int hl_bkg_filters_controls_left = 2131231026;
  
  public static final int hl_bkg_filters_controls_right = 2131231027;
  
  public static final int hl_bkg_filters_controls_start = 2131231028;
  
  public static final int hl_bkg_filters_location_picker_circle = 2131231029;
  
  public static final int hl_bkg_filters_location_picker_inner_circle = 2131231030;
  
  public static final int hl_bkg_filters_location_picker_item = 2131231031;
  
  public static final int hl_bkg_filters_location_picker_radius_label = 2131231032;
  
  public static final int hl_bkg_floating_controls_rounded = 2131231033;
  
  public static final int hl_bkg_hotel_group_close_button = 2131231034;
  
  public static final int hl_bkg_hotel_hint_container = 2131231035;
  
  public static final int hl_bkg_offer_hint_container = 2131231036;
  
  public static final int hl_bkg_poi_info_badge_distance = 2131231037;
  
  public static final int hl_bkg_poi_info_badge_poi = 2131231038;
  
  public static final int hl_bkg_poi_info_badge_search_point = 2131231039;
  
  public static final int hl_bkg_profile_avatar = 2131231040;
  
  public static final int hl_bkg_property_type_badge = 2131231041;
  
  public static final int hl_bkg_rate_btn = 2131231042;
  
  public static final int hl_bkg_rating_score_circle = 2131231043;
  
  public static final int hl_bkg_rating_score_map_marker = 2131231044;
  
  public static final int hl_bkg_rating_score_square = 2131231045;
  
  public static final int hl_bkg_restore_filters = 2131231046;
  
  public static final int hl_bkg_results_appbar_button = 2131231047;
  
  public static final int hl_bkg_results_card = 2131231048;
  
  public static final int hl_bkg_results_card_apply = 2131231049;
  
  public static final int hl_bkg_room_photo_title = 2131231050;
  
  public static final int hl_bkg_search_form_container = 2131231051;
  
  public static final int hl_bkg_search_form_control = 2131231052;
  
  public static final int hl_bkg_search_form_control_bottom = 2131231053;
  
  public static final int hl_bkg_search_form_control_top = 2131231054;
  
  public static final int hl_bkg_search_form_dim = 2131231055;
  
  public static final int hl_bkg_search_form_results = 2131231056;
  
  public static final int hl_bkg_selectable_circle = 2131231057;
  
  public static final int hl_bkg_selectable_hotel_list_item = 2131231058;
  
  public static final int hl_bkg_selectable_rect_with_rounded_corners = 2131231059;
  
  public static final int hl_bkg_special_offer = 2131231060;
  
  public static final int hl_bkg_star_badge = 2131231061;
  
  public static final int hl_bkg_toolbar_state_button = 2131231062;
  
  public static final int hl_bkg_upsale = 2131231063;
  
  public static final int hl_bkg_white_circle = 2131231064;
  
  public static final int hl_booking_confirm_hotel_info_map_mask = 2131231065;
  
  public static final int hl_bottom_view_badge = 2131231066;
  
  public static final int hl_btn_rating_more = 2131231067;
  
  public static final int hl_btn_toolbar_option_item = 2131231068;
  
  public static final int hl_calendar_depart_date_cell_bg = 2131231069;
  
  public static final int hl_calendar_picker_day_bkg_default = 2131231070;
  
  public static final int hl_card_filter_placeholder_price_background = 2131231071;
  
  public static final int hl_discount_container_bkg = 2131231072;
  
  public static final int hl_divider_16dp = 2131231073;
  
  public static final int hl_divider_hotel_info = 2131231074;
  
  public static final int hl_drawable_progressbar_hotel_searchprogress = 2131231075;
  
  public static final int hl_drawable_progressbar_searchprogress = 2131231076;
  
  public static final int hl_edit_text_cursor_drawable = 2131231077;
  
  public static final int hl_emoji_cry_48dp = 2131231078;
  
  public static final int hl_favorite_transition_drawable = 2131231079;
  
  public static final int hl_favorite_wide_badge = 2131231080;
  
  public static final int hl_filters_transition_drawable = 2131231081;
  
  public static final int hl_gate_item_bkg = 2131231082;
  
  public static final int hl_gate_item_placeholder_bkg = 2131231083;
  
  public static final int hl_horizontal_divider = 2131231084;
  
  public static final int hl_hotel_review_highlight_text_divider = 2131231085;
  
  public static final int hl_hotel_review_text_divider = 2131231086;
  
  public static final int hl_hotel_screen_divider = 2131231087;
  
  public static final int hl_hotel_segment_divider = 2131231088;
  
  public static final int hl_ic_about_license = 2131231089;
  
  public static final int hl_ic_adult = 2131231090;
  
  public static final int hl_ic_amenity_24hours = 2131231091;
  
  public static final int hl_ic_amenity_adults_only = 2131231092;
  
  public static final int hl_ic_amenity_air_conditioning = 2131231093;
  
  public static final int hl_ic_amenity_animation = 2131231094;
  
  public static final int hl_ic_amenity_babysitting = 2131231095;
  
  public static final int hl_ic_amenity_bar = 2131231096;
  
  public static final int hl_ic_amenity_bathrobes = 2131231097;
  
  public static final int hl_ic_amenity_bathroom = 2131231098;
  
  public static final int hl_ic_amenity_business_center = 2131231099;
  
  public static final int hl_ic_amenity_children_activities = 2131231100;
  
  public static final int hl_ic_amenity_concierge = 2131231101;
  
  public static final int hl_ic_amenity_connecting_rooms = 2131231102;
  
  public static final int hl_ic_amenity_daily_housekeeping = 2131231103;
  
  public static final int hl_ic_amenity_default = 2131231104;
  
  public static final int hl_ic_amenity_gym = 2131231105;
  
  public static final int hl_ic_amenity_hairdryer = 2131231106;
  
  public static final int hl_ic_amenity_laundry = 2131231107;
  
  public static final int hl_ic_amenity_lgbt = 2131231108;
  
  public static final int hl_ic_amenity_low_mobility = 2131231109;
  
  public static final int hl_ic_amenity_medical_service = 2131231110;
  
  public static final int hl_ic_amenity_parking = 2131231111;
  
  public static final int hl_ic_amenity_pets = 2131231112;
  
  public static final int hl_ic_amenity_pool = 2131231113;
  
  public static final int hl_ic_amenity_private_beach = 2131231114;
  
  public static final int hl_ic_amenity_restaurant = 2131231115;
  
  public static final int hl_ic_amenity_safe = 2131231116;
  
  public static final int hl_ic_amenity_shower = 2131231117;
  
  public static final int hl_ic_amenity_smoking = 2131231118;
  
  public static final int hl_ic_amenity_spa = 2131231119;
  
  public static final int hl_ic_amenity_tea = 2131231120;
  
  public static final int hl_ic_amenity_tv = 2131231121;
  
  public static final int hl_ic_amenity_wifi = 2131231122;
  
  public static final int hl_ic_back = 2131231123;
  
  /**
   * hl_ic_badge_city_pin comes before hl_ic_badges_airport. After the shared text hl_ic_badge, the
   * underscore (code 95) sorts below s (code 115). The same rule puts an underscore ahead of any
   * lowercase letter elsewhere in the list, as with hl_ic_trust_you_logo before
   * hl_ic_trusted_review_gate.
   */
  public static final int hl_ic_badge_city_pin = 2131231124;
  
  public static final int hl_ic_badges_airport = 2131231125;
  
  public static final int hl_ic_badges_beach = 2131231126;
  
  public static final int hl_ic_badges_city_center = 2131231127;
  
  public static final int hl_ic_badges_location = 2131231128;
  
  public static final int hl_ic_badges_metro_station = 2131231129;
  
  public static final int hl_ic_badges_metro_station_msk = 2131231130;
  
  public static final int hl_ic_badges_metro_station_spb = 2131231131;
  
  public static final int hl_ic_badges_pin = 2131231132;
  
  public static final int hl_ic_badges_ski_lift = 2131231133;
  
  public static final int hl_ic_badges_train_station = 2131231134;
  
  public static final int hl_ic_big_mark = 2131231135;
  
  public static final int hl_ic_bn_favorites = 2131231136;
  
  public static final int hl_ic_bn_profile = 2131231137;
  
  public static final int hl_ic_bn_search = 2131231138;
  
  public static final int hl_ic_booking_confirm_arrival = 2131231139;
  
  public static final int hl_ic_booking_confirm_departure = 2131231140;
  
  public static final int hl_ic_booking_confirm_guests = 2131231141;
  
  public static final int hl_ic_browser_help = 2131231142;
  
  public static final int hl_ic_browser_share = 2131231143;
  
  public static final int hl_ic_cancel = 2131231144;
  
  public static final int hl_ic_cancel_gray_24dp = 2131231145;
  
  public static final int hl_ic_check = 2131231146;
  
  public static final int hl_ic_check_in = 2131231147;
  
  public static final int hl_ic_check_out = 2131231148;
  
  public static final int hl_ic_chevron_right = 2131231149;
  
  public static final int hl_ic_chevron_right_black_24dp = 2131231150;
  
  public static final int hl_ic_child = 2131231151;
  
  public static final int hl_ic_close = 2131231152;
  
  public static final int hl_ic_dev_settings = 2131231153;
  
  public static final int hl_ic_distance_target = 2131231154;
  
  public static final int hl_ic_distances_airport = 2131231155;
  
  public static final int hl_ic_distances_beach = 2131231156;
  
  public static final int hl_ic_distances_city_center = 2131231157;
  
  public static final int hl_ic_distances_metro_station = 2131231158;
  
  public static final int hl_ic_distances_metro_station_msk = 2131231159;
  
  public static final int hl_ic_distances_metro_station_spb = 2131231160;
  
  public static final int hl_ic_distances_my_location = 2131231161;
  
  public static final int hl_ic_distances_pin = 2131231162;
  
  public static final int hl_ic_distances_ski_lift = 2131231163;
  
  public static final int hl_ic_distances_train_station = 2131231164;
  
  public static final int hl_ic_done = 2131231165;
  
  public static final int hl_ic_download = 2131231166;
  
  public static final int hl_ic_emoji_rate_1_32dp = 2131231167;
  
  public static final int hl_ic_emoji_rate_1_40dp = 2131231168;
  
  public static final int hl_ic_emoji_rate_2_32dp = 2131231169;
  
  public static final int hl_ic_emoji_rate_2_40dp = 2131231170;
  
  public static final int hl_ic_emoji_rate_3_32dp = 2131231171;
  
  public static final int hl_ic_emoji_rate_3_40dp = 2131231172;
  
  public static final int hl_ic_emoji_rate_4_32dp = 2131231173;
  
  public static final int hl_ic_emoji_rate_4_40dp = 2131231174;
  
  public static final int hl_ic_emoji_rate_5_32dp = 2131231175;
  
  public static final int hl_ic_emoji_rate_5_40dp = 2131231176;
  
  public static final int hl_ic_favorite = 2131231177;
  
  public static final int hl_ic_favorite_active = 2131231178;
  
  public static final int hl_ic_favorite_wide_badge = 2131231179;
  
  public static final int hl_ic_favorite_wide_badge_inactive = 2131231180;
  
  public static final int hl_ic_favorites_heart = 2131231181;
  
  public static final int hl_ic_filters = 2131231182;
  
  public static final int hl_ic_filters_selected = 2131231183;
  
  public static final int hl_ic_flash = 2131231184;
  
  public static final int hl_ic_flash_large = 2131231185;
  
  public static final int hl_ic_forward = 2131231186;
  
  public static final int hl_ic_gps = 2131231187;
  
  public static final int hl_ic_guest = 2131231188;
  
  public static final int hl_ic_guest_gray = 2131231189;
  
  public static final int hl_ic_hotel = 2131231190;
  
  public static final int hl_ic_hotel_about_badges = 2131231191;
  
  public static final int hl_ic_hotel_about_check_access_time = 2131231192;
  
  public static final int hl_ic_hotel_about_opening = 2131231193;
  
  public static final int hl_ic_hotel_about_renovation = 2131231194;
  
  public static final int hl_ic_hotel_about_rooms_count = 2131231195;
  
  public static final int hl_ic_hotel_about_staff_languages = 2131231196;
  
  public static final int hl_ic_hotel_hint = 2131231197;
  
  public static final int hl_ic_hotel_info_name = 2131231198;
  
  public static final int hl_ic_hotel_price_group = 2131231199;
  
  public static final int hl_ic_hotel_review_rating_default = 2131231200;
  
  public static final int hl_ic_hotel_star_rating = 2131231201;
  
  public static final int hl_ic_info_about_us = 2131231202;
  
  public static final int hl_ic_info_feedback = 2131231203;
  
  public static final int hl_ic_info_rate = 2131231204;
  
  public static final int hl_ic_info_version = 2131231205;
  
  public static final int hl_ic_insecure_connection = 2131231206;
  
  public static final int hl_ic_location = 2131231207;
  
  public static final int hl_ic_location_pin = 2131231208;
  
  public static final int hl_ic_location_poi_action = 2131231209;
  
  public static final int hl_ic_map_marker_hotel = 2131231210;
  
  public static final int hl_ic_map_marker_hotel_selected = 2131231211;
  
  public static final int hl_ic_map_poi_airport = 2131231212;
  
  public static final int hl_ic_map_poi_airport_selected = 2131231213;
  
  public static final int hl_ic_map_poi_beach = 2131231214;
  
  public static final int hl_ic_map_poi_beach_selected = 2131231215;
  
  public static final int hl_ic_map_poi_city_center = 2131231216;
  
  public static final int hl_ic_map_poi_city_center_grey = 2131231217;
  
  public static final int hl_ic_map_poi_city_center_selected = 2131231218;
  
  public static final int hl_ic_map_poi_default = 2131231219;
  
  public static final int hl_ic_map_poi_default_selected = 2131231220;
  
  public static final int hl_ic_map_poi_eating = 2131231221;
  
  public static final int hl_ic_map_poi_eating_selected = 2131231222;
  
  public static final int hl_ic_map_poi_metro_station = 2131231223;
  
  /**
   * hl_ic_map_poi_metro_station_msc and its _selected form come before
   * hl_ic_map_poi_metro_station_selected, because after the shared ..._station_ the letter m sorts
   * below s. Their values are 2131231224 and 2131231225, and 2131231226 follows.
   */
  public static final int hl_ic_map_poi_metro_station_msc = 2131231224;
  
  public static final int hl_ic_map_poi_metro_station_msc_selected = 2131231225;
  
  public static final int hl_ic_map_poi_metro_station_selected = 2131231226;
  
  public static final int hl_ic_map_poi_metro_station_spb = 2131231227;
  
  public static final int hl_ic_map_poi_metro_station_spb_selected = 2131231228;
  
  public static final int hl_ic_map_poi_my_location = 2131231229;
  
  public static final int hl_ic_map_poi_my_location_selected = 2131231230;
  
  public static final int hl_ic_map_poi_nightlife = 2131231231;
  
  public static final int hl_ic_map_poi_nightlife_selected = 2131231232;
  
  public static final int hl_ic_map_poi_pin = 2131231233;
  
  public static final int hl_ic_map_poi_pin_selected = 2131231234;
  
  public static final int hl_ic_map_poi_search_point = 2131231235;
  
  public static final int hl_ic_map_poi_search_point_selected = 2131231236;
  
  public static final int hl_ic_map_poi_shopping = 2131231237;
  
  public static final int hl_ic_map_poi_shopping_selected = 2131231238;
  
  public static final int hl_ic_map_poi_sightseeing = 2131231239;
  
  public static final int hl_ic_map_poi_sightseeing_selected = 2131231240;
  
  public static final int hl_ic_map_poi_ski_lift = 2131231241;
  
  public static final int hl_ic_map_poi_ski_lift_selected = 2131231242;
  
  public static final int hl_ic_map_poi_train_station = 2131231243;
  
  public static final int hl_ic_map_poi_train_station_selected = 2131231244;
  
  /**
   * The difference between any two values in this class is at most 2131231783 - 2131230731 = 1052,
   * so subtracting one constant from another cannot overflow an int. Adding two of them can
   * overflow, since a single value such as 2131231245 already exceeds half of 2147483647, and such
   * a sum wraps to a negative int.
   */
  public static final int hl_ic_marker = 2131231245;
  
  public static final int hl_ic_marker_highlight_discount = 2131231246;
  
  public static final int hl_ic_marker_highlight_favorite = 2131231247;
  
  public static final int hl_ic_marker_highlight_special_offer = 2131231248;
  
  public static final int hl_ic_minus_circle = 2131231249;
  
  public static final int hl_ic_minus_circle_disabled = 2131231250;
  
  public static final int hl_ic_my_location = 2131231251;
  
  public static final int hl_ic_notification = 2131231252;
  
  public static final int hl_ic_offer_discount = 2131231253;
  
  public static final int hl_ic_offer_hint = 2131231254;
  
  public static final int hl_ic_panorama = 2131231255;
  
  public static final int hl_ic_pin_drop = 2131231256;
  
  public static final int hl_ic_plus_circle = 2131231257;
  
  public static final int hl_ic_plus_circle_disabled = 2131231258;
  
  public static final int hl_ic_poi_badge_airport = 2131231259;
  
  public static final int hl_ic_poi_badge_beach = 2131231260;
  
  public static final int hl_ic_poi_badge_center = 2131231261;
  
  public static final int hl_ic_poi_badge_default = 2131231262;
  
  public static final int hl_ic_poi_badge_distance = 2131231263;
  
  public static final int hl_ic_poi_badge_eat = 2131231264;
  
  public static final int hl_ic_poi_badge_location = 2131231265;
  
  public static final int hl_ic_poi_badge_metro = 2131231266;
  
  public static final int hl_ic_poi_badge_metro_msk = 2131231267;
  
  public static final int hl_ic_poi_badge_metro_spb = 2131231268;
  
  public static final int hl_ic_poi_badge_nightlife = 2131231269;
  
  public static final int hl_ic_poi_badge_pin = 2131231270;
  
  public static final int hl_ic_poi_badge_shopping = 2131231271;
  
  public static final int hl_ic_poi_badge_sight = 2131231272;
  
  public static final int hl_ic_poi_badge_ski_lift = 2131231273;
  
  public static final int hl_ic_poi_badge_stadium = 2131231274;
  
  public static final int hl_ic_poi_badge_train = 2131231275;
  
  public static final int hl_ic_poi_eating = 2131231276;
  
  public static final int hl_ic_poi_nightlife = 2131231277;
  
  public static final int hl_ic_poi_other = 2131231278;
  
  public static final int hl_ic_poi_shopping = 2131231279;
  
  public static final int hl_ic_poi_sightseeing = 2131231280;
  
  public static final int hl_ic_poi_zones_24dp = 2131231281;
  
  public static final int hl_ic_poi_zones_30dp = 2131231282;
  
  public static final int hl_ic_property_type_apartment = 2131231283;
  
  public static final int hl_ic_property_type_hostel = 2131231284;
  
  public static final int hl_ic_property_type_hotel = 2131231285;
  
  public static final int hl_ic_property_type_villa = 2131231286;
  
  public static final int hl_ic_quote = 2131231287;
  
  public static final int hl_ic_refresh = 2131231288;
  
  public static final int hl_ic_restore_filters = 2131231289;
  
  public static final int hl_ic_results_filters_24dp = 2131231290;
  
  public static final int hl_ic_results_filters_52dp = 2131231291;
  
  public static final int hl_ic_results_list = 2131231292;
  
  public static final int hl_ic_results_map = 2131231293;
  
  public static final int hl_ic_results_map_marker_hotels_group = 2131231294;
  
  public static final int hl_ic_route = 2131231295;
  
  public static final int hl_ic_search_black_24dp = 2131231296;
  
  public static final int hl_ic_search_form_city = 2131231297;
  
  public static final int hl_ic_search_form_promo = 2131231298;
  
  public static final int hl_ic_secure_connection = 2131231299;
  
  public static final int hl_ic_settings = 2131231300;
  
  public static final int hl_ic_sf_hotel = 2131231301;
  
  public static final int hl_ic_sf_location = 2131231302;
  
  public static final int hl_ic_share = 2131231303;
  
  public static final int hl_ic_social_network_facebook = 2131231304;
  
  public static final int hl_ic_social_network_google = 2131231305;
  
  public static final int hl_ic_social_network_line = 2131231306;
  
  public static final int hl_ic_social_network_mail_ru = 2131231307;
  
  public static final int hl_ic_social_network_ok = 2131231308;
  
  public static final int hl_ic_social_network_other = 2131231309;
  
  public static final int hl_ic_social_network_twitter = 2131231310;
  
  public static final int hl_ic_social_network_vk = 2131231311;
  
  public static final int hl_ic_social_network_wechat = 2131231312;
  
  public static final int hl_ic_sort = 2131231313;
  
  public static final int hl_ic_sort_item_location = 2131231314;
  
  public static final int hl_ic_special_offer = 2131231315;
  
  public static final int hl_ic_star_checked_13dp = 2131231316;
  
  public static final int hl_ic_star_checked_18dp = 2131231317;
  
  public static final int hl_ic_star_checked_32dp = 2131231318;
  
  public static final int hl_ic_star_unchecked_18dp = 2131231319;
  
  public static final int hl_ic_star_unchecked_32dp = 2131231320;
  
  public static final int hl_ic_suggestion_card_invalid_filters = 2131231321;
  
  public static final int hl_ic_tax_excluded = 2131231322;
  
  public static final int hl_ic_tax_included = 2131231323;
  
  public static final int hl_ic_thumb_down = 2131231324;
  
  public static final int hl_ic_thumb_up = 2131231325;
  
  public static final int hl_ic_timer_green_32dp = 2131231326;
  
  public static final int hl_ic_top_place_logo = 2131231327;
  
  public static final int hl_ic_trust_you_logo = 2131231328;
  
  public static final int hl_ic_trusted_review_gate = 2131231329;
  
  public static final int hl_ic_update = 2131231330;
  
  public static final int hl_ic_visitors_business = 2131231331;
  
  public static final int hl_ic_visitors_country = 2131231332;
  
  public static final int hl_ic_visitors_couple = 2131231333;
  
  public static final int hl_ic_visitors_family = 2131231334;
  
  public static final int hl_ic_visitors_solo = 2131231335;
  
  public static final int hl_img_about_logo = 2131231336;
  
  public static final int hl_img_app_logo = 2131231337;
  
  public static final int hl_img_city_default = 2131231338;
  
  public static final int hl_information_item_bkg = 2131231339;
  
  /**
   * Java gives the order of these declarations no meaning, because constant fields need no
   * run-time initialization sequence. Reordering the lines therefore changes nothing when the code
   * runs. The sorted names and the rising values hold only because the list is written that way;
   * no check enforces them.
   */
  public static final int hl_launch_screen_background = 2131231340;
  
  public static final int hl_minus_circle = 2131231341;
  
  public static final int hl_offer_bkg = 2131231342;
  
  public static final int hl_plus_circle = 2131231343;
  
  public static final int hl_poi_badge_divider = 2131231344;
  
  public static final int hl_rect_light_with_rounded_corners = 2131231345;
  
  public static final int hl_results_item_decoration = 2131231346;
  
  public static final int hl_results_map_hotel_marker_gray_bkg = 2131231347;
  
  public static final int hl_results_map_hotel_marker_green_bkg = 2131231348;
  
  public static final int hl_results_map_hotel_marker_red_bkg = 2131231349;
  
  public static final int hl_results_map_hotel_marker_yellow_bkg = 2131231350;
  
  public static final int hl_results_map_marker_hotel_cluster = 2131231351;
  
  public static final int hl_results_map_marker_unavailable_hotel = 2131231352;
  
  public static final int hl_room_photos = 2131231353;
  
  public static final int hl_rounded_white_rect = 2131231354;
  
  /**
   * The suffixes end, left, middle, right and start are placed alphabetically, not by position.
   * That order runs from 2131231355 for hl_segment_end to 2131231359 for hl_segment_start, just as
   * the hl_bkg_filters_controls_ names above run end, left, right, start.
   */
  public static final int hl_segment_end = 2131231355;
  
  public static final int hl_segment_left = 2131231356;
  
  public static final int hl_segment_middle = 2131231357;
  
  public static final int hl_segment_right = 2131231358;
  
  public static final int hl_segment_start = 2131231359;
  
  public static final int hl_selectable_rate_star = 2131231360;
  
  public static final int hl_sr_bottom_shadow = 2131231361;
  
  public static final int hl_sr_item_background = 2131231362;
  
  public static final int hl_sr_item_badge_favorite_background = 2131231363;
  
  public static final int hl_sr_item_badge_favorite_icon = 2131231364;
  
  public static final int hl_sr_item_discount_background = 2131231365;
  
  public static final int hl_sr_item_distance_airport = 2131231366;
  
  public static final int hl_sr_item_distance_beach = 2131231367;
  
  public static final int hl_sr_item_distance_city_center = 2131231368;
  
  public static final int hl_sr_item_distance_location = 2131231369;
  
  public static final int hl_sr_item_distance_metro_station = 2131231370;
  
  public static final int hl_sr_item_distance_metro_station_msk = 2131231371;
  
  public static final int hl_sr_item_distance_metro_station_spb = 2131231372;
  
  public static final int hl_sr_item_distance_pin = 2131231373;
  
  public static final int hl_sr_item_distance_ski_lift = 2131231374;
  
  public static final int hl_sr_item_distance_train_station = 2131231375;
  
  public static final int hl_sr_item_gradient_shadow = 2131231376;
  
  public static final int hl_sr_item_label_discount_background = 2131231377;
  
  public static final int hl_sr_item_label_last_rooms_background = 2131231378;
  
  public static final int hl_sr_item_label_special_offer_background = 2131231379;
  
  public static final int hl_sr_item_location_info_background = 2131231380;
  
  public static final int hl_sr_item_no_photo = 2131231381;
  
  public static final int hl_sr_item_no_photo_background = 2131231382;
  
  public static final int hl_sr_item_price_container_background = 2131231383;
  
  public static final int hl_sr_item_top_gradient_shadow = 2131231384;
  
  public static final int hl_sr_marker_rate_empty = 2131231385;
  
  public static final int hl_sr_marker_rate_fill = 2131231386;
  
  public static final int hl_sr_marker_rating_bar = 2131231387;
  
  public static final int hl_sr_placeholder_item_background = 2131231388;
  
  public static final int hl_sr_placeholder_item_price_background = 2131231389;
  
  public static final int hl_sr_placeholder_item_text_background = 2131231390;
  
  public static final int hl_sr_price_container = 2131231391;
  
  public static final int hl_sr_rate_empty = 2131231392;
  
  public static final int hl_sr_rate_filled = 2131231393;
  
  public static final int hl_sr_rating_bar = 2131231394;
  
  public static final int hl_sr_top_shadow = 2131231395;
  
  public static final int hl_tearoff_ticket_pattern = 2131231396;
  
  public static final int hl_toggle_accent = 2131231397;
  
  public static final int hl_toolbar_gradient = 2131231398;
  
  public static final int hl_txt_btn_drawable = 2131231399;
  
  /**
   * The ic_ names start here and run to ic_yo. There are 195 names spread over the 208 numbers
   * from 2131231400 to 2131231607, so 13 of those numbers go unused inside this stretch. They fall
   * as 1, 6, 2, 2 and 2 in the gaps noted below.
   */
  public static final int ic_ab_app = 2131231400;
  
  public static final int ic_about = 2131231401;
  
  /**
   * One value, 2131231402, is skipped after ic_about (2131231401). The running skip becomes 11, so
   * position 661 gives 2131230731 + 661 + 11 = 2131231403.
   */
  public static final int ic_adult = 2131231403;
  
  public static final int ic_airhex = 2131231404;
  
  public static final int ic_airline_badge = 2131231405;
  
  public static final int ic_alert = 2131231406;
  
  public static final int ic_alert_metropoly = 2131231407;
  
  public static final int ic_americanexpress = 2131231408;
  
  public static final int ic_andgo = 2131231409;
  
  public static final int ic_anywhere_earth = 2131231410;
  
  public static final int ic_app_info = 2131231411;
  
  public static final int ic_arrival = 2131231412;
  
  public static final int ic_arrow_back = 2131231413;
  
  public static final int ic_arrow_down = 2131231414;
  
  public static final int ic_arrow_right = 2131231415;
  
  public static final int ic_assisted_arrow_right = 2131231416;
  
  public static final int ic_assisted_bag = 2131231417;
  
  public static final int ic_assisted_handbag = 2131231418;
  
  public static final int ic_assisted_segment_arrow_bottom = 2131231419;
  
  public static final int ic_assisted_stopover = 2131231420;
  
  public static final int ic_at_symbol = 2131231421;
  
  public static final int ic_autofill_agencies = 2131231422;
  
  public static final int ic_baggage = 2131231423;
  
  public static final int ic_baggage_included = 2131231424;
  
  public static final int ic_baggage_not_included = 2131231425;
  
  public static final int ic_baggage_unknown = 2131231426;
  
  public static final int ic_bell = 2131231427;
  
  public static final int ic_bicycle = 2131231428;
  
  public static final int ic_browser_back = 2131231429;
  
  public static final int ic_browser_docs_placeholder = 2131231430;
  
  public static final int ic_browser_forward = 2131231431;
  
  public static final int ic_bus_station = 2131231432;
  
  public static final int ic_buy = 2131231433;
  
  public static final int ic_cal_faq = 2131231434;
  
  public static final int ic_calendar = 2131231435;
  
  public static final int ic_calendar_depart = 2131231436;
  
  public static final int ic_calendar_depart_date_bg = 2131231437;
  
  public static final int ic_calendar_return = 2131231438;
  
  public static final int ic_calendar_return_date_bg = 2131231439;
  
  public static final int ic_camera = 2131231440;
  
  public static final int ic_cancel_black_24dp = 2131231441;
  
  /**
   * This is the widest gap: six values, 2131231442 to 2131231447, follow ic_cancel_black_24dp
   * (2131231441). The running skip jumps from 11 to 17, so this field at position 700 holds
   * 2131230731 + 700 + 17 = 2131231448.
   */
  public static final int ic_change_dates = 2131231448;
  
  public static final int ic_check_mark = 2131231449;
  
  public static final int ic_chevron = 2131231450;
  
  public static final int ic_chevron_right_white = 2131231451;
  
  public static final int ic_child = 2131231452;
  
  public static final int ic_circle_empty = 2131231453;
  
  public static final int ic_circle_filled = 2131231454;
  
  public static final int ic_circle_indicator_dot = 2131231455;
  
  public static final int ic_clear = 2131231456;
  
  public static final int ic_clock = 2131231457;
  
  public static final int ic_close = 2131231458;
  
  /**
   * A name that extends another follows it directly, as ic_close_white_24dp extends ic_close. Its
   * value is just one higher, 2131231459 after 2131231458.
   */
  public static final int ic_close_white_24dp = 2131231459;
  
  public static final int ic_dankort = 2131231460;
  
  public static final int ic_date = 2131231461;
  
  public static final int ic_delete = 2131231462;
  
  public static final int ic_departure = 2131231463;
  
  public static final int ic_dinersclub = 2131231464;
  
  public static final int ic_direct_calendar = 2131231465;
  
  public static final int ic_direction_date = 2131231466;
  
  public static final int ic_direction_info_date = 2131231467;
  
  public static final int ic_directions = 2131231468;
  
  public static final int ic_discover = 2131231469;
  
  public static final int ic_diving = 2131231470;
  
  public static final int ic_doc_birth_cert = 2131231471;
  
  public static final int ic_doc_passport = 2131231472;
  
  public static final int ic_doc_travel_passport = 2131231473;
  
  /**
   * ic_document follows the three ic_doc_ names because, after ic_doc, the underscore ranks below
   * u. Those three take 2131231471 to 2131231473, and this field takes 2131231474.
   */
  public static final int ic_document = 2131231474;
  
  public static final int ic_documents = 2131231475;
  
  public static final int ic_done = 2131231476;
  
  public static final int ic_edit = 2131231477;
  
  public static final int ic_empty_search = 2131231478;
  
  public static final int ic_error = 2131231479;
  
  public static final int ic_error_cat = 2131231480;
  
  public static final int ic_expand = 2131231481;
  
  /**
   * Two values, 2131231482 and 2131231483, are skipped after ic_expand (2131231481). The running
   * skip becomes 19, so position 734 gives 2131230731 + 734 + 19 = 2131231484.
   */
  public static final int ic_explore = 2131231484;
  
  public static final int ic_fb = 2131231485;
  
  public static final int ic_fb_login = 2131231486;
  
  public static final int ic_female = 2131231487;
  
  public static final int ic_filters = 2131231488;
  
  public static final int ic_filters_applied = 2131231489;
  
  public static final int ic_finance = 2131231490;
  
  public static final int ic_flightstats = 2131231491;
  
  public static final int ic_food = 2131231492;
  
  /**
   * Two values, 2131231493 and 2131231494, are skipped after ic_food (2131231492). The running
   * skip becomes 21, so position 743 gives 2131230731 + 743 + 21 = 2131231495.
   */
  public static final int ic_geolocation = 2131231495;
  
  public static final int ic_good = 2131231496;
  
  public static final int ic_google_colored = 2131231497;
  
  public static final int ic_handbags_included = 2131231498;
  
  public static final int ic_handbags_not_included = 2131231499;
  
  public static final int ic_handbags_unknown = 2131231500;
  
  public static final int ic_heart_filled = 2131231501;
  
  public static final int ic_heart_not_filled = 2131231502;
  
  public static final int ic_help = 2131231503;
  
  public static final int ic_help_icon = 2131231504;
  
  public static final int ic_infant = 2131231505;
  
  public static final int ic_inform = 2131231506;
  
  public static final int ic_information_airlines = 2131231507;
  
  public static final int ic_information_license = 2131231508;
  
  public static final int ic_information_rate = 2131231509;
  
  public static final int ic_information_recommend = 2131231510;
  
  public static final int ic_instant_booking_agencies = 2131231511;
  
  public static final int ic_instant_mix = 2131231512;
  
  public static final int ic_jcb = 2131231513;
  
  public static final int ic_language_black_24dp = 2131231514;
  
  public static final int ic_launcher_background = 2131231515;
  
  public static final int ic_launcher_foreground = 2131231516;
  
  public static final int ic_left = 2131231517;
  
  public static final int ic_lightning = 2131231518;
  
  public static final int ic_line_login = 2131231519;
  
  public static final int ic_location_header = 2131231520;
  
  public static final int ic_lock_white = 2131231521;
  
  public static final int ic_logout = 2131231522;
  
  public static final int ic_maestro = 2131231523;
  
  public static final int ic_male = 2131231524;
  
  public static final int ic_master_card = 2131231525;
  
  public static final int ic_memory_black_24dp = 2131231526;
  
  public static final int ic_message_cloud = 2131231527;
  
  public static final int ic_mir = 2131231528;
  
  public static final int ic_mobile_version_agencies = 2131231529;
  
  /**
   * Two values, 2131231530 and 2131231531, are skipped after ic_mobile_version_agencies
   * (2131231529). The running skip becomes 23, so position 778 gives 2131230731 + 778 + 23 =
   * 2131231532.
   */
  public static final int ic_mtrl_chip_checked_black = 2131231532;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231533;
  
  public static final int ic_mtrl_chip_close_circle = 2131231534;
  
  public static final int ic_multimedia = 2131231535;
  
  public static final int ic_notification = 2131231536;
  
  public static final int ic_offer = 2131231537;
  
  public static final int ic_ok_login = 2131231538;
  
  public static final int ic_one_way = 2131231539;
  
  public static final int ic_open_jaw_calendar = 2131231540;
  
  public static final int ic_open_jaw_location = 2131231541;
  
  public static final int ic_passengers_decrease = 2131231542;
  
  public static final int ic_passengers_decrease_disabled = 2131231543;
  
  public static final int ic_passengers_increase = 2131231544;
  
  public static final int ic_passengers_increase_disabled = 2131231545;
  
  public static final int ic_passengers_vector = 2131231546;
  
  public static final int ic_passport = 2131231547;
  
  public static final int ic_phone = 2131231548;
  
  public static final int ic_photo_ph = 2131231549;
  
  public static final int ic_plane = 2131231550;
  
  public static final int ic_plane_diag = 2131231551;
  
  public static final int ic_price_cal = 2131231552;
  
  public static final int ic_price_calendar_arrival = 2131231553;
  
  public static final int ic_price_calendar_departure = 2131231554;
  
  public static final int ic_price_diff_decrease_arrow = 2131231555;
  
  public static final int ic_price_diff_increase_arrow = 2131231556;
  
  public static final int ic_price_map = 2131231557;
  
  public static final int ic_price_map_notification = 2131231558;
  
  public static final int ic_question = 2131231559;
  
  public static final int ic_radio_off = 2131231560;
  
  public static final int ic_radio_on = 2131231561;
  
  public static final int ic_railway_station = 2131231562;
  
  /**
   * The name is placed by its spelling as written. At the letter after ic_rai, l sorts before t
   * and t before the e of ic_rate, so the field lands after ic_railway_station and before
   * ic_rate_star. It holds 2131231563, between their 2131231562 and 2131231564.
   */
  public static final int ic_raiting_bar_star = 2131231563;
  
  public static final int ic_rate_star = 2131231564;
  
  public static final int ic_rate_star_pressed = 2131231565;
  
  public static final int ic_refresh = 2131231566;
  
  public static final int ic_region = 2131231567;
  
  public static final int ic_regula = 2131231568;
  
  public static final int ic_res_fav = 2131231569;
  
  public static final int ic_restart_app = 2131231570;
  
  public static final int ic_return_calendar = 2131231571;
  
  public static final int ic_rounded_check_mark = 2131231572;
  
  public static final int ic_rupay = 2131231573;
  
  public static final int ic_sad_error_cat = 2131231574;
  
  public static final int ic_search = 2131231575;
  
  public static final int ic_seat_dist = 2131231576;
  
  public static final int ic_seat_width = 2131231577;
  
  public static final int ic_seats_column = 2131231578;
  
  public static final int ic_settings = 2131231579;
  
  public static final int ic_settings_widget = 2131231580;
  
  public static final int ic_share = 2131231581;
  
  public static final int ic_shield = 2131231582;
  
  public static final int ic_shortcut_discover = 2131231583;
  
  public static final int ic_shortcut_fav = 2131231584;
  
  public static final int ic_shortcut_last_search = 2131231585;
  
  public static final int ic_sleep = 2131231586;
  
  public static final int ic_social_network_bg_drawable = 2131231587;
  
  public static final int ic_sort = 2131231588;
  
  public static final int ic_spinner = 2131231589;
  
  public static final int ic_subscriptions_alert = 2131231590;
  
  public static final int ic_switch = 2131231591;
  
  public static final int ic_ticket = 2131231592;
  
  public static final int ic_transfer = 2131231593;
  
  public static final int ic_trip_duration_decrease = 2131231594;
  
  public static final int ic_trip_duration_increase = 2131231595;
  
  public static final int ic_twitter_login = 2131231596;
  
  public static final int ic_unionpay = 2131231597;
  
  public static final int ic_usb = 2131231598;
  
  public static final int ic_visa = 2131231599;
  
  public static final int ic_visaelectron = 2131231600;
  
  public static final int ic_vk = 2131231601;
  
  public static final int ic_vk_login = 2131231602;
  
  public static final int ic_warning = 2131231603;
  
  public static final int ic_wechat_login = 2131231604;
  
  public static final int ic_wifi = 2131231605;
  
  public static final int ic_winter_equipment = 2131231606;
  
  public static final int ic_yo = 2131231607;
  
  /**
   * The img_ names start here. The 29 names from img_airplane to img_smartphone hold the unbroken
   * run 2131231608 to 2131231636, which is 29 numbers. Within it, img_discover_slide_1 to _4 take
   * four consecutive values in digit order.
   */
  public static final int img_airplane = 2131231608;
  
  public static final int img_avatar_placeholder = 2131231609;
  
  public static final int img_balloon = 2131231610;
  
  public static final int img_bell = 2131231611;
  
  public static final int img_camera = 2131231612;
  
  public static final int img_cat_error = 2131231613;
  
  public static final int img_confirm = 2131231614;
  
  public static final int img_crown = 2131231615;
  
  public static final int img_discover_slide_1 = 2131231616;
  
  public static final int img_discover_slide_2 = 2131231617;
  
  public static final int img_discover_slide_3 = 2131231618;
  
  public static final int img_discover_slide_4 = 2131231619;
  
  public static final int img_docs = 2131231620;
  
  public static final int img_geo = 2131231621;
  
  public static final int img_google = 2131231622;
  
  public static final int img_heart = 2131231623;
  
  public static final int img_hotels_onboarding_slide1 = 2131231624;
  
  public static final int img_hotels_onboarding_slide2 = 2131231625;
  
  public static final int img_hotels_onboarding_slide3 = 2131231626;
  
  public static final int img_hotels_promo_pins_1 = 2131231627;
  
  public static final int img_hotels_promo_pins_2 = 2131231628;
  
  public static final int img_hotels_promo_pins_3 = 2131231629;
  
  public static final int img_light = 2131231630;
  
  public static final int img_no_results = 2131231631;
  
  public static final int img_plane_plan = 2131231632;
  
  public static final int img_present = 2131231633;
  
  public static final int img_present_big = 2131231634;
  
  public static final int img_rate = 2131231635;
  
  public static final int img_smartphone = 2131231636;
  
  public static final int journey_info_settings_bg = 2131231637;
  
  /**
   * This two-letter name is placed purely by character order: journey_ sorts before kz, and kz
   * before left_. It takes the value between its neighbours, 2131231638, after 2131231637 and
   * before 2131231639.
   */
  public static final int kz = 2131231638;
  
  public static final int left_shadow = 2131231639;
  
  public static final int list_divider = 2131231640;
  
  public static final int ll_divider = 2131231641;
  
  public static final int map_city_marker = 2131231642;
  
  public static final int map_city_marker_destination = 2131231643;
  
  public static final int map_city_marker_round = 2131231644;
  
  public static final int mtrl_snackbar_background = 2131231645;
  
  public static final int mtrl_tabs_default_indicator = 2131231646;
  
  public static final int nav_fav = 2131231647;
  
  public static final int nav_hotels = 2131231648;
  
  public static final int nav_profile = 2131231649;
  
  public static final int nav_search = 2131231650;
  
  public static final int nav_subscriptions = 2131231651;
  
  public static final int navigation_empty_icon = 2131231652;
  
  public static final int new_plane = 2131231653;
  
  public static final int no_internet_backgorund = 2131231654;
  
  public static final int notification_action_background = 2131231655;
  
  public static final int notification_bg = 2131231656;
  
  public static final int notification_bg_low = 2131231657;
  
  public static final int notification_bg_low_normal = 2131231658;
  
  public static final int notification_bg_low_pressed = 2131231659;
  
  public static final int notification_bg_normal = 2131231660;
  
  public static final int notification_bg_normal_pressed = 2131231661;
  
  public static final int notification_icon_background = 2131231662;
  
  public static final int notification_template_icon_bg = 2131231663;
  
  public static final int notification_template_icon_low_bg = 2131231664;
  
  public static final int notification_tile_bg = 2131231665;
  
  public static final int notify_panel_notification_icon_bg = 2131231666;
  
  public static final int open_jaw_block = 2131231667;
  
  public static final int open_jaw_segment_block_selector = 2131231668;
  
  /**
   * Two values, 2131231669 and 2131231670, are skipped after open_jaw_segment_block_selector
   * (2131231668). The running skip becomes 25, so position 915 gives 2131230731 + 915 + 25 =
   * 2131231671.
   */
  public static final int orange_circle = 2131231671;
  
  public static final int overlay_header_bg = 2131231672;
  
  public static final int passengers_picker_decrease_btn_selector = 2131231673;
  
  public static final int passengers_picker_increase_btn_selector = 2131231674;
  
  public static final int pattern_colored = 2131231675;
  
  public static final int pattern_white = 2131231676;
  
  public static final int payment_error_img = 2131231677;
  
  public static final int payment_footer_image = 2131231678;
  
  public static final int payment_item_gray_bg = 2131231679;
  
  public static final int payment_item_gray_bg_clickable = 2131231680;
  
  public static final int payment_progress_bg = 2131231681;
  
  public static final int payment_successful_img = 2131231682;
  
  public static final int payment_successful_ticket_bg = 2131231683;
  
  public static final int pin_price = 2131231684;
  
  /**
   * The trailing digit makes pin_price2 an extension of pin_price, so the shorter name comes
   * first. They hold 2131231684 and 2131231685.
   */
  public static final int pin_price2 = 2131231685;
  
  public static final int plane_depart = 2131231686;
  
  public static final int plane_return = 2131231687;
  
  /**
   * One value, 2131231688, is skipped after plane_return (2131231687). The running skip becomes
   * 26, so position 932 gives 2131230731 + 932 + 26 = 2131231689.
   */
  public static final int price_graph_marker_blue = 2131231689;
  
  public static final int price_graph_marker_green = 2131231690;
  
  public static final int price_graph_marker_red = 2131231691;
  
  public static final int price_graph_ph = 2131231692;
  
  public static final int price_map_city_image_placeholder_bg = 2131231693;
  
  public static final int price_map_filters_btn_bg = 2131231694;
  
  public static final int price_map_no_gms_alert = 2131231695;
  
  public static final int price_map_origin_marker = 2131231696;
  
  public static final int primary_button_bg = 2131231697;
  
  public static final int profile_content_bg = 2131231698;
  
  public static final int progress_bar = 2131231699;
  
  public static final int progress_ticket = 2131231700;
  
  public static final int radio_button_no_selector = 2131231701;
  
  public static final int rangebar_ic_thumb = 2131231702;
  
  public static final int rating_bar_full_empty = 2131231703;
  
  public static final int rating_bar_full_filling = 2131231704;
  
  public static final int rectangle = 2131231705;
  
  public static final int recycler_view_fast_scroller__bubble = 2131231706;
  
  public static final int recycler_view_fast_scroller__handle = 2131231707;
  
  public static final int result_buttons_bg = 2131231708;
  
  public static final int result_left_button_bg = 2131231709;
  
  public static final int result_right_button_bg = 2131231710;
  
  public static final int results_tab = 2131231711;
  
  public static final int rich_blue_button_bg = 2131231712;
  
  public static final int right_shadow = 2131231713;
  
  public static final int rounded_corners_bordered_background = 2131231714;
  
  public static final int rounded_corners_sapsan_selected_background = 2131231715;
  
  public static final int rounded_corners_sapsan_variant_item = 2131231716;
  
  /**
   * The two-letter name ru falls between rounded_corners_sapsan_variant_item and sale_up_item_bg
   * because rou sorts before ru and ru before sa. It takes 2131231717, one above 2131231716 and
   * one below 2131231718.
   */
  public static final int ru = 2131231717;
  
  public static final int sale_up_item_bg = 2131231718;
  
  public static final int search_airports_edit_text_cursor_drawable = 2131231719;
  
  public static final int search_bar_edit_text_cursor_drawable = 2131231720;
  
  public static final int search_button = 2131231721;
  
  public static final int search_button_bg = 2131231722;
  
  public static final int search_button_bg_pressed = 2131231723;
  
  public static final int search_button_shadow = 2131231724;
  
  public static final int search_form_button = 2131231725;
  
  public static final int search_form_departure_item_background = 2131231726;
  
  public static final int search_form_item_clickable = 2131231727;
  
  public static final int search_form_item_unclickable = 2131231728;
  
  /**
   * search_from_arrival_item_background comes after the search_form_ names because, at the
   * character after search_f, r sorts after o. So it holds 2131231729, after
   * search_form_item_unclickable at 2131231728.
   */
  public static final int search_from_arrival_item_background = 2131231729;
  
  public static final int search_params_toolbar_bg = 2131231730;
  
  public static final int searching_progress_bar_drawable = 2131231731;
  
  public static final int seat_info_bg = 2131231732;
  
  public static final int seek_bar_thumb = 2131231733;
  
  public static final int short_journeys_item_bg = 2131231734;
  
  public static final int smart_pop_up_dark_button = 2131231735;
  
  public static final int sp_toolbar_bg = 2131231736;
  
  /**
   * One value, 2131231737, is skipped after sp_toolbar_bg (2131231736). The running skip becomes
   * 27, so position 980 gives 2131230731 + 980 + 27 = 2131231738.
   */
  public static final int splash_logo = 2131231738;
  
  public static final int star_drawable = 2131231739;
  
  public static final int subscription_direction_ph_bg = 2131231740;
  
  public static final int subscription_header_foreground = 2131231741;
  
  public static final int tablet_overlay_arrival = 2131231742;
  
  public static final int tablet_overlay_departure = 2131231743;
  
  public static final int tablet_overlay_fragment_header_bg = 2131231744;
  
  public static final int tablet_overlay_history = 2131231745;
  
  public static final int tariff_selection_background = 2131231746;
  
  public static final int tariff_view_background = 2131231747;
  
  public static final int text_input_clickable_bg = 2131231748;
  
  public static final int ticket_gradient = 2131231749;
  
  public static final int toolbar_shadow = 2131231750;
  
  public static final int tooltip_frame_dark = 2131231751;
  
  public static final int tooltip_frame_light = 2131231752;
  
  public static final int top_card_shadow = 2131231753;
  
  public static final int top_shadow = 2131231754;
  
  public static final int trip_duration_decrease_selector = 2131231755;
  
  public static final int trip_duration_increase_selector = 2131231756;
  
  /**
   * The double underscore in the tw__ names is part of the identifier and sorts like any other
   * underscore. tw__ic_logo_default comes before tw__login_btn because i precedes l, and the five
   * tw__ names take 2131231757 to 2131231761.
   */
  public static final int tw__ic_logo_default = 2131231757;
  
  public static final int tw__login_btn = 2131231758;
  
  public static final int tw__login_btn_default = 2131231759;
  
  public static final int tw__login_btn_disabled = 2131231760;
  
  public static final int tw__login_btn_pressed = 2131231761;
  
  /**
   * ua follows the tw__ names because t sorts before u. It takes 2131231762, and the next value,
   * 2131231763, is the last one in the span that no field holds.
   */
  public static final int ua = 2131231762;
  
  /**
   * One value, 2131231763, is skipped after ua. The running skip reaches its final total of 28, so
   * position 1005 gives 2131230731 + 1005 + 28 = 2131231764.
   */
  public static final int violet_button_bg = 2131231764;
  
  public static final int vk_clear_shape = 2131231765;
  
  public static final int vk_gray_transparent_shape = 2131231766;
  
  public static final int vk_share_send_button_background = 2131231767;
  
  public static final int week_day_background = 2131231768;
  
  public static final int week_item_bg = 2131231769;
  
  public static final int whats_new_item_new_bg = 2131231770;
  
  public static final int white_circle = 2131231771;
  
  public static final int white_profile_layout_bg = 2131231772;
  
  public static final int white_radius = 2131231773;
  
  public static final int white_rounded_rect = 2131231774;
  
  public static final int white_selector_borderless = 2131231775;
  
  public static final int widget_bg = 2131231776;
  
  public static final int widget_header_bg = 2131231777;
  
  public static final int widget_item_bkg = 2131231778;
  
  public static final int widget_item_bkg_dark = 2131231779;
  
  public static final int widget_origin_text = 2131231780;
  
  public static final int widget_preview = 2131231781;
  
  public static final int wizard_selector = 2131231782;
  
  /**
   * This is the highest value. Position 1024, the 1025th field, plus the total skip of 28 gives
   * 2131230731 + 1024 + 28 = 2131231783. That matches the stored literal, which confirms that the
   * fourteen gaps noted above account for every unused number in the span.
   */
  public static final int yellow_with_rounded_edges_button = 2131231783;
}
