/*
 * Gives each layout name a fixed int through public static final fields, so code refers to a
 * layout by constant instead of by a literal number. Each field is a compile-time constant, so
 * Java copies its value into every class that reads it, and a changed value here does not reach
 * those classes until they are recompiled. Values rise strictly in declaration order, which is
 * also the alphabetical order of the names, so no two names share a value.
 */
package com.ixdelia.navigation;

/**
 * Declared final and holds only static fields, so the table cannot be extended by subclassing and
 * carries no per-instance state.
 */
public final class R$layout {
  /**
   * Names that share a prefix mostly take consecutive values: this entry is 2131623936 and
   * abc_action_bar_up_container is 2131623937, one higher.
   */
  public static final int abc_action_bar_title_item = 2131623936;

  public static final int abc_action_bar_up_container = 2131623937;

  public static final int abc_action_menu_item_layout = 2131623938;

  public static final int abc_action_menu_layout = 2131623939;

  public static final int abc_action_mode_bar = 2131623940;

  public static final int abc_action_mode_close_item_material = 2131623941;

  public static final int abc_activity_chooser_view = 2131623942;

  public static final int abc_activity_chooser_view_list_item = 2131623943;

  public static final int abc_alert_dialog_button_bar_material = 2131623944;

  public static final int abc_alert_dialog_material = 2131623945;

  public static final int abc_alert_dialog_title_material = 2131623946;

  public static final int abc_cascading_menu_item_layout = 2131623947;

  public static final int abc_dialog_title_material = 2131623948;

  public static final int abc_expanded_menu_layout = 2131623949;

  public static final int abc_list_menu_item_checkbox = 2131623950;

  public static final int abc_list_menu_item_icon = 2131623951;

  public static final int abc_list_menu_item_layout = 2131623952;

  public static final int abc_list_menu_item_radio = 2131623953;

  public static final int abc_popup_menu_header_item_layout = 2131623954;

  public static final int abc_popup_menu_item_layout = 2131623955;

  public static final int abc_screen_content_include = 2131623956;

  public static final int abc_screen_simple = 2131623957;

  public static final int abc_screen_simple_overlay_action_mode = 2131623958;

  public static final int abc_screen_toolbar = 2131623959;

  public static final int abc_search_dropdown_item_icons_2line = 2131623960;

  public static final int abc_search_view = 2131623961;

  public static final int abc_select_dialog_material = 2131623962;

  public static final int abc_tooltip = 2131623963;

  /**
   * Values are not contiguous across prefixes: abc_tooltip holds 2131623963 and this entry holds
   * 2131624026, a step of 63, so code must not derive one id from another by adding an offset.
   */
  public static final int design_bottom_navigation_item = 2131624026;

  public static final int design_bottom_sheet_dialog = 2131624027;

  public static final int design_layout_snackbar = 2131624028;

  public static final int design_layout_snackbar_include = 2131624029;

  public static final int design_layout_tab_icon = 2131624030;

  public static final int design_layout_tab_text = 2131624031;

  public static final int design_menu_item_action_area = 2131624032;

  public static final int design_navigation_item = 2131624033;

  public static final int design_navigation_item_header = 2131624034;

  public static final int design_navigation_item_separator = 2131624035;

  public static final int design_navigation_item_subheader = 2131624036;

  public static final int design_navigation_menu = 2131624037;

  public static final int design_navigation_menu_item = 2131624038;

  public static final int design_text_input_password_icon = 2131624039;

  /**
   * This entry and design_layout_snackbar have similar names but distinct values, 2131624410 and
   * 2131624028, so each name always selects its own layout.
   */
  public static final int mtrl_layout_snackbar = 2131624410;

  public static final int mtrl_layout_snackbar_include = 2131624411;

  /**
   * The notification_ entries run from 2131624416 to 2131624430 without a break, fifteen values
   * for fifteen names.
   */
  public static final int notification_action = 2131624416;

  public static final int notification_action_tombstone = 2131624417;

  public static final int notification_media_action = 2131624418;

  public static final int notification_media_cancel_action = 2131624419;

  public static final int notification_template_big_media = 2131624420;

  public static final int notification_template_big_media_custom = 2131624421;

  public static final int notification_template_big_media_narrow = 2131624422;

  public static final int notification_template_big_media_narrow_custom = 2131624423;

  public static final int notification_template_custom_big = 2131624424;

  public static final int notification_template_icon_group = 2131624425;

  public static final int notification_template_lines_media = 2131624426;

  public static final int notification_template_media = 2131624427;

  public static final int notification_template_media_custom = 2131624428;

  public static final int notification_template_part_chronometer = 2131624429;

  public static final int notification_template_part_time = 2131624430;

  public static final int select_dialog_item_material = 2131624513;

  public static final int select_dialog_multichoice_material = 2131624514;

  public static final int select_dialog_singlechoice_material = 2131624515;

  /**
   * Sits at 2131624540, 25 above select_dialog_singlechoice_material at 2131624515, another gap
   * between prefix groups.
   */
  public static final int support_simple_spinner_dropdown_item = 2131624540;

  /**
   * The last two entries, 2131624590 and 2131624591, are the largest values here; a new field
   * needs a value no other field uses, or two names become interchangeable.
   */
  public static final int view_bottom_sheet = 2131624590;

  public static final int view_bottom_sheet_container = 2131624591;
}
