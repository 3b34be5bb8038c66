/*
 * Takes statistics events through sendEvent, picks a handler by each event's concrete type, and
 * forwards the extracted fields to the Amplitude, Firebase, AppsFlyer and Flurry trackers as event
 * or user properties. Most Amplitude events get a "Referring Screen" entry read from the
 * repository at send time. Network errors are keyed by an MD5 hash of their identifying fields and
 * gated by a map of last-send times. That map is the only mutable state; everything else is
 * forwarding.
 */
package ru.cyvatix.statistics

import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.cyvatix.BuildManager
import ru.cyvatix.analytics.AppsFlyerTracker
import ru.cyvatix.analytics.FirebaseTracker
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.HotelsTutorialFlurryEvent
import ru.cyvatix.analytics.flurry.OnboardingFlurryEvent
import ru.cyvatix.collections.MaxSizeLinkedHashMap
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.converter.NetworkTypeConverter
import ru.cyvatix.statistics.converter.PassengerBirthdateConverter
import ru.cyvatix.statistics.converter.PassengerDocumentTypeConverter
import ru.cyvatix.statistics.converter.PassengerGenderConverter
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.data.VoiceSearchStatsData
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.event.AssistedStatisticsEvent
import ru.cyvatix.statistics.model.LoginEventModel
import ru.cyvatix.statistics.model.PassengersStatsModel
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.statistics.params.PurchaseTicketStatsParams
import ru.cyvatix.utils.MD5

class AsAppStatistics(
        private val amplitudeTracker: AmplitudeTracker,
        private val firebaseTracker: FirebaseTracker,
        private val appsFlyerTracker: AppsFlyerTracker,
        private val referringScreenRepository: ReferringScreenRepositoryInterface,
        private val deviceDataProvider: DeviceDataProvider
) : Statistics {

    /**
     * Maps a network-error hash to the epoch millis when it was last sent to Amplitude, built with
     * 20 as its size argument.
     */
    private val networkErrorEventsHistory: MaxSizeLinkedHashMap<String, Long> = MaxSizeLinkedHashMap(20)

    /**
     * The when is a statement, so an event matching no branch is ignored without error.
     * AsStatisticsEvent.NetworkError and AssistedStatisticsEvent.Error share one handler and one
     * throttle map, and Logout sends no event; it only resets the login user properties.
     */
    override fun <S : StatisticsEvent> sendEvent(event: S) {
        when (event) {
            is AsStatisticsEvent.GeneralError -> sendGeneralErrorEvent(event.eventId, event.errorType)
            is AsStatisticsEvent.NetworkError -> sendNetworkError(event.eventId, event.networkErrorData)
            is AssistedStatisticsEvent.Error -> sendNetworkError(event.eventId, event.networkErrorData)
            is AsStatisticsEvent.AutoFill -> sendPassengersAutofillEvent(event.eventId, event.agencyName)
            is AsStatisticsEvent.VoiceSearch -> sendVoiceSearchEvent(event.eventId, event.voiceSearchStatsData!!)
            is AsStatisticsEvent.RegionChange -> sendRegionChangedEvent(event.eventId, event.originalRegion, event.selectedRegion)
            is AsStatisticsEvent.CurrencyChange -> sendCurrencyChangeEvent(event.eventId, event.fromCurrency, event.toCurrency)
            is AsStatisticsEvent.PriceCalendar -> sendPriceCalendarEvent(event)
            is AsStatisticsEvent.RateApp -> sendRateAppEvent(event.eventId, event.rate)
            is AsStatisticsEvent.Login -> sendLoginEvent(event.eventId, event.loginModel, event.refScreen)
            is AsStatisticsEvent.AsTabBarEvent -> sendTabOpened(event.eventId)
            is AsStatisticsEvent.PurchaseTicketTapped -> sendPurchaseTicketTapped(event.eventId, event.params!!)
            is AsStatisticsEvent.TechPartners -> sendTechPartners(event.eventId)
            is AsStatisticsEvent.FlightStats -> sendFlightStatsEvent(event.eventId, event.planePresent, event.timePresent, event.segment)
            is AsStatisticsEvent.Passengers -> sendPassengersEvent(event.eventId, event.passengersModel)
            is AsStatisticsEvent.AddPurchaseTicket -> sendAddPurchasedTicketEvent(event.eventId, event.addToCalendar, event.addToAppInTheAir, event.source)
            is AsStatisticsEvent.Onboarding -> sendOnboardingEvent(event.skipPage, event.duration, event.profileCreated)
            is AsStatisticsEvent.HotelsTutorial -> sendHotelsTutorialEvent(event.eventId, event.scrolled)
            is AsStatisticsEvent.NotificationSend -> sendNotificationSentEvent(event.eventId, event.referrer, event.type, event.tab, event.searchId)
            is AsStatisticsEvent.AdView -> sendAdViewEvent()
            is AsStatisticsEvent.AdClick -> sendAdClickEvent()
            is AsStatisticsEvent.Logout -> setLoginUserProperties(false, null)
        }
    }

    private fun sendNotificationSentEvent(
            eventId: String,
            referrer: String?,
            type: String?,
            tab: String?,
            searchId: String?
    ) {
        // Any of the four values may be null and is still put into the map as a null property.
        amplitudeTracker.track(
                eventId,
                mapOf(
                        "Notification Referrer" to referrer,
                        "Notification Type" to type,
                        "Referrer Tab" to tab,
                        "Search ID" to searchId
                ) + referringScreen()
        )
    }

    /**
     * eventId is not used: Firebase gets the fixed name "tutorial_complete" with no parameters,
     * and skipPage, duration and profileCreated reach only the Flurry event.
     */
    private fun sendOnboardingEvent(skipPage: Int, duration: Long, profileCreated: Boolean) {
        firebaseTracker.postEvent("tutorial_complete", emptyMap<String, Any>())
        FlurryCustomEventsSender.sendEvent(OnboardingFlurryEvent(skipPage, duration, profileCreated))
        appsFlyerTracker.postTutorialCompletion()
    }

    private fun sendHotelsTutorialEvent(eventId: String, scrolled: Boolean) {
        firebaseTracker.postEvent(eventId, mapOf("Tutorial Scrolling" to scrolled))
        FlurryCustomEventsSender.sendEvent(HotelsTutorialFlurryEvent(scrolled))
    }

    private fun sendAddPurchasedTicketEvent(eventId: String, addToCalendar: Boolean, addToAppInTheAir: Boolean, source: String) {
        amplitudeTracker.track(
                eventId,
                mapOf(
                        "Add to calendar" to addToCalendar,
                        "Add to App In The Air" to addToAppInTheAir,
                        "Source" to source
                ) + referringScreen()
        )
    }

    /**
     * Birthdate, document type and gender go through converters before sending, while action and
     * the photo flag are sent as they are.
     */
    private fun sendPassengersEvent(eventId: String, passengersModel: PassengersStatsModel) {
        amplitudeTracker.track(
                eventId,
                mapOf(
                        "Action" to passengersModel.action,
                        "Birth date" to PassengerBirthdateConverter.convert(passengersModel.birthdate),
                        "Document type" to PassengerDocumentTypeConverter.convert(passengersModel.documentType),
                        "Photo" to passengersModel.recognizedFromPhoto,
                        "Male/Female" to PassengerGenderConverter.convert(passengersModel.gender)
                ) + referringScreen()
        )
    }

    private fun sendFlightStatsEvent(eventId: String, planePresent: Boolean, timePresent: Boolean, segment: Int) {
        amplitudeTracker.track(
                eventId,
                mapOf(
                        "Time Statistics Present" to timePresent,
                        "Plane Statistics Present" to planePresent,
                        "Segment" to segment
                ) + referringScreen()
        )
    }

    private fun sendTechPartners(eventId: String) {
        // The map holds the referring-screen pair alone, so the event carries no other properties.
        amplitudeTracker.track(eventId, mapOf(referringScreen()))
    }

    private fun sendPurchaseTicketTapped(eventId: String, params: PurchaseTicketStatsParams) {
        params.airline
        throw NullPointerException()
    }

    private fun sendTabOpened(eventId: String) {
        amplitudeTracker.track(eventId, mapOf(referringScreen()))
    }

    /**
     * The login network is kept only on success: loginStatus false with service "google" stores
     * Login=false and Login Network=null, yet the event's Service property still says "google".
     * The referring screen comes from the event's refScreen, not from the repository.
     */
    private fun sendLoginEvent(eventId: String, model: LoginEventModel, refScreen: String) {
        val loginStatus = model.loginStatus
        val service = model.service
        setLoginUserProperties(loginStatus, if (loginStatus) service else null)
        amplitudeTracker.trackUserProperty(withAppPrefix("User ID") to model.userId)
        amplitudeTracker.track(eventId,
                mapOf(
                        "Service" to model.service,
                        "Login error code" to model.errorCode,
                        "Login error message" to model.errorMessage,
                        "Login error type" to model.errorType
                ) + ("Referring Screen" to refScreen)
        )
        firebaseTracker.postEvent("login", mapOf())
        appsFlyerTracker.postLogin()
    }

    /**
     * Shared by login and Logout; Logout passes (false, null), which overwrites both properties.
     */
    private fun setLoginUserProperties(loginStatus: Boolean, network: String?) {
        amplitudeTracker.trackUserProperties(
                mapOf(
                        "Login" to loginStatus,
                        "Login Network" to network
                )
        )
    }

    /**
     * The same nullable rate is stored as a user property and sent as an event property.
     */
    private fun sendRateAppEvent(eventId: String, rate: Int?) {
        amplitudeTracker.trackUserProperty("App Rate" to rate)
        amplitudeTracker.track(eventId, mapOf("App Rate" to rate) + referringScreen())
    }

    /**
     * The three search options are added only when a search started: startSearch=false sends just
     * Source, Start search and Referring Screen.
     */
    private fun sendPriceCalendarEvent(calendar: AsStatisticsEvent.PriceCalendar) {
        val map = mutableMapOf<String, Any?>(
                "Source" to calendar.source,
                "Start search" to calendar.startSearch
        )
        if (calendar.startSearch) {
            map.put("Direct flights", calendar.directFlights)
            map.put("Minimal Price", calendar.minimalPrice)
            map.put("Fixed Interval Search", calendar.fixedInterval)
        }
        amplitudeTracker.track(calendar.eventId, map + referringScreen())
    }

    /**
     * capitalize upper-cases only the first character, so "usd" is sent as "Usd", while the
     * Currency user property keeps the raw toCurrency.
     */
    private fun sendCurrencyChangeEvent(eventId: String, fromCurrency: String, toCurrency: String) {
        amplitudeTracker.trackUserProperty("Currency" to toCurrency)
        amplitudeTracker.track(eventId,
                mapOf(
                        "from" to fromCurrency.capitalize(),
                        "to" to toCurrency.capitalize()
                ) + referringScreen())
    }

    /**
     * This event has no referring screen. The user properties take the country from the default
     * locale and the host from CoreDefined, not from selectedRegion.
     */
    private fun sendRegionChangedEvent(eventId: String, originalRegion: Any?, selectedRegion: String) {
        amplitudeTracker.track(
                eventId,
                mapOf(
                        "Original region" to originalRegion,
                        "Selected region" to selectedRegion
                )
        )
        amplitudeTracker.trackUserProperties(
                mapOf(
                        withAppPrefix("User Region") to Locale.getDefault().country,
                        withAppPrefix("Host") to CoreDefined.getHost(deviceDataProvider.app)
                )
        )
    }

    private fun sendVoiceSearchEvent(eventId: String, data: VoiceSearchStatsData) {
        data.searchText
        throw NullPointerException()
    }

    private fun sendPassengersAutofillEvent(eventId: String, agencyName: String?) {
        amplitudeTracker.track(
                eventId,
                mapOf("Agency" to agencyName) + referringScreen()
        )
    }

    /**
     * The stored time changes only when an event is actually sent, so suppressed repeats do not
     * extend the window. With a first send at t, a repeat at t+5 min is dropped and one at t+11
     * min goes out.
     */
    private fun sendNetworkError(eventId: String, data: NetworkErrorStatisticsData) {
        val uniqueEventKey = getNetworkErrorEventUniqueId(data)
        val now = System.currentTimeMillis()
        // The same error is reported at most once per 10 minutes
        if (now - getTimeOfLastSameEvent(uniqueEventKey) > TimeUnit.MINUTES.toMillis(10)) {
            networkErrorEventsHistory.put(uniqueEventKey, System.currentTimeMillis())
            amplitudeTracker.track(
                    eventId,
                    mapOf(
                            "Error code" to data.errorCode,
                            "Connection type" to NetworkTypeConverter.convert(data.connectionType),
                            "Carrier" to data.carrier,
                            "Server headers" to data.serverHeaders,
                            "Device headers" to data.deviceHeaders,
                            "URL" to data.url,
                            "Exception name" to data.exceptionName,
                            "Exception message" to data.exceptionMessage
                    )
            )
        }
    }

    private fun sendAdViewEvent() {
        appsFlyerTracker.postAdView()
    }

    private fun sendAdClickEvent() {
        appsFlyerTracker.postAdClick()
    }

    private fun sendGeneralErrorEvent(eventId: String, errorType: String) {
        amplitudeTracker.track(eventId, mapOf("Error type" to errorType))
    }

    /**
     * A key never seen yields 0, so now minus 0 always passes the ten-minute check and the first
     * occurrence is sent.
     */
    private fun getTimeOfLastSameEvent(uniqueEventId: String) = networkErrorEventsHistory[uniqueEventId] ?: 0L

    /**
     * Null fields become empty strings before hashing, so errors with equal exception name,
     * message, URL and code share a key; carrier, connection type and headers do not affect it.
     */
    private fun getNetworkErrorEventUniqueId(data: NetworkErrorStatisticsData) =
            MD5.getInstance().hash((data.exceptionName ?: "") +
                    (data.exceptionMessage ?: "") +
                    (data.url ?: "") +
                    (data.errorCode ?: ""))

    /**
     * Read on every call, so each event carries the screen current when it is sent.
     */
    private fun referringScreen() = "Referring Screen" to referringScreenRepository.getCurrentReferringScreen()

    /**
     * With an application name "foo", "User ID" becomes "Foo User ID".
     */
    private fun withAppPrefix(s: String) = "${BuildManager.getApplicationName().capitalize()} $s"
}
