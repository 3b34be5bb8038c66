/*
 * Drives the filters repository from CoreFiltersModule with a search stream fed by hand, and
 * checks which Amplitude events FiltersAnalyticsInteractor sends for filter and sort changes. The
 * Amplitude client appends each logged event and each increment to events, so the tests assert on
 * names and properties in order. All Rx schedulers run on trampoline, so each change is reported
 * before the next line of the test runs. The repository and the interactor are lazy, and
 * startSearch creates them at set points between the search emissions.
 */
package com.calbelor.analytics

import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalytics.FilterApplySource
import com.calbelor.analytics.filters.FiltersAnalytics.FilterClosedType
import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.analytics.network.impl.AmplitudeTrackerImpl
import com.calbelor.analytics.network.impl.FlurryTrackerImpl
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.core.HotelFixtures.godHotel
import com.calbelor.core.HotelFixtures.hotel
import com.calbelor.core.HotelFixtures.initialData
import com.calbelor.core.HotelFixtures.offer
import com.calbelor.core.HotelFixtures.results
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.data.FavoriteDataItem
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.di.CoreFiltersModule
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl
import com.calbelor.core.remoteconfig.HL_REMOTE_CONFIG_DEFAULTS
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.remoteconfig.stub.RemoteConfigFactory
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.kotlin.SerializableRange
import com.ixdelia.utils.rx.RxSchedulers
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Filter changes of the results screens, through the filters repository, reported by the filters
 * analytics.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersAnalyticsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each entry pairs an event name with its properties; increments are stored as "+property"
     * with empty properties, so counters and logged events can be told apart.
     */
    private val events = mutableListOf<Pair<String, JSONObject>>()
    /**
     * BehaviorRelay replays its latest search to each new subscriber, so an object created after a
     * push still sees that search.
     */
    private val searches = BehaviorRelay.create<Search>()
    private val searchRepository = object : SearchRepository {
        override val searchStream = searches
        override fun startSearch(initialData: SearchInitialData) = Unit
        override fun cancelSearch() = Unit
    }
    private val buildInfo = BuildInfo(
        null, "Hotels", BuildInfo.AppType.CALBELOR, BuildInfo.HotelsSearchMode.META, "app", false, false, "", "", "", "",
        BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
    )
    private val amplitude = AmplitudeTrackerImpl(app, buildInfo, AnalyticsPreferences(app), object : AmplitudeClient {
        override fun logEvent(eventType: String, eventProperties: JSONObject) {
            events += eventType to eventProperties
        }
        override fun increment(property: String, value: Int) {
            // The increment value is dropped; only the fact that it happened is recorded.
            events += "+$property" to JSONObject()
        }
        override fun setUserProperties(userProperties: JSONObject) = Unit
        override fun setUserId(userId: String) = Unit
        override fun deviceId(): String? = null
    })
    /**
     * Hotel 1 has 4 stars and offers at 100 and 200; hotel 2 has 3 stars and one offer at 150. The
     * price ranges in the tests are set against these prices.
     */
    private val twoHotels = arrayOf(
        godHotel(hotel(1, stars = 4), offer(1, 100.0), offer(2, 200.0)),
        godHotel(hotel(2, stars = 3), offer(3, 150.0))
    )

    @Before
    fun setUp() = RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private val module = CoreFiltersModule()
    private val repository by lazy {
        module.provideFiltersRepository(
            DeveloperPreferencesImpl(app),
            object : FavoritesRepository {
                override fun isFavorite(hotelId: Int) = false
                override fun observeSizeChanges() = Observable.never<Int>()
                override fun observe() = Observable.never<List<FavoriteDataItem>>()
                override fun observeCity(cityId: Int) = observe()
                override fun observeFavoriteItem(hotelId: Int) = Observable.never<FavoriteDataItem>()
                override fun observeIsFavorite(hotelId: Int) = Observable.never<Boolean>()
                override fun switchFavoriteState(hotelData: GodHotel) = Single.never<Boolean>()
                override fun size() = 0
            },
            module.provideFiltersPreferences(app),
            ProfilePreferencesImpl(app, buildInfo),
            HlRemoteConfigRepository(RemoteConfigFactory.remoteConfig().apply { setDefaults(HL_REMOTE_CONFIG_DEFAULTS) }),
            object : RxSchedulers {
                override fun ui() = Schedulers.trampoline()
                override fun io() = Schedulers.trampoline()
                override fun computation() = Schedulers.trampoline()
            },
            searchRepository
        )
    }
    private val interactor by lazy {
        val searchAnalyticsData = SearchAnalyticsData()
        val data = FiltersAnalyticsData()
        FiltersAnalyticsInteractor(
            searchRepository, searchAnalyticsData, DeviceInfo(app),
            AppAnalytics(app, buildInfo, AppAnalyticsData(), AnalyticsPreferences(app), amplitude, FlurryTrackerImpl(buildInfo)),
            repository, data, FiltersAnalytics(amplitude, searchAnalyticsData, data)
        )
    }

    private fun startSearch() {
        // The bare name forces the lazy repository, so it exists before the initial search is
        // pushed; the interactor is created after that push, gets it replayed, and then receives
        // the results.
        repository
        searches.accept(Search.Initial(initialData))
        interactor
        searches.accept(results(*twoHotels))
    }

    @Test
    fun aResultsChangeIsSentAtOnceAndFullscreenChangesWhenTheScreenCloses() {
        startSearch()
        val filters = repository.filters!!

        interactor.fillWithFiltersApplySource(FilterApplySource.RESULTS)
        filters.starRatingFilters.items.single { it.numStars == 4 }.toggle()
        // One RESULTS star toggle sends the increment first and the event right after it, with
        // every star level as a flag.
        assertEquals(listOf("+Hotels Filters", "Hotels Filters"), events.map { it.first })
        assertEquals("results", events.last().second.getString("Filter Type"))
        assertEquals(true, events.last().second.getBoolean("Filter Stars 4"))
        assertEquals(false, events.last().second.getBoolean("Filter Stars 3"))

        // Changes the app makes itself are not the user's.
        filters.starRatingFilters.reset()
        // Still two: the reset adds no event.
        assertEquals(2, events.size)

        interactor.setApplySource(FilterApplySource.GENERAL)
        // After GENERAL, a price change sends nothing until the screen closes. The range 120–200
        // over prices 100–200 raises the minimum (Filter Price Min true, value 120) and keeps the
        // maximum at 200 (Filter Price Max false).
        filters.priceFilter.params = filters.priceFilter.params!!.copy(priceRange = SerializableRange(120.0, 200.0))
        assertEquals(2, events.size)
        interactor.setClosedType(FilterClosedType.FLOATING_DONE)
        interactor.trackGeneralFiltersClosed()
        // Closing the fullscreen screen sends three events: the fullscreen increment, the filters
        // increment and the filters event.
        assertEquals(listOf("+Hotels Fullscreen Filters", "+Hotels Filters", "Hotels Filters"), events.drop(2).map { it.first })
        val general = events.last().second
        assertEquals("general", general.getString("Filter Type"))
        assertEquals("floating_done", general.getString("Filter Closed Type"))
        assertEquals(true, general.getBoolean("Filter Price Min"))
        assertEquals(false, general.getBoolean("Filter Price Max"))
        assertEquals(120.0, general.getDouble("Filter Price Min Value"), 0.0)
        // Stars reads false because the star filter was reset above.
        assertEquals(false, general.getBoolean("Filter Stars"))

        repository.sort!!.type = Sort.Type.ByPrice
        // A sort change is reported as an increment only.
        assertEquals("+Hotels Sorts", events.last().first)
    }

    @Test
    fun filtersThatLeaveNoHotelAreAContentErrorOnceASearch() {
        startSearch()
        val price = repository.filters!!.priceFilter
        // 100–101 still holds hotel 1's offer at 100, while 160–170 and 170–180 lie between 150
        // and 200 and leave no hotel. Two empty results in a row still give one content error.
        price.params = price.params!!.copy(priceRange = SerializableRange(100.0, 101.0))
        price.params = price.params!!.copy(priceRange = SerializableRange(160.0, 170.0))
        price.params = price.params!!.copy(priceRange = SerializableRange(170.0, 180.0))

        val errors = events.filter { it.first == "Hotels Error Content" }
        assertEquals(1, errors.size)
        assertEquals("tough-filters", errors.single().second.getString("Error Referrer"))
    }
}
