/*
 * Holds 435 named int constants, each fixed at compile time, that other code reads by name as
 * R$string.<field>; there are no methods, instances or mutable state, so no call order applies.
 * The values are all distinct, lie between 2131953596 and 2131954033, and rise in the
 * character-by-character order of the field names rather than in the order the fields are
 * declared. Each field is a constant variable under Java rules, so classes that reference it copy
 * the number into their own compiled code, and a change here only reaches them once they are
 * recompiled.
 */
package ru.cyvatix.base;

/**
 * Declared final and holding only static fields, so it cannot be subclassed and serves as a
 * namespace. The dollar sign is an ordinary identifier character in Java, so this is a top-level
 * class whose simple name is R$string, and source code must use that exact name. No constructor is
 * declared, so Java supplies a public no-argument one; nothing here uses instances.
 */
public final class R$string {
	/**
	 * Smallest value in the class. Every other constant equals 2131953596 plus an offset: save is
	 * +3 (2131953599), and yes, the last field, is +437 (2131954033).
	 */
	public static final int sapsan_ticket_title = 2131953596;
	/**
	 * Declared before sapsan_train_content yet one larger (2131953598 against 2131953597), because
	 * "content" sorts ahead of "title" and the numbers follow name order. Code must not treat
	 * declaration position as numeric order.
	 */
	public static final int sapsan_train_title = 2131953598;
	public static final int sapsan_train_content = 2131953597;
	/**
	 * From here the values again step by one per field: save_contacts is save + 1, and
	 * sc_fake_content takes the next value, 2131953601.
	 */
	public static final int save = 2131953599;
	public static final int save_contacts = 2131953600;
	/**
	 * Same pattern as the sapsan_train pair: sc_fake_title (2131953602) is declared before
	 * sc_fake_content (2131953601) but is the larger of the two.
	 */
	public static final int sc_fake_title = 2131953602;
	public static final int sc_fake_content = 2131953601;
	/**
	 * scan_title (2131953603) comes after both sc_fake_ fields because the underscore in "sc_" has
	 * a lower character code than the "a" in "scan", so every "sc_" name sorts first.
	 */
	public static final int scan_title = 2131953603;
	public static final int search = 2131953604;
	/**
	 * Third out-of-order pair: search_btn_text is 2131953606 and search_btn_talk is 2131953605,
	 * since "talk" sorts before "text" ('a' before 'e'). search_btn_voice_cancel continues at
	 * 2131953607.
	 */
	public static final int search_btn_text = 2131953606;
	public static final int search_btn_talk = 2131953605;
	public static final int search_btn_voice_cancel = 2131953607;
	public static final int search_finished_notif_body = 2131953608;
	public static final int search_label_voice_example = 2131953609;
	public static final int search_label_voice_help_text = 2131953610;
	public static final int search_label_voice_template = 2131953611;
	public static final int search_menu_title = 2131953612;
	/**
	 * The four search_pass_picker_label_ values are consecutive in alphabetical suffix order
	 * (adult 2131953613, child +1, done +2, infant +3), and search_pass_picker_title follows at
	 * 2131953617 because "label" sorts before "title".
	 */
	public static final int search_pass_picker_label_adult = 2131953613;
	public static final int search_pass_picker_label_child = 2131953614;
	public static final int search_pass_picker_label_done = 2131953615;
	public static final int search_pass_picker_label_infant = 2131953616;
	public static final int search_pass_picker_title = 2131953617;
	/**
	 * The search_toast_ run holds ten consecutive values, 2131953618 to 2131953627. Within it,
	 * "destinations" comes before "destinations_equality", which comes before
	 * "destinations_equality_oj", because a name that is a prefix of another sorts first.
	 */
	public static final int search_toast_dates_more_than_1year = 2131953618;
	public static final int search_toast_depart_date = 2131953619;
	public static final int search_toast_destinations = 2131953620;
	public static final int search_toast_destinations_equality = 2131953621;
	public static final int search_toast_destinations_equality_oj = 2131953622;
	public static final int search_toast_infants_regulations = 2131953623;
	public static final int search_toast_no_internet_connection = 2131953624;
	public static final int search_toast_return_date_less_than_depart = 2131953625;
	public static final int search_toast_wrong_depart_date = 2131953626;
	public static final int search_toast_wrong_return_date = 2131953627;
	public static final int search_trip_class_picker_title_class = 2131953628;
	/**
	 * searching_subscribe_title follows every search_ field because "search_" has an underscore
	 * where "searching" has an "i", and '_' has the lower character code.
	 */
	public static final int searching_subscribe_title = 2131953629;
	public static final int season_dialog_message = 2131953630;
	/**
	 * The seat_ fields run from 2131953631 to 2131953640, with each bare name (seat_pitch,
	 * seat_width) one below its own _narrow, _standard and _wider variants, which follow in that
	 * alphabetical order.
	 */
	public static final int seat_dimen = 2131953631;
	public static final int seat_pitch = 2131953632;
	public static final int seat_pitch_narrow = 2131953633;
	public static final int seat_pitch_standard = 2131953634;
	public static final int seat_pitch_wider = 2131953635;
	public static final int seat_selection_title = 2131953636;
	public static final int seat_width = 2131953637;
	public static final int seat_width_narrow = 2131953638;
	public static final int seat_width_standard = 2131953639;
	public static final int seat_width_wider = 2131953640;
	/**
	 * seats_scheme (2131953641) is placed after every seat_ field because '_' sorts before 's'.
	 */
	public static final int seats_scheme = 2131953641;
	public static final int select = 2131953642;
	public static final int select_airport_closest_airports = 2131953643;
	public static final int select_application = 2131953644;
	public static final int select_dates = 2131953645;
	public static final int select_dates_one_way = 2131953646;
	public static final int select_dates_two_way = 2131953647;
	public static final int select_document_type = 2131953648;
	public static final int select_tariff = 2131953649;
	public static final int select_topic = 2131953650;
	/**
	 * selected_tariff (2131953651) follows select_topic rather than standing beside select, since
	 * "select_" sorts before "selecte".
	 */
	public static final int selected_tariff = 2131953651;
	public static final int set_sex = 2131953652;
	public static final int set_up_notifications = 2131953653;
	/**
	 * settings (2131953654) is one below settings_country_info: a name that is a prefix of longer
	 * names always takes the smallest value among them.
	 */
	public static final int settings = 2131953654;
	public static final int settings_country_info = 2131953655;
	public static final int settings_dialog_title = 2131953656;
	public static final int settings_language_info = 2131953657;
	public static final int settings_no_pushes_in_night_time = 2131953658;
	public static final int settings_only_direct = 2131953659;
	/**
	 * The settings_price_display_ values run 2131953660 to 2131953668 in name order:
	 * per_all_nights < per_all_passengers < per_night < per_passenger. So the "per night" and "per
	 * passenger" variants are not adjacent to their "per all" counterparts.
	 */
	public static final int settings_price_display_at_agency = 2131953660;
	public static final int settings_price_display_description = 2131953661;
	public static final int settings_price_display_hotels = 2131953662;
	public static final int settings_price_display_per_all_nights = 2131953663;
	public static final int settings_price_display_per_all_passengers = 2131953664;
	public static final int settings_price_display_per_night = 2131953665;
	public static final int settings_price_display_per_passenger = 2131953666;
	public static final int settings_price_display_prices = 2131953667;
	public static final int settings_price_display_tickets = 2131953668;
	public static final int settings_section_profile = 2131953669;
	public static final int settings_text_region_description = 2131953670;
	public static final int settings_title_region_settings = 2131953671;
	public static final int settings_title_search_results = 2131953672;
	public static final int settings_unit_display = 2131953673;
	public static final int settings_widget = 2131953674;
	public static final int share = 2131953675;
	public static final int share_apps_not_available = 2131953676;
	public static final int shortcut_discover = 2131953677;
	public static final int shortcut_last_search = 2131953678;
	public static final int shortcut_new_search = 2131953679;
	public static final int show_agency_details = 2131953680;
	public static final int show_all_prices = 2131953681;
	public static final int show_in_results = 2131953682;
	public static final int show_price_calendar = 2131953683;
	public static final int show_tickets = 2131953684;
	public static final int sidebar_new_passenger = 2131953685;
	public static final int sidebar_results = 2131953686;
	public static final int sidebar_simple_search = 2131953687;
	public static final int simple_search = 2131953688;
	/**
	 * The smart_filters_message_ fragments are numbered by alphabetical suffix, from and
	 * (2131953689) to start (2131953696). Iterating them by value therefore gives alphabetical
	 * order, and smart_filters_title follows at 2131953697.
	 */
	public static final int smart_filters_message_and = 2131953689;
	public static final int smart_filters_message_at_the_day = 2131953690;
	public static final int smart_filters_message_at_the_evening = 2131953691;
	public static final int smart_filters_message_direct_fly_to = 2131953692;
	public static final int smart_filters_message_ending = 2131953693;
	public static final int smart_filters_message_in_the_morning = 2131953694;
	public static final int smart_filters_message_return_fly_to = 2131953695;
	public static final int smart_filters_message_start = 2131953696;
	public static final int smart_filters_title = 2131953697;
	public static final int snackbar_change_language = 2131953698;
	public static final int snackbar_settings_button = 2131953699;
	/**
	 * sorting_best_by_price (2131953700) sorts ahead of the sorting_by_ fields because "be"
	 * precedes "by", so it is not grouped numerically with the "by" variants that follow it.
	 */
	public static final int sorting_best_by_price = 2131953700;
	public static final int sorting_by_arrival = 2131953701;
	public static final int sorting_by_arrival_on_return = 2131953702;
	public static final int sorting_by_departure = 2131953703;
	public static final int sorting_by_departure_on_return = 2131953704;
	public static final int sorting_by_duration = 2131953705;
	public static final int sorting_by_price = 2131953706;
	public static final int sorting_by_rating = 2131953707;
	public static final int status_bar_notification_info_overflow = 2131953708;
	public static final int stop_over_alert_airport = 2131953709;
	public static final int stop_over_alert_bus = 2131953710;
	public static final int stop_over_alert_railway = 2131953711;
	/**
	 * subscribe_full and the two subscribe_promo_ fields come before subscription_updated
	 * ("subscribe" < "subscripti"). subscriptions_channel_name then follows at 2131953716 because
	 * "subscription_" sorts before "subscriptions".
	 */
	public static final int subscribe_full = 2131953712;
	public static final int subscribe_promo_description = 2131953713;
	public static final int subscribe_promo_description_new = 2131953714;
	public static final int subscription_updated = 2131953715;
	public static final int subscriptions_channel_name = 2131953716;
	public static final int suggest_canceled = 2131953717;
	public static final int support_title_nothing_help = 2131953718;
	public static final int surname = 2131953719;
	public static final int surname_hint = 2131953720;
	/**
	 * The seven symbol_ constants are consecutive, 2131953721 to 2131953727, in alphabetical order
	 * of suffix (big_dot first, three_big_dots last).
	 */
	public static final int symbol_big_dot = 2131953721;
	public static final int symbol_comma = 2131953722;
	public static final int symbol_dash = 2131953723;
	public static final int symbol_ellipsis_dots = 2131953724;
	public static final int symbol_plus = 2131953725;
	public static final int symbol_small_dot = 2131953726;
	public static final int symbol_three_big_dots = 2131953727;
	/**
	 * tack_back_swap_arrival_and_departure sorts before every talk_back_ name ('c' before 'l'), so
	 * it takes 2131953728 and talk_back_airline starts one higher at 2131953729.
	 */
	public static final int tack_back_swap_arrival_and_departure = 2131953728;
	public static final int talk_back_airline = 2131953729;
	public static final int talk_back_arrival = 2131953730;
	public static final int talk_back_back_button = 2131953731;
	public static final int talk_back_button = 2131953732;
	public static final int talk_back_cal_button = 2131953733;
	/**
	 * talk_back_checbox_selected (2131953734) precedes talk_back_checkbox (2131953735) because
	 * "checb" sorts before "check". The two spellings therefore sit next to each other, but not in
	 * the order their meanings might suggest.
	 */
	public static final int talk_back_checbox_selected = 2131953734;
	public static final int talk_back_checkbox = 2131953735;
	public static final int talk_back_checkbox_unchecked = 2131953736;
	public static final int talk_back_close_button = 2131953737;
	public static final int talk_back_date = 2131953738;
	public static final int talk_back_decrease_passengers_count = 2131953739;
	public static final int talk_back_departure = 2131953740;
	public static final int talk_back_duration = 2131953741;
	public static final int talk_back_full_duration = 2131953742;
	public static final int talk_back_happy_cat = 2131953743;
	public static final int talk_back_increase_passengers_count = 2131953744;
	public static final int talk_back_landing = 2131953745;
	public static final int talk_back_menu_button = 2131953746;
	public static final int talk_back_not_selected = 2131953747;
	public static final int talk_back_passengers = 2131953748;
	public static final int talk_back_price_unavailable = 2131953749;
	public static final int talk_back_remove_button = 2131953750;
	public static final int talk_back_results = 2131953751;
	public static final int talk_back_return_date_switch = 2131953752;
	public static final int talk_back_sad_cat = 2131953753;
	public static final int talk_back_search_form = 2131953754;
	public static final int talk_back_search_form_arrival = 2131953755;
	public static final int talk_back_search_form_departure = 2131953756;
	public static final int talk_back_seekbar = 2131953757;
	public static final int talk_back_select = 2131953758;
	public static final int talk_back_selected = 2131953759;
	public static final int talk_back_sort_button = 2131953760;
	public static final int talk_back_stop_over = 2131953761;
	public static final int talk_back_subscribe_button = 2131953762;
	public static final int talk_back_switch_origin_and_destination = 2131953763;
	public static final int talk_back_takeoff = 2131953764;
	public static final int talk_back_takeoff_back_date = 2131953765;
	public static final int talk_back_takeoff_date = 2131953766;
	public static final int talk_back_unavailable = 2131953767;
	public static final int talk_back_unsubscribe_button = 2131953768;
	public static final int talk_back_voice_search = 2131953769;
	/**
	 * talkback_label_class (2131953770) comes after talk_back_voice_search because the underscore
	 * in "talk_" sorts before the "b" in "talkb", which places every talk_back_ name first.
	 */
	public static final int talkback_label_class = 2131953770;
	public static final int tariff_available = 2131953771;
	/**
	 * The numbered tariff_baggage_ constants are consecutive, 2131953772 to 2131953774, because
	 * '1' < '2' < '3'. The value for count n (1 to 3) is 2131953771 + n; for example, n = 2 gives
	 * 2131953773.
	 */
	public static final int tariff_baggage_1_included = 2131953772;
	public static final int tariff_baggage_2_included = 2131953773;
	public static final int tariff_baggage_3_included = 2131953774;
	public static final int tariff_full_info = 2131953775;
	public static final int tariff_info = 2131953776;
	public static final int tariff_selection_description = 2131953777;
	public static final int tariff_selection_title = 2131953778;
	public static final int tariff_unavailable = 2131953779;
	public static final int tariff_view_baggage_no_info = 2131953780;
	public static final int tariff_view_baggage_not_included = 2131953781;
	/**
	 * The tb_ run spans 44 consecutive values, 2131953782 to 2131953825. Its numbered
	 * tb_baggage_1_included to tb_baggage_3_included (2131953785 to 2131953787) follow the same
	 * digit order, and tb_baggage_included comes right after them because digits sort before
	 * letters.
	 */
	public static final int tb_add_segment = 2131953782;
	public static final int tb_adult_passengers = 2131953783;
	public static final int tb_arrival_city = 2131953784;
	public static final int tb_baggage_1_included = 2131953785;
	public static final int tb_baggage_2_included = 2131953786;
	public static final int tb_baggage_3_included = 2131953787;
	public static final int tb_baggage_included = 2131953788;
	public static final int tb_baggage_included_short = 2131953789;
	public static final int tb_baggage_not_included = 2131953790;
	public static final int tb_baggage_segment = 2131953791;
	public static final int tb_baggage_unknown = 2131953792;
	public static final int tb_baggage_unknown_size = 2131953793;
	public static final int tb_button_format = 2131953794;
	public static final int tb_child_passengers = 2131953795;
	public static final int tb_clear_text = 2131953796;
	public static final int tb_departure_city = 2131953797;
	public static final int tb_departure_date = 2131953798;
	public static final int tb_five_stars = 2131953799;
	public static final int tb_flight = 2131953800;
	public static final int tb_four_stars = 2131953801;
	public static final int tb_handbags_not_included = 2131953802;
	public static final int tb_handbags_unknown = 2131953803;
	public static final int tb_infant_passengers = 2131953804;
	public static final int tb_journey_duration = 2131953805;
	public static final int tb_journey_price = 2131953806;
	public static final int tb_more_directions_button = 2131953807;
	public static final int tb_not_selected = 2131953808;
	public static final int tb_one_star = 2131953809;
	public static final int tb_passengers_selected = 2131953810;
	public static final int tb_price_calendar_button = 2131953811;
	public static final int tb_relative_baggage = 2131953812;
	public static final int tb_remove_direction = 2131953813;
	public static final int tb_remove_document = 2131953814;
	public static final int tb_remove_journey = 2131953815;
	public static final int tb_remove_return_date = 2131953816;
	public static final int tb_remove_segment = 2131953817;
	public static final int tb_remove_ticket = 2131953818;
	public static final int tb_return_date = 2131953819;
	public static final int tb_search = 2131953820;
	public static final int tb_search_line = 2131953821;
	public static final int tb_select_agency = 2131953822;
	public static final int tb_show_best_ticket = 2131953823;
	public static final int tb_three_stars = 2131953824;
	public static final int tb_two_stars = 2131953825;
	/**
	 * The tech_ and technology_ fields follow the tb_ run because "tb" sorts before "te".
	 * technical_stop precedes the technology_partner_ fields because "technic" sorts before
	 * "technol".
	 */
	public static final int tech_info_copied = 2131953826;
	public static final int technical_stop = 2131953827;
	public static final int technology_partner_airhex = 2131953828;
	public static final int technology_partner_flight_stats = 2131953829;
	public static final int technology_partner_regula = 2131953830;
	public static final int terms_of_use = 2131953831;
	public static final int text_bookings_placeholder = 2131953832;
	public static final int text_calendar_rationale = 2131953833;
	public static final int text_camera_permissions_denied = 2131953834;
	public static final int text_feedback_sent = 2131953835;
	public static final int text_general_mail_subject = 2131953836;
	public static final int text_mail_info_message = 2131953837;
	public static final int text_only_outdated_bookings_placeholder = 2131953838;
	public static final int text_purchase_browser_hint = 2131953839;
	public static final int text_save_filters_to_journey = 2131953840;
	public static final int text_stop_over_delay = 2131953841;
	/**
	 * ticket (2131953842) is the smallest of the ticket_ names. tickets (2131953898) sits after
	 * ticket_train_text, 56 values later, because '_' sorts before 's'.
	 */
	public static final int ticket = 2131953842;
	public static final int ticket_baggage_sale_up_delta_message = 2131953843;
	public static final int ticket_baggage_sale_up_delta_message_no_extra_charge = 2131953844;
	public static final int ticket_baggage_sale_up_title = 2131953845;
	public static final int ticket_before_buy_info = 2131953846;
	public static final int ticket_before_buy_info_aircraft = 2131953847;
	public static final int ticket_before_buy_info_baggage = 2131953848;
	public static final int ticket_before_buy_info_baggage_additional = 2131953849;
	public static final int ticket_before_buy_info_basic = 2131953850;
	public static final int ticket_before_buy_title = 2131953851;
	public static final int ticket_booking_error = 2131953852;
	public static final int ticket_btn_buy_ticket = 2131953853;
	public static final int ticket_bus_text = 2131953854;
	public static final int ticket_dates_passed = 2131953855;
	public static final int ticket_details_saved = 2131953856;
	public static final int ticket_details_saved_new = 2131953857;
	public static final int ticket_details_send = 2131953858;
	public static final int ticket_flight_text = 2131953859;
	public static final int ticket_looking_for = 2131953860;
	public static final int ticket_lowcoster = 2131953861;
	public static final int ticket_lowcoster_description = 2131953862;
	/**
	 * The ticket_mail_ run holds 19 consecutive values, 2131953863 to 2131953881. ticket_mail_tw
	 * follows ticket_mail_subject_twoway_directions because 's' sorts before 't'.
	 */
	public static final int ticket_mail_about = 2131953863;
	public static final int ticket_mail_direction = 2131953864;
	public static final int ticket_mail_direction_duration = 2131953865;
	public static final int ticket_mail_fb = 2131953866;
	public static final int ticket_mail_flight = 2131953867;
	public static final int ticket_mail_go = 2131953868;
	public static final int ticket_mail_header = 2131953869;
	public static final int ticket_mail_oneway = 2131953870;
	public static final int ticket_mail_passengers = 2131953871;
	public static final int ticket_mail_price = 2131953872;
	public static final int ticket_mail_search_time = 2131953873;
	public static final int ticket_mail_social = 2131953874;
	public static final int ticket_mail_subject_end = 2131953875;
	public static final int ticket_mail_subject_oneway_directions = 2131953876;
	public static final int ticket_mail_subject_start = 2131953877;
	public static final int ticket_mail_subject_twoway_directions = 2131953878;
	public static final int ticket_mail_tw = 2131953879;
	public static final int ticket_mail_twoway = 2131953880;
	public static final int ticket_mail_vk = 2131953881;
	public static final int ticket_not_found = 2131953882;
	public static final int ticket_outdated_alert_btn_edit = 2131953883;
	public static final int ticket_outdated_alert_btn_update = 2131953884;
	public static final int ticket_outdated_alert_title = 2131953885;
	public static final int ticket_purchase_error = 2131953886;
	/**
	 * ticket_purchased (2131953887) is one above ticket_purchase_error, since "purchase_" sorts
	 * before "purchased".
	 */
	public static final int ticket_purchased = 2131953887;
	public static final int ticket_sapsan_text = 2131953888;
	public static final int ticket_send_at = 2131953889;
	public static final int ticket_share_description = 2131953890;
	public static final int ticket_share_title = 2131953891;
	public static final int ticket_subscribe_description = 2131953892;
	public static final int ticket_subscribe_description_new = 2131953893;
	public static final int ticket_subscribe_title = 2131953894;
	public static final int ticket_subscriptions_loading_error = 2131953895;
	public static final int ticket_title_template = 2131953896;
	public static final int ticket_train_text = 2131953897;
	public static final int tickets = 2131953898;
	public static final int tickets_found = 2131953899;
	public static final int tickets_search_finished = 2131953900;
	public static final int tickets_subscription_notification_description = 2131953901;
	public static final int tickets_updating = 2131953902;
	public static final int time_12_hour_format = 2131953903;
	/**
	 * Last value before a jump: time_24_hour_format is 2131953904, and the next field declared,
	 * title_discover_feedback, is 2131953908.
	 */
	public static final int time_24_hour_format = 2131953904;
	/**
	 * Four above the previous field. No field in this class holds 2131953905 to 2131953907, so
	 * code that walks the range between two of these constants cannot assume that every number in
	 * between belongs to a field here.
	 */
	public static final int title_discover_feedback = 2131953908;
	public static final int title_payment = 2131953909;
	public static final int title_populars_filter = 2131953910;
	public static final int title_select_passengers = 2131953911;
	public static final int title_user_contacts = 2131953912;
	public static final int to_search_form = 2131953913;
	/**
	 * The toast_ run covers 23 consecutive values, 2131953914 to 2131953936. It sorts after
	 * to_search_form (2131953913) because "to_" sorts before "toa".
	 */
	public static final int toast_destination_not_selected = 2131953914;
	public static final int toast_direction_offers_loading_error = 2131953915;
	public static final int toast_edit_journey_budget_reset = 2131953916;
	public static final int toast_error_api = 2131953917;
	public static final int toast_error_connection = 2131953918;
	public static final int toast_error_subscribing_not_available_for_business_class = 2131953919;
	public static final int toast_faves_add_error = 2131953920;
	public static final int toast_faves_remove_error = 2131953921;
	public static final int toast_journey_info_openning_error = 2131953922;
	public static final int toast_label_no_voice_match = 2131953923;
	public static final int toast_login_successfull = 2131953924;
	public static final int toast_login_was_cancelled = 2131953925;
	public static final int toast_prev_filter_applied = 2131953926;
	public static final int toast_price_calendar_unavailable_business = 2131953927;
	public static final int toast_price_calendar_unavailable_complex_search = 2131953928;
	public static final int toast_price_calendar_unavailable_passengers = 2131953929;
	public static final int toast_search_dates_passed = 2131953930;
	public static final int toast_server_error = 2131953931;
	public static final int toast_subscription_added = 2131953932;
	public static final int toast_subscription_error = 2131953933;
	public static final int toast_subscription_removed = 2131953934;
	public static final int toast_thanks_for_issue = 2131953935;
	public static final int toast_voice_error = 2131953936;
	public static final int toggle_notif_error = 2131953937;
	public static final int transfer_hint_more = 2131953938;
	public static final int transportation_alert_bus = 2131953939;
	public static final int transportation_alert_train = 2131953940;
	public static final int travel_additional_card_title = 2131953941;
	public static final int travel_departure = 2131953942;
	public static final int travel_destination = 2131953943;
	public static final int travel_destination_card_title = 2131953944;
	public static final int travel_destination_categories = 2131953945;
	public static final int travel_destination_categories_description = 2131953946;
	public static final int travel_destination_cities = 2131953947;
	public static final int travel_destination_continents = 2131953948;
	public static final int travel_destination_countries = 2131953949;
	public static final int travel_destination_places = 2131953950;
	public static final int travel_destination_places_description = 2131953951;
	public static final int travel_destination_toolbar_hint = 2131953952;
	public static final int travel_duration_card_title = 2131953953;
	public static final int travel_info_notifications = 2131953954;
	public static final int travel_name_input_dialog_title = 2131953955;
	public static final int travel_no_destinations_selected = 2131953956;
	public static final int travel_passport = 2131953957;
	public static final int travel_results = 2131953958;
	public static final int travel_selected_destinations_count = 2131953959;
	public static final int try_again = 2131953960;
	/**
	 * The double underscore puts tw__login_btn_txt (2131953961) ahead of twitter (2131953962),
	 * since '_' has a lower character code than 'i'.
	 */
	public static final int tw__login_btn_txt = 2131953961;
	public static final int twitter = 2131953962;
	public static final int two_way = 2131953963;
	public static final int typo_dialog_title = 2131953964;
	/**
	 * The unit_system_ fields run 2131953965 to 2131953971. The two pattern_ entries come last
	 * because "pattern" sorts after "miles", and pattern_double precedes pattern_int.
	 */
	public static final int unit_system_kilometers = 2131953965;
	public static final int unit_system_kilometers_short = 2131953966;
	public static final int unit_system_meters_short = 2131953967;
	public static final int unit_system_miles = 2131953968;
	public static final int unit_system_miles_short = 2131953969;
	public static final int unit_system_pattern_double = 2131953970;
	public static final int unit_system_pattern_int = 2131953971;
	public static final int unknown_error = 2131953972;
	/**
	 * update_all_subscriptions and update_all_subscriptions_long are adjacent (2131953973,
	 * 2131953974); the shorter name, as a prefix, takes the lower value.
	 */
	public static final int update_all_subscriptions = 2131953973;
	public static final int update_all_subscriptions_long = 2131953974;
	public static final int update_prices = 2131953975;
	public static final int upgrade_for_miles_title = 2131953976;
	public static final int usb = 2131953977;
	public static final int use_camera = 2131953978;
	public static final int use_document = 2131953979;
	public static final int use_wizard = 2131953980;
	public static final int user_name_placeholder = 2131953981;
	/**
	 * valid (2131953982), valid_until and validation_error_message are consecutive because "valid"
	 * < "valid_" < "valida".
	 */
	public static final int valid = 2131953982;
	public static final int valid_until = 2131953983;
	public static final int validation_error_message = 2131953984;
	public static final int view_offers = 2131953985;
	public static final int visa = 2131953986;
	public static final int visa_type = 2131953987;
	public static final int visa_warning = 2131953988;
	public static final int vk = 2131953989;
	/**
	 * The vk_ fields follow vk (2131953989) in alphabetical suffix order, so vk_new_message_text
	 * (2131953992) is one below vk_new_post_settings.
	 */
	public static final int vk_enter_captcha_text = 2131953990;
	public static final int vk_name = 2131953991;
	public static final int vk_new_message_text = 2131953992;
	public static final int vk_new_post_settings = 2131953993;
	public static final int vk_retry = 2131953994;
	public static final int vk_send = 2131953995;
	public static final int voice_search_toast_depart_date = 2131953996;
	public static final int voice_search_toast_destinations = 2131953997;
	public static final int voice_search_toast_not_recognized = 2131953998;
	public static final int voice_search_toast_return_date = 2131953999;
	public static final int voice_title_said = 2131954000;
	public static final int wait_advice = 2131954001;
	public static final int waiting_label_no_results = 2131954002;
	public static final int waiting_message_price_shown = 2131954003;
	public static final int waiting_message_searching = 2131954004;
	public static final int waiting_title_searching = 2131954005;
	public static final int warning_remove_direction_dialog_content = 2131954006;
	public static final int wechat = 2131954007;
	/**
	 * The week_day_short_ constants are ordered alphabetically, not by calendar: friday is the
	 * lowest (2131954008) and wednesday the highest (2131954014). Mapping a weekday index by
	 * adding to monday's value therefore fails; monday + 1 is 2131954010, which is saturday, not
	 * tuesday.
	 */
	public static final int week_day_short_friday = 2131954008;
	public static final int week_day_short_monday = 2131954009;
	public static final int week_day_short_saturday = 2131954010;
	public static final int week_day_short_sunday = 2131954011;
	public static final int week_day_short_thursday = 2131954012;
	public static final int week_day_short_tuesday = 2131954013;
	public static final int week_day_short_wednesday = 2131954014;
	public static final int what_prevented_from_buy = 2131954015;
	public static final int whats_new_item_new = 2131954016;
	public static final int when = 2131954017;
	/**
	 * The widget_ fields are consecutive, 2131954018 to 2131954025. Each empty_ and error_ pair
	 * lists action_btn before notification, as alphabetical order requires.
	 */
	public static final int widget_date_from = 2131954018;
	public static final int widget_date_to = 2131954019;
	public static final int widget_empty_action_btn = 2131954020;
	public static final int widget_empty_notification = 2131954021;
	public static final int widget_error_action_btn = 2131954022;
	public static final int widget_error_notification = 2131954023;
	public static final int widget_price_starting_from = 2131954024;
	public static final int widget_updating = 2131954025;
	public static final int wifi = 2131954026;
	public static final int winter_equipment_explanations = 2131954027;
	public static final int with_agency = 2131954028;
	public static final int without_date_search = 2131954029;
	public static final int without_return_ticket = 2131954030;
	public static final int wizard_finish = 2131954031;
	public static final int woman = 2131954032;
	/**
	 * Last and largest value, 2131954033, which is 437 above the first. The span covers 438
	 * numbers: 435 are used by fields and the three skipped after time_24_hour_format are unused.
	 */
	public static final int yes = 2131954033;
}
