/*
 * Holds the integer resource IDs of the drawables that the com.calbelor.feature.profile package
 * can refer to by name. Each field maps one drawable name to one int, and callers pass that int to
 * Android APIs that load a drawable by ID. The class has no methods and no mutable state. Fields
 * are listed in ascending alphabetical order of name, and their values also rise strictly from the
 * first field to the last, so no two fields share a value.
 */
package com.calbelor.feature.profile;

/**
 * Every field is a public static final int set from a literal, so javac treats each one as a
 * compile-time constant. It copies the number into any class that reads it, rather than reading
 * the field at run time. If a value here is edited, callers that are already compiled keep the old
 * number until they are rebuilt. Because the values are constants, they are also legal as switch
 * case labels.
 */
public final class R$drawable {
    /**
     * From this field through abc_vector_test the values rise by exactly one per field. The 84
     * fields run from 2131230731 to 2131230731 + 83 = 2131230814, so no number inside this run is
     * free for a new entry.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230731;
    public static final int abc_action_bar_item_background_material = 2131230732;
    public static final int abc_btn_borderless_material = 2131230733;
    public static final int abc_btn_check_material = 2131230734;
    /**
     * The _000 and _015 names hold adjacent IDs, 2131230735 and 2131230736. Their order comes from
     * plain alphabetical sorting of the names, not from any numeric meaning in the suffixes.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_colored_material = 2131230737;
    public static final int abc_btn_default_mtrl_shape = 2131230738;
    public static final int abc_btn_radio_material = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
    /**
     * The two switch entries compare as strings, so 00001 sorts before 00012 and receives the
     * lower ID, 2131230742 against 2131230743.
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
    /**
     * This is the last value of the first contiguous run. The next field jumps from 2131230814 to
     * 2131230843.
     */
    public static final int abc_vector_test = 2131230814;
    /**
     * The numbering jumps here by 29, from 2131230814 to 2131230843. None of the skipped values
     * belongs to any field in this class, so code must not build an ID by adding an offset to
     * another field across a gap.
     */
    public static final int avd_hide_password = 2131230843;
    public static final int avd_show_password = 2131230844;
    public static final int bottom_sheet_header_bg = 2131230879;
    public static final int bottom_sheet_top_line = 2131230880;
    /**
     * This field and the whole common_google_signin_btn_ group below form one gap-free run. It
     * covers 19 fields from 2131230953 to 2131230971.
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
     * The design_ group is contiguous, with six fields from 2131230976 to 2131230981. It sits four
     * values past the end of the previous run, since 2131230971 + 5 = 2131230976.
     */
    public static final int design_bottom_navigation_item_background = 2131230976;
    public static final int design_fab_background = 2131230977;
    public static final int design_ic_visibility = 2131230978;
    public static final int design_ic_visibility_off = 2131230979;
    public static final int design_password_eye = 2131230980;
    public static final int design_snackbar_background = 2131230981;
    /**
     * These two googleg fields hold adjacent IDs, 2131231004 and 2131231005. The unnamed numbers
     * from 2131231006 upward separate them from the hl_ group.
     */
    public static final int googleg_disabled_color_18 = 2131231004;
    public static final int googleg_standard_color_18 = 2131231005;
    /**
     * Within the hl_ prefix the values stop being consecutive. For example, this field is
     * 2131231009 and the next is 2131231016, a step of 7, so neighbouring names here cannot be
     * assumed to differ by one.
     */
    public static final int hl_appbar_shadow_tile = 2131231009;
    public static final int hl_bkg_bordered_selectable_rect_with_rounded_corners = 2131231016;
    public static final int hl_bkg_button_accent = 2131231017;
    public static final int hl_bkg_filled_selectable_rect_with_rounded_corners = 2131231022;
    public static final int hl_bkg_floating_controls_rounded = 2131231033;
    public static final int hl_bkg_profile_avatar = 2131231040;
    public static final int hl_bkg_property_type_badge = 2131231041;
    public static final int hl_bkg_rating_score_square = 2131231045;
    public static final int hl_bkg_selectable_circle = 2131231057;
    public static final int hl_bkg_selectable_rect_with_rounded_corners = 2131231059;
    public static final int hl_btn_toolbar_option_item = 2131231068;
    public static final int hl_divider_16dp = 2131231073;
    public static final int hl_edit_text_cursor_drawable = 2131231077;
    public static final int hl_emoji_cry_48dp = 2131231078;
    public static final int hl_horizontal_divider = 2131231084;
    public static final int hl_ic_about_license = 2131231089;
    /**
     * The badges group is a contiguous run of ten fields from 2131231125 to 2131231134. It names
     * nearly the same places as the distances group further down. The difference is that badges
     * has a plain location entry where distances has my_location, so the two sets do not match
     * name for name.
     */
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
    public static final int hl_ic_bn_search = 2131231138;
    public static final int hl_ic_cancel = 2131231144;
    public static final int hl_ic_close = 2131231152;
    public static final int hl_ic_dev_settings = 2131231153;
    /**
     * The distances group is also ten consecutive values, from 2131231155 to 2131231164. Its
     * entries line up one to one with the badges group only where the suffixes are identical.
     */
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
    public static final int hl_ic_info_about_us = 2131231202;
    public static final int hl_ic_info_feedback = 2131231203;
    public static final int hl_ic_info_rate = 2131231204;
    public static final int hl_ic_info_version = 2131231205;
    /**
     * These two fields stand alone, at 2131231208 and 2131231210, with one value between them
     * unassigned in this class.
     */
    public static final int hl_ic_location_pin = 2131231208;
    public static final int hl_ic_map_marker_hotel = 2131231210;
    /**
     * Most map_poi names have a _selected partner, but IDs follow name order, not pairing. Airport
     * gives base 2131231212 and selected 2131231213, a difference of one. City_center gives
     * 2131231216 and 2131231218, because city_center_grey sorts between them at 2131231217.
     * City_center_grey itself has no _selected field.
     */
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
    /**
     * The metro_station entries interleave in name order. The base is 2131231223, then msc at
     * 2131231224 and msc_selected at 2131231225, then metro_station_selected at 2131231226, and
     * the spb pair follows at 2131231227 and 2131231228. Any lookup that finds a selected icon by
     * adding one to a base ID would break here.
     */
    public static final int hl_ic_map_poi_metro_station = 2131231223;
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
     * The poi_badge entries and the plain poi_ entries after them form one unbroken run. It covers
     * 22 fields from 2131231259 to 2131231280, with 2131231259 + 21 = 2131231280.
     */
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
    /**
     * Stadium has a badge entry but no matching map_poi, distances or badges entry in this class.
     * Code that maps every badge kind to a map icon has nothing here to use for it.
     */
    public static final int hl_ic_poi_badge_stadium = 2131231274;
    public static final int hl_ic_poi_badge_train = 2131231275;
    public static final int hl_ic_poi_eating = 2131231276;
    public static final int hl_ic_poi_nightlife = 2131231277;
    public static final int hl_ic_poi_other = 2131231278;
    public static final int hl_ic_poi_shopping = 2131231279;
    public static final int hl_ic_poi_sightseeing = 2131231280;
    /**
     * This field is separated from the poi run by 2131231300 - 2131231280 = 20 values.
     */
    public static final int hl_ic_settings = 2131231300;
    /**
     * The social_network icons are contiguous, nine fields from 2131231304 to 2131231312. They
     * include an _other entry, which is available as a catch-all when the name being looked up
     * matches none of the eight specific ones.
     */
    public static final int hl_ic_social_network_facebook = 2131231304;
    public static final int hl_ic_social_network_google = 2131231305;
    public static final int hl_ic_social_network_line = 2131231306;
    public static final int hl_ic_social_network_mail_ru = 2131231307;
    public static final int hl_ic_social_network_ok = 2131231308;
    public static final int hl_ic_social_network_other = 2131231309;
    public static final int hl_ic_social_network_twitter = 2131231310;
    public static final int hl_ic_social_network_vk = 2131231311;
    public static final int hl_ic_social_network_wechat = 2131231312;
    public static final int hl_img_about_logo = 2131231336;
    public static final int hl_information_item_bkg = 2131231339;
    public static final int hl_rounded_white_rect = 2131231354;
    /**
     * The three mtrl chip icons hold consecutive values from 2131231532 to 2131231534, well past
     * the last hl_ entry at 2131231354.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231532;
    public static final int ic_mtrl_chip_checked_circle = 2131231533;
    public static final int ic_mtrl_chip_close_circle = 2131231534;
    public static final int ic_plane = 2131231550;
    /**
     * The two mtrl_ fields are adjacent, at 2131231645 and 2131231646, even though other ic_ and
     * mtrl names sort between them alphabetically. Their order holds only because those names are
     * absent from this class.
     */
    public static final int mtrl_snackbar_background = 2131231645;
    public static final int mtrl_tabs_default_indicator = 2131231646;
    public static final int navigation_empty_icon = 2131231652;
    /**
     * The notification group, including notify_panel_notification_icon_bg, is a gap-free run of
     * twelve fields from 2131231655 to 2131231666.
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
     * The tooltip pair closes the list with its largest value, 2131231752. Since values rise with
     * name order, a new name that sorts after these would need a value above it to keep the
     * ordering.
     */
    public static final int tooltip_frame_dark = 2131231751;
    public static final int tooltip_frame_light = 2131231752;
}
