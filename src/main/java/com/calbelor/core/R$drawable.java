/*
 * Gives each drawable resource a fixed int handle as a public static final field, so other code
 * can name a drawable by field instead of by a bare number. The class has no logic and no mutable
 * state: 570 constants and an empty public constructor. The values rise strictly from the first
 * entry to the last, from 2131230731 to 2131231767. They are not contiguous, so each handle must
 * be read from its own field, never worked out from a neighbour. Every field is a compile-time
 * constant, so classes that read one keep their own copy of the value.
 */
package com.calbelor.core;

/**
 * Final and made only of static members, so a subclass cannot add entries, and no instance holds
 * data. Code reaches every value as R$drawable.name without creating an object.
 */
public final class R$drawable {

	/**
	 * Each field is a constant variable with a literal initializer, so javac copies 2131230731
	 * straight into any class that reads it. If a value here changes, the classes that read it
	 * keep the old number until they are recompiled. The same holds for every field below. None of
	 * the values is zero or negative, so a zero int can never equal one of these handles.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230731;

	public static final int abc_action_bar_item_background_material = 2131230732;

	public static final int abc_btn_borderless_material = 2131230733;

	public static final int abc_btn_check_material = 2131230734;

	/**
	 * The numeric suffixes in these names have nothing to do with the IDs. The 000 entry is
	 * 2131230735 and the 015 entry is 2131230736, one apart although the suffixes differ by 15. A
	 * frame or step must be picked by field name, never by adding its suffix to a base ID.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230735;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131230736;

	public static final int abc_btn_colored_material = 2131230737;

	public static final int abc_btn_default_mtrl_shape = 2131230738;

	public static final int abc_btn_radio_material = 2131230739;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;

	/**
	 * The same holds here: the 00001 and 00012 entries are 2131230742 and 2131230743, so the
	 * suffix gap of 11 shows up as a gap of 1.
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

	/**
	 * The divider, focus, pressed and selector entries that follow take consecutive values from
	 * 2131230771 to 2131230782. Dark and light variants sit one apart only because their names
	 * sort next to each other.
	 */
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

	/**
	 * Like the button frames above, the 000 and 005 entries take neighbouring values 2131230789
	 * and 2131230790, so the suffix does not scale into the ID.
	 */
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
	 * The largest value in the first run is 2131230814. The next field holds 2131230843, so 28
	 * ints in between belong to no field of this class. A loop that walks IDs by incrementing
	 * would reach values that match no constant here.
	 */
	public static final int abc_vector_test = 2131230814;

	/**
	 * These two take consecutive values 2131230843 and 2131230844. Even so, switching between the
	 * hide and show drawables must name both fields, not add one to the other, because that
	 * adjacency follows only from the names sorting together.
	 */
	public static final int avd_hide_password = 2131230843;

	public static final int avd_show_password = 2131230844;

	/**
	 * The next field jumps from 2131230845 to 2131230875, a gap of 30.
	 */
	public static final int background_login_btn = 2131230845;

	public static final int bg_toolbar_shadow_dark = 2131230875;

	public static final int bottom_sheet_header_bg = 2131230879;

	public static final int bottom_sheet_top_line = 2131230880;

	/**
	 * The base, disabled and pressed button entries run 2131230887, 2131230888 and 2131230889, in
	 * the alphabetical order of their suffixes, not in any order of button state.
	 */
	public static final int btn_login_base = 2131230887;

	public static final int btn_login_disable = 2131230888;

	public static final int btn_login_press = 2131230889;

	/**
	 * The 24 com_facebook_ prefixed fields from here on take the unbroken range 2131230929 to
	 * 2131230952, one value per entry.
	 */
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

	/**
	 * This entry at 2131230953 comes right before the 18 common_google_signin_btn_ fields, which
	 * fill 2131230954 to 2131230971 with no gaps. Focused, normal and normal_background variants
	 * are separate constants, and a caller chooses each by name.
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
	 * The six design_ fields run 2131230976 to 2131230981. Between the previous entry at
	 * 2131230971 and this one, four values are not declared.
	 */
	public static final int design_bottom_navigation_item_background = 2131230976;

	public static final int design_fab_background = 2131230977;

	public static final int design_ic_visibility = 2131230978;

	public static final int design_ic_visibility_off = 2131230979;

	public static final int design_password_eye = 2131230980;

	public static final int design_snackbar_background = 2131230981;

	/**
	 * The two googleg entries hold 2131231004 and 2131231005, after a gap of 22 values following
	 * 2131230981.
	 */
	public static final int googleg_disabled_color_18 = 2131231004;

	public static final int googleg_standard_color_18 = 2131231005;

	/**
	 * The hl_ prefixed run starts here at 2131231008 and continues to 2131231399, in alphabetical
	 * order of the full names. Nearly every step in it is exactly one; the exceptions are a
	 * skipped value after hl_bkg_star_badge and another after hl_ic_search_form_city.
	 */
	public static final int hl_app_logo = 2131231008;

	public static final int hl_appbar_shadow_tile = 2131231009;

	public static final int hl_badges_divider = 2131231010;

	public static final int hl_banner_placeholder = 2131231011;

	/**
	 * The hl_bkg_ background entries run unbroken from 2131231012 to 2131231061. Related shapes
	 * such as the filters controls start, end, left and right pieces are distinct constants with
	 * no shared base value.
	 */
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

	/**
	 * hl_bkg_star_badge is 2131231061 and the next field, hl_bkg_upsale, is 2131231063. The value
	 * 2131231062 matches no constant here, which is one more reason to look up every drawable by
	 * its own field.
	 */
	public static final int hl_bkg_star_badge = 2131231061;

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

	/**
	 * The favorite and filters transition entries are separate handles from the hl_ic_favorite and
	 * hl_ic_filters icons further down. Each name has its own value, and no field points to
	 * another.
	 */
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

	/**
	 * The amenity icons hold 2131231091 to 2131231122 in name order. The default entry,
	 * 2131231104, falls between daily_housekeeping and gym rather than at either end, so a
	 * fallback for an unknown amenity has to name hl_ic_amenity_default directly.
	 */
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

	public static final int hl_ic_badge_city_pin = 2131231124;

	public static final int hl_ic_badges_airport = 2131231125;

	public static final int hl_ic_badges_beach = 2131231126;

	public static final int hl_ic_badges_city_center = 2131231127;

	public static final int hl_ic_badges_location = 2131231128;

	public static final int hl_ic_badges_metro_station = 2131231129;

	/**
	 * These two suffixed metro variants take the values just after the plain metro station entry:
	 * 2131231129, 2131231130 and 2131231131.
	 */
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

	/**
	 * The emoji rating icons come in 32dp and 40dp pairs for ratings 1 to 5, interleaved by name.
	 * Rating 1 at 32dp is 2131231167, at 40dp 2131231168, and rating 3 at 32dp is 2131231171. Any
	 * mapping from a rating and size to a drawable should list the ten fields explicitly, not
	 * compute from a base.
	 */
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

	/**
	 * The hotel map marker and its selected variant are 2131231210 and 2131231211. Most map_poi
	 * entries below follow the same base-then-selected pattern, but not all of them do.
	 */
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

	/**
	 * In this metro station group the selected variant of the plain entry is not the next value.
	 * The base is 2131231223, then come the msc entry 2131231224 and msc_selected 2131231225, and
	 * only then metro_station_selected at 2131231226. Code that assumes selected equals base plus
	 * one would pick the wrong drawable here.
	 */
	public static final int hl_ic_map_poi_metro_station = 2131231223;

	/**
	 * This group spells the suffix msc, while the badges, distances, poi_badge and
	 * sr_item_distance groups spell it msk. A lookup that builds or matches names by suffix has to
	 * allow for both spellings.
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

	/**
	 * The search point pin and its selected form are 2131231235 and 2131231236. Like every other
	 * map_poi pair, each has to be referenced by its own field.
	 */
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

	/**
	 * Four property type icons take 2131231283 to 2131231286, one for each of apartment, hostel,
	 * hotel and villa. Any other type has no matching constant in this group.
	 */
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

	/**
	 * hl_ic_search_form_city is 2131231297 and the next field, hl_ic_secure_connection, is
	 * 2131231299, the second single skipped value in the hl_ range.
	 */
	public static final int hl_ic_search_form_city = 2131231297;

	public static final int hl_ic_secure_connection = 2131231299;

	public static final int hl_ic_settings = 2131231300;

	public static final int hl_ic_sf_hotel = 2131231301;

	public static final int hl_ic_sf_location = 2131231302;

	public static final int hl_ic_share = 2131231303;

	/**
	 * The nine social network icons fill 2131231304 to 2131231312, including the other entry at
	 * 2131231309, which sits in name order and not at the end.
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

	public static final int hl_ic_sort = 2131231313;

	public static final int hl_ic_sort_item_location = 2131231314;

	public static final int hl_ic_special_offer = 2131231315;

	/**
	 * Checked stars exist at 13dp, 18dp and 32dp, but unchecked stars only at 18dp and 32dp. A
	 * checked/unchecked pair can only be formed at the two shared sizes.
	 */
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

	public static final int hl_launch_screen_background = 2131231340;

	public static final int hl_minus_circle = 2131231341;

	public static final int hl_offer_bkg = 2131231342;

	public static final int hl_plus_circle = 2131231343;

	public static final int hl_poi_badge_divider = 2131231344;

	public static final int hl_rect_light_with_rounded_corners = 2131231345;

	/**
	 * The results map marker backgrounds come in gray, green, red and yellow, taking 2131231347 to
	 * 2131231350 in alphabetical order, so their numeric order says nothing about any ranking of
	 * the colours.
	 */
	public static final int hl_results_item_decoration = 2131231346;

	public static final int hl_results_map_hotel_marker_gray_bkg = 2131231347;

	public static final int hl_results_map_hotel_marker_green_bkg = 2131231348;

	public static final int hl_results_map_hotel_marker_red_bkg = 2131231349;

	public static final int hl_results_map_hotel_marker_yellow_bkg = 2131231350;

	public static final int hl_results_map_marker_hotel_cluster = 2131231351;

	public static final int hl_results_map_marker_unavailable_hotel = 2131231352;

	public static final int hl_room_photos = 2131231353;

	public static final int hl_rounded_white_rect = 2131231354;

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

	/**
	 * The sr_item_distance entries mirror the distances and badges groups in their place names and
	 * also use the msk spelling. They hold 2131231366 to 2131231375.
	 */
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

	/**
	 * The marker rating bar pieces (empty, fill, bar) are a separate set of three values from the
	 * sr rating bar pieces (empty, filled, bar) further down. The suffix spellings also differ:
	 * fill here, filled there.
	 */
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

	/**
	 * This entry holds 2131231399, the last hl_ value.
	 */
	public static final int hl_txt_btn_drawable = 2131231399;

	/**
	 * ic_ab_app is 2131231400, right after the hl_ run, but the next field, ic_close, jumps to
	 * 2131231458. The 57 values in between match no constant here.
	 */
	public static final int ic_ab_app = 2131231400;

	public static final int ic_close = 2131231458;

	public static final int ic_close_white_24dp = 2131231459;

	/**
	 * The three chip icons take 2131231532 to 2131231534, after a gap of 72 from
	 * ic_close_white_24dp at 2131231459.
	 */
	public static final int ic_mtrl_chip_checked_black = 2131231532;

	public static final int ic_mtrl_chip_checked_circle = 2131231533;

	public static final int ic_mtrl_chip_close_circle = 2131231534;

	/**
	 * ic_plane and ic_restart_app hold 2131231550 and 2131231570, twenty apart, with no field
	 * between them.
	 */
	public static final int ic_plane = 2131231550;

	public static final int ic_restart_app = 2131231570;

	/**
	 * The two mtrl_ entries are 2131231645 and 2131231646, followed by navigation_empty_icon at
	 * 2131231652.
	 */
	public static final int mtrl_snackbar_background = 2131231645;

	public static final int mtrl_tabs_default_indicator = 2131231646;

	public static final int navigation_empty_icon = 2131231652;

	/**
	 * From here the notification entries and notify_panel_notification_icon_bg form an unbroken
	 * run of twelve values, 2131231655 to 2131231666.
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
	 * The progress, rangebar, toolbar and tooltip entries are spread out: 2131231699, 2131231702,
	 * then 2131231750 to 2131231752.
	 */
	public static final int progress_bar = 2131231699;

	public static final int rangebar_ic_thumb = 2131231702;

	public static final int toolbar_shadow = 2131231750;

	public static final int tooltip_frame_dark = 2131231751;

	public static final int tooltip_frame_light = 2131231752;

	/**
	 * The five tw__ entries fill 2131231757 to 2131231761. The double underscore is part of the
	 * name and must be kept when referencing them.
	 */
	public static final int tw__ic_logo_default = 2131231757;

	public static final int tw__login_btn = 2131231758;

	public static final int tw__login_btn_default = 2131231759;

	public static final int tw__login_btn_disabled = 2131231760;

	public static final int tw__login_btn_pressed = 2131231761;

	/**
	 * The three vk_ entries, 2131231765 to 2131231767, close the table. 2131231767 is the largest
	 * value in the class, so across 570 fields between 2131230731 and this value, 467 ints in the
	 * range belong to no field.
	 */
	public static final int vk_clear_shape = 2131231765;

	public static final int vk_gray_transparent_shape = 2131231766;

	public static final int vk_share_send_button_background = 2131231767;

	/**
	 * The constructor is public and empty. An instance carries no fields of its own, and every
	 * value above is read through the class, never through an object.
	 */
	public R$drawable() {
	}
}
