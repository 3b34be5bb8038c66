/*
 * Gives each named string resource a fixed int id, so other code can refer to a string by name
 * instead of a bare number. The 116 fields declared with initializers are compile-time constants,
 * and javac copies their values into every class that reads them. The 512 names set in the static
 * block get their values when this class is initialized, and each read fetches them from this
 * class at run time. Within each group the ids rise line by line, and the two groups interleave:
 * country 2131951965 is followed by country_cities_header 2131951966. The file declares no
 * methods.
 */
package ru.cyvatix.base;

/**
 * Only static constants live here, so callers write R$string.name without an instance. Because the
 * class is final, no subclass can declare a field that hides one of these names.
 */
public final class R$string {

    /**
     * This is the smallest id in the document. The largest, yes = 2131954033, is 2414 higher, and
     * every value stays below the int maximum of 2147483647, so plain int literals hold them
     * without an L suffix.
     */
    public static final int ab_title_airlines = 2131951619;

    /**
     * Ids are not consecutive: 2131951661 minus the previous 2131951619 is 42. Code must never
     * reach a neighbouring string by adding to or subtracting from an id; each string is reachable
     * only through its own name.
     */
    public static final int about_information_text = 2131951661;

    public static final int about_text_recommend = 2131951671;

    /**
     * about_title 2131951672 and action_button_continue 2131951673 differ by one although their
     * names share no prefix. Nearness of values says nothing about how the strings relate.
     */
    public static final int about_title = 2131951672;

    public static final int action_button_continue = 2131951673;

    /**
     * This is distinct from delete = 2131952144 in the static block. The two names map to separate
     * strings, so swapping one for the other selects a different string.
     */
    public static final int action_button_delete = 2131951674;

    /**
     * Like every field initialized in its declaration here, this is a constant variable. A class
     * compiled against it stores 2131951677 itself, so changing the value here has no effect on
     * that class until it is recompiled too.
     */
    public static final int adult = 2131951677;

    /**
     * The airports_picker ids run 2131951695, 2131951697, 2131951698, 2131951699 and 2131951700,
     * skipping 2131951696. This is another case where an id cannot be derived from its neighbour.
     */
    public static final int airports_picker_label_any_airport = 2131951695;

    public static final int airports_picker_label_gps_unavailable = 2131951697;

    public static final int airports_picker_label_loading_error = 2131951698;

    public static final int airports_picker_label_no_near_airports = 2131951699;

    public static final int airports_picker_label_no_results = 2131951700;

    /**
     * The two title ids follow the label ids because names sort character by character, and
     * 'label' comes before 'title'.
     */
    public static final int airports_picker_title_history = 2131951702;

    public static final int airports_picker_title_nearby_locations = 2131951703;

    /**
     * This one-word name takes 2131951704, right before all_agencies_header at 2131951705, because
     * a name that is a prefix of another sorts first.
     */
    public static final int all = 2131951704;

    public static final int all_agencies_header = 2131951705;

    public static final int all_destinations_selected_text = 2131951706;

    public static final int all_destinations_selected_title = 2131951707;

    /**
     * The name is kept exactly as written, and each reader uses this spelling. Renaming the field
     * means changing every reference in the same step, and, for a constant variable, also
     * recompiling every class that read it.
     */
    public static final int another_direction_is_updationg = 2131951712;

    /**
     * any_date, any_dates and any_day get three separate ids: 2131951714, 2131951715 and
     * 2131951716. Singular and plural forms are chosen by name. any_dates sorts before any_day
     * because 't' precedes 'y'.
     */
    public static final int any_date = 2131951714;

    public static final int any_dates = 2131951715;

    public static final int any_day = 2131951716;

    public static final int any_where = 2131951717;

    /**
     * anytime 2131951718 comes after any_where 2131951717 because the underscore in any_where
     * sorts before the letter 't'.
     */
    public static final int anytime = 2131951718;

    /**
     * Like another_direction_is_updationg above, this name and its _description partner are used
     * as they stand. The pair sits at 2131951720 and 2131951721.
     */
    public static final int anywhere_counries_error = 2131951720;

    public static final int anywhere_counries_error_description = 2131951721;

    public static final int anywhere_from_city = 2131951722;

    public static final int anywhere_offers_subtitle = 2131951723;

    public static final int anywhere_price_from = 2131951724;

    public static final int anywhere_start_search = 2131951726;

    public static final int anywhere_start_search_from = 2131951727;

    /**
     * The ten assisted_booking ids fill the unbroken run from 2131951734 to 2131951743. Here
     * neighbours do differ by one, but that holds only inside this run.
     */
    public static final int assisted_booking_email_warning_dialog_message = 2131951734;

    public static final int assisted_booking_email_warning_dialog_title = 2131951735;

    public static final int assisted_booking_error = 2131951736;

    public static final int assisted_booking_price_changed_dialog_decreased_message = 2131951737;

    public static final int assisted_booking_price_changed_dialog_increased_message = 2131951738;

    public static final int assisted_booking_price_changed_dialog_negative = 2131951739;

    /**
     * The negative and positive ids, 2131951739 and 2131951740, are separate strings, each reached
     * only through its own name.
     */
    public static final int assisted_booking_price_changed_dialog_positive = 2131951740;

    public static final int assisted_booking_price_changed_dialog_title = 2131951741;

    public static final int assisted_booking_tariff_loading_error_message = 2131951742;

    public static final int assisted_booking_tariff_loading_error_title = 2131951743;

    public static final int assisted_first_step_header_subtitle = 2131951744;

    public static final int assisted_first_step_header_title = 2131951745;

    /**
     * The base agreements id 2131951749 comes before its _privacy and _terms_of_use variants at
     * 2131951750 and 2131951751. Each is read by its own id.
     */
    public static final int assisted_first_step_save_passengers_agreements = 2131951749;

    public static final int assisted_first_step_save_passengers_agreements_privacy = 2131951750;

    public static final int assisted_first_step_save_passengers_agreements_terms_of_use = 2131951751;

    public static final int assisted_first_step_save_passengers_hint = 2131951752;

    public static final int assisted_first_step_save_passengers_hint_already_saved = 2131951753;

    public static final int assisted_first_step_special_abilities_subtitle = 2131951755;

    public static final int assisted_help_text = 2131951760;

    public static final int assisted_help_title = 2131951761;

    public static final int assisted_loading_fast = 2131951764;

    public static final int assisted_loading_title_price_checking = 2131951768;

    public static final int assisted_loading_title_reserving = 2131951769;

    public static final int assisted_segment_airport_name = 2131951770;

    public static final int assisted_stopover_city = 2131951771;

    public static final int assisted_stopover_info = 2131951772;

    /**
     * Four tariff ids, free, not_allowed, paid and restrict, occupy 2131951773 to 2131951776 in
     * that order, which is the alphabetical order of their suffixes.
     */
    public static final int assisted_tariff_free = 2131951773;

    public static final int assisted_tariff_not_allowed = 2131951774;

    public static final int assisted_tariff_paid = 2131951775;

    public static final int assisted_tariff_restrict = 2131951776;

    public static final int assisted_ticket_price_hint = 2131951777;

    public static final int assisted_ticket_title = 2131951778;

    public static final int assisted_title_buying = 2131951779;

    public static final int autocomplete_distance_to_city = 2131951782;

    public static final int autofill_alert = 2131951783;

    public static final int bad_launch_dates_outdated = 2131951788;

    /**
     * _inbound 2131951793 comes first of the three. _out_and_inbound 2131951794 sorts before
     * _outbound 2131951795 because '_' has a lower character code than 'b'.
     */
    public static final int baggage_agencies_title_inbound = 2131951793;

    public static final int baggage_agencies_title_out_and_inbound = 2131951794;

    public static final int baggage_agencies_title_outbound = 2131951795;

    public static final int baggage_dimensions_side = 2131951796;

    public static final int baggage_dimensions_sum = 2131951797;

    public static final int baggage_not_included = 2131951799;

    public static final int baggage_per_person = 2131951800;

    public static final int baggage_per_person_short = 2131951801;

    public static final int baggage_start = 2131951802;

    public static final int baggage_summary_weight = 2131951803;

    public static final int baggage_unknown = 2131951805;

    public static final int baggage_weight = 2131951806;

    public static final int birth_cert = 2131951808;

    public static final int boomerang_promo_active_description = 2131951812;

    public static final int boomerang_promo_btn_share = 2131951815;

    public static final int boomerang_promo_btn_sign_up = 2131951816;

    public static final int boomerang_promo_btn_winners_of_week = 2131951817;

    public static final int boomerang_promo_label_you_in_game = 2131951818;

    public static final int boomerang_promo_sign_in_error = 2131951819;

    public static final int boomerang_promo_sign_up_description = 2131951820;

    public static final int boomerang_promo_title_get_free_ticket = 2131951821;

    public static final int browser_title = 2131951825;

    /**
     * btn_cancel 2131951826 and the plain cancel 2131951888 are separate ids. Code reading one
     * never gets the other's string.
     */
    public static final int btn_cancel = 2131951826;

    public static final int btn_send = 2131951830;

    public static final int budget = 2131951831;

    /**
     * budget 2131951831 and budget_template 2131951832 are consecutive because one name is a
     * prefix of the other and nothing sorts between them.
     */
    public static final int budget_template = 2131951832;

    public static final int buy_button_text = 2131951862;

    /**
     * The cal_header ids, 2131951873 to 2131951875, come before the calendar ids that start at
     * 2131951879 because '_' sorts before 'e'.
     */
    public static final int cal_header_default_title = 2131951873;

    public static final int cal_header_depart_title = 2131951874;

    public static final int cal_header_return_title = 2131951875;

    public static final int calendar_fragment_title_departure = 2131951879;

    public static final int calendar_fragment_title_return = 2131951880;

    public static final int calendar_yesterday_alert_message = 2131951881;

    public static final int calendar_yesterday_alert_negative_btn = 2131951882;

    public static final int calendar_yesterday_alert_positive_btn = 2131951883;

    public static final int calendar_yesterday_alert_title = 2131951884;

    public static final int camera_and_read_storage_permission_denied_dialog_message = 2131951885;

    public static final int cancel = 2131951888;

    public static final int card_data_secure_description = 2131951890;

    /**
     * charter 2131951902 and charter_description 2131951904 differ by two, not one, although no
     * name here sorts between them.
     */
    public static final int charter = 2131951902;

    public static final int charter_description = 2131951904;

    public static final int children = 2131951908;

    public static final int choose_another_agency = 2131951909;

    public static final int choose_another_agency_or_baggage = 2131951910;

    public static final int citizenship = 2131951911;

    public static final int cm = 2131951913;

    public static final int contacts_error_message = 2131951963;

    public static final int country = 2131951965;

    /**
     * Although declared with an initializer here, default_error_message falls between
     * dates_view_return 2131952140 and delay_view_minutes 2131952143 of the static block. The two
     * groups form one ascending sequence when merged by name.
     */
    public static final int default_error_message = 2131952141;

    // Assigns the ids of the string resources declared in the other parts of this class.
    static {
        // Unlike the fields above, names given a value here are not constant variables. They
        // cannot serve as switch case labels or appear in other constant expressions, and the
        // first read of any of them initializes this class if that has not happened yet.
        country_cities_header = 2131951966;
        // The JVM runs this block once, during class initialization, and makes other threads wait
        // until it finishes. A reader never sees one of these ids as 0 unless it reads from within
        // that initialization itself.
        country_cities_starts_from = 2131951967;
        country_cities_title_start = 2131951968;
        country_dialog_title = 2131951969;
        create_new_passenger_error = 2131951972;
        // data_format_error_message 2131952138 follows create_new_passenger_error 2131951972 with
        // a gap of 166, the widest jump so far in this block.
        data_format_error_message = 2131952138;
        dates_view_return = 2131952140;
        delay_view_minutes = 2131952143;
        // delete (2131952144) and action_button_delete (2131951674) are two separate strings even
        // though one name ends with the other.
        delete = 2131952144;
        depart_after_return = 2131952146;
        dialog_invalid_filters_btn_ok = 2131952153;
        dialog_invalid_filters_content = 2131952154;
        dialog_invalid_filters_title = 2131952155;
        // dialog_title_error, error, error_unknown, label_error_unknown and unknown_error each get
        // their own id: 2131952157, 2131952218, 2131952231, 2131953252 and 2131953972. None is an
        // alias of another.
        dialog_title_error = 2131952157;
        dialog_title_warning = 2131952159;
        direct_flights_searching_description = 2131952163;
        direction_date_passed = 2131952165;
        directions_loading_error = 2131952169;
        discover_budget_unlim = 2131952171;
        discover_categories_title = 2131952172;
        discover_login_dialog_text = 2131952176;
        discover_login_dialog_title = 2131952177;
        discovery_default_name = 2131952182;
        discovery_name_ending = 2131952185;
        doc_date_pattern = 2131952190;
        doc_expired_title = 2131952191;
        documents = 2131952194;
        dont_care_when = 2131952199;
        download = 2131952200;
        edit_contacts = 2131952203;
        email_message_delete_account = 2131952204;
        email_message_export_accout = 2131952205;
        email_subject_delete_account = 2131952206;
        email_subject_export_account = 2131952207;
        empty_view_country_cities_button = 2131952213;
        empty_view_country_cities_text = 2131952214;
        empty_view_country_cities_title = 2131952215;
        empty_view_journey_destination_text = 2131952216;
        empty_view_journey_destination_title = 2131952217;
        error = 2131952218;
        error_common_login_error = 2131952219;
        error_connect = 2131952220;
        error_unauthorized = 2131952230;
        error_unknown = 2131952231;
        exact_dates = 2131952234;
        export_profile_data = 2131952246;
        facebook = 2131952249;
        fake_doc_title = 2131952250;
        favorites_btn_start_search = 2131952256;
        favorites_complex_route = 2131952257;
        favorites_empty_view_additional_text = 2131952259;
        favorites_empty_view_btn_start_searching = 2131952260;
        favorites_empty_view_text = 2131952261;
        favorites_empty_view_title = 2131952262;
        favorites_label_date_passed = 2131952263;
        favorites_label_no_favorites_text = 2131952264;
        // The _many and _single variants are separate ids, 2131952265 and 2131952266. _many sorts
        // first because 'm' precedes 's'.
        favorites_label_price_actual_date_many = 2131952265;
        favorites_label_price_actual_date_single = 2131952266;
        favorites_label_price_dropped = 2131952268;
        favorites_label_price_fell = 2131952269;
        favorites_label_price_increased = 2131952270;
        favorites_label_price_outdated = 2131952271;
        favorites_label_price_refresh_price_many = 2131952273;
        favorites_label_price_refresh_price_single = 2131952274;
        favorites_label_price_rise = 2131952275;
        favorites_label_ticket_disappear = 2131952276;
        favorites_title_no_favorites = 2131952284;
        favorites_title_sorting_dialog = 2131952285;
        favorites_toast_date_passed = 2131952287;
        favorites_toast_prices_updating = 2131952288;
        favorites_toast_searching_passed_dates = 2131952290;
        favorites_toast_ticket_missed = 2131952291;
        fill_contacts = 2131952295;
        filters_btn_apply = 2131952297;
        filters_format_arrival_time_range = 2131952304;
        filters_format_time_range = 2131952305;
        filters_label_hours_and_minutes = 2131952306;
        filters_label_no_alliance_airlines = 2131952307;
        filters_label_only_direct = 2131952308;
        filters_label_picker_selected = 2131952310;
        filters_label_price = 2131952311;
        filters_label_select_all = 2131952313;
        filters_label_too_strong_no_results = 2131952314;
        filters_note_body_aircrafts = 2131952316;
        filters_note_title_aircrafts = 2131952317;
        filters_talkback_filters_button = 2131952318;
        filters_title_baggage = 2131952321;
        filters_title_bicycle = 2131952322;
        filters_title_diving = 2131952324;
        filters_title_flights_duration = 2131952326;
        filters_title_multimedia = 2131952327;
        filters_title_price = 2131952330;
        // From filters_title_section_agencies at 2131952332 through filters_title_winter at
        // 2131952350, the ids form an unbroken run of 19, one per line.
        filters_title_section_agencies = 2131952332;
        filters_title_section_aircrafts = 2131952333;
        filters_title_section_airlines = 2131952334;
        filters_title_section_airports = 2131952335;
        filters_title_section_alliances = 2131952336;
        filters_title_section_arrival_airports = 2131952337;
        filters_title_section_departure = 2131952338;
        filters_title_section_departure_airports = 2131952339;
        filters_title_section_equipment_transfer = 2131952340;
        filters_title_section_multimedia = 2131952341;
        filters_title_section_segment_filters = 2131952342;
        filters_title_section_stopovers = 2131952343;
        filters_title_select_lowcosters = 2131952344;
        filters_title_stopover_duration = 2131952345;
        filters_title_stopover_size = 2131952346;
        filters_title_unknown_aircraft = 2131952347;
        filters_title_usb = 2131952348;
        filters_title_wifi = 2131952349;
        filters_title_winter = 2131952350;
        flight_agreement_title = 2131952352;
        // flight_duration_format 2131952353 and flight_duration_format_days 2131952354 are
        // consecutive, but _minutes is 2131952356, two above _days.
        flight_duration_format = 2131952353;
        flight_duration_format_days = 2131952354;
        flight_duration_format_minutes = 2131952356;
        food = 2131952359;
        format_day_name = 2131952360;
        format_month_name = 2131952361;
        format_month_name_with_year = 2131952362;
        format_time_full = 2131952363;
        free = 2131952364;
        fstats_empty_view_title = 2131952372;
        fstats_header_disclaimer = 2131952375;
        fstats_header_label = 2131952376;
        fstats_header_label_aircraft_narrow = 2131952377;
        fstats_header_label_aircraft_wide = 2131952378;
        fstats_other_planes = 2131952379;
        fv_tickets_subscribe = 2131952387;
        geolocation_permission_denied_dialog_message = 2131952391;
        google = 2131952395;
        handbag = 2131952400;
        handbag_not_included = 2131952401;
        handbag_weight = 2131952403;
        handbags_unknown = 2131952405;
        hint_text_airport = 2131952409;
        hint_text_city = 2131952410;
        hint_text_country_vi = 2131952411;
        hint_text_currency = 2131952412;
        hint_text_destination = 2131952413;
        hint_text_origin = 2131952414;
        hint_text_price_map_city = 2131952415;
        hint_text_tablet = 2131952416;
        history = 2131952417;
        history_delete_confirmation = 2131952418;
        history_empty_view_btn_search = 2131952419;
        history_empty_view_text = 2131952420;
        history_empty_view_title = 2131952421;
        history_remove_error = 2131952422;
        // hotels_search_finished 2131953198 is 776 above history_remove_error 2131952422. This is
        // the largest jump between neighbouring lines anywhere in this block.
        hotels_search_finished = 2131953198;
        hotels_search_start_error = 2131953199;
        incorrect_name = 2131953202;
        incorrect_surname = 2131953203;
        infant = 2131953204;
        info_technology_partners = 2131953205;
        journey_created = 2131953212;
        journey_creation_error = 2131953213;
        journey_creation_error_dates = 2131953214;
        journey_creation_error_destinations = 2131953215;
        journey_creation_error_duplicate = 2131953216;
        journey_updated = 2131953232;
        journeys_direct = 2131953233;
        label_average_price = 2131953240;
        label_check_price = 2131953245;
        label_choose_mail_app = 2131953246;
        label_close = 2131953247;
        // label_days_1, _2 and _3 take 2131953248, 2131953249 and 2131953250. They are three
        // separate strings, so any choice among them is made by whoever reads them; this class
        // only maps names to ids.
        label_days_1 = 2131953248;
        label_days_2 = 2131953249;
        label_days_3 = 2131953250;
        label_error_unknown = 2131953252;
        label_favorite_card_description = 2131953253;
        label_favorite_card_description_new = 2131953254;
        label_favorite_card_description_subscribed = 2131953255;
        label_find_hotels_in = 2131953256;
        label_hour_short = 2131953257;
        label_information = 2131953258;
        label_minute_short = 2131953262;
        label_new_journey = 2131953266;
        label_no_results_change_dates = 2131953267;
        label_no_trips = 2131953268;
        label_price_from = 2131953272;
        label_sort = 2131953278;
        label_support = 2131953280;
        label_trip_class_business = 2131953285;
        label_trip_class_economy = 2131953286;
        label_trip_class_premium_economy = 2131953287;
        label_trip_create_hint = 2131953288;
        label_trips_login_text = 2131953290;
        label_trips_login_title = 2131953291;
        line = 2131953304;
        location_error_message = 2131953305;
        login = 2131953306;
        login_dialog_content_direction = 2131953307;
        login_dialog_content_direction_new = 2131953308;
        login_dialog_content_document = 2131953309;
        // Each login_dialog name and its _new partner get adjacent ids, such as 2131953310 and
        // 2131953311 for content_ticket. Appending '_new' keeps the pair together in sort order.
        login_dialog_content_ticket = 2131953310;
        login_dialog_content_ticket_new = 2131953311;
        login_dialog_title_direction = 2131953312;
        login_dialog_title_direction_new = 2131953313;
        login_dialog_title_document = 2131953314;
        login_dialog_title_ticket = 2131953315;
        login_dialog_title_ticket_new = 2131953316;
        login_license_browser_title = 2131953317;
        login_stub_content = 2131953319;
        login_stub_content_new = 2131953320;
        login_stub_title = 2131953322;
        login_stub_title_new = 2131953323;
        mail_social = 2131953325;
        months = 2131953332;
        mrz_error = 2131953335;
        multimedia = 2131953338;
        nav_discover = 2131953342;
        nav_favourites = 2131953343;
        nav_hotels = 2131953344;
        nav_profile = 2131953345;
        nav_search = 2131953346;
        nav_subscriptions = 2131953347;
        new_passenger_created = 2131953357;
        no = 2131953359;
        no_call_app = 2131953361;
        no_cis_filter = 2131953363;
        no_destinations_selected_text = 2131953364;
        no_destinations_selected_title = 2131953365;
        no_flights = 2131953366;
        no_google_play_app = 2131953367;
        no_mail_app = 2131953369;
        no_matter_category_description = 2131953371;
        no_matter_when = 2131953372;
        no_results_view_journey_destination_text = 2131953374;
        no_results_view_journey_destination_title = 2131953375;
        no_visa_filter = 2131953380;
        not_available_error_message = 2131953381;
        nothing_found = 2131953383;
        nothing_found_description = 2131953384;
        ok_social = 2131953388;
        // The five onboarding_header_slide ids run from 2131953389 to 2131953393, and the five
        // onboarding_message_slide ids from 2131953398 to 2131953402. onboarding_hotels_header at
        // 2131953395 sits between them because 'ho' sorts after 'he' and before 'me'.
        onboarding_header_slide1 = 2131953389;
        onboarding_header_slide2 = 2131953390;
        onboarding_header_slide3 = 2131953391;
        onboarding_header_slide4 = 2131953392;
        onboarding_header_slide5 = 2131953393;
        onboarding_hotels_header = 2131953395;
        onboarding_message_slide1 = 2131953398;
        onboarding_message_slide2 = 2131953399;
        onboarding_message_slide3 = 2131953400;
        onboarding_message_slide4 = 2131953401;
        onboarding_message_slide5 = 2131953402;
        onboarding_next = 2131953403;
        onboarding_span_hotels = 2131953405;
        onboarding_span_tickets = 2131953406;
        onboarding_to_tickets_search = 2131953407;
        one_stop_over_city = 2131953408;
        one_stop_over_iata = 2131953409;
        one_way_search = 2131953410;
        only_direct_filter = 2131953411;
        open_jaw_search = 2131953412;
        open_settings = 2131953413;
        or_separator = 2131953415;
        paid = 2131953417;
        pass_and_class = 2131953420;
        passenger_close_warning = 2131953425;
        passenger_data = 2131953426;
        passenger_error_message = 2131953428;
        passport = 2131953429;
        payment_buy_agreement = 2131953436;
        payment_buy_agreement_clickable = 2131953437;
        payment_error_message = 2131953438;
        payment_success_email = 2131953440;
        pi_replace_fields = 2131953442;
        pi_without_end_date = 2131953443;
        price_calendar_average_price_title = 2131953453;
        price_calendar_departure = 2131953455;
        price_calendar_departure_with_return = 2131953456;
        price_calendar_direction_cities = 2131953457;
        price_calendar_direction_dates = 2131953458;
        price_calendar_direction_iatas = 2131953459;
        price_calendar_direction_one_way = 2131953460;
        price_calendar_direction_return = 2131953461;
        price_calendar_from = 2131953462;
        price_calendar_search_button = 2131953468;
        price_calendar_search_button_price = 2131953469;
        price_calendar_title_average_price = 2131953472;
        price_history_description = 2131953477;
        price_history_description_no_data = 2131953478;
        price_history_spanned = 2131953480;
        price_history_title = 2131953481;
        price_map_filters_schengen = 2131953501;
        price_map_no_results = 2131953510;
        price_map_search_btn_template = 2131953511;
        privacy = 2131953516;
        privacy_policy = 2131953517;
        profile = 2131953519;
        profile_description = 2131953520;
        profile_first_description = 2131953522;
        profile_first_description_new = 2131953523;
        profile_fourth_description = 2131953524;
        profile_login_rules = 2131953526;
        profile_login_rules_clickable = 2131953527;
        range_template = 2131953531;
        rate_never_ask_again = 2131953532;
        rate_remind_later = 2131953533;
        rate_text = 2131953534;
        rate_title = 2131953535;
        recognition_progress = 2131953538;
        regional_settings_dialog_message = 2131953542;
        regional_settings_dialog_title = 2131953544;
        remove_passenger_error = 2131953547;
        remove_passenger_warning = 2131953548;
        results_badge_advert = 2131953551;
        results_badge_cheapest_comfortable_stop = 2131953552;
        results_badge_cheapest_direct = 2131953553;
        results_badge_walk_in = 2131953554;
        results_direct = 2131953555;
        results_empty_view_btn_search = 2131953556;
        results_empty_view_title = 2131953557;
        results_header_go_back_to = 2131953558;
        results_item_dates = 2131953559;
        results_item_iatas = 2131953560;
        results_item_title_cheapest = 2131953561;
        results_item_title_fastest = 2131953562;
        results_item_title_popular = 2131953565;
        results_label_no_stop_overs = 2131953570;
        results_metropolitan_area_variants_cheaper = 2131953573;
        results_progress_search = 2131953577;
        retry = 2131953587;
        return_disabled_text = 2131953589;
        sale_up_item_duration = 2131953591;
        same_month_date_range = 2131953593;
        sapsan_departure_arrival_time = 2131953594;
        sapsan_duration_format = 2131953595;
        sapsan_ticket_title = 2131953596;
        sapsan_train_content = 2131953597;
        scan_title = 2131953603;
        search_btn_text = 2131953606;
        search_finished_notif_body = 2131953608;
        search_pass_picker_title = 2131953617;
        search_toast_dates_more_than_1year = 2131953618;
        search_toast_depart_date = 2131953619;
        search_toast_destinations = 2131953620;
        search_toast_destinations_equality = 2131953621;
        search_toast_destinations_equality_oj = 2131953622;
        search_toast_infants_regulations = 2131953623;
        search_toast_no_internet_connection = 2131953624;
        search_toast_return_date_less_than_depart = 2131953625;
        search_toast_wrong_depart_date = 2131953626;
        search_toast_wrong_return_date = 2131953627;
        seat_dimen = 2131953631;
        // seat_pitch_narrow, _standard and _wider are 2131953633 to 2131953635, and
        // seat_width_narrow, _standard and _wider are 2131953638 to 2131953640. Each pitch id is
        // five below the width id with the same suffix, a pattern that holds only for these six
        // lines.
        seat_pitch_narrow = 2131953633;
        seat_pitch_standard = 2131953634;
        seat_pitch_wider = 2131953635;
        seat_width_narrow = 2131953638;
        seat_width_standard = 2131953639;
        seat_width_wider = 2131953640;
        select = 2131953642;
        select_airport_closest_airports = 2131953643;
        select_application = 2131953644;
        select_dates_one_way = 2131953646;
        select_dates_two_way = 2131953647;
        select_tariff = 2131953649;
        selected_tariff = 2131953651;
        settings = 2131953654;
        settings_dialog_title = 2131953656;
        // The settings_price_display ids skip 2131953661 and 2131953662 between at_agency
        // 2131953660 and per_all_nights 2131953663, then run unbroken to prices 2131953667.
        settings_price_display_at_agency = 2131953660;
        settings_price_display_per_all_nights = 2131953663;
        settings_price_display_per_all_passengers = 2131953664;
        settings_price_display_per_night = 2131953665;
        settings_price_display_per_passenger = 2131953666;
        settings_price_display_prices = 2131953667;
        share_apps_not_available = 2131953676;
        shortcut_last_search = 2131953678;
        simple_search = 2131953688;
        // From smart_filters_message_and at 2131953689 through sorting_by_rating at 2131953707,
        // the ids advance by exactly one per line, 19 in a row.
        smart_filters_message_and = 2131953689;
        smart_filters_message_at_the_day = 2131953690;
        smart_filters_message_at_the_evening = 2131953691;
        smart_filters_message_direct_fly_to = 2131953692;
        smart_filters_message_ending = 2131953693;
        smart_filters_message_in_the_morning = 2131953694;
        smart_filters_message_return_fly_to = 2131953695;
        smart_filters_message_start = 2131953696;
        smart_filters_title = 2131953697;
        snackbar_change_language = 2131953698;
        snackbar_settings_button = 2131953699;
        sorting_best_by_price = 2131953700;
        sorting_by_arrival = 2131953701;
        sorting_by_arrival_on_return = 2131953702;
        sorting_by_departure = 2131953703;
        sorting_by_departure_on_return = 2131953704;
        sorting_by_duration = 2131953705;
        sorting_by_price = 2131953706;
        sorting_by_rating = 2131953707;
        stop_over_alert_airport = 2131953709;
        stop_over_alert_bus = 2131953710;
        stop_over_alert_railway = 2131953711;
        subscribe_full = 2131953712;
        // symbol_big_dot through symbol_ellipsis_dots take 2131953721 to 2131953724, but
        // symbol_three_big_dots jumps to 2131953727. Even names in one family are not guaranteed
        // consecutive ids.
        symbol_big_dot = 2131953721;
        symbol_comma = 2131953722;
        symbol_dash = 2131953723;
        symbol_ellipsis_dots = 2131953724;
        symbol_three_big_dots = 2131953727;
        talk_back_arrival = 2131953730;
        talk_back_checbox_selected = 2131953734;
        talk_back_checkbox = 2131953735;
        talk_back_date = 2131953738;
        talk_back_departure = 2131953740;
        talk_back_not_selected = 2131953747;
        talk_back_price_unavailable = 2131953749;
        talk_back_seekbar = 2131953757;
        talk_back_select = 2131953758;
        talk_back_unavailable = 2131953767;
        talkback_label_class = 2131953770;
        tariff_available = 2131953771;
        // These three ids run in the order of the digit in their names. Code picks among them by
        // name, since this class states no rule linking that digit to the id.
        tariff_baggage_1_included = 2131953772;
        tariff_baggage_2_included = 2131953773;
        tariff_baggage_3_included = 2131953774;
        tariff_full_info = 2131953775;
        tariff_info = 2131953776;
        tariff_unavailable = 2131953779;
        tariff_view_baggage_no_info = 2131953780;
        tariff_view_baggage_not_included = 2131953781;
        tb_arrival_city = 2131953784;
        tb_baggage_unknown = 2131953792;
        tb_button_format = 2131953794;
        tb_departure_city = 2131953797;
        tb_departure_date = 2131953798;
        tb_journey_duration = 2131953805;
        tb_journey_price = 2131953806;
        tb_not_selected = 2131953808;
        tb_passengers_selected = 2131953810;
        tb_return_date = 2131953819;
        tb_show_best_ticket = 2131953823;
        tech_info_copied = 2131953826;
        technical_stop = 2131953827;
        terms_of_use = 2131953831;
        text_feedback_sent = 2131953835;
        text_general_mail_subject = 2131953836;
        text_purchase_browser_hint = 2131953839;
        text_stop_over_delay = 2131953841;
        ticket_baggage_sale_up_delta_message = 2131953843;
        ticket_baggage_sale_up_delta_message_no_extra_charge = 2131953844;
        ticket_before_buy_info_aircraft = 2131953847;
        ticket_before_buy_info_baggage = 2131953848;
        ticket_before_buy_info_baggage_additional = 2131953849;
        ticket_before_buy_info_basic = 2131953850;
        ticket_booking_error = 2131953852;
        ticket_bus_text = 2131953854;
        ticket_dates_passed = 2131953855;
        ticket_details_saved = 2131953856;
        ticket_details_saved_new = 2131953857;
        ticket_flight_text = 2131953859;
        ticket_looking_for = 2131953860;
        ticket_lowcoster = 2131953861;
        ticket_lowcoster_description = 2131953862;
        ticket_not_found = 2131953882;
        ticket_outdated_alert_btn_edit = 2131953883;
        ticket_outdated_alert_btn_update = 2131953884;
        ticket_outdated_alert_title = 2131953885;
        ticket_purchase_error = 2131953886;
        ticket_sapsan_text = 2131953888;
        ticket_subscribe_description = 2131953892;
        ticket_subscribe_description_new = 2131953893;
        ticket_title_template = 2131953896;
        ticket_train_text = 2131953897;
        tickets_found = 2131953899;
        tickets_search_finished = 2131953900;
        tickets_subscription_notification_description = 2131953901;
        title_populars_filter = 2131953910;
        title_select_passengers = 2131953911;
        to_search_form = 2131953913;
        toast_direction_offers_loading_error = 2131953915;
        toast_error_api = 2131953917;
        // toast_error_api 2131953917 and toast_error_connection 2131953918 are separate strings
        // from error_connect 2131952220. Names that read alike still resolve to different ids.
        toast_error_connection = 2131953918;
        toast_error_subscribing_not_available_for_business_class = 2131953919;
        toast_faves_add_error = 2131953920;
        toast_faves_remove_error = 2131953921;
        toast_journey_info_openning_error = 2131953922;
        toast_login_successfull = 2131953924;
        toast_login_was_cancelled = 2131953925;
        toast_price_calendar_unavailable_business = 2131953927;
        toast_price_calendar_unavailable_complex_search = 2131953928;
        toast_price_calendar_unavailable_passengers = 2131953929;
        toast_search_dates_passed = 2131953930;
        toast_server_error = 2131953931;
        toast_subscription_error = 2131953933;
        toggle_notif_error = 2131953937;
        transfer_hint_more = 2131953938;
        transportation_alert_bus = 2131953939;
        transportation_alert_train = 2131953940;
        travel_destination_categories = 2131953945;
        travel_destination_cities = 2131953947;
        travel_destination_continents = 2131953948;
        travel_destination_countries = 2131953949;
        travel_no_destinations_selected = 2131953956;
        travel_passport = 2131953957;
        travel_selected_destinations_count = 2131953959;
        twitter = 2131953962;
        two_way = 2131953963;
        typo_dialog_title = 2131953964;
        unknown_error = 2131953972;
        update_all_subscriptions = 2131953973;
        usb = 2131953977;
        user_name_placeholder = 2131953981;
        valid = 2131953982;
        validation_error_message = 2131953984;
        vk = 2131953989;
        waiting_label_no_results = 2131954002;
        waiting_message_price_shown = 2131954003;
        waiting_message_searching = 2131954004;
        waiting_title_searching = 2131954005;
        warning_remove_direction_dialog_content = 2131954006;
        wechat = 2131954007;
        wifi = 2131954026;
        with_agency = 2131954028;
        without_return_ticket = 2131954030;
        // yes closes the block with 2131954033, the largest id in the document. Once this line
        // runs, class initialization ends and every name assigned above holds its value.
        yes = 2131954033;
    }
}
