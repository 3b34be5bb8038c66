/*
 * Wraps RemoteConfig with one typed getter per feature flag, so callers never handle raw key
 * strings. Most getters return the raw value; showBedTypes instead turns its string into a
 * boolean. The rate-us getters feed RateUsConfigFactory, which parses them into enums.
 */
package com.calbelor.core.remoteconfig

import com.ixdelia.core.remoteconfig.RemoteConfig

class HlRemoteConfigRepository(private val remoteConfig: RemoteConfig) {
    /**
     * Only the exact string "enabled" returns true; the default "disabled" or any other text gives
     * false.
     */
    fun showBedTypes() = remoteConfig.getString("hotels_bedtypes") == "enabled"
    fun abLiveSearchEnabled() = remoteConfig.getBoolean("android_hotels_live_results")
    fun abLiveSearchInitialThreshold() = remoteConfig.getLong("android_hotels_live_results_search_threshold")
    fun abAvuxiLowestRating() = remoteConfig.getLong("android_hotels_avuxi_lowest_rating")
    fun rateMode() = remoteConfig.getString("android_app_review_dialog")
    fun rateControl() = remoteConfig.getString("android_app_review_control")
    fun rateEmoji() = remoteConfig.getString("android_app_review_emoji")
    fun rateConfirm() = remoteConfig.getBoolean("android_app_review_confirm")

    fun hotelsPromoBannerId() = remoteConfig.getString("hotels_promo_banner_2018_id")
    fun hotelsPromoBannerImage() = remoteConfig.getString("hotels_promo_banner_2018_img")
    fun hotelsPromoBannerUrl() = remoteConfig.getString("hotels_promo_banner_2018_url")
    fun hotelsPromoBannerAspectRatio() = remoteConfig.getDouble("hotels_promo_banner_2018_aspect")
}
