/*
 * Drives the FiltersRepository from CoreFiltersModule with a relay as the search stream, then
 * toggles filters and sorts and reads what filteredAndSortedHotelsStream holds. Every scheduler
 * runs on the calling thread, so each change shows at once. Hotel 1 has four stars and offers 1
 * (100, breakfast, refundable) and 2 (200). Hotel 2 has three stars and offer 3 (150, pay later),
 * and hotel 3 has five stars, no offers, and is the only favourite.
 */
package com.calbelor.core.filters

import com.calbelor.core.HotelFixtures.godHotel
import com.calbelor.core.HotelFixtures.hotel
import com.calbelor.core.HotelFixtures.initialData
import com.calbelor.core.HotelFixtures.offer
import com.calbelor.core.HotelFixtures.results
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.di.CoreFiltersModule
import com.calbelor.core.filters.filter.RefundableFilter
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl
import com.calbelor.core.remoteconfig.HL_REMOTE_CONFIG_DEFAULTS
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.api.model.Proposal.MealType
import com.ixdelia.core.remoteconfig.stub.RemoteConfigFactory
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.kotlin.SerializableRange
import com.ixdelia.utils.rx.RxSchedulers
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Filters and sorts as the results screens use them: through the repository the filters module
 * provides, following a search stream.
 */
@RunWith(RobolectricTestRunner::class)
class FiltersTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A BehaviorRelay replays the latest search to the repository when it subscribes.
     */
    private val searches = BehaviorRelay.create<Search>()
    private val searchRepository = object : SearchRepository {
        override val searchStream = searches
        override fun startSearch(initialData: SearchInitialData) = Unit
        override fun cancelSearch() = Unit
    }
    private val favoriteIds = setOf(3)
    /**
     * Only isFavorite and size answer; every stream never emits.
     */
    private val favorites = object : FavoritesRepository {
        override fun isFavorite(hotelId: Int) = hotelId in favoriteIds
        override fun observeSizeChanges() = Observable.never<Int>()
        override fun observe() = Observable.never<List<com.calbelor.core.favorites.repo.data.FavoriteDataItem>>()
        override fun observeCity(cityId: Int) = observe()
        override fun observeFavoriteItem(hotelId: Int) = Observable.never<com.calbelor.core.favorites.repo.data.FavoriteDataItem>()
        override fun observeIsFavorite(hotelId: Int) = Observable.never<Boolean>()
        override fun switchFavoriteState(hotelData: GodHotel) = Single.never<Boolean>()
        override fun size() = favoriteIds.size
    }
    private val schedulers = object : RxSchedulers {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }
    private val buildInfo = BuildInfo(
        null, "Hotels", BuildInfo.AppType.CALBELOR, BuildInfo.HotelsSearchMode.META, "app", false, false, "", "", "", "",
        BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
    )

    private val cheapBreakfast = offer(1, 100.0, MealType.BREAKFAST, refundable = true)
    private val dear = offer(2, 200.0)
    private val fourStars = godHotel(hotel(1, stars = 4, chain = "X", rating = 45), cheapBreakfast, dear, rank = 2)
    private val threeStars = godHotel(hotel(2, stars = 3, rating = 30), offer(3, 150.0, payLater = true), rank = 1)
    private val favoriteSoldOut = godHotel(hotel(3, stars = 5, rating = 50), rank = 3)

    @Before
    fun setUp() = RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun repository(): FiltersRepository {
        val module = CoreFiltersModule()
        val remoteConfig = RemoteConfigFactory.remoteConfig().apply { setDefaults(HL_REMOTE_CONFIG_DEFAULTS) }
        return module.provideFiltersRepository(
            DeveloperPreferencesImpl(app),
            favorites,
            module.provideFiltersPreferences(app),
            ProfilePreferencesImpl(app, buildInfo),
            HlRemoteConfigRepository(remoteConfig),
            schedulers,
            searchRepository
        )
    }

    /**
     * Each shown hotel as its id and the room ids of its remaining offers; value!! fails if the
     * stream has not emitted yet.
     */
    private fun FiltersRepository.shown(): List<Pair<Int, List<Int>>> =
        filteredAndSortedHotelsStream.value!!.map { it.hotel.id to it.offers.map { offer -> offer.roomId } }

    @Test
    fun finalResultsAreFilteredAndSortedAsTheFiltersAndTheSortAreChanged() {
        val repository = repository()
        searches.accept(Search.Initial(initialData))
        searches.accept(results(fourStars, threeStars, favoriteSoldOut))
        val filters = repository.filters!!

        // by rank, favourites first; no filter on
        assertEquals(listOf(3 to listOf(), 2 to listOf(3), 1 to listOf(1, 2)), repository.shown())
        // Prices follow the order of the results, 100 and 200 from hotel 1 then 150, not the shown
        // order.
        assertEquals(listOf(100.0, 200.0, 150.0), repository.priceFilterDataStream.value)

        // stars: one star count keeps its hotels; five stars also keeps more than five
        filters.starRatingFilters.items.single { it.numStars == 4 }.toggle()
        assertEquals(listOf(1 to listOf(1, 2)), repository.shown())
        filters.starRatingFilters.items.single { it.numStars == 5 }.toggle()
        assertEquals(listOf(3 to listOf(), 1 to listOf(1, 2)), repository.shown())
        filters.starRatingFilters.reset()

        // an offer filter narrows each hotel's offers and drops the hotels left with none
        filters.priceFilter.params = filters.priceFilter.params!!.copy(priceRange = SerializableRange(90.0, 160.0))
        assertEquals(listOf(2 to listOf(3), 1 to listOf(1)), repository.shown())
        filters.priceFilter.reset()

        // payment filters must all hold; a filter that no offer passes is not offered at all
        val payment = filters.paymentFilters.items
        assertEquals(Filter.State.NOT_AVAILABLE, payment.first { it.tag == "PAYMENT_NOW_FILTER" }.getState())
        payment.single { it is RefundableFilter }.setEnabled(true)
        // Only offer 1 is refundable.
        assertEquals(listOf(1 to listOf(1)), repository.shown())
        payment.single { it.tag == "PAYMENT_AT_HOTEL_FILTER" }.setEnabled(true)
        // Offer 3 pays at the hotel but is not refundable, so no offer passes both.
        assertEquals(listOf<Pair<Int, List<Int>>>(), repository.shown())
        filters.paymentFilters.reset()

        // by price, hotels without offers last
        repository.sort!!.type = Sort.Type.ByPrice
        // Hotel 1 starts at 100 and hotel 2 at 150, and hotel 3 comes last.
        assertEquals(listOf(1, 2, 3), repository.shown().map { it.first })
    }

    @Test
    fun theLastSearchsFiltersAndSortCanBeRestoredOnTheNextOne() {
        val repository = repository()
        searches.accept(Search.Initial(initialData))
        searches.accept(results(fourStars, threeStars, favoriteSoldOut))
        repository.filters!!.starRatingFilters.items.single { it.numStars == 4 }.toggle()
        // Both the filter and the sort are set before the cancel, so both go into the snapshot.
        repository.sort!!.type = Sort.Type.ByRating

        // a new search cancels the last one first
        searches.accept(Search.Canceled(initialData))
        searches.accept(Search.Initial(initialData))
        assertTrue(repository.hasPreviousSearchFiltersSnapshot())
        searches.accept(results(fourStars, threeStars, favoriteSoldOut))
        // The new results are shown unfiltered until the snapshot is restored.
        assertEquals(3, repository.shown().size)
        assertTrue(repository.canFiltersBeRestoredFromPreviousSearchSnapshot())

        repository.restoreFiltersFromPreviousSearchSnapshot()
        assertEquals(listOf(1 to listOf(1, 2)), repository.shown())
        // Restoring brings back the ByRating sort as well.
        assertEquals(Sort.Type.ByRating, repository.sort!!.type)

        searches.accept(Search.Canceled(initialData))
        // After a cancel, the repository has no filters until the next results arrive.
        assertEquals(null, repository.filters)
        repository.removePreviousSearchFiltersSnapshot()
        assertFalse(repository.hasPreviousSearchFiltersSnapshot())
    }
}
