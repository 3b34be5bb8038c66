/*
 * Holds per-build configuration as immutable values: app identity and type, store and marker
 * strings, instant and debug flags, the hotel search mode and a nested set of third-party service
 * keys. As data classes, BuildInfo and Keys get structural equality and copy.
 */
package com.ixdelia.utils

data class BuildInfo(
    val affiliateMarker: String?,
    val appName: String,
    val appType: AppType,
    val hotelsSearchMode: HotelsSearchMode,
    val packageName: String,
    val isInstant: Boolean,
    val debug: Boolean,
    val store: String,
    val marker: String,
    val iosAppPackage: String,
    val iosAppId: String,
    val keys: Keys
) {
    enum class AppType {
        CYVATIX, IXDELIA, CALBELOR, SDK
    }

    /**
     * Each mode carries its own engine string, read through the engine property.
     */
    enum class HotelsSearchMode(
        val engine: String
    ) {
        BOOKING_EXCLUSIVE("booking"),
        META("meta")
    }

    data class Keys(
        val flurryKey: String,
        val appsflyerKey: String,
        val facebookKey: String,
        val firebaseDynamicLinkDomain: String,
        val googleClientId: String,
        val twitterKey: String,
        val twitterSecretKey: String,
        val vkAppId: Int,
        val lineChannelId: String,
        val mailRuKey: String,
        val mailRuSecretKey: String,
        val okAppId: String,
        val okAppKeyPublic: String,
        val weChatAppId: String,
        val weChatAppSecret: String
    )
}
