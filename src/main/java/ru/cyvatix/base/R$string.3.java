/*
 * Maps each symbolic string name to a fixed int identifier, one public static final field per
 * name, so other code can refer to a string by a named constant instead of a raw number. Nothing
 * is computed at run time; the class is only a table of constants. Fields appear in ascending
 * character order of their names, and over most of the list each value is exactly one above the
 * value on the line before it. Because every initialized field is a constant expression, the Java
 * compiler copies its value into any class that reads it, so a caller keeps the number it was
 * compiled against.
 */
package ru.cyvatix.base;

/**
 * Declared final so it cannot be subclassed; it holds only static data, and since no constructor
 * is written Java supplies a default one, though an instance would carry no state of its own.
 */
public final class R$string {
	/**
	 * Lowest value in this listing: 0x7f130607 is 2131953159 in decimal, which fits in a positive
	 * int because its top bit is clear, so signed comparisons between these ids never meet a
	 * negative number.
	 */
	public static final int hl_update_google_play_services = 0x7f130607;
	/**
	 * The upsale names run to the ultra_all_inclusive pair with values 0x7f130608 through
	 * 0x7f130615, fourteen consecutive ids; in each meal-plan pair here the _and_refundable name
	 * is one above its base name, as 0x7f130608 and 0x7f130609 show.
	 */
	public static final int hl_upsale_all_inclusive = 0x7f130608;
	public static final int hl_upsale_all_inclusive_and_refundable = 0x7f130609;
	/**
	 * The three bed-type names fall between all_inclusive_and_refundable and breakfast only
	 * because of character order, not meaning, and keep the one-step sequence from 0x7f13060a to
	 * 0x7f13060c.
	 */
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
	public static final int hl_vi_guests = 0x7f130617;
	public static final int hl_wait_search_results_message = 0x7f130618;
	public static final int hl_wait_search_results_title = 0x7f130619;
	public static final int hl_waiting_message = 0x7f13061a;
	public static final int hl_write_to_us = 0x7f13061b;
	public static final int hl_yes = 0x7f13061c;
	public static final int hl_you_can_restore_hostels = 0x7f13061d;
	public static final int hl_your_location = 0x7f13061e;
	/**
	 * Names with cn, hk and tw segments are ordered character by character, so the hl_zh_cn_
	 * fields (0x7f13061f to 0x7f130621) come before hl_zh_guests (0x7f130622) because 'c' sorts
	 * before 'g'.
	 */
	public static final int hl_zh_cn_city_name = 0x7f13061f;
	public static final int hl_zh_cn_country_latin_name = 0x7f130620;
	public static final int hl_zh_cn_country_name = 0x7f130621;
	public static final int hl_zh_guests = 0x7f130622;
	public static final int hl_zh_hk_city_name = 0x7f130623;
	public static final int hl_zh_hk_country_latin_name = 0x7f130624;
	public static final int hl_zh_hk_country_name = 0x7f130625;
	public static final int hl_zh_hk_guests = 0x7f130626;
	/**
	 * hl_zh_hk_staff (0x7f130627) precedes hl_zh_staff (0x7f130628) because at the first differing
	 * character 'h' sorts before 's', even though the shorter name might be expected first.
	 */
	public static final int hl_zh_hk_staff = 0x7f130627;
	public static final int hl_zh_staff = 0x7f130628;
	public static final int hl_zh_tw_city_name = 0x7f130629;
	public static final int hl_zh_tw_country_latin_name = 0x7f13062a;
	public static final int hl_zh_tw_country_name = 0x7f13062b;
	public static final int hl_zh_tw_guests = 0x7f13062c;
	public static final int hl_zh_tw_staff = 0x7f13062d;
	/**
	 * Numbering does not restart when the hl_ prefix ends: hl_zh_tw_staff at 0x7f13062d is
	 * followed directly by 0x7f13062e here.
	 */
	public static final int hotels_search_finished = 0x7f13062e;
	public static final int hotels_search_start_error = 0x7f13062f;
	public static final int in_price_calendar = 0x7f130630;
	public static final int incorrect_date = 0x7f130631;
	public static final int incorrect_name = 0x7f130632;
	public static final int incorrect_surname = 0x7f130633;
	public static final int infant = 0x7f130634;
	public static final int info_technology_partners = 0x7f130635;
	public static final int information_btn_airlines = 0x7f130636;
	public static final int information_btn_license = 0x7f130637;
	public static final int information_btn_partners = 0x7f130638;
	public static final int invite_canceled = 0x7f130639;
	public static final int journey_categories_title = 0x7f13063a;
	public static final int journey_create = 0x7f13063b;
	public static final int journey_created = 0x7f13063c;
	public static final int journey_creation_error = 0x7f13063d;
	public static final int journey_creation_error_dates = 0x7f13063e;
	public static final int journey_creation_error_destinations = 0x7f13063f;
	/**
	 * Each journey_creation_error name has its own id, 0x7f13063d to 0x7f130640, despite the
	 * shared prefix; nothing in the class links the variants, so code choosing a message by cause
	 * has to name the specific constant.
	 */
	public static final int journey_creation_error_duplicate = 0x7f130640;
	public static final int journey_date_range = 0x7f130641;
	public static final int journey_date_selection_title = 0x7f130642;
	/**
	 * The singular variant_item_cheapest sorts before the plural variants_ names because '_'
	 * (0x5F) is lower than 's' (0x73), so it takes 0x7f130643 and the plural ones start at
	 * 0x7f130644.
	 */
	public static final int journey_direction_variant_item_cheapest = 0x7f130643;
	public static final int journey_direction_variants_clear_filters = 0x7f130644;
	public static final int journey_direction_variants_settings_title = 0x7f130645;
	public static final int journey_direction_variants_too_hard_filters = 0x7f130646;
	public static final int journey_direction_variants_too_hard_filters_title = 0x7f130647;
	public static final int journey_error_variants_loading = 0x7f130648;
	public static final int journey_info_switch_button_list = 0x7f130649;
	public static final int journey_info_switch_button_map = 0x7f13064a;
	public static final int journey_name = 0x7f13064b;
	public static final int journey_settings_budget_warning = 0x7f13064c;
	public static final int journey_settings_direct_flights_warning = 0x7f13064d;
	public static final int journey_settings_visa_warning = 0x7f13064e;
	public static final int journey_show_all = 0x7f13064f;
	public static final int journey_updated = 0x7f130650;
	public static final int journeys_direct = 0x7f130651;
	public static final int jr_ticket_mail_about = 0x7f130652;
	public static final int jr_ticket_mail_fb = 0x7f130653;
	public static final int jr_ticket_mail_go = 0x7f130654;
	public static final int jr_ticket_mail_tw = 0x7f130655;
	public static final int label_add_tickets = 0x7f130656;
	public static final int label_all_tickets = 0x7f130657;
	public static final int label_average_price = 0x7f130658;
	public static final int label_booking_reject = 0x7f130659;
	public static final int label_browser_placeholder_title = 0x7f13065a;
	public static final int label_calendar_event_title = 0x7f13065b;
	public static final int label_calendar_event_transfer_desc = 0x7f13065c;
	public static final int label_check_price = 0x7f13065d;
	public static final int label_choose_mail_app = 0x7f13065e;
	public static final int label_close = 0x7f13065f;
	/**
	 * With the current ordering the suffix n maps to label_days_1 + (n - 1), for example n = 3
	 * gives 0x7f130660 + 2 = 0x7f130662, but that relation holds only while no other name sorts in
	 * between.
	 */
	public static final int label_days_1 = 0x7f130660;
	public static final int label_days_2 = 0x7f130661;
	public static final int label_days_3 = 0x7f130662;
	public static final int label_do_you_buy_tihs_ticket = 0x7f130663;
	public static final int label_error_unknown = 0x7f130664;
	public static final int label_favorite_card_description = 0x7f130665;
	public static final int label_favorite_card_description_new = 0x7f130666;
	public static final int label_favorite_card_description_subscribed = 0x7f130667;
	public static final int label_find_hotels_in = 0x7f130668;
	public static final int label_hour_short = 0x7f130669;
	public static final int label_information = 0x7f13066a;
	public static final int label_keep_discover_feedback = 0x7f13066b;
	public static final int label_loading = 0x7f13066c;
	public static final int label_mailru_login_title = 0x7f13066d;
	public static final int label_minute_short = 0x7f13066e;
	public static final int label_month = 0x7f13066f;
	public static final int label_more_about_flight = 0x7f130670;
	public static final int label_new = 0x7f130671;
	public static final int label_new_journey = 0x7f130672;
	public static final int label_no_results_change_dates = 0x7f130673;
	public static final int label_no_trips = 0x7f130674;
	public static final int label_ok = 0x7f130675;
	public static final int label_online_checkin = 0x7f130676;
	public static final int label_please_wait = 0x7f130677;
	public static final int label_price_from = 0x7f130678;
	/**
	 * The four season names follow character order, autumn, spring, summer, winter at 0x7f130679
	 * to 0x7f13067c, so stepping through these ids by one does not walk the seasons in calendar
	 * order.
	 */
	public static final int label_season_autumn = 0x7f130679;
	public static final int label_season_spring = 0x7f13067a;
	public static final int label_season_summer = 0x7f13067b;
	public static final int label_season_winter = 0x7f13067c;
	public static final int label_send_us = 0x7f13067d;
	public static final int label_sort = 0x7f13067e;
	public static final int label_stopover_hotels_promo = 0x7f13067f;
	public static final int label_support = 0x7f130680;
	/**
	 * label_ticked_saved_to_profile (0x7f130681) comes just before label_ticket (0x7f130682)
	 * because 'd' sorts before 'e' at the first differing character.
	 */
	public static final int label_ticked_saved_to_profile = 0x7f130681;
	public static final int label_ticket = 0x7f130682;
	public static final int label_ticket_added_to_calendar = 0x7f130683;
	public static final int label_tickets = 0x7f130684;
	/**
	 * The three trip-class names are ordered business, economy, premium_economy by character
	 * comparison and take 0x7f130685 to 0x7f130687.
	 */
	public static final int label_trip_class_business = 0x7f130685;
	public static final int label_trip_class_economy = 0x7f130686;
	public static final int label_trip_class_premium_economy = 0x7f130687;
	public static final int label_trip_create_hint = 0x7f130688;
	public static final int label_trips = 0x7f130689;
	public static final int label_trips_login_text = 0x7f13068a;
	public static final int label_trips_login_title = 0x7f13068b;
	public static final int language = 0x7f13068c;
	public static final int language_dialog_title = 0x7f13068d;
	/**
	 * The ten library_rxlocation_ fields, 0x7f13068e to 0x7f130697, are ordered with uppercase
	 * letters compared by character code, so authorWebsite follows author as its longer form and
	 * libraryDescription precedes libraryName because 'D' sorts before 'N'.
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
	/**
	 * line sorts after every library_ name since 'n' is above 'b' at the third character, which is
	 * why it takes 0x7f130698 right after the last of them.
	 */
	public static final int line = 0x7f130698;
	public static final int location_error_message = 0x7f130699;
	public static final int login = 0x7f13069a;
	/**
	 * Each _new name sits directly after its base name because the base is a prefix of it:
	 * content_direction is 0x7f13069b and content_direction_new is 0x7f13069c, and the ticket pair
	 * later repeats this at 0x7f13069e and 0x7f13069f.
	 */
	public static final int login_dialog_content_direction = 0x7f13069b;
	public static final int login_dialog_content_direction_new = 0x7f13069c;
	public static final int login_dialog_content_document = 0x7f13069d;
	public static final int login_dialog_content_ticket = 0x7f13069e;
	public static final int login_dialog_content_ticket_new = 0x7f13069f;
	public static final int login_dialog_title_direction = 0x7f1306a0;
	public static final int login_dialog_title_direction_new = 0x7f1306a1;
	public static final int login_dialog_title_document = 0x7f1306a2;
	public static final int login_dialog_title_ticket = 0x7f1306a3;
	public static final int login_dialog_title_ticket_new = 0x7f1306a4;
	public static final int login_license_browser_title = 0x7f1306a5;
	public static final int login_profile = 0x7f1306a6;
	public static final int login_stub_content = 0x7f1306a7;
	public static final int login_stub_content_new = 0x7f1306a8;
	public static final int login_stub_enter_profile = 0x7f1306a9;
	public static final int login_stub_title = 0x7f1306aa;
	public static final int login_stub_title_new = 0x7f1306ab;
	public static final int logout = 0x7f1306ac;
	public static final int mail_social = 0x7f1306ad;
	public static final int main_settings = 0x7f1306ae;
	public static final int man = 0x7f1306af;
	public static final int map_error = 0x7f1306b0;
	public static final int map_marker_price_from = 0x7f1306b1;
	public static final int message_user_contacts_hint = 0x7f1306b2;
	public static final int miles_title = 0x7f1306b3;
	public static final int months = 0x7f1306b4;
	public static final int more = 0x7f1306b5;
	public static final int morning = 0x7f1306b6;
	public static final int mrz_error = 0x7f1306b7;
	public static final int mrz_recognizing = 0x7f1306b8;
	public static final int mtrl_chip_close_icon_content_description = 0x7f1306b9;
	public static final int multimedia = 0x7f1306ba;
	public static final int my_contacts = 0x7f1306bb;
	public static final int name = 0x7f1306bc;
	public static final int name_hint = 0x7f1306bd;
	public static final int nav_discover;
	public static final int nav_favourites;
	public static final int nav_hotels;
	public static final int nav_profile;
	public static final int nav_search;
	public static final int nav_subscriptions;
	public static final int nearest_airports = 0x7f1306c5;
	public static final int nearest_places_loading_error = 0x7f1306c6;
	public static final int network_troubles = 0x7f1306c7;
	public static final int new_document = 0x7f1306c8;
	public static final int new_journey_when_dates_description = 0x7f1306c9;
	public static final int new_journey_when_days_title = 0x7f1306ca;
	public static final int new_journey_when_week_dates_description = 0x7f1306cb;
	public static final int new_journey_when_week_days_title = 0x7f1306cc;
	public static final int new_passenger_created = 0x7f1306cd;
	/**
	 * Short names are ordered against longer ones by the same plain comparison, so next
	 * (0x7f1306ce) precedes no (0x7f1306cf), which precedes no_application_data (0x7f1306d0).
	 */
	public static final int next = 0x7f1306ce;
	public static final int no = 0x7f1306cf;
	public static final int no_application_data = 0x7f1306d0;
	public static final int no_call_app = 0x7f1306d1;
	public static final int no_cis_countries_filter = 0x7f1306d2;
	public static final int no_cis_filter = 0x7f1306d3;
	public static final int no_destinations_selected_text = 0x7f1306d4;
	public static final int no_destinations_selected_title = 0x7f1306d5;
	public static final int no_flights = 0x7f1306d6;
	public static final int no_google_play_app = 0x7f1306d7;
	public static final int no_internet_title = 0x7f1306d8;
	public static final int no_mail_app = 0x7f1306d9;
	public static final int no_matter = 0x7f1306da;
	public static final int no_matter_category_description = 0x7f1306db;
	public static final int no_matter_when = 0x7f1306dc;
	public static final int no_ok_application_installed = 0x7f1306dd;
	public static final int no_results_view_journey_destination_text = 0x7f1306de;
	public static final int no_results_view_journey_destination_title = 0x7f1306df;
	public static final int no_selected_destinations_error = 0x7f1306e0;
	public static final int no_valid_token = 0x7f1306e1;
	public static final int no_visa = 0x7f1306e2;
	public static final int no_visa_description = 0x7f1306e3;
	public static final int no_visa_filter = 0x7f1306e4;
	public static final int not_available_error_message = 0x7f1306e5;
	public static final int not_remove_ticket_mail = 0x7f1306e6;
	public static final int nothing_found = 0x7f1306e7;
	public static final int nothing_found_description = 0x7f1306e8;
	public static final int notif_more = 0x7f1306e9;
	public static final int offers = 0x7f1306ea;
	public static final int offers_description = 0x7f1306eb;
	public static final int ok_social = 0x7f1306ec;
	/**
	 * Header slides 1 to 5 use 0x7f1306ed to 0x7f1306f1 and message slides 1 to 5 use 0x7f1306f6
	 * to 0x7f1306fa; the three hotels names and login_to_profile sit in between, so the header and
	 * message ids for one slide number are nine apart, for example 0x7f1306ed and 0x7f1306f6.
	 */
	public static final int onboarding_header_slide1 = 0x7f1306ed;
	public static final int onboarding_header_slide2 = 0x7f1306ee;
	public static final int onboarding_header_slide3 = 0x7f1306ef;
	public static final int onboarding_header_slide4 = 0x7f1306f0;
	public static final int onboarding_header_slide5 = 0x7f1306f1;
	public static final int onboarding_hotels_all_clear = 0x7f1306f2;
	public static final int onboarding_hotels_header = 0x7f1306f3;
	public static final int onboarding_hotels_message = 0x7f1306f4;
	public static final int onboarding_login_to_profile = 0x7f1306f5;
	public static final int onboarding_message_slide1 = 0x7f1306f6;
	public static final int onboarding_message_slide2 = 0x7f1306f7;
	public static final int onboarding_message_slide3 = 0x7f1306f8;
	public static final int onboarding_message_slide4 = 0x7f1306f9;
	public static final int onboarding_message_slide5 = 0x7f1306fa;
	public static final int onboarding_next = 0x7f1306fb;
	public static final int onboarding_skip = 0x7f1306fc;
	public static final int onboarding_span_hotels = 0x7f1306fd;
	public static final int onboarding_span_tickets = 0x7f1306fe;
	public static final int onboarding_to_tickets_search = 0x7f1306ff;
	/**
	 * The low byte rolls over here: onboarding_to_tickets_search is 0x7f1306ff and this field is
	 * 0x7f130700, still exactly one higher, 2131953407 to 2131953408 in decimal.
	 */
	public static final int one_stop_over_city = 0x7f130700;
	public static final int one_stop_over_iata = 0x7f130701;
	public static final int one_way_search = 0x7f130702;
	public static final int only_direct_filter = 0x7f130703;
	public static final int open_jaw_search = 0x7f130704;
	public static final int open_settings = 0x7f130705;
	public static final int open_ticket_error = 0x7f130706;
	public static final int or_separator = 0x7f130707;
	public static final int outdated_journey_message = 0x7f130708;
	public static final int paid = 0x7f130709;
	/**
	 * pass_and_class (0x7f13070c) lands between the adults and children pairs because "adults" and
	 * "and" first differ at 'd' versus 'n', and "and" sorts before "children".
	 */
	public static final int pass_adults_sub_title = 0x7f13070a;
	public static final int pass_adults_title = 0x7f13070b;
	public static final int pass_and_class = 0x7f13070c;
	public static final int pass_children_sub_title = 0x7f13070d;
	public static final int pass_children_title = 0x7f13070e;
	public static final int pass_infants_sub_title = 0x7f13070f;
	public static final int pass_infants_title = 0x7f130710;
	public static final int passenger_close_warning = 0x7f130711;
	public static final int passenger_data = 0x7f130712;
	public static final int passenger_data_description = 0x7f130713;
	public static final int passenger_error_message = 0x7f130714;
	public static final int passport = 0x7f130715;
	public static final int passport_data = 0x7f130716;
	public static final int password_toggle_content_description = 0x7f130717;
	public static final int path_password_eye = 0x7f130718;
	public static final int path_password_eye_mask_strike_through = 0x7f130719;
	public static final int path_password_eye_mask_visible = 0x7f13071a;
	public static final int path_password_strike_through = 0x7f13071b;
	/**
	 * The _clickable name sits one above its base, 0x7f13071c and 0x7f13071d here; the same
	 * base-then-_clickable pairing appears for profile_login_rules at 0x7f130776 and 0x7f130777.
	 */
	public static final int payment_buy_agreement = 0x7f13071c;
	public static final int payment_buy_agreement_clickable = 0x7f13071d;
	public static final int payment_error_message = 0x7f13071e;
	public static final int payment_processing = 0x7f13071f;
	public static final int payment_success_email = 0x7f130720;
	public static final int payment_total_amount = 0x7f130721;
	public static final int pi_replace_fields = 0x7f130722;
	public static final int pi_without_end_date = 0x7f130723;
	/**
	 * pm_symbol follows the pi_ names since 'm' is above 'i' at the second character, and pnr
	 * follows it for the same reason with 'n'.
	 */
	public static final int pm_symbol = 0x7f130724;
	public static final int pnr = 0x7f130725;
	public static final int pnr_description = 0x7f130726;
	public static final int popular_places_error = 0x7f130727;
	public static final int popular_places_only_for_russia_header = 0x7f130728;
	public static final int posting_canceled = 0x7f130729;
	/**
	 * The price_calendar_ names occupy 23 consecutive ids, 0x7f13072a to 0x7f130740;
	 * title_average_price (0x7f130740) lands after title (0x7f13073f) because title is its prefix,
	 * so it is not grouped with the average_price_ names at the start of the block.
	 */
	public static final int price_calendar_average_price_direct = 0x7f13072a;
	public static final int price_calendar_average_price_in_month = 0x7f13072b;
	public static final int price_calendar_average_price_stopover = 0x7f13072c;
	public static final int price_calendar_average_price_title = 0x7f13072d;
	public static final int price_calendar_button_show_tickets = 0x7f13072e;
	public static final int price_calendar_departure = 0x7f13072f;
	public static final int price_calendar_departure_with_return = 0x7f130730;
	public static final int price_calendar_direction_cities = 0x7f130731;
	public static final int price_calendar_direction_dates = 0x7f130732;
	public static final int price_calendar_direction_iatas = 0x7f130733;
	public static final int price_calendar_direction_one_way = 0x7f130734;
	public static final int price_calendar_direction_return = 0x7f130735;
	public static final int price_calendar_from = 0x7f130736;
	public static final int price_calendar_has_direct = 0x7f130737;
	public static final int price_calendar_one_way = 0x7f130738;
	public static final int price_calendar_only_direct = 0x7f130739;
	public static final int price_calendar_placeholder_text_select_date = 0x7f13073a;
	public static final int price_calendar_placeholder_text_show_tickets = 0x7f13073b;
	public static final int price_calendar_search_button = 0x7f13073c;
	public static final int price_calendar_search_button_price = 0x7f13073d;
	public static final int price_calendar_select_date_button = 0x7f13073e;
	public static final int price_calendar_title = 0x7f13073f;
	public static final int price_calendar_title_average_price = 0x7f130740;
	public static final int price_can_drop_advice = 0x7f130741;
	public static final int price_changed_notification = 0x7f130742;
	public static final int price_for_single_passenger = 0x7f130743;
	public static final int price_history = 0x7f130744;
	public static final int price_history_description = 0x7f130745;
	public static final int price_history_description_no_data = 0x7f130746;
	public static final int price_history_place_holder = 0x7f130747;
	public static final int price_history_spanned = 0x7f130748;
	public static final int price_history_title = 0x7f130749;
	public static final int price_is_good = 0x7f13074a;
	/**
	 * The price_map_ names occupy 31 consecutive ids, 0x7f13074b to 0x7f130769, and each
	 * _landscape name directly follows its base, as 0x7f13074b and 0x7f13074c show for the
	 * install_maps pair.
	 */
	public static final int price_map_alert_install_maps = 0x7f13074b;
	public static final int price_map_alert_install_maps_landscape = 0x7f13074c;
	public static final int price_map_alert_install_services = 0x7f13074d;
	public static final int price_map_alert_install_services_landscape = 0x7f13074e;
	public static final int price_map_alert_text = 0x7f13074f;
	public static final int price_map_alert_title = 0x7f130750;
	public static final int price_map_change = 0x7f130751;
	public static final int price_map_filters_apply = 0x7f130752;
	public static final int price_map_filters_custom_period = 0x7f130753;
	public static final int price_map_filters_direct = 0x7f130754;
	public static final int price_map_filters_duration = 0x7f130755;
	public static final int price_map_filters_duration_format = 0x7f130756;
	public static final int price_map_filters_flight_dates = 0x7f130757;
	public static final int price_map_filters_menu_title = 0x7f130758;
	public static final int price_map_filters_need_visa = 0x7f130759;
	public static final int price_map_filters_no_visa = 0x7f13075a;
	public static final int price_map_filters_origin = 0x7f13075b;
	public static final int price_map_filters_price_filter_title = 0x7f13075c;
	public static final int price_map_filters_schengen = 0x7f13075d;
	public static final int price_map_filters_specific_date = 0x7f13075e;
	public static final int price_map_filters_visa_info = 0x7f13075f;
	public static final int price_map_filters_visa_not_matter = 0x7f130760;
	public static final int price_map_filters_weekend = 0x7f130761;
	public static final int price_map_filters_with_return = 0x7f130762;
	public static final int price_map_filters_without_dates = 0x7f130763;
	public static final int price_map_info_dialog_from = 0x7f130764;
	public static final int price_map_label_season = 0x7f130765;
	public static final int price_map_no_results = 0x7f130766;
	public static final int price_map_search_btn_template = 0x7f130767;
	public static final int price_map_season_dialog_title = 0x7f130768;
	public static final int price_map_updating_prices = 0x7f130769;
	/**
	 * The _spanned name is one above its base here (0x7f13076a and 0x7f13076b), the same pairing
	 * used by price_history_spanned within the price_history group.
	 */
	public static final int price_prediction_warning = 0x7f13076a;
	public static final int price_prediction_warning_spanned = 0x7f13076b;
	public static final int privacy = 0x7f13076c;
	public static final int privacy_policy = 0x7f13076d;
	public static final int probable_bookings_title = 0x7f13076e;
	public static final int profile = 0x7f13076f;
	public static final int profile_description = 0x7f130770;
	public static final int profile_description_title = 0x7f130771;
	public static final int profile_first_description = 0x7f130772;
	public static final int profile_first_description_new = 0x7f130773;
	public static final int profile_fourth_description = 0x7f130774;
	public static final int profile_login_description = 0x7f130775;
	public static final int profile_login_rules = 0x7f130776;
	public static final int profile_login_rules_clickable = 0x7f130777;
	public static final int profile_second_description = 0x7f130778;
	public static final int profile_third_description = 0x7f130779;
	public static final int pushes = 0x7f13077a;
	public static final int range_template = 0x7f13077b;
	public static final int rate_never_ask_again = 0x7f13077c;
	public static final int rate_remind_later = 0x7f13077d;
	/**
	 * rate_text (0x7f13077e) precedes rate_title (0x7f13077f) because 'e' sorts before 'i' at the
	 * first differing character.
	 */
	public static final int rate_text = 0x7f13077e;
	public static final int rate_title = 0x7f13077f;
	public static final int ready = 0x7f130780;
	public static final int recognition_network_error = 0x7f130781;
	public static final int recognition_progress = 0x7f130782;
	public static final int record_audio_permission_denied_dialog_text = 0x7f130783;
	public static final int record_audio_permission_toast_text = 0x7f130784;
	public static final int region = 0x7f130785;
	public static final int regional_settings_dialog_message = 0x7f130786;
	public static final int regional_settings_dialog_other = 0x7f130787;
	public static final int regional_settings_dialog_title = 0x7f130788;
	public static final int remove_all = 0x7f130789;
	public static final int remove_document = 0x7f13078a;
	public static final int remove_passenger_error = 0x7f13078b;
	public static final int remove_passenger_warning = 0x7f13078c;
	public static final int required_ticket_message = 0x7f13078d;
	public static final int required_ticket_title = 0x7f13078e;
	/**
	 * The results_ names occupy 35 consecutive ids, 0x7f13078f to 0x7f1307b1; each _tablet name
	 * follows its base, as results_section_all_tickets at 0x7f1307aa and its tablet form at
	 * 0x7f1307ab.
	 */
	public static final int results_badge_advert = 0x7f13078f;
	public static final int results_badge_cheapest_comfortable_stop = 0x7f130790;
	public static final int results_badge_cheapest_direct = 0x7f130791;
	public static final int results_badge_walk_in = 0x7f130792;
	public static final int results_direct = 0x7f130793;
	public static final int results_empty_view_btn_search = 0x7f130794;
	public static final int results_empty_view_title = 0x7f130795;
	public static final int results_header_go_back_to = 0x7f130796;
	public static final int results_item_dates = 0x7f130797;
	public static final int results_item_iatas = 0x7f130798;
	public static final int results_item_title_cheapest = 0x7f130799;
	public static final int results_item_title_fastest = 0x7f13079a;
	public static final int results_item_title_kids = 0x7f13079b;
	public static final int results_item_title_optimal = 0x7f13079c;
	public static final int results_item_title_popular = 0x7f13079d;
	public static final int results_label_date = 0x7f13079e;
	public static final int results_label_duration = 0x7f13079f;
	public static final int results_label_full_duration = 0x7f1307a0;
	public static final int results_label_many_stopovers = 0x7f1307a1;
	public static final int results_label_no_stop_overs = 0x7f1307a2;
	public static final int results_label_stop_overs = 0x7f1307a3;
	public static final int results_label_subscribe_to_direction = 0x7f1307a4;
	public static final int results_metropolitan_area_variants_cheaper = 0x7f1307a5;
	public static final int results_no_direct_tickets_content = 0x7f1307a6;
	public static final int results_no_direct_tickets_header = 0x7f1307a7;
	public static final int results_no_transfers = 0x7f1307a8;
	public static final int results_progress_search = 0x7f1307a9;
	public static final int results_section_all_tickets = 0x7f1307aa;
	public static final int results_section_all_tickets_tablet = 0x7f1307ab;
	public static final int results_section_best_tickets = 0x7f1307ac;
	public static final int results_section_direct_tickets = 0x7f1307ad;
	public static final int results_section_direct_tickets_tablet = 0x7f1307ae;
	public static final int results_subscribe = 0x7f1307af;
	public static final int results_title_clear_filters_card = 0x7f1307b0;
	public static final int results_unsubscribe = 0x7f1307b1;
	/**
	 * resund_title sorts after every results_ name because at the fifth character 'n' is above
	 * 'l', so it takes 0x7f1307b2 instead of coming before that block.
	 */
	public static final int resund_title = 0x7f1307b2;
	public static final int retry = 0x7f1307b3;
	public static final int retry_scan = 0x7f1307b4;
	public static final int return_disabled_text = 0x7f1307b5;
	public static final int route = 0x7f1307b6;
	/**
	 * sale_up_item_duration precedes sale_up_title because 'i' sorts before 't' at the first
	 * differing character, giving 0x7f1307b7 and 0x7f1307b8.
	 */
	public static final int sale_up_item_duration = 0x7f1307b7;
	public static final int sale_up_title = 0x7f1307b8;
	public static final int same_month_date_range = 0x7f1307b9;
	public static final int sapsan_departure_arrival_time = 0x7f1307ba;
	/**
	 * Highest value in this listing, 0x7f1307bb or 2131953595 in decimal; it is one above
	 * sapsan_departure_arrival_time because 'd' sorts before 'u' after the shared prefix.
	 */
	public static final int sapsan_duration_format = 0x7f1307bb;
}
