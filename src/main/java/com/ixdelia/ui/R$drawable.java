/*
 * Gives each drawable name a fixed int through public static final fields, ordered alphabetically
 * by name with values rising strictly from 2131230731 to 2131231752, so every value is unique.
 * Like any compile-time constant, each value is copied into the classes that read it, so editing a
 * value only reaches them after they are recompiled. Names fall into prefix blocks that are mostly
 * numbered consecutively, and gaps of varying size separate some blocks. Neither gaps nor prefixes
 * can be relied on to compute or classify an id; each name has to be read as its own constant.
 */
package com.ixdelia.ui;

/**
 * Final with only static members, so the table cannot be extended by subclassing and holds no
 * instance state.
 */
public final class R$drawable {
  /**
   * The abc_ block runs from 2131230731 here to 2131230814 at abc_vector_test, 84 consecutive
   * values for 84 names.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230731;

  public static final int abc_action_bar_item_background_material = 2131230732;

  public static final int abc_btn_borderless_material = 2131230733;

  public static final int abc_btn_check_material = 2131230734;

  /**
   * Numeric suffixes such as _000 and _015 are part of the name as written; these two fields are
   * simply 2131230735 and 2131230736, so code cannot build an id from the suffix number.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230735;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230736;

  public static final int abc_btn_colored_material = 2131230737;

  public static final int abc_btn_default_mtrl_shape = 2131230738;

  public static final int abc_btn_radio_material = 2131230739;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;

  /**
   * Likewise the suffixes _00001 and _00012 differ by eleven, yet their ids, 2131230742 and
   * 2131230743, differ by one.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;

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

  public static final int abc_vector_test = 2131230814;

  /**
   * The avd_ pair takes 2131230843 and 2131230844, 29 above abc_vector_test, so the spacing
   * between prefix blocks is not fixed.
   */
  public static final int avd_hide_password = 2131230843;

  public static final int avd_show_password = 2131230844;

  /**
   * The common_ block runs from 2131230953 to 2131230971, nineteen consecutive values; each state
   * variant (focused, normal, disabled, normal_background) has its own constant, so choosing a
   * state means choosing a different field.
   */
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

  /**
   * The design_ entries take 2131230976 through 2131230981, six consecutive values.
   */
  public static final int design_bottom_navigation_item_background = 2131230976;

  public static final int design_fab_background = 2131230977;

  public static final int design_ic_visibility = 2131230978;

  public static final int design_ic_visibility_off = 2131230979;

  public static final int design_password_eye = 2131230980;

  public static final int design_snackbar_background = 2131230981;

  /**
   * The googleg_ pair sits at 2131231004 and 2131231005, 23 above design_snackbar_background.
   */
  public static final int googleg_disabled_color_18 = 2131231004;

  public static final int googleg_standard_color_18 = 2131231005;

  /**
   * The three ic_mtrl_chip entries are consecutive, 2131231532 to 2131231534, but ic_plane below
   * is 2131231550, sixteen higher, so even names under one prefix need not be adjacent in value.
   */
  public static final int ic_mtrl_chip_checked_black = 2131231532;

  public static final int ic_mtrl_chip_checked_circle = 2131231533;

  public static final int ic_mtrl_chip_close_circle = 2131231534;

  public static final int ic_plane = 2131231550;

  /**
   * The mtrl_ pair takes 2131231645 and 2131231646, and navigation_empty_icon follows at
   * 2131231652, six higher.
   */
  public static final int mtrl_snackbar_background = 2131231645;

  public static final int mtrl_tabs_default_indicator = 2131231646;

  public static final int navigation_empty_icon = 2131231652;

  /**
   * The notification_ block runs from 2131231655 to 2131231665, eleven names, and
   * notify_panel_notification_icon_bg continues straight on at 2131231666 despite its different
   * prefix, so a prefix change does not always bring a jump in value.
   */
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

  /**
   * The tooltip_ pair holds the largest values, 2131231751 and 2131231752; dark and light are
   * separate constants with no mapping between them here, so a caller picks the one it needs
   * directly.
   */
  public static final int tooltip_frame_dark = 2131231751;

  public static final int tooltip_frame_light = 2131231752;
}
