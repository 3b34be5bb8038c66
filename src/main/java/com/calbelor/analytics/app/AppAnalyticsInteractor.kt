/*
 * Fills the shared analytics data holder with device, build, preference and deep-link attributes,
 * and sends analytics events for launches, sessions, deep links, preference changes and empty
 * autocomplete results. Launch tracking runs inside a Completable that copies the current state
 * and may count a session. Deep links arrive either from the launching intent's URI or from
 * dynamic-link parsing, and both paths call fillDeeplinkParams before sending DeepLinkOpened.
 * Preference streams report only later changes, because trackLaunchParams copies the values
 * present at launch. Autocomplete tracking keeps a failure flag in the data holder so that a run
 * of empty results yields one content error.
 */
package com.calbelor.analytics.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.instantapps.InstantApps
import com.calbelor.analytics.Constants
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.model.AutocompleteResponse
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.deeplink.LaunchParams
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.round
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.kotlin.isGoogleServicesAvailable

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kotlin.math.pow

import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/**
 * Holds no state of its own beyond its collaborators; token is copied into mobileToken and
 * appVersion is joined with the store name on each launch.
 */
class AppAnalyticsInteractor(
    val application: Application,
    val analyticsData: AppAnalyticsData,
    val analytics: AppAnalytics,
    val appPreferences: AppPreferences,
    val profilePreferences: ProfilePreferences,
    val analyticsPreferences: AnalyticsPreferences,
    val dynamicLinks: DynamicLinks,
    val buildInfo: BuildInfo,
    val appVersion: String,
    val token: String
) {

    val disposables = CompositeDisposable()

    /**
     * Every new instance resets both search referrer fields to their "none" values.
     */
    init {
        analyticsData.searchReferrer.set("none")
        analyticsData.searchReferrerButton.setData(Constants.SearchReferrerButton.NONE)
    }

    fun observeAnalyticsEvents(): Observable<AppAnalyticsEvent> {
        // Each map writes the new value into analyticsData before returning the event, so the
        // event is sent with the updated value; skip(1) drops each stream's first emission.
        return Observable.merge(
            listOf(
                profilePreferences.currency.asObservable().skip(1).map {
                    analyticsData.currency.set(it)
                    AppAnalyticsEvent.PreferenceChangedCurrency
                },
                profilePreferences.totalPricePerNight.asObservable().skip(1).map {
                    analyticsData.totalPrice.setData(!it)
                    AppAnalyticsEvent.PreferenceChangedPriceTotal
                },
                profilePreferences.unitSystem.asObservable().skip(1).map {
                    analyticsData.unitSystem.setData(it)
                    AppAnalyticsEvent.PreferenceChangedUnitSystem
                },
                profilePreferences.showDormitoryRoomsAndSharedBathrooms.asObservable().skip(1).map {
                    analyticsData.filterSharedBathroom.set(it)
                    AppAnalyticsEvent.PreferenceChangedSharedBathroom
                }
            )
        )
    }

    fun trackRestartAfterExitFromQuickSearchForm() {
        val timestampMillis = analyticsPreferences.exitTimestampFromQuickSearchForm.get()
        // Counts as a reopen only when the app comes back within 10 seconds of the exit
        if (System.currentTimeMillis() - timestampMillis <= TimeUnit.SECONDS.toMillis(10)) {
            analytics.sendEvent(AppAnalyticsEvent.AppReopenOnSearchPopup)
            // Clearing the timestamp stops a later restart within the same window from being
            // counted again.
            analyticsPreferences.exitTimestampFromQuickSearchForm.remove()
        }
    }

    fun trackLaunchParams(
        activity: Activity,
        intent: Intent,
        allowSendDeeplinkOpened: Boolean
    ): Completable {
        // All work is deferred until subscription; getAdid calls the advertising ID client, which
        // may block and is not meant for the main thread, so the scheduler chosen by the caller
        // matters.
        return Completable.fromAction {
            val source = extractLaunchSource(intent.data)
            val params = extractLaunchParams(intent.data)

            // Deep-link data is written only when the URI has a host, LaunchParams were parsed and
            // the caller allows it.
            if (source == Constants.LaunchSource.DEEPLINK &&
                params != null &&
                allowSendDeeplinkOpened
            ) {
                fillDeeplinkParams(params)
                analytics.sendEvent(AppAnalyticsEvent.DeepLinkOpened)
            }

            // This must run before firstLaunch is cleared below, or the first session date would
            // never be recorded.
            if (analyticsPreferences.firstLaunch.get()) {
                analyticsPreferences.firstSessionDate.set(LocalDateTime.now(ZoneId.of("UTC")))
            }
            analyticsPreferences.appType.setData(buildInfo.appType)
            analyticsData.appPrefix.setData(buildInfo.appType)
            analyticsData.appVersion.set("$appVersion-${buildInfo.store}")
            // Instant app runs report "instantapp" in place of the store name.
            analyticsPreferences.appBuildType.set(
                if (!InstantApps.isInstantApp(application)) buildInfo.store else "instantapp"
            )
            analyticsData.mobileToken.set(token)
            analyticsData.deviceType.set(if (AndroidUtils.isDevicePhone(application)) "phone" else "tablet")
            analyticsData.deviceModel.set(AndroidUtils.deviceModel())
            analyticsData.deviceScreen.set(deviceScreen())
            analyticsData.deviceResolution.set(deviceResolution())
            analyticsData.deviceDensity.set(deviceDensity())
            analyticsData.deviceAdid.set(getAdid(application))
            analyticsData.locationRequested.set(analyticsPreferences.locationRequested.get())
            analyticsData.locationAllowed.set(AndroidUtils.hasLocationPermission(application))
            analyticsData.notificationsAllowed.set(AndroidUtils.hasNotificationsPermission(application))
            analyticsData.googlePlayServices.set(application.isGoogleServicesAvailable())

            // Copies the current preference values, since observeAnalyticsEvents ignores each
            // stream's first emission.
            analyticsData.currency.set(profilePreferences.currency.get())
            analyticsData.totalPrice.setData(!profilePreferences.totalPricePerNight.get())
            analyticsData.unitSystem.setData(profilePreferences.unitSystem.get())
            analyticsData.filterSharedBathroom.set(profilePreferences.showDormitoryRoomsAndSharedBathrooms.get())

            analyticsData.screenOrientation.setData(AndroidUtils.isPortrait(activity))
            analyticsData.splitView.set(AndroidUtils.isInMultiWindowMode(activity))

            analyticsPreferences.firstLaunch.set(false)
            if (buildInfo.appType == BuildInfo.AppType.CALBELOR) {
                // A new session is counted only if at least LAUNCH_TIME_PERIOD (one hour) has
                // passed since the last counted launch. For example, launches at 10:00 and 10:40
                // count once, and a launch at 11:05 counts again. Only the CALBELOR app type
                // counts sessions.
                if (System.currentTimeMillis() - analyticsPreferences.launchTimestamp.get() >= LAUNCH_TIME_PERIOD) {
                    appPreferences.sessionsCount.increment()
                    analytics.sendEvent(AppAnalyticsEvent.SessionStarted)
                    analyticsPreferences.launchTimestamp.set(System.currentTimeMillis())
                }
            }
        }
    }

    fun trackFirebaseDynamicLink(intent: Intent): Single<LaunchParams> {
        // Parse errors and non-deep-link results become Single.never(), so the subscriber gets
        // neither success nor error; only a parsed deep link emits its params.
        return dynamicLinks.parse(intent)
            .flatMap { data ->
                val source = extractLaunchSource(data)
                val params = extractLaunchParams(data)

                if (source == Constants.LaunchSource.DEEPLINK && params != null) {
                    fillDeeplinkParams(params)
                    analytics.sendEvent(AppAnalyticsEvent.DeepLinkOpened)
                    Single.just(params)
                } else {
                    Single.never()
                }
            }
            .onErrorResumeNext(Single.never())
    }

    fun trackAutoComplete(query: String, data: AutocompleteResponse) {
        // All three lists must be empty, points of interest included, despite the variable name.
        val citiesOrHotelsNotFound = data.cities.isEmpty() && data.hotels.isEmpty() && data.pois.isEmpty()
        // The error is sent only on the first empty result after a non-empty one: empty for "a"
        // sends, empty for "ab" does not, results for "abc" reset the flag, and empty for "abcd"
        // sends again.
        if (!analyticsData.lastAutoCompleteFailed.get() && citiesOrHotelsNotFound) {
            analytics.sendEvent(AppAnalyticsEvent.OnContentError(Constants.ContentError.NoCitiesOrHotels(query)))
        }
        analyticsData.lastAutoCompleteFailed.set(citiesOrHotelsNotFound)
    }

    /**
     * Divides pixel counts by the dpi on each axis to get inches, then takes the diagonal. For
     * 1080 by 1920 pixels at 420 dpi, the sides are 2.571 and 4.571 inches, the sum of squares is
     * 27.51, and the root 5.245 rounds to 5.2.
     */
    fun deviceScreen(): Float {
        val size = AndroidUtils.deviceScreenSize(application)
        val metrics = application.resources.displayMetrics
        return Math.sqrt(
            (size.x / metrics.xdpi.toDouble()).pow(2) +
                (size.y / metrics.ydpi.toDouble()).pow(2)
        )
            .round(1)
            .toFloat()
    }

    fun deviceResolution(): String {
        val size = AndroidUtils.deviceScreenSize(application)
        // Produces text such as "1080 x 1920", with spaces around the x.
        return "${size.x} x ${size.y}"
    }

    fun deviceDensity(): Float {
        val metrics = application.resources.displayMetrics
        // Rounded to one decimal, so a density of 2.625 is reported as 2.6.
        return metrics.density.round(1)
    }

    fun fillDeeplinkParams(params: LaunchParams) {
        // Persisted values are overwritten only when present, so an earlier link's marker, hls and
        // UTM survive a link that lacks them.
        params.marker?.let { appPreferences.deeplinkMarker.set(it) }
        params.hls?.let { appPreferences.deeplinkHls.set(it) }
        params.utmDetails?.let { appPreferences.deeplinkUtmDetails.set(it) }

        analyticsData.deeplinkType.setData(params)
        // Absent string fields are reset to empty strings, while the check-in, check-out, adults
        // and children fields below keep their previous values when absent.
        analyticsData.deeplinkHotel.set(params.hotelId?.toString().orEmpty())
        analyticsData.deeplinkLocation.set(params.locationId?.toString().orEmpty())
        analyticsData.deeplinkMarker.set(params.marker.orEmpty())
        analyticsData.deeplinkHls.set(params.hls.orEmpty())
        analyticsData.deeplinkUtm.set(params.utmDetails.orEmpty())
        analyticsData.deeplinkStartSearch.set(params.startSearch)
        analyticsData.deeplinkDestination.set(params.destination.orEmpty())
        params.checkIn?.let { analyticsData.deeplinkCheckIn.set(it) }
        params.checkOut?.let { analyticsData.deeplinkCheckOut.set(it) }
        params.adults?.let { analyticsData.deeplinkAdults.set(it) }
        // Only the number of children is recorded, not their ages.
        params.children?.size?.let { analyticsData.deeplinkChildren.set(it) }
        analyticsData.deeplinkSelection.set(params.selection != null)
        analyticsData.deeplinkInstantApp.set(params.instantApp)
    }

    companion object {

        /**
         * One hour, which is 3,600,000 milliseconds.
         */
        val LAUNCH_TIME_PERIOD = TimeUnit.HOURS.toMillis(1)

        fun getAdid(context: Context): String {
            return try {
                // A null info, a null id or any thrown exception all give an empty string.
                AdvertisingIdClient.getAdvertisingIdInfo(context)?.id.orEmpty()
            } catch (e: Exception) {
                ""
            }
        }

        fun extractLaunchSource(data: Uri?): Constants.LaunchSource {
            // Any URI with a host counts as a deep link; a null URI or one without a host counts
            // as a direct launch.
            return when (data?.host) {
                null -> Constants.LaunchSource.DIRECT
                else -> Constants.LaunchSource.DEEPLINK
            }
        }

        fun extractLaunchParams(data: Uri?): LaunchParams? {
            // Returns null for a null URI; otherwise the result depends entirely on
            // LaunchParams.fromUri, which may also return null.
            return data?.let { LaunchParams.fromUri(it) }
        }
    }
}
