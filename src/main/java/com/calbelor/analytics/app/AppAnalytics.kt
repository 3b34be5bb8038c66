/*
 * Turns app analytics events into tracker calls, almost all of them to Amplitude, with Flurry
 * receiving only the session start and root search form events. sendEvent picks a send method by
 * event type. Each send method reads current values from AppAnalyticsData, and the first session
 * date from AnalyticsPreferences, at call time. The prepare methods build those values into event
 * parameter or user property maps, naming many keys through withAppPrefix. Several maps drop empty
 * strings before sending. No state is kept between calls beyond the injected dependencies.
 */
package com.calbelor.analytics.app

import android.app.Application
import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Connectivity
import com.calbelor.analytics.Constants
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.error.ApiRequestError
import com.ixdelia.utils.AppsOnDevice
import com.ixdelia.utils.BuildInfo
import java.security.InvalidParameterException

class AppAnalytics(
    private val application: Application,
    private val buildInfo: BuildInfo,
    private val analyticsData: AppAnalyticsData,
    private val preferences: AnalyticsPreferences,
    private val amplitude: AmplitudeTracker,
    private val flurryTracker: FlurryTracker
) : Analytics {

    /**
     * Events that match no branch are ignored silently. The three user property events share one
     * method, which checks the event type again to choose its key.
     */
    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        when (event) {
            is AppAnalyticsEvent.SessionStarted -> sendSessionStartedEvent()
            is AppAnalyticsEvent.AppInstalled -> sendAppInstalledEvent()
            is AppAnalyticsEvent.RootSearchFormOpened -> sendRootSearchFormOpenedEvent()
            is AppAnalyticsEvent.DeepLinkOpened -> sendDeepLinkOpenedEvent()
            is AppAnalyticsEvent.HotelsSelectorOpened -> sendHotelsSelectorOpenedEvent()
            is AppAnalyticsEvent.OnApiRequestError -> sendApiRequestErrorEvent(event.error)
            is AppAnalyticsEvent.InstantAppInstallDialogOpened -> sendInstantAppInstallDialogOpenedEvent()
            is AppAnalyticsEvent.OnContentError -> sendContentErrorEvent(event.error)
            is AppAnalyticsEvent.PreferenceChangedCurrency -> sendChangedCurrencyEvent()
            is AppAnalyticsEvent.PreferenceChangedPriceTotal -> sendPricePerNightChangedEvent()
            is AppAnalyticsEvent.PreferenceChangedSharedBathroom,
            is AppAnalyticsEvent.PermissionChangedLocationRequested,
            is AppAnalyticsEvent.PermissionChangedLocationService -> sendUserParamChangedEvent(event)
            is AppAnalyticsEvent.AppReopenOnSearchPopup -> sendAppReopenOnSearchPopupEvent()
        }
    }

    fun sendAppReopenOnSearchPopupEvent() =
        amplitude.track("App Reopen on Search Popup")

    fun sendHotelsSelectorOpenedEvent() =
        amplitude.track("Hotels Selector")

    fun sendInstantAppInstallDialogOpenedEvent() =
        amplitude.track("Hotels Instant Install Button")

    /**
     * The property key matches the currency key sent at session start, so this event updates the
     * same user property with the value stored now.
     */
    fun sendChangedCurrencyEvent() =
        amplitude.track("Currency", userParams = mapOf(withAppPrefix("Currency") to analyticsData.currency.get()))

    fun sendPricePerNightChangedEvent() =
        amplitude.track("Hotels Price Display", userParams = mapOf(withAppPrefix("Hotels Price Display") to analyticsData.totalPrice.get()))

    /**
     * Throws InvalidParameterException for any other event, so callers must pass only the three
     * types that sendEvent routes here. Both location keys take their value from the event's
     * granted flag, while the dormitories key reads the stored filter value.
     */
    fun sendUserParamChangedEvent(event: AnalyticsEvent) = amplitude.trackUserProperties(
        mapOf(
            when (event) {
                is AppAnalyticsEvent.PreferenceChangedSharedBathroom ->
                    withAppPrefix("Hotels Dormitories") to analyticsData.filterSharedBathroom.get()
                is AppAnalyticsEvent.PermissionChangedLocationRequested ->
                    withAppPrefix("Location Requested") to event.granted
                is AppAnalyticsEvent.PermissionChangedLocationService ->
                    withAppPrefix("Location Allowed") to event.granted
                else -> throw InvalidParameterException()
            }
        )
    )

    /**
     * The session counters are incremented before the event is tracked. Instant builds also bump a
     * second counter, so for them both totals rise by one per session.
     */
    fun sendSessionStartedEvent() {
        amplitude.incrementUserProperty("Hotels Sessions")
        if (buildInfo.isInstant) {
            amplitude.incrementUserProperty("Hotels Instant Sessions")
        }

        amplitude.track(
            event = "Hotels Session",
            params = prepareAmplitudeSessionStartedParams(),
            userParams = prepareAmplitudeSessionStartedUserParams()
        )
        // Flurry gets only the event name, with none of the Amplitude parameters.
        flurryTracker.track("Hotels Session")
    }

    fun sendAppInstalledEvent() {
        amplitude.track(
            event = "App Installed",
            userParams = prepareAmplitudeAppInstalledUserParams()
        )
    }

    fun sendRootSearchFormOpenedEvent() {
        flurryTracker.track("Hotels Start Form")
    }

    fun sendDeepLinkOpenedEvent() {
        amplitude.track("Hotels Deeplink", prepareAmplitudeDeeplinkOpenedParams())
    }

    fun sendContentErrorEvent(error: Constants.ContentError) {
        amplitude.track("Hotels Error Content", prepareContentErrorParams(error))
    }

    fun sendApiRequestErrorEvent(error: ApiRequestError) {
        // Network errors only bump a counter and send no event. HTTP kinds both count and track.
        // Parsing and unexpected errors track without counting.
        when (error.kind) {
            ApiRequestError.Kind.NETWORK -> {
                amplitude.incrementUserProperty("Hotels Connection Errors")
            }
            ApiRequestError.Kind.HTTP_UNAUTHORIZED,
            ApiRequestError.Kind.HTTP_UNAVAILABLE_FOR_LEGAL_REASONS,
            ApiRequestError.Kind.HTTP_GENERAL -> {
                amplitude.incrementUserProperty("Hotels Server Errors")
                // Server and unexpected errors share the same parameter map, so both carry code,
                // headers, URL, body and connection type when present.
                amplitude.track("Hotels Error Server", prepareConnectionErrorParams(error))
            }
            ApiRequestError.Kind.CONVERSION -> {
                // Only the request path is sent for parsing errors.
                amplitude.track("Hotels Error Parsing", prepareErrorParsingParams(error))
            }
            ApiRequestError.Kind.UNEXPECTED -> {
                amplitude.track("Hotels Error Unknown", prepareConnectionErrorParams(error))
            }
        }
    }

    fun prepareAmplitudeSessionStartedParams() = mapOf(
        "Orientation" to analyticsData.screenOrientation.get(),
        "SplitView" to analyticsData.splitView.get()
    )

    /**
     * Builds the full user property snapshot sent with each session start. Values are read fresh
     * on each call, so changes made since the last session appear here.
     */
    fun prepareAmplitudeSessionStartedUserParams() = mapOf(
        withAppPrefix("Hotels Token") to analyticsData.mobileToken.get(),
        withAppPrefix("Version") to analyticsData.appVersion.get(),
        withAppPrefix("Hotels First Session") to preferences.firstSessionDate.get()
            .format(AmplitudeTracker.AMPLITUDE_DATE_FORMAT),
        withAppPrefix("Hotels Cohort") to preferences.firstSessionDate.get()
            .format(AmplitudeTracker.REPRESENTABLE_INT_AMPLITUDE_DATE_FORMAT).toInt(),
        withAppPrefix("Hotels Favorites") to analyticsData.favorites.get(),
        "Device Type" to analyticsData.deviceType.get(),
        "Device Model" to analyticsData.deviceModel.get(),
        "Device ADID" to analyticsData.deviceAdid.get(),
        "Device Android Screen" to analyticsData.deviceScreen.get(),
        "Device Android Resolution" to analyticsData.deviceResolution.get(),
        "Device Android Density" to analyticsData.deviceDensity.get(),
        "Google Play Services" to analyticsData.googlePlayServices.get(),
        withAppPrefix("Currency") to analyticsData.currency.get(),
        withAppPrefix("Hotels Price Display") to analyticsData.totalPrice.get(),
        withAppPrefix("Hotels Android Measures") to analyticsData.unitSystem.get(),
        withAppPrefix("Hotels Dormitories") to analyticsData.filterSharedBathroom.get(),
        withAppPrefix("Location Requested") to analyticsData.locationRequested.get(),
        withAppPrefix("Location Allowed") to analyticsData.locationAllowed.get(),
        withAppPrefix("Notifications Requested") to false,
        withAppPrefix("Notifications Allowed") to false,
        "Cyvatix" to AppsOnDevice.isInstalled(application, "ru.cyvatix"),
        "Ixdelia" to AppsOnDevice.isInstalled(application, "com.ixdelia"),
        "Calbelor" to AppsOnDevice.isInstalled(application, "com.calbelor"),
        withAppPrefix("Rivals") to Constants.COMPETITORS
            .filter { AppsOnDevice.isInstalled(application, it) }
            .joinToString(",")
    ).filter { entry ->
        // Empty strings are not sent
        val value = entry.value
        // Only String values are tested. Nulls, false and zero numbers pass through and are sent.
        !(value is String && value.isEmpty())
    }

    /**
     * Unlike the session maps, this map is not filtered, so empty strings are sent as they are.
     */
    fun prepareAmplitudeAppInstalledUserParams() = mapOf(
        withAppPrefix("Install Date") to analyticsData.installDate.get(),
        withAppPrefix("Install Type") to analyticsData.installType.get(),
        withAppPrefix("Install Marker") to analyticsData.installMarker.get(),
        withAppPrefix("Install Media Source") to analyticsData.installMediaSource.get(),
        withAppPrefix("Install Campaign") to analyticsData.installCampaign.get(),
        withAppPrefix("Install Deeplink") to analyticsData.installDeeplink.get(),
        withAppPrefix("Install from Instant") to analyticsData.deeplinkInstantApp.get()
    )

    /**
     * Event parameters for an opened deep link. Entries whose value is an empty string are
     * dropped, just as in the session user properties.
     */
    fun prepareAmplitudeDeeplinkOpenedParams() = mapOf(
        "Deeplink Type" to analyticsData.deeplinkType.get(),
        "Deeplink Location" to analyticsData.deeplinkLocation.get(),
        "Deeplink Hotel" to analyticsData.deeplinkHotel.get(),
        "Deeplink Marker" to analyticsData.deeplinkMarker.get(),
        "Deeplink HLS" to analyticsData.deeplinkHls.get(),
        "Deeplink UTM" to analyticsData.deeplinkUtm.get(),
        "Deeplink AutoSearch" to analyticsData.deeplinkStartSearch.get(),
        "Deeplink Destination" to analyticsData.deeplinkDestination.get(),
        "Deeplink CheckIn" to analyticsData.deeplinkCheckIn.get().atStartOfDay()
            .format(AmplitudeTracker.AMPLITUDE_DATE_FORMAT),
        "Deeplink CheckOut" to analyticsData.deeplinkCheckOut.get().atStartOfDay()
            .format(AmplitudeTracker.AMPLITUDE_DATE_FORMAT),
        "Deeplink Adults" to analyticsData.deeplinkAdults.get(),
        "Deeplink Children" to analyticsData.deeplinkChildren.get(),
        "Deeplink Selection" to analyticsData.deeplinkSelection.get(),
        "Deeplink InstantApp" to analyticsData.deeplinkInstantApp.get()
    ).filter { entry ->
        val value = entry.value
        !(value is String && value.isEmpty())
    }

    fun prepareErrorParsingParams(error: ApiRequestError) = mapOf(
        "Error Referrer" to error.url.encodedPath()
    )

    /**
     * A null code, headers or body becomes an empty string, which the filter then drops. So a
     * missing value is left out rather than sent blank.
     */
    fun prepareConnectionErrorParams(error: ApiRequestError) = mapOf(
        "Error Code" to (error.code ?: ""),
        "Server Headers" to (error.headers ?: ""),
        "Error Referrer" to error.url.encodedPath(),
        "Connection Type" to Connectivity.getNetwork(application),
        "URL" to error.url.toString(),
        "body" to (error.requestBody ?: "")
    ).filter { entry ->
        val value = entry.value
        !(value is String && value.isEmpty())
    }

    fun prepareContentErrorParams(error: Constants.ContentError): Map<String, String> {
        // The referrer value is the fixed string from toAmplitudeValue, for example
        // "tough-filters" for ToughFilters.
        val result = mutableMapOf("Error Referrer" to error.toAmplitudeValue())

        // Only the no cities or hotels case adds the search query, under the key spelled exactly
        // as the receiving side expects.
        if (error is Constants.ContentError.NoCitiesOrHotels) {
            result["Error Autocomplite"] = error.query
        }

        return result
    }

    /**
     * Prepends the stored prefix and a space when one is set, so a prefix of "Pro" turns
     * "Currency" into "Pro Currency". When no prefix is set, the name is returned unchanged.
     */
    fun withAppPrefix(param: String) =
        if (analyticsData.appPrefix.isSet()) {
            analyticsData.appPrefix.get() + " " + param
        } else {
            param
        }

    private companion object {

        /**
         * The when is an expression with no else branch, so it must cover every ContentError
         * subtype. A new subtype will not compile until it is mapped here.
         */
        fun Constants.ContentError.toAmplitudeValue(): String = when(this) {
            is Constants.ContentError.NoResults -> "no-results"
            is Constants.ContentError.Days30 ->"30-days"
            is Constants.ContentError.ToughFilters -> "tough-filters"
            is Constants.ContentError.NoCitiesOrHotels -> "no-cities-or-hotels"
        }
    }
}
