/*
 * Holds one build's identity and settings as an immutable data class: name, package, store, app
 * type, version, iOS ids, Amplitude token, file provider authority, privacy policy and flags that
 * switch the rating, subscription and sharing features.
 */
package ru.cyvatix.utils

import com.ixdelia.utils.BuildInfo

data class AppBuildInfo(val affiliateMarker: String?, val appName: String, val packageName: String, val debug: Boolean, val store: String, val appType: BuildInfo.AppType, val versionName: String, val versionCode: Int, val iosAppId: String, val iosAppPackage: String, val amplitudeToken: String, val fileProviderAuthority: String, val ratingFeaturesEnabled: Boolean, val subscriptionsFeatureEnabled: Boolean, val sharingFeatureEnabled: Boolean, val privacyPolicy: String)
