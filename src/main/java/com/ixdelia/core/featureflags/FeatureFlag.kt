package com.ixdelia.core.featureflags

import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.BuildInfo.AppType

/**
 * Switches for features still being tried; apps lists where the flag appears in the settings.
 */
enum class FeatureFlag(
    val id: String,
    val description: String,
    val apps: List<BuildInfo.AppType>
) {
    SUBSCRIPTIONS_REDESIGN("subscriptions_redesign", "Redesigned subscriptions screen", listOf(AppType.CYVATIX, AppType.IXDELIA, AppType.SDK)),
    COMFORTABLE_STOP_BADGE("comfortable_stop_badge", "Comfortable stopover badge on tickets", listOf(AppType.CYVATIX, AppType.IXDELIA, AppType.SDK)),
    REORDER_AUTH_VARIANTS("reorder_auth_variants", "Sign-in networks ordered by region", listOf(AppType.CYVATIX, AppType.IXDELIA, AppType.SDK))
}
