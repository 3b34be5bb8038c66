/*
 * Enumerates the app-level analytics events as a closed AnalyticsEvent hierarchy: events without
 * payload are singleton objects, permission changes carry a granted flag, and error events wrap an
 * API or content error.
 */
package com.calbelor.analytics.app

import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Constants
import com.calbelor.api.error.ApiRequestError

/**
 * Sealed, so a when over its subclasses can be exhaustive without an else branch.
 */
sealed class AppAnalyticsEvent : AnalyticsEvent() {
    object SessionStarted : AppAnalyticsEvent()
    object AppInstalled : AppAnalyticsEvent()
    object RootSearchFormOpened : AppAnalyticsEvent()
    object DeepLinkOpened : AppAnalyticsEvent()
    object InstantAppInstallDialogOpened : AppAnalyticsEvent()
    object HotelsSelectorOpened : AppAnalyticsEvent()
    object AppReopenOnSearchPopup : AppAnalyticsEvent()
    object PreferenceChangedPriceTotal : AppAnalyticsEvent()
    object PreferenceChangedUnitSystem : AppAnalyticsEvent()
    object PreferenceChangedCurrency : AppAnalyticsEvent()
    object PreferenceChangedSharedBathroom : AppAnalyticsEvent()
    /**
     * granted is a var, so changing it after creation also changes equals and hashCode.
     */
    data class PermissionChangedLocationRequested(
        var granted: Boolean
    ) : AppAnalyticsEvent()

    data class PermissionChangedLocationService(
        var granted: Boolean
    ) : AppAnalyticsEvent()

    data class OnApiRequestError(
        val error: ApiRequestError
    ) : AppAnalyticsEvent()

    data class OnContentError(
        val error: Constants.ContentError
    ) : AppAnalyticsEvent()
}
