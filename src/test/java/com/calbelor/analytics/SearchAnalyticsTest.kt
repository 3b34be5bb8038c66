/*
 * Wires SearchAnalyticsInteractor to a search stream fed by hand and to an Amplitude client that
 * records each logged event, then checks the events a search produces and their properties.
 * Everything is built in init, so the interactor is already subscribed when a test pushes
 * searches. Increments and Firebase calls are dropped, so events holds only logged Amplitude
 * events. appAnalytics is kept as a field so a test can send app events directly.
 */
package com.calbelor.analytics

import android.os.Bundle
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.network.impl.AmplitudeTrackerImpl
import com.calbelor.analytics.network.impl.AppsflyerTrackerImpl
import com.calbelor.analytics.network.impl.FlurryTrackerImpl
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.analytics.search.SearchAnalytics
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.analytics.search.SearchAnalyticsInteractor
import com.calbelor.analytics.search.SearchAnalyticsPreferences
import com.calbelor.app.preferences.AppPreferencesImpl
import com.calbelor.core.HotelFixtures.godHotel
import com.calbelor.core.HotelFixtures.hotel
import com.calbelor.core.HotelFixtures.initialData
import com.calbelor.core.HotelFixtures.offer
import com.calbelor.core.HotelFixtures.results
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.appsflyer.stub.AppsFlyerStub
import com.ixdelia.core.remoteconfig.stub.RemoteConfigFactory
import com.ixdelia.utils.BuildInfo
import com.jakewharton.rxrelay2.BehaviorRelay
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A search the repository runs is reported to Amplitude as the search analytics build it.
 */
@RunWith(RobolectricTestRunner::class)
class SearchAnalyticsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Pair<String, JSONObject>>()
    /**
     * BehaviorRelay hands each push to the interactor's subscription at once, so events is filled
     * by the time accept returns.
     */
    private val searches = BehaviorRelay.create<Search>()
    private val appAnalytics: AppAnalytics

    init {
        val buildInfo = BuildInfo(
            null, "Hotels", BuildInfo.AppType.CALBELOR, BuildInfo.HotelsSearchMode.META, "com.calbelor", false,
            false, "google", "", "", "", BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
        )
        val analyticsPreferences = AnalyticsPreferences(app)
        val amplitude = AmplitudeTrackerImpl(app, buildInfo, analyticsPreferences, object : AmplitudeClient {
            override fun logEvent(eventType: String, eventProperties: JSONObject) {
                events += eventType to eventProperties
            }
            // Increments are dropped here, so the asserted lists hold only logged events.
            override fun increment(property: String, value: Int) = Unit
            override fun setUserProperties(userProperties: JSONObject) = Unit
            override fun setUserId(userId: String) = Unit
            override fun deviceId(): String? = null
        })
        val flurry = FlurryTrackerImpl(buildInfo)
        val appAnalyticsData = AppAnalyticsData()
        val searchAnalyticsData = SearchAnalyticsData()
        val searchAnalyticsPreferences = SearchAnalyticsPreferences(app)
        appAnalytics = AppAnalytics(app, buildInfo, appAnalyticsData, analyticsPreferences, amplitude, flurry)
        // The interactor is not stored; it works through the subscription it makes on the search
        // stream.
        SearchAnalyticsInteractor(
            object : SearchRepository {
                override val searchStream = searches
                override fun startSearch(initialData: SearchInitialData) = Unit
                override fun cancelSearch() = Unit
            },
            AppPreferencesImpl(app),
            SearchAnalytics(
                amplitude,
                object : FirebaseTracker {
                    override fun track(event: String, bundle: Bundle?) = Unit
                    override fun appInstanceId(): String? = null
                },
                AppsflyerTrackerImpl(AppsFlyerStub()), flurry, appAnalyticsData, searchAnalyticsData,
                searchAnalyticsPreferences, HlRemoteConfigRepository(RemoteConfigFactory.remoteConfig())
            ),
            searchAnalyticsData,
            appAnalytics,
            appAnalyticsData,
            analyticsPreferences,
            searchAnalyticsPreferences,
            app.resources
        )
    }

    @Test
    fun aSearchIsReportedWhenItStartsWhenItsFirstResultsComeAndWhenTheyAreFinal() {
        // Hotel 1 has offers at 100 and 80 and hotel 2 has none: 2 items, 1 available, 1 without
        // rooms, and a lowest price of 80, the smaller offer rather than the first one.
        val hotels = arrayOf(godHotel(hotel(1), offer(1, 100.0), offer(2, 80.0)), godHotel(hotel(2)))
        searches.accept(Search.Initial(initialData))
        // A non-final result is reported as Preload and the final one as Results.
        searches.accept(results(*hotels, final = false))
        searches.accept(results(*hotels, final = true))

        assertEquals(listOf("Hotels Request", "Hotels Preload", "Hotels Results"), events.map { it.first })
        val request = events[0].second
        assertEquals("city", request.getString("Search Type"))
        // Type, location, length and currency all come from the initialData fixture.
        assertEquals(12153, request.getInt("Search Location ID"))
        assertEquals(1, request.getInt("Search Length"))
        assertEquals("USD", request.getString("Search Currency"))
        val results = events[2].second
        assertEquals("sid", results.getString("Search ID"))
        assertEquals(2, results.getInt("Results Items"))
        assertEquals(1, results.getInt("Results Available"))
        assertEquals(1, results.getInt("Results Norooms"))
        assertEquals(80.0, results.getDouble("Results Lowest Price"), 0.0)
    }

    @Test
    fun aFinalSearchWithoutHotelsIsAContentError() {
        searches.accept(Search.Initial(initialData))
        // Three pushes give exactly these four events, with a single content error whose referrer
        // is no-results.
        searches.accept(results(final = true))
        searches.accept(results(final = true))

        assertEquals(listOf("Hotels Request", "Hotels Preload", "Hotels Results", "Hotels Error Content"), events.map { it.first })
        assertEquals("no-results", events.last().second.getString("Error Referrer"))
    }

    @Test
    fun theHotelsSelectorIsTrackedUnderItsOwnName() {
        // Sent straight through appAnalytics with no search; each event is logged under its own
        // name.
        appAnalytics.sendEvent(AppAnalyticsEvent.HotelsSelectorOpened)
        appAnalytics.sendEvent(AppAnalyticsEvent.AppReopenOnSearchPopup)

        assertEquals(listOf("Hotels Selector", "App Reopen on Search Popup"), events.map { it.first })
    }
}
