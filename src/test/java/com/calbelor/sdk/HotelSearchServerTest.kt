/*
 * Runs real searches through CalbelorSdkComponent's search repository against StubServer's
 * MockWebServer, with Retrofit built like the app's over the developer api URL. setUp starts the
 * server, stores its URL in DeveloperPreferences, builds CalbelorApi, and initializes the SDK
 * component with it. tearDown cancels any running search before shutting the server down. search()
 * blocks until the stream gives an error or final results, within a 30-second limit. Tests also
 * call the api directly for autocomplete, hotel info, deeplinks and reviews, reusing the search id
 * from the results.
 */
package com.calbelor.sdk

import com.calbelor.api.CalbelorApi
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.di.CalbelorSdkDependencies
import com.calbelor.sdk.di.CalbelorSdkModule
import com.calbelor.sdk.flags.RequestFlags
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.rx.AppRxSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDate
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.protobuf.ProtoConverterFactory
import stubs.server.StubServer

/**
 * The hotel search as the app runs it (the SDK component's search repository and engine over the
 * app's CalbelorApi) against the local stand-in of the hotel API, stubs.server.StubServer, which
 * the hotel module's host setting DeveloperPreferences.apiUrl points at.
 */
@RunWith(RobolectricTestRunner::class)
class HotelSearchServerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * An SDK build in META search mode; every key is empty.
     */
    private val buildInfo = BuildInfo(
        null, "Travel", BuildInfo.AppType.SDK, BuildInfo.HotelsSearchMode.META, app.packageName, false, false, "", "",
        "", "", BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
    )
    /**
     * Set up anew in setUp before each test, hence lateinit.
     */
    private lateinit var server: MockWebServer
    private lateinit var api: CalbelorApi

    @Before
    fun setUp() {
        server = StubServer.start()
        val developerPreferences = DeveloperPreferencesImpl(app)
        // The URL is stored and then read back as the base URL, so requests follow the host
        // setting. Retrofit uses the first converter that accepts a type, so protobuf messages go
        // to ProtoConverterFactory and anything else falls through to Gson. Calls subscribe on
        // Schedulers.io, so the blocking gets wait on another thread.
        developerPreferences.apiUrl.set(server.url("/").toString())
        // the Retrofit that NetworkModule.provideCalbelorApi builds on the host setting
        val retrofit = Retrofit.Builder()
            .baseUrl(developerPreferences.apiUrl.get())
            .client(OkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(ProtoConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        api = CalbelorApi(retrofit, buildInfo.appType, "android.phone.calbelor", "token")
        // The component is initialized in every test with this test's api and the app's real
        // schedulers.
        CalbelorSdkComponent.init(object : CalbelorSdkDependencies {
            override fun application() = app
            override fun calbelorApi() = api
            override fun rxSchedulers() = AppRxSchedulers
            override fun buildInfo() = buildInfo
            override fun stringProvider() = ResourcesStringProvider(app.resources)
        }, CalbelorSdkModule())
    }

    @After
    fun tearDown() {
        // The search is cancelled before shutdown so nothing keeps calling a closed server.
        CalbelorSdkComponent.get().searchRepository().cancelSearch()
        server.shutdown()
    }

    /** Runs a search through the SDK's repository until its final results or its error. */
    private fun search(destination: DestinationData, checkIn: LocalDate, nights: Long): Search {
        // Two adults with no kids, priced in EUR.
        val params = SearchParams(
            destinationData = destination,
            calendarData = CalendarData(checkIn, checkIn.plusDays(nights)),
            guestsData = GuestsData(adults = 2, kids = emptyList()),
            additionalData = AdditionalData(currency = "EUR"),
            lastUpdateTimestamp = 0
        )
        val repository = CalbelorSdkComponent.get().searchRepository()
        // With live search off and empty request flags, the repository runs a single plain search.
        repository.startSearch(SearchInitialData(params, RequestFlags(null, "", "", "", "", "", ""), liveSearchEnabled = false))
        // && binds tighter than ||, so the filter passes any Error, or Results whose stopFlag
        // marks them final. Intermediate results are skipped, and no qualifying item within 30
        // seconds ends in a timeout error.
        return repository.searchStream
            .filter { it is Search.Error || it is Search.Results && it.stopFlag }
            .timeout(30, TimeUnit.SECONDS)
            .blockingFirst()
    }

    @Test
    fun typedCityIsSearchedToPricedHotelsAndAHotelPageWithItsOffers() {
        val engine = buildInfo.hotelsSearchMode.engine
        // single() fails unless autocomplete returns exactly one city.
        val city = api.autocomplete("barcel", engine).blockingGet().cities.single()
        // Check-in 30 days ahead keeps the dates in the future on any run day.
        val checkIn = DateUtils.today().plusDays(30)
        val search = search(DestinationData.City(city), checkIn, nights = 3)
        // Rethrowing with the search's error as cause shows why the server refused.
        if (search is Search.Error) throw AssertionError("The search failed", search.error)
        val results = search as Search.Results

        // the city's hotels and those of the city beside it, all gates answered
        assertEquals(setOf("Barcelona", "Badalona"), results.hotels.map { it.hotel.city.name }.toSet())
        // An empty map would make all{} true, hence the isNotEmpty check.
        assertTrue(results.gatesStatusMap.isNotEmpty() && results.gatesStatusMap.values.all { it })
        // Only hotels reported with rooms are expected to carry offers.
        val offered = results.hotels.filter { it.roomsAvailability == RoomsAvailability.HAS_ROOMS }
        assertTrue(offered.isNotEmpty())
        assertTrue(offered.flatMap { it.offers }.all { it.price > 0 && it.gate in results.searchInfo.gates })

        // the first-ranked hotel with offers, opened as its page shows it
        val chosen = offered.minByOrNull { it.hotelRank ?: Int.MAX_VALUE }!!
        val hotel = api.hotelInfo(chosen.hotel.id).blockingGet()
        assertEquals(chosen.hotel.name, hotel.name)
        assertTrue(hotel.amenitiesV2.hotelAmenities.isNotEmpty() && hotel.trustYou != null)
        val offer = chosen.minPriceOffer!!
        // The deeplink request combines the search id, hotel, room and gate. LocalDate's toString
        // gives the ISO form the link's check_in should hold.
        val link = api.deeplinkInfo(results.searchInfo.searchId, hotel.id, offer.roomId, offer.gate.id).blockingGet()
        assertTrue(link.deeplink.contains("check_in=$checkIn"))
        assertTrue(api.hotelReviews(hotel.id, results.searchInfo.searchId, engine, limit = 5).blockingGet().isNotEmpty())
    }

    @Test
    fun hotelSearchAlsoSuggestsOtherHotelsOfItsCity() {
        val hotel = api.autocomplete("charles bridge", buildInfo.hotelsSearchMode.engine).blockingGet().hotels.single()
        // An Error result fails here as a cast exception.
        val results = search(DestinationData.Hotel(hotel), DateUtils.today().plusDays(10), nights = 2) as Search.Results

        assertTrue(results.hotels.single { it.hotel.id == hotel.id }.offers.isNotEmpty())
        val cityHotels = results.hotels.filter { it.hotel.city.id == hotel.city.id }.map { it.hotel.id }
        // Suggestions must be non-empty, must exclude the searched hotel, and must all be hotels
        // of its city found in the results.
        assertTrue(results.suggestions.isNotEmpty() && hotel.id !in results.suggestions && cityHotels.containsAll(results.suggestions))
    }

    @Test
    fun searchTheServerRefusesEndsInError() {
        val city = api.autocomplete("prague", buildInfo.hotelsSearchMode.engine).blockingGet().cities.single()
        // no nights: check-out on the check-in day
        assertTrue(search(DestinationData.City(city), DateUtils.today().plusDays(10), nights = 0) is Search.Error)
    }
}
