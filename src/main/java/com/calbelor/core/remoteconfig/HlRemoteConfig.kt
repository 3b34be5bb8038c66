/*
 * Default values keyed by the same names HlRemoteConfigRepository reads. The rate-us defaults
 * (off, buttons, stars, false) match the fallbacks RateUsConfigFactory chooses.
 */
package com.calbelor.core.remoteconfig

/**
 * Each value's type must suit the getter its key is read with.
 */
val HL_REMOTE_CONFIG_DEFAULTS = mapOf(
        "hotels_bedtypes" to "disabled",
        "offer_total_price_per_night" to false,
        "android_hotels_live_results" to true,
        "android_hotels_live_results_search_threshold" to 0,
        "android_hotels_avuxi_lowest_rating" to 0,
        "android_app_review_dialog" to "off",
        "android_app_review_control" to "buttons",
        "android_app_review_emoji" to "stars",
        "android_app_review_confirm" to false,
        "hotels_promo_banner_2018_id" to "",
        "hotels_promo_banner_2018_img" to "",
        "hotels_promo_banner_2018_url" to "",
        "hotels_promo_banner_2018_aspect" to 4.1566
)
