/*
 * Maps each color resource name to a fixed int identifier, as static final int fields of one final
 * class that holds no other state. Every value shares the high bytes 0x7f06, and the low bits rise
 * as the names go down the list in character order. A field's ID therefore has to be read from its
 * field; it cannot be worked out from the field's position. Each field is a compile-time constant,
 * so javac copies the number into every class that reads it, and a changed value reaches only
 * callers that are recompiled. No methods run, and no call order applies.
 */
package ru.cyvatix.base;

/**
 * The class declares no constructor, so Java gives it a public no-argument one. An instance would
 * carry nothing, because every member is static. Refer to fields through the class name, as in
 * R$color.white; the dollar sign is an ordinary character in the simple name. Being final, the
 * class cannot be subclassed to change any of the values.
 */
public final class R$color {
	/**
	 * Lowest value in the class, 0x7f060000, which is 2131099648 in decimal: 127 × 16777216 plus 6
	 * × 65536. The top byte 0x7f is below 0x80, so this value and every other one here is a
	 * positive int. A check such as id > 0 holds for all of them.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
	/**
	 * From here the low bits climb by exactly one per field, 0x...00, 0x...01, 0x...02, through
	 * the abc_ prefix group. That steady step holds only inside runs like this one. Elsewhere it
	 * breaks, so do not add an offset to one field to reach another.
	 */
	public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
	public static final int abc_btn_colored_text_material = 0x7f060003;
	public static final int abc_color_highlight_material = 0x7f060004;
	public static final int abc_hint_foreground_material_dark = 0x7f060005;
	public static final int abc_hint_foreground_material_light = 0x7f060006;
	public static final int abc_input_method_navigation_guard = 0x7f060007;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;
	public static final int abc_primary_text_disable_only_material_light = 0x7f060009;
	public static final int abc_primary_text_material_dark = 0x7f06000a;
	public static final int abc_primary_text_material_light = 0x7f06000b;
	public static final int abc_search_url_text = 0x7f06000c;
	public static final int abc_search_url_text_normal = 0x7f06000d;
	public static final int abc_search_url_text_pressed = 0x7f06000e;
	public static final int abc_search_url_text_selected = 0x7f06000f;
	public static final int abc_secondary_text_material_dark = 0x7f060010;
	public static final int abc_secondary_text_material_light = 0x7f060011;
	/**
	 * The abc_tint_ names run btn_checkable, default, edittext, seek_thumb, spinner, switch_track
	 * with values 0x12 to 0x17. The order comes from comparing names character by character, not
	 * from any grouping of meaning. A new name must go where that comparison puts it for the
	 * sequence to stay sorted.
	 */
	public static final int abc_tint_btn_checkable = 0x7f060012;
	public static final int abc_tint_default = 0x7f060013;
	public static final int abc_tint_edittext = 0x7f060014;
	public static final int abc_tint_seek_thumb = 0x7f060015;
	public static final int abc_tint_spinner = 0x7f060016;
	public static final int abc_tint_switch_track = 0x7f060017;
	/**
	 * accent_20_opacity and accent_40_alpha use different suffix words for similar-looking names.
	 * They are still just two separate IDs, 0x7f060018 and 0x7f060019, and neither number carries
	 * the 20 or 40 from its name.
	 */
	public static final int accent_20_opacity = 0x7f060018;
	public static final int accent_40_alpha = 0x7f060019;
	public static final int accent_material_dark = 0x7f06001a;
	public static final int accent_material_light = 0x7f06001b;
	/**
	 * accent_violet holds 0x7f06001c, and the next field holds 0x7f06001f. No field in this class
	 * holds 0x7f06001d or 0x7f06001e. A lookup table sized by field count would therefore not line
	 * up with the low bits of the IDs.
	 */
	public static final int accent_violet = 0x7f06001c;
	public static final int anywhere_date_tab_txt_selector = 0x7f06001f;
	public static final int anywhere_filter_text_color = 0x7f060020;
	public static final int background_floating_material_dark = 0x7f060021;
	public static final int background_floating_material_light = 0x7f060022;
	public static final int background_material_dark = 0x7f060023;
	public static final int background_material_light = 0x7f060024;
	/**
	 * The value is an identifier, not a packed color. black holds 0x7f060025. Passing this int
	 * where an actual color value is expected uses the ID's bit pattern as if it were a color,
	 * which gives a different result from looking the ID up first.
	 */
	public static final int black = 0x7f060025;
	/**
	 * The hex digits that end a name such as black_1F2021 do not appear in its value 0x7f060026.
	 * Editing the suffix of the name changes nothing about the number, and editing the number
	 * changes nothing the name says.
	 */
	public static final int black_1F2021 = 0x7f060026;
	public static final int black_2C2C2C = 0x7f060027;
	/**
	 * black_2C2C2C holds 0x27, and black_opacity_10 jumps to 0x2a, leaving 0x28 and 0x29 unheld
	 * here. This is one of many such jumps, so counting lines from a known field does not give
	 * another field's ID.
	 */
	public static final int black_opacity_10 = 0x7f06002a;
	public static final int black_opacity_20 = 0x7f06002b;
	public static final int black_opacity_26 = 0x7f06002c;
	public static final int black_opacity_30 = 0x7f06002d;
	public static final int black_opacity_40 = 0x7f06002e;
	/**
	 * Names sort by character, not by number. black_opacity_5 (0x2f) comes after black_opacity_40
	 * (0x2e) and before black_opacity_54 (0x30), because '5' is greater than '4' and "5" is
	 * shorter than "54". Code that iterates these in declared order gets 10, 20, 26, 30, 40, 5,
	 * 54, 6, 60, 87.
	 */
	public static final int black_opacity_5 = 0x7f06002f;
	public static final int black_opacity_54 = 0x7f060030;
	public static final int black_opacity_6 = 0x7f060031;
	public static final int black_opacity_60 = 0x7f060032;
	public static final int black_opacity_87 = 0x7f060033;
	/**
	 * black_pct_ and black_opacity_ are two separate families with separate values. For example,
	 * black_pct_20 is 0x7f060036 and black_opacity_20 is 0x7f06002b. Swapping one name for the
	 * other in a caller changes which ID is used, even though both names end in 20.
	 */
	public static final int black_pct_0 = 0x7f060034;
	public static final int black_pct_12 = 0x7f060035;
	public static final int black_pct_20 = 0x7f060036;
	public static final int black_pct_40 = 0x7f060037;
	public static final int black_pct_50 = 0x7f060038;
	public static final int black_pct_6 = 0x7f060039;
	public static final int black_pct_60 = 0x7f06003a;
	public static final int black_pct_70 = 0x7f06003b;
	public static final int black_pct_80 = 0x7f06003c;
	public static final int black_pct_85 = 0x7f06003d;
	public static final int black_primary = 0x7f06003e;
	public static final int black_secondary = 0x7f06003f;
	/**
	 * The blue_ run starts at 0x41, one past black_secondary at 0x3f. A caller that expects the
	 * blue_ entries to follow the black ones with no break would be off by one from here on.
	 */
	public static final int blue_003D82 = 0x7f060041;
	public static final int blue_0081CC = 0x7f060042;
	public static final int blue_0086D2 = 0x7f060043;
	public static final int blue_00A6F4 = 0x7f060044;
	public static final int blue_00B3FF = 0x7f060045;
	public static final int blue_09478B = 0x7f060046;
	public static final int blue_1834AA = 0x7f060047;
	public static final int blue_1A78C2 = 0x7f060048;
	public static final int blue_2196F3 = 0x7f060049;
	public static final int blue_288197 = 0x7f06004a;
	/**
	 * blue_336084A0 has eight hex digits in its name where most have six, yet its value is still
	 * the plain 0x7f06004b. The field type stays int, and nothing in the number reflects the
	 * longer suffix.
	 */
	public static final int blue_336084A0 = 0x7f06004b;
	public static final int blue_3378FF = 0x7f06004c;
	public static final int blue_33A3F2 = 0x7f06004d;
	public static final int blue_356DFC = 0x7f06004e;
	public static final int blue_3AA4FE = 0x7f06004f;
	public static final int blue_45BBF6 = 0x7f060050;
	public static final int blue_4FC3F7 = 0x7f060051;
	public static final int blue_5A9BCF = 0x7f060052;
	public static final int blue_6084A0 = 0x7f060053;
	public static final int blue_64A9DA = 0x7f060054;
	public static final int blue_64B6F7 = 0x7f060055;
	public static final int blue_66006197 = 0x7f060056;
	public static final int blue_8BABC2 = 0x7f060057;
	/**
	 * blue_9600a2ff uses lowercase letters in its name. It sorts between blue_8BABC2 (0x57) and
	 * blue_9BA9BC (0x59) because '6' comes before 'B' in character order, so its value is 0x58.
	 * Case in the name affects position only through that comparison.
	 */
	public static final int blue_9600a2ff = 0x7f060058;
	public static final int blue_9BA9BC = 0x7f060059;
	public static final int blue_B3C5D9 = 0x7f06005a;
	public static final int blue_DBEFFF = 0x7f06005b;
	public static final int blue_DEE7F5 = 0x7f06005c;
	public static final int blue_E1F2FF = 0x7f06005d;
	public static final int blue_E8F4FD = 0x7f06005e;
	public static final int blue_EFF1F4 = 0x7f06005f;
	public static final int blue_F1F7FA = 0x7f060060;
	public static final int boomerang_promo_gradient_end = 0x7f060061;
	public static final int boomerang_promo_gradient_end_pressed = 0x7f060062;
	public static final int boomerang_promo_gradient_start = 0x7f060063;
	public static final int boomerang_promo_gradient_start_pressed = 0x7f060064;
	public static final int boomerang_promo_orange = 0x7f060065;
	public static final int bright_foreground_disabled_material_dark = 0x7f060066;
	public static final int bright_foreground_disabled_material_light = 0x7f060067;
	public static final int bright_foreground_inverse_material_dark = 0x7f060068;
	public static final int bright_foreground_inverse_material_light = 0x7f060069;
	public static final int bright_foreground_material_dark = 0x7f06006a;
	public static final int bright_foreground_material_light = 0x7f06006b;
	public static final int browser_actions_bg_grey = 0x7f06006c;
	public static final int browser_actions_divider_color = 0x7f06006d;
	public static final int browser_actions_text_color = 0x7f06006e;
	public static final int browser_actions_title_color = 0x7f06006f;
	/**
	 * btGreen (0x70) sorts ahead of btn_green_color_selector (0x73) because 'G' has a lower
	 * character code than 'n'. Uppercase letters in camelCase names therefore pull a field earlier
	 * than an underscore or lowercase name with the same start.
	 */
	public static final int btGreen = 0x7f060070;
	public static final int btGreenPress = 0x7f060071;
	/**
	 * The value jumps from btGreenPress at 0x71 to 0x73 here, and again from 0x76 to 0x78 before
	 * button_material_dark. Both are further gaps that rule out positional arithmetic.
	 */
	public static final int btn_green_color_selector = 0x7f060073;
	public static final int btn_primary_color_selector = 0x7f060074;
	public static final int btn_takeoff_filter_intervals_text = 0x7f060075;
	public static final int btn_white_selector = 0x7f060076;
	public static final int button_material_dark = 0x7f060078;
	public static final int button_material_light = 0x7f060079;
	public static final int button_outline_text_color_selector = 0x7f06007a;
	public static final int button_primary_text_color_selector = 0x7f06007b;
	public static final int button_violet_text_color_selector = 0x7f06007c;
	public static final int calendar_active_month_bg = 0x7f06007d;
	public static final int calendar_bad_color = 0x7f06007e;
	public static final int calendar_bad_text_color = 0x7f06007f;
	public static final int calendar_day_price_text = 0x7f060080;
	public static final int calendar_day_text = 0x7f060081;
	public static final int calendar_divider = 0x7f060082;
	public static final int calendar_good_color = 0x7f060083;
	public static final int calendar_good_text_color = 0x7f060084;
	public static final int calendar_highlighted_day_bg = 0x7f060085;
	public static final int calendar_inactive_month_bg = 0x7f060086;
	public static final int calendar_neutral_color = 0x7f060087;
	public static final int calendar_neutral_text_color = 0x7f060088;
	public static final int calendar_picker_day_txt = 0x7f060089;
	public static final int calendar_picker_day_txt_default = 0x7f06008a;
	public static final int calendar_selected_day_bg = 0x7f06008b;
	public static final int calendar_selected_range_bg = 0x7f06008c;
	public static final int calendar_text_active = 0x7f06008d;
	public static final int calendar_text_inactive = 0x7f06008e;
	public static final int calendar_text_selected = 0x7f06008f;
	public static final int calendar_text_selector = 0x7f060090;
	public static final int calendar_text_unselectable = 0x7f060091;
	/**
	 * cardview_dark_background holds 0x95 right after calendar_text_unselectable at 0x91, a jump
	 * of four. The calendar_ run above it is contiguous, 0x7d through 0x91, which is 21 fields.
	 */
	public static final int cardview_dark_background = 0x7f060095;
	public static final int cardview_light_background = 0x7f060096;
	public static final int cardview_shadow_end_color = 0x7f060097;
	public static final int cardview_shadow_start_color = 0x7f060098;
	/**
	 * The com_facebook_ prefix group covers 0x7f06009d through 0x7f0600ac with no gaps, exactly 16
	 * fields. It is one of the longer contiguous runs, so inside it the step of one per line does
	 * hold.
	 */
	public static final int com_facebook_blue = 0x7f06009d;
	public static final int com_facebook_button_background_color = 0x7f06009e;
	public static final int com_facebook_button_background_color_disabled = 0x7f06009f;
	public static final int com_facebook_button_background_color_focused = 0x7f0600a0;
	public static final int com_facebook_button_background_color_focused_disabled = 0x7f0600a1;
	public static final int com_facebook_button_background_color_pressed = 0x7f0600a2;
	public static final int com_facebook_button_background_color_selected = 0x7f0600a3;
	public static final int com_facebook_button_border_color_focused = 0x7f0600a4;
	public static final int com_facebook_button_login_background_color = 0x7f0600a5;
	public static final int com_facebook_button_login_silver_background_color = 0x7f0600a6;
	public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0600a7;
	public static final int com_facebook_button_text_color = 0x7f0600a8;
	public static final int com_facebook_device_auth_text = 0x7f0600a9;
	public static final int com_facebook_likeboxcountview_border_color = 0x7f0600aa;
	public static final int com_facebook_likeboxcountview_text_color = 0x7f0600ab;
	public static final int com_facebook_likeview_text_color = 0x7f0600ac;
	public static final int com_smart_login_code = 0x7f0600ad;
	/**
	 * The common_google_signin_btn_ group runs contiguously from 0xae to 0xb8, 11 fields. The
	 * _dark variants sort before the _light ones, and the plain _tint comes last, all by character
	 * order of the names.
	 */
	public static final int common_google_signin_btn_text_dark = 0x7f0600ae;
	public static final int common_google_signin_btn_text_dark_default = 0x7f0600af;
	public static final int common_google_signin_btn_text_dark_disabled = 0x7f0600b0;
	public static final int common_google_signin_btn_text_dark_focused = 0x7f0600b1;
	public static final int common_google_signin_btn_text_dark_pressed = 0x7f0600b2;
	public static final int common_google_signin_btn_text_light = 0x7f0600b3;
	public static final int common_google_signin_btn_text_light_default = 0x7f0600b4;
	public static final int common_google_signin_btn_text_light_disabled = 0x7f0600b5;
	public static final int common_google_signin_btn_text_light_focused = 0x7f0600b6;
	public static final int common_google_signin_btn_text_light_pressed = 0x7f0600b7;
	public static final int common_google_signin_btn_tint = 0x7f0600b8;
	/**
	 * d_blue_00BFFF sorts after the common_ names and before design_ because '_' (95) is lower
	 * than 'e' (101). Its value 0xc2 follows 0xb8, so ten values between them are held by no field
	 * here.
	 */
	public static final int d_blue_00BFFF = 0x7f0600c2;
	public static final int d_green_30C765 = 0x7f0600c3;
	public static final int d_purple_9575CD = 0x7f0600c4;
	/**
	 * The design_ entries start at 0xc8 after d_purple_9575CD at 0xc4, and dim_ starts at 0xd7
	 * after 0xd4. Each prefix group can begin after a jump, so group boundaries cannot be
	 * predicted from the previous group's end.
	 */
	public static final int design_bottom_navigation_shadow_color = 0x7f0600c8;
	public static final int design_default_color_primary = 0x7f0600c9;
	public static final int design_default_color_primary_dark = 0x7f0600ca;
	public static final int design_error = 0x7f0600cb;
	public static final int design_fab_shadow_end_color = 0x7f0600cc;
	public static final int design_fab_shadow_mid_color = 0x7f0600cd;
	public static final int design_fab_shadow_start_color = 0x7f0600ce;
	public static final int design_fab_stroke_end_inner_color = 0x7f0600cf;
	public static final int design_fab_stroke_end_outer_color = 0x7f0600d0;
	public static final int design_fab_stroke_top_inner_color = 0x7f0600d1;
	public static final int design_fab_stroke_top_outer_color = 0x7f0600d2;
	public static final int design_snackbar_background_color = 0x7f0600d3;
	public static final int design_tint_password_toggle = 0x7f0600d4;
	public static final int dim_foreground_disabled_material_dark = 0x7f0600d7;
	public static final int dim_foreground_disabled_material_light = 0x7f0600d8;
	public static final int dim_foreground_material_dark = 0x7f0600d9;
	public static final int dim_foreground_material_light = 0x7f0600da;
	/**
	 * divider holds 0xdf, skipping 0xdb through 0xde after dim_foreground_material_light at 0xda.
	 * It shares no value with ll_divider (0x1b8) or hl_divider (0x184), despite the similar names.
	 */
	public static final int divider = 0x7f0600df;
	public static final int error_color_material_dark = 0x7f0600e0;
	public static final int error_color_material_light = 0x7f0600e1;
	/**
	 * fb and fb_pressed are adjacent at 0xe2 and 0xe3. Their order follows the rule that a name
	 * which is a prefix of another sorts first.
	 */
	public static final int fb = 0x7f0600e2;
	public static final int fb_pressed = 0x7f0600e3;
	public static final int floating_container_dim = 0x7f0600e4;
	public static final int foreground_material_dark = 0x7f0600e5;
	public static final int foreground_material_light = 0x7f0600e6;
	/**
	 * grayDark (0xe7) and grayDarkTranslucent (0xe8) come before gray_212121_pct_30 (0xe9) because
	 * 'D' sorts below '_'. Any camelCase name sharing the gray stem lands ahead of all gray_
	 * fields.
	 */
	public static final int grayDark = 0x7f0600e7;
	public static final int grayDarkTranslucent = 0x7f0600e8;
	public static final int gray_212121_pct_30 = 0x7f0600e9;
	public static final int gray_242424 = 0x7f0600ea;
	public static final int gray_2B2B2B = 0x7f0600eb;
	public static final int gray_2C2C2C = 0x7f0600ec;
	public static final int gray_303030 = 0x7f0600ed;
	public static final int gray_303030_pct_20 = 0x7f0600ee;
	public static final int gray_303030_pct_50 = 0x7f0600ef;
	public static final int gray_464748 = 0x7f0600f0;
	public static final int gray_464748_pct_80 = 0x7f0600f1;
	public static final int gray_565656 = 0x7f0600f2;
	public static final int gray_5D5D5D = 0x7f0600f3;
	public static final int gray_5E5E5E = 0x7f0600f4;
	public static final int gray_626262 = 0x7f0600f5;
	public static final int gray_696969 = 0x7f0600f6;
	public static final int gray_6C809D = 0x7f0600f7;
	public static final int gray_6D6D6D = 0x7f0600f8;
	public static final int gray_727272 = 0x7f0600f9;
	public static final int gray_757575_pct_85 = 0x7f0600fa;
	public static final int gray_758EA1 = 0x7f0600fb;
	public static final int gray_797A7C = 0x7f0600fc;
	public static final int gray_7B93A5 = 0x7f0600fd;
	public static final int gray_828282 = 0x7f0600fe;
	public static final int gray_8390A3 = 0x7f0600ff;
	public static final int gray_878787 = 0x7f060100;
	public static final int gray_888888 = 0x7f060101;
	public static final int gray_8D8D8D = 0x7f060102;
	public static final int gray_969696 = 0x7f060103;
	public static final int gray_979797 = 0x7f060104;
	public static final int gray_9A9A9A = 0x7f060105;
	public static final int gray_9B9B9B = 0x7f060106;
	/**
	 * gray_9BA9BC is 0x7f060107, and blue_9BA9BC is 0x7f060059. Names ending in the same hex
	 * suffix are still distinct fields with distinct IDs, so an equality test between them is
	 * false.
	 */
	public static final int gray_9BA9BC = 0x7f060107;
	public static final int gray_9C9F9F = 0x7f060108;
	public static final int gray_9E9E9E = 0x7f060109;
	public static final int gray_9EAFBD = 0x7f06010a;
	public static final int gray_A1A1A1 = 0x7f06010b;
	public static final int gray_A2B1C6 = 0x7f06010c;
	public static final int gray_A4A4A4 = 0x7f06010d;
	public static final int gray_A6A6A6 = 0x7f06010e;
	public static final int gray_A8A8A8 = 0x7f06010f;
	public static final int gray_ACACAC = 0x7f060110;
	public static final int gray_ADADAD = 0x7f060111;
	public static final int gray_B8B8B8 = 0x7f060112;
	public static final int gray_B9B9B9 = 0x7f060113;
	public static final int gray_BABABA = 0x7f060114;
	public static final int gray_BDBDBD = 0x7f060115;
	public static final int gray_BEBEBE = 0x7f060116;
	public static final int gray_C2C2C2 = 0x7f060117;
	public static final int gray_C6C6C6 = 0x7f060118;
	public static final int gray_C7C7C7 = 0x7f060119;
	public static final int gray_C8C8C8 = 0x7f06011a;
	public static final int gray_C9BCBF = 0x7f06011b;
	public static final int gray_CACACA = 0x7f06011c;
	/**
	 * gray_CCCCCC holds 0x11d. The gray_ run continues unbroken from gray_212121_pct_30 at 0xe9 to
	 * gray_FDFDFD at 0x13f, then on through gray_selector and gray_sidebar_selected_selector.
	 */
	public static final int gray_CCCCCC = 0x7f06011d;
	public static final int gray_D3D9E0 = 0x7f06011e;
	public static final int gray_D4D4D4 = 0x7f06011f;
	public static final int gray_D4DFE6 = 0x7f060120;
	public static final int gray_D5D5D5 = 0x7f060121;
	public static final int gray_D6D6D6 = 0x7f060122;
	public static final int gray_D7D9DB = 0x7f060123;
	public static final int gray_D8D8D8 = 0x7f060124;
	public static final int gray_DADADA = 0x7f060125;
	public static final int gray_DADBDE = 0x7f060126;
	public static final int gray_DCDCDC = 0x7f060127;
	public static final int gray_DEDEDE = 0x7f060128;
	public static final int gray_DEE5E8 = 0x7f060129;
	public static final int gray_DFDFDF = 0x7f06012a;
	public static final int gray_E0E0E0 = 0x7f06012b;
	public static final int gray_E0E2E5 = 0x7f06012c;
	public static final int gray_E1E5EB = 0x7f06012d;
	public static final int gray_E3E3E3 = 0x7f06012e;
	public static final int gray_E5E5E5 = 0x7f06012f;
	public static final int gray_EAEAEA = 0x7f060130;
	public static final int gray_EBEBEB = 0x7f060131;
	public static final int gray_EDEFEF = 0x7f060132;
	public static final int gray_EEF4F8 = 0x7f060133;
	/**
	 * gray_EFF1F4 is 0x134 while blue_EFF1F4 is 0x5f. This is another matching suffix under a
	 * different prefix, and the two give different IDs.
	 */
	public static final int gray_EFF1F4 = 0x7f060134;
	public static final int gray_EFF3F5 = 0x7f060135;
	public static final int gray_F0F2F3 = 0x7f060136;
	public static final int gray_F1F0F6 = 0x7f060137;
	public static final int gray_F2F2F2 = 0x7f060138;
	public static final int gray_F4F4F4 = 0x7f060139;
	public static final int gray_F5F5F5 = 0x7f06013a;
	public static final int gray_F5F7F9 = 0x7f06013b;
	public static final int gray_FAFAFA = 0x7f06013c;
	public static final int gray_FBFBFB = 0x7f06013d;
	public static final int gray_FCFCFC = 0x7f06013e;
	public static final int gray_FDFDFD = 0x7f06013f;
	public static final int gray_selector = 0x7f060140;
	public static final int gray_sidebar_selected_selector = 0x7f060141;
	/**
	 * green holds 0x142 directly after gray_sidebar_selected_selector at 0x141, so the step from
	 * the gray_ names into the green names has no gap.
	 */
	public static final int green = 0x7f060142;
	public static final int greenTranslucent = 0x7f060143;
	public static final int green_009A0D = 0x7f060144;
	public static final int green_00C252 = 0x7f060145;
	public static final int green_00C252_20_opacity = 0x7f060146;
	public static final int green_08985F = 0x7f060147;
	public static final int green_0A9960 = 0x7f060148;
	public static final int green_15ACAC = 0x7f060149;
	public static final int green_199A11 = 0x7f06014a;
	public static final int green_238149 = 0x7f06014b;
	public static final int green_26C184 = 0x7f06014c;
	public static final int green_26C184_pct_10 = 0x7f06014d;
	public static final int green_26C184_pct_15 = 0x7f06014e;
	public static final int green_26C184_pct_30 = 0x7f06014f;
	public static final int green_26C400 = 0x7f060150;
	public static final int green_2BD083 = 0x7f060151;
	/**
	 * green_30C765 is 0x152, while d_green_30C765 is 0xc3. The d_ prefix places its field far
	 * earlier in the list and gives it an unrelated value.
	 */
	public static final int green_30C765 = 0x7f060152;
	public static final int green_35C772 = 0x7f060153;
	public static final int green_3FD09A = 0x7f060154;
	public static final int green_3FD149 = 0x7f060155;
	public static final int green_56C710 = 0x7f060156;
	public static final int green_5EB300 = 0x7f060157;
	public static final int green_5FD367 = 0x7f060158;
	public static final int green_68C200 = 0x7f060159;
	public static final int green_72C717 = 0x7f06015a;
	public static final int green_7ED321 = 0x7f06015b;
	public static final int green_B8E986 = 0x7f06015c;
	public static final int green_CCFFCC = 0x7f06015d;
	public static final int green_DDF4E1 = 0x7f06015e;
	public static final int green_E1F7E9 = 0x7f06015f;
	public static final int green_EBF8E2 = 0x7f060160;
	/**
	 * grey_ differs from gray_ by one letter. 'e' sorts after 'a', so grey_CACACA (0x163) lands
	 * after every green_ field, far from gray_CACACA (0x11c). Its run starts at 0x162, skipping
	 * 0x161 after green_EBF8E2 at 0x160.
	 */
	public static final int grey_ABABAB = 0x7f060162;
	public static final int grey_CACACA = 0x7f060163;
	public static final int highlighted_text_material_dark = 0x7f060164;
	public static final int highlighted_text_material_light = 0x7f060165;
	/**
	 * The hl_ prefix group runs contiguously from 0x166 to 0x1b1, which is 76 fields, the longest
	 * unbroken prefix run here. Adding a name inside it would shift every later value if the
	 * sorted numbering is kept.
	 */
	public static final int hl_accent = 0x7f060166;
	public static final int hl_accent_pct_15 = 0x7f060167;
	public static final int hl_appbar_button_text = 0x7f060168;
	public static final int hl_appbar_button_text_default = 0x7f060169;
	public static final int hl_appbar_button_text_disabled = 0x7f06016a;
	public static final int hl_appbar_menu_item = 0x7f06016b;
	public static final int hl_appbar_menu_item_default = 0x7f06016c;
	public static final int hl_appbar_menu_item_disabled = 0x7f06016d;
	public static final int hl_appbar_text_cursor = 0x7f06016e;
	public static final int hl_bottom_nav_item = 0x7f06016f;
	public static final int hl_browser_menu_item = 0x7f060170;
	public static final int hl_button_accent_default = 0x7f060171;
	public static final int hl_button_accent_pressed = 0x7f060172;
	public static final int hl_button_apply_filters_default = 0x7f060173;
	public static final int hl_button_apply_filters_disabled = 0x7f060174;
	public static final int hl_button_apply_filters_pressed = 0x7f060175;
	public static final int hl_button_search_default = 0x7f060176;
	public static final int hl_button_search_pressed = 0x7f060177;
	public static final int hl_calendar_active_month_bg = 0x7f060178;
	public static final int hl_calendar_divider = 0x7f060179;
	public static final int hl_calendar_picker_day_txt_default = 0x7f06017a;
	public static final int hl_calendar_selected_day_bg = 0x7f06017b;
	public static final int hl_calendar_text_active = 0x7f06017c;
	public static final int hl_calendar_week_holiday = 0x7f06017d;
	public static final int hl_calendar_week_work_day = 0x7f06017e;
	public static final int hl_card_apply_btn_text_color_selector = 0x7f06017f;
	public static final int hl_card_distance_label_text = 0x7f060180;
	public static final int hl_checkbox_accent_button_tint = 0x7f060181;
	public static final int hl_dark_pressed = 0x7f060182;
	public static final int hl_dark_selected = 0x7f060183;
	public static final int hl_divider = 0x7f060184;
	public static final int hl_dp_not_found_bkg = 0x7f060185;
	public static final int hl_dp_pb_circle = 0x7f060186;
	public static final int hl_dp_place_holder_btn = 0x7f060187;
	public static final int hl_filter_label_text = 0x7f060188;
	public static final int hl_filters_text = 0x7f060189;
	public static final int hl_flat_button_text = 0x7f06018a;
	public static final int hl_floating_controls_bkg = 0x7f06018b;
	public static final int hl_floating_controls_disabled = 0x7f06018c;
	public static final int hl_floating_controls_stroke = 0x7f06018d;
	public static final int hl_foreground_dark = 0x7f06018e;
	public static final int hl_foreground_light = 0x7f06018f;
	public static final int hl_hotel_sold_out_text = 0x7f060190;
	public static final int hl_location_button_tint = 0x7f060191;
	public static final int hl_poi_badge_distance_text = 0x7f060192;
	public static final int hl_polygon_fill = 0x7f060193;
	public static final int hl_polygon_stroke = 0x7f060194;
	public static final int hl_price_filter_base_color = 0x7f060195;
	public static final int hl_price_filter_bkg = 0x7f060196;
	public static final int hl_price_filter_line = 0x7f060197;
	public static final int hl_radiobutton_text = 0x7f060198;
	/**
	 * hl_rating_high (0x199), hl_rating_low (0x19a) and hl_rating_medium (0x19b) are numbered
	 * alphabetically. Their values do not rank high above medium above low, so do not compare
	 * these IDs to order ratings.
	 */
	public static final int hl_rating_high = 0x7f060199;
	public static final int hl_rating_low = 0x7f06019a;
	public static final int hl_rating_medium = 0x7f06019b;
	public static final int hl_sf_image_overlay = 0x7f06019c;
	public static final int hl_social_network_facebook = 0x7f06019d;
	public static final int hl_social_network_google = 0x7f06019e;
	public static final int hl_social_network_line = 0x7f06019f;
	public static final int hl_social_network_mail_ru = 0x7f0601a0;
	public static final int hl_social_network_ok = 0x7f0601a1;
	public static final int hl_social_network_twitter = 0x7f0601a2;
	public static final int hl_social_network_vk = 0x7f0601a3;
	public static final int hl_social_network_wechat = 0x7f0601a4;
	public static final int hl_sr_item_bkg = 0x7f0601a5;
	public static final int hl_sr_item_shadow_end = 0x7f0601a6;
	public static final int hl_sr_item_shadow_start = 0x7f0601a7;
	public static final int hl_sr_item_top_shadow_gradient_end = 0x7f0601a8;
	public static final int hl_sr_item_top_shadow_gradient_start = 0x7f0601a9;
	public static final int hl_sr_overlay = 0x7f0601aa;
	public static final int hl_text_hint = 0x7f0601ab;
	public static final int hl_text_primary = 0x7f0601ac;
	public static final int hl_text_primary_inverse = 0x7f0601ad;
	public static final int hl_text_secondary = 0x7f0601ae;
	public static final int hl_text_secondary_inverse = 0x7f0601af;
	public static final int hl_toggle_text = 0x7f0601b0;
	public static final int hl_window_background = 0x7f0601b1;
	public static final int info_btn_white_overlay = 0x7f0601b2;
	public static final int journey_destination_chip_view_border_color = 0x7f0601b3;
	/**
	 * lightBlue is 0x1b4 and line is 0x1b6, with 0x1b5 held by no field here. line and
	 * line_pressed then continue contiguously.
	 */
	public static final int lightBlue = 0x7f0601b4;
	public static final int line = 0x7f0601b6;
	public static final int line_pressed = 0x7f0601b7;
	public static final int ll_divider = 0x7f0601b8;
	public static final int mail_ru = 0x7f0601b9;
	public static final int mail_ru_pressed = 0x7f0601ba;
	public static final int main_app_bg = 0x7f0601bb;
	/**
	 * The material_ entries sort as digit strings. material_grey_50 (0x1c3) comes after
	 * material_grey_300 (0x1c2) and before material_grey_600 (0x1c4), since '5' is between '3' and
	 * '6'.
	 */
	public static final int material_blue_grey_800 = 0x7f0601bc;
	public static final int material_blue_grey_900 = 0x7f0601bd;
	public static final int material_blue_grey_950 = 0x7f0601be;
	public static final int material_deep_teal_200 = 0x7f0601bf;
	public static final int material_deep_teal_500 = 0x7f0601c0;
	public static final int material_grey_100 = 0x7f0601c1;
	public static final int material_grey_300 = 0x7f0601c2;
	public static final int material_grey_50 = 0x7f0601c3;
	public static final int material_grey_600 = 0x7f0601c4;
	public static final int material_grey_800 = 0x7f0601c5;
	public static final int material_grey_850 = 0x7f0601c6;
	public static final int material_grey_900 = 0x7f0601c7;
	/**
	 * The mtrl_ prefix group is contiguous from 0x1c8 to 0x1e1, 26 fields, and the notification_
	 * entries continue straight on at 0x1e2.
	 */
	public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0601c8;
	public static final int mtrl_bottom_nav_item_tint = 0x7f0601c9;
	public static final int mtrl_btn_bg_color_disabled = 0x7f0601ca;
	public static final int mtrl_btn_bg_color_selector = 0x7f0601cb;
	public static final int mtrl_btn_ripple_color = 0x7f0601cc;
	public static final int mtrl_btn_stroke_color_selector = 0x7f0601cd;
	public static final int mtrl_btn_text_btn_ripple_color = 0x7f0601ce;
	public static final int mtrl_btn_text_color_disabled = 0x7f0601cf;
	public static final int mtrl_btn_text_color_selector = 0x7f0601d0;
	public static final int mtrl_btn_transparent_bg_color = 0x7f0601d1;
	public static final int mtrl_chip_background_color = 0x7f0601d2;
	public static final int mtrl_chip_close_icon_tint = 0x7f0601d3;
	public static final int mtrl_chip_ripple_color = 0x7f0601d4;
	public static final int mtrl_chip_text_color = 0x7f0601d5;
	public static final int mtrl_fab_ripple_color = 0x7f0601d6;
	public static final int mtrl_scrim_color = 0x7f0601d7;
	public static final int mtrl_tabs_colored_ripple_color = 0x7f0601d8;
	public static final int mtrl_tabs_icon_color_selector = 0x7f0601d9;
	public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0601da;
	public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0601db;
	public static final int mtrl_tabs_ripple_color = 0x7f0601dc;
	public static final int mtrl_text_btn_text_color_selector = 0x7f0601dd;
	public static final int mtrl_textinput_default_box_stroke_color = 0x7f0601de;
	public static final int mtrl_textinput_disabled_color = 0x7f0601df;
	public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0601e0;
	public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0601e1;
	public static final int notification_action_color_filter = 0x7f0601e2;
	public static final int notification_icon_bg_color = 0x7f0601e3;
	public static final int notification_material_background_media_default_color = 0x7f0601e4;
	/**
	 * ok and ok_pressed are adjacent at 0x1e5 and 0x1e6, following the same prefix-first rule as
	 * the other short names.
	 */
	public static final int ok = 0x7f0601e5;
	public static final int ok_pressed = 0x7f0601e6;
	public static final int orange = 0x7f0601e7;
	public static final int orangeTranslucent = 0x7f0601e8;
	/**
	 * orange_E0FDCC50 carries eight hex digits in its name. It sorts before orange_EA9A10 because
	 * '0' comes before 'A', giving 0x1e9 against 0x1ea.
	 */
	public static final int orange_E0FDCC50 = 0x7f0601e9;
	public static final int orange_EA9A10 = 0x7f0601ea;
	public static final int orange_F1791A = 0x7f0601eb;
	public static final int orange_F28228 = 0x7f0601ec;
	public static final int orange_F5A623 = 0x7f0601ed;
	public static final int orange_F6A323 = 0x7f0601ee;
	public static final int orange_F9F3E9 = 0x7f0601ef;
	public static final int orange_FCF6EC = 0x7f0601f0;
	public static final int orange_FF7F00_pct_10 = 0x7f0601f1;
	public static final int orange_FFA200 = 0x7f0601f2;
	public static final int orange_FFA830 = 0x7f0601f3;
	public static final int orange_FFB433 = 0x7f0601f4;
	public static final int orange_FFCC86 = 0x7f0601f5;
	public static final int pink = 0x7f0601f6;
	public static final int pinkTranslucent = 0x7f0601f7;
	public static final int pink_FF87B9 = 0x7f0601f8;
	/**
	 * positiveButton (0x1f9) precedes positiveButtonPressed (0x1fa) because a name that is a
	 * prefix of another sorts first.
	 */
	public static final int positiveButton = 0x7f0601f9;
	public static final int positiveButtonPressed = 0x7f0601fa;
	public static final int price_graph_inactive_color = 0x7f0601fb;
	/**
	 * primary holds 0x1fc. The primary names run contiguously to primary_material_light at 0x204,
	 * then jump to 0x206 for primary_text_default_material_dark.
	 */
	public static final int primary = 0x7f0601fc;
	public static final int primaryButton = 0x7f0601fd;
	public static final int primaryButtonPressed = 0x7f0601fe;
	public static final int primaryTranslucent = 0x7f0601ff;
	public static final int primary_dark = 0x7f060200;
	public static final int primary_dark_material_dark = 0x7f060201;
	public static final int primary_dark_material_light = 0x7f060202;
	public static final int primary_material_dark = 0x7f060203;
	public static final int primary_material_light = 0x7f060204;
	public static final int primary_text_default_material_dark = 0x7f060206;
	public static final int primary_text_default_material_light = 0x7f060207;
	public static final int primary_text_disabled_material_dark = 0x7f060208;
	public static final int primary_text_disabled_material_light = 0x7f060209;
	/**
	 * purple starts at 0x20b after primary_text_disabled_material_light at 0x209. The purple_ and
	 * red_ runs then continue without a break to 0x22e.
	 */
	public static final int purple = 0x7f06020b;
	public static final int purpleTranslucent = 0x7f06020c;
	public static final int purple_61539C = 0x7f06020d;
	public static final int purple_7569A9 = 0x7f06020e;
	public static final int purple_7569A9_50_alpha = 0x7f06020f;
	public static final int purple_8A7FB5 = 0x7f060210;
	public static final int purple_ECEAF3 = 0x7f060211;
	public static final int red = 0x7f060212;
	public static final int red_20op = 0x7f060213;
	public static final int red_B3D0021A = 0x7f060214;
	public static final int red_B80C0C = 0x7f060215;
	public static final int red_C23761 = 0x7f060216;
	public static final int red_D0021B = 0x7f060217;
	public static final int red_D0021B_pct_50 = 0x7f060218;
	public static final int red_DB2412 = 0x7f060219;
	public static final int red_E31B1B = 0x7f06021a;
	public static final int red_E96060 = 0x7f06021b;
	public static final int red_EB2727 = 0x7f06021c;
	public static final int red_EB5757 = 0x7f06021d;
	public static final int red_F37159 = 0x7f06021e;
	public static final int red_F5344B = 0x7f06021f;
	public static final int red_F97A7A = 0x7f060220;
	public static final int red_FCECEE = 0x7f060221;
	public static final int red_FEEEEB = 0x7f060222;
	public static final int red_FF3F3F = 0x7f060223;
	public static final int red_FF4056 = 0x7f060224;
	/**
	 * red_FF4056_20_opacity (0x225) sits right after red_FF4056 (0x224). The base name is its
	 * prefix and so sorts first, even though both differ only in the added suffix.
	 */
	public static final int red_FF4056_20_opacity = 0x7f060225;
	public static final int red_FF487F = 0x7f060226;
	public static final int red_FF4C4B = 0x7f060227;
	public static final int red_FF5722 = 0x7f060228;
	public static final int red_FF596C = 0x7f060229;
	public static final int red_FF6A7C = 0x7f06022a;
	public static final int red_FF7989 = 0x7f06022b;
	public static final int red_FF7C93 = 0x7f06022c;
	public static final int red_FF8888 = 0x7f06022d;
	public static final int red_FFE8EB = 0x7f06022e;
	public static final int results_tab_txt_selector = 0x7f06022f;
	public static final int ripple_material_dark = 0x7f060230;
	public static final int ripple_material_light = 0x7f060231;
	public static final int search_bar_main_color = 0x7f060232;
	public static final int search_form_text_color = 0x7f060233;
	public static final int secondary_text_default_material_dark = 0x7f060234;
	public static final int secondary_text_default_material_light = 0x7f060235;
	public static final int secondary_text_disabled_material_dark = 0x7f060236;
	public static final int secondary_text_disabled_material_light = 0x7f060237;
	/**
	 * seekbar_bg_active is 0x239 after secondary_text_disabled_material_light at 0x237. silver_100
	 * then jumps from seekbar_thumb's 0x23a to 0x23c.
	 */
	public static final int seekbar_bg_active = 0x7f060239;
	public static final int seekbar_thumb = 0x7f06023a;
	public static final int silver_100 = 0x7f06023c;
	public static final int silver_200 = 0x7f06023d;
	public static final int slider_chips_text_selector = 0x7f06023e;
	public static final int switch_thumb_disabled_material_dark = 0x7f06023f;
	public static final int switch_thumb_disabled_material_light = 0x7f060240;
	public static final int switch_thumb_material_dark = 0x7f060241;
	public static final int switch_thumb_material_light = 0x7f060242;
	public static final int switch_thumb_normal_material_dark = 0x7f060243;
	public static final int switch_thumb_normal_material_light = 0x7f060244;
	public static final int tariff_selection_text_color_selector = 0x7f060245;
	public static final int tariff_type_text_color_selector = 0x7f060246;
	public static final int text_chip_outline_selector = 0x7f060247;
	public static final int text_login_btn = 0x7f060248;
	public static final int tooltip_background_dark = 0x7f060249;
	public static final int tooltip_background_light = 0x7f06024a;
	/**
	 * tw__blue_default uses a double underscore. It sorts before twitter (0x24f) because '_' (95)
	 * is lower than 'i' (105), so the tw__ group takes 0x24b through 0x24e.
	 */
	public static final int tw__blue_default = 0x7f06024b;
	public static final int tw__blue_pressed = 0x7f06024c;
	public static final int tw__light_gray = 0x7f06024d;
	public static final int tw__solid_white = 0x7f06024e;
	public static final int twitter = 0x7f06024f;
	public static final int twitter_pressed = 0x7f060250;
	public static final int violet_10_opacity = 0x7f060251;
	public static final int violet_40_opacity = 0x7f060252;
	public static final int violet_545E79 = 0x7f060253;
	public static final int violet_6E89F6 = 0x7f060254;
	public static final int violet_8FA7FD = 0x7f060255;
	public static final int violet_9388BE = 0x7f060256;
	public static final int violet_955EC7 = 0x7f060257;
	public static final int violet_EBE9F3 = 0x7f060258;
	public static final int violet_F7F2FA = 0x7f060259;
	/**
	 * vk begins a contiguous run of 14 fields, 0x25a through 0x267. Each longer vk_ name follows
	 * the bare vk, whose name is their common prefix.
	 */
	public static final int vk = 0x7f06025a;
	public static final int vk_black = 0x7f06025b;
	public static final int vk_black_pressed = 0x7f06025c;
	public static final int vk_clear = 0x7f06025d;
	public static final int vk_color = 0x7f06025e;
	public static final int vk_grey_color = 0x7f06025f;
	public static final int vk_light_color = 0x7f060260;
	public static final int vk_pressed = 0x7f060261;
	public static final int vk_share_blue_color = 0x7f060262;
	public static final int vk_share_gray_line = 0x7f060263;
	public static final int vk_share_link_color = 0x7f060264;
	public static final int vk_share_link_title_color = 0x7f060265;
	public static final int vk_share_top_blue_color = 0x7f060266;
	public static final int vk_white = 0x7f060267;
	public static final int wechat = 0x7f060268;
	public static final int wechat_pressed = 0x7f060269;
	/**
	 * white is 0x26a. The digit-led white_10_opacity through white_99ffffff sort before
	 * white_button_pressed because digits have lower character codes than letters.
	 */
	public static final int white = 0x7f06026a;
	public static final int white_10_opacity = 0x7f06026b;
	public static final int white_20_opacity = 0x7f06026c;
	public static final int white_30_opacity = 0x7f06026d;
	public static final int white_40_opacity = 0x7f06026e;
	public static final int white_44FFFFFF = 0x7f06026f;
	public static final int white_50_opacity = 0x7f060270;
	public static final int white_70_opacity = 0x7f060271;
	public static final int white_80_opacity = 0x7f060272;
	public static final int white_99ffffff = 0x7f060273;
	public static final int white_button_pressed = 0x7f060274;
	public static final int white_button_text_selector = 0x7f060275;
	/**
	 * white_pct_0 (0x276) is a separate family from white_10_opacity (0x26b). White has two naming
	 * schemes for fractional variants, and each gives its own set of IDs.
	 */
	public static final int white_pct_0 = 0x7f060276;
	public static final int white_pct_12 = 0x7f060277;
	public static final int white_pct_30 = 0x7f060278;
	public static final int white_pct_40 = 0x7f060279;
	public static final int white_pct_60 = 0x7f06027a;
	public static final int white_pct_70 = 0x7f06027b;
	public static final int white_pct_95 = 0x7f06027c;
	public static final int white_selector = 0x7f06027d;
	/**
	 * yellow_D1A840 continues straight on from white_selector at 0x27d with 0x27e. The yellow_
	 * fields run contiguously to the end of the class.
	 */
	public static final int yellow_D1A840 = 0x7f06027e;
	public static final int yellow_F2BE3A = 0x7f06027f;
	public static final int yellow_F9CA7B = 0x7f060280;
	public static final int yellow_FDCC50 = 0x7f060281;
	public static final int yellow_FFE83D = 0x7f060282;
	public static final int yellow_FFEB65 = 0x7f060283;
	public static final int yellow_FFFE37 = 0x7f060284;
	/**
	 * Highest value, 0x7f060285, which is 2131099648 + 645 = 2131100293. The 608 fields here span
	 * a range of 646 values from 0x7f060000. Any ID outside 0x7f060000 to 0x7f060285 matches none
	 * of these fields.
	 */
	public static final int yellow_FFFF8C = 0x7f060285;
}
