/*
 * Tests filter screen interactors and presenters against a real FiltersRepository from
 * CoreFiltersModule. That repository is fed by a stub SearchRepository whose stream is a
 * BehaviorRelay. setUp pushes an Initial search and then final results with three hotels, so each
 * test starts from a finished search. Every scheduler is a trampoline, so each accept or
 * interactor call has already filtered by the time the next assertion runs. Results are checked
 * both through the emitted view models and through the repository's filtered-and-sorted hotels,
 * read by shownIds. The two tests with timed behaviour supply their own TestScheduler for
 * computation.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.api.model.District
import com.calbelor.core.HotelFixtures.godHotel
import com.calbelor.core.HotelFixtures.hotel
import com.calbelor.core.HotelFixtures.initialData
import com.calbelor.core.HotelFixtures.offer
import com.calbelor.core.HotelFixtures.results
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.data.FavoriteDataItem
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.di.CoreFiltersModule
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl
import com.calbelor.core.remoteconfig.HL_REMOTE_CONFIG_DEFAULTS
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.ui.screen.filters.chain.ChainsFilterContract
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerPresenter
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerView
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerInteractor
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerOpenSource
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView
import com.calbelor.ui.screen.filters.districts.DistrictsFilterInteractor
import com.calbelor.ui.screen.filters.price.PriceFilterInteractor
import com.calbelor.ui.screen.filters.price.PriceFilterViewModel
import com.calbelor.ui.screen.filters.rating.RatingFilterInteractor
import com.calbelor.ui.screen.filters.rating.RatingFilterViewModel
import com.calbelor.ui.screen.filters.sort.SortItemInteractor
import com.calbelor.ui.screen.filters.sort.SortItemViewModel
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import com.ixdelia.core.remoteconfig.stub.RemoteConfigFactory
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.rx.RxSchedulers
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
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
 * The filter screen's price, rating, districts and sort items, driven as their views drive them,
 * over the filters repository of a finished search.
 */
@RunWith(RobolectricTestRunner::class)
class FilterScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val strings = ResourcesStringProvider(app.resources)
    /**
     * A BehaviorRelay replays the latest search, so interactors subscribed after setUp still see
     * the finished results.
     */
    private val searches = BehaviorRelay.create<Search>()
    /**
     * Only searchStream matters to the code under test; starting or cancelling a search does
     * nothing here.
     */
    private val searchRepository = object : SearchRepository {
        override val searchStream = searches
        override fun startSearch(initialData: SearchInitialData) = Unit
        override fun cancelSearch() = Unit
    }
    /**
     * No hotel is a favourite, and every favourites stream stays silent, so favourites never
     * affect filtering.
     */
    private val favorites = object : FavoritesRepository {
        override fun isFavorite(hotelId: Int) = false
        override fun observeSizeChanges() = Observable.never<Int>()
        override fun observe() = Observable.never<List<FavoriteDataItem>>()
        override fun observeCity(cityId: Int) = observe()
        override fun observeFavoriteItem(hotelId: Int) = Observable.never<FavoriteDataItem>()
        override fun observeIsFavorite(hotelId: Int) = Observable.never<Boolean>()
        override fun switchFavoriteState(hotelData: GodHotel) = Single.never<Boolean>()
        override fun size() = 0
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
    /**
     * One profile is shared by the price filter and location picker interactors.
     */
    private val profile = ProfilePreferencesImpl(app, buildInfo)

    private val center = District(1, "Center")
    private val arbat = District(2, "Arbat")
    /**
     * The fixtures are: id 1 with rating 45, price 100, rank 1, in Center; id 2 with rating 30,
     * price 150, in Arbat; id 3 with rating 50, price 200, and no district.
     */
    private val cheap = godHotel(hotel(1, rating = 45).copy(districts = listOf(center)), offer(1, 100.0), rank = 1)
    private val middle = godHotel(hotel(2, rating = 30).copy(districts = listOf(arbat)), offer(2, 150.0), rank = 2)
    private val dear = godHotel(hotel(3, rating = 50), offer(3, 200.0), rank = 3)

    private lateinit var repository: FiltersRepository

    @Before
    fun setUp() {
        // Code that asks RxJava for its computation scheduler directly also runs synchronously;
        // tearDown resets this handler.
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        val module = CoreFiltersModule()
        val remoteConfig = RemoteConfigFactory.remoteConfig().apply { setDefaults(HL_REMOTE_CONFIG_DEFAULTS) }
        repository = module.provideFiltersRepository(
            DeveloperPreferencesImpl(app), favorites, module.provideFiltersPreferences(app), profile,
            HlRemoteConfigRepository(remoteConfig), schedulers, searchRepository
        )
        // An Initial search is sent before the results, in the same order a real search emits
        // them.
        searches.accept(Search.Initial(initialData))
        searches.accept(results(cheap, middle, dear))
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * The ids are sorted so the checks ignore the sort order. value!! requires the repository to
     * have emitted at least once.
     */
    private fun shownIds() = repository.filteredAndSortedHotelsStream.value!!.map { it.hotel.id }.sorted()

    @Test
    fun thePriceSliderSpreadsTheDistinctPricesEvenlyAndFiltersByTheRoundedPricesAtItsThumbs() {
        // Amounts are printed as whole numbers with the currency code, and every currency sign is
        // "$", so the labels are easy to predict.
        val formatter = object : PriceFormatter {
            override fun format(amount: Double, currency: String, forceAbbreviation: Boolean, forceSourceCurrency: Boolean, fractionDigits: Int) =
                "${amount.toInt()} $currency"
            override fun formatForBookingConfirm(amount: Double, currency: String) = format(amount, currency)
        }
        val signs = object : CurrencySignFormatter {
            override fun getSign(currency: String, forceSourceSign: Boolean) = "$"
        }
        val interactor = PriceFilterInteractor(searchRepository, repository, formatter, signs, profile)
        val models = interactor.viewModel().test()

        val initial = models.values().last() as PriceFilterViewModel.Initialized
        assertFalse(initial.isEnabled)
        // The slider works in a 0..1 range rather than in prices.
        assertEquals(0.0..1.0, initial.sliderRange)
        assertEquals("100 USD \u2013\u00A0200 USD", initial.priceRangeFormatted)
        // one chart point per twentieth of the slider: 100 at its start, 150 halfway, 200 at its end
        assertEquals(listOf(0, 10, 19), initial.chartPoints.withIndex().filter { it.value.y > 0 }.map { it.index })

        // a quarter of the slider lies halfway between 100 and 150; the start is rounded down, the end up
        interactor.changePriceRangeTracking(0.26..0.74)
        // The distinct prices 100, 150 and 200 are spread evenly. So 0.26 maps to 100 + 0.26/0.5 ×
        // 50 = 126, and 0.74 maps to 150 + 0.24/0.5 × 50 = 174.
        assertEquals("126 USD \u2013\u00A0174 USD", (models.values().last() as PriceFilterViewModel.PriceRangeLabel).priceRangeFormatted)

        // Only committing the range changes the filter: 0.5..1.0 becomes prices 150..200, which
        // drops hotel 1.
        interactor.changeSliderRange(0.5..1.0)
        assertEquals(150.0..200.0, repository.filters!!.priceFilter.params!!.priceRange.let { it.start..it.endInclusive })
        assertEquals(listOf(2, 3), shownIds())
        val narrowed = models.values().last() as PriceFilterViewModel.Initialized
        assertTrue(narrowed.isEnabled)
        assertEquals(0.5..1.0, narrowed.sliderRange)

        // After the reset, the filter no longer hides any hotel.
        interactor.resetPriceFilter()
        assertEquals(listOf(1, 2, 3), shownIds())
    }

    @Test
    fun theRatingFilterKeepsHotelsRatedAtLeastTheChosenMinimum() {
        val interactor = RatingFilterInteractor(repository.filters!!, searchRepository)
        val models = interactor.viewModel().test()
        assertFalse((models.values().last() as RatingFilterViewModel.Initialized).isEnabled)

        // The minimum is inclusive: 45 keeps hotel 1 (rating 45) and hotel 3 (rating 50) and drops
        // hotel 2 (rating 30).
        interactor.changeMinRating(45)
        assertEquals(listOf(1, 3), shownIds())
        assertEquals(RatingFilterViewModel.Initialized(true, 45), models.values().last())

        // the same rating again changes nothing in the filter but still answers the view
        val count = models.valueCount()
        interactor.changeMinRating(45)
        // Repeating the same rating still adds exactly one model.
        assertEquals(count + 1, models.valueCount())

        interactor.resetRatingFilter()
        assertEquals(listOf(1, 2, 3), shownIds())
    }

    @Test
    fun districtsAreListedByNameUnderSelectAllWhichTogglesThemAll() {
        val filters = repository.filters!!
        val filtersInteractor = FiltersInteractor(
            buildInfo, DeviceInfo(app), filters, repository, searchRepository, repository.sort!!, strings
        )
        // The districts interactor is built on top of a FiltersInteractor, which is why one is
        // created here.
        val interactor = DistrictsFilterInteractor(filters, searchRepository, filtersInteractor, strings)
        val models = interactor.viewModel.test()

        // Takes the latest Initialized model's entries and keeps only its Item rows.
        fun items() = (models.values().last() as MultiChoiceFilterModel.Initialized).items
            .filterIsInstance<MultiChoiceFilterModel.Item>()
        // The select-all row comes first, then the districts by name, so Arbat precedes Center
        // although Center has the lower id.
        val (selectAll, arbatItem, centerItem) = items()
        assertEquals(listOf("Arbat", "Center"), listOf(arbatItem.text, centerItem.text))
        assertFalse(selectAll.checked)

        // toggleItem receives the item with the checked state it should take on.
        interactor.toggleItem(centerItem.copy(checked = true))
        assertEquals(listOf(1), shownIds())
        // Select all stays unchecked while only one of the two districts is checked.
        assertEquals(listOf(false, false, true), items().map { it.checked })

        // select all enables every district, so only hotels without one drop out
        interactor.toggleItem(selectAll.copy(checked = true))
        // Hotel 3 has no district at all, so it stays hidden.
        assertEquals(listOf(1, 2), shownIds())
        assertEquals(listOf(true, true, true), items().map { it.checked })
    }

    @Test
    fun theSortItemNamesTheSortAndShowsItChangedOnlyForFinalResults() {
        val sort = repository.sort!!
        val models = SortItemInteractor(sort, strings, searchRepository).viewModel().test()
        // The sort is named "Recommended", and both flags start false.
        assertEquals(SortItemViewModel.Initialized("Recommended", false, false), models.values().last())

        sort.type = Sort.Type.ByPrice
        // After switching to price, the name changes and the second flag turns true.
        assertEquals(SortItemViewModel.Initialized("Lowest price", true, false), models.values().last())

        // Non-final results turn the model into NotInitialized, showing "Recommended" although the
        // sort was switched to price.
        searches.accept(results(cheap, middle, dear, final = false))
        assertEquals(SortItemViewModel.NotInitialized("Recommended", true), models.values().last())
    }

    @Test
    fun theFilteredHotelsCountFollowsOnlyTheNewestSearch() {
        val filters = repository.filters!!
        val interactor = FiltersInteractor(
            buildInfo, DeviceInfo(app), filters, repository, searchRepository, repository.sort!!, strings
        )
        val counts = interactor.filtersResult().test()

        searches.accept(results(cheap, dear))
        // Models emitted before the newer results are skipped by index.
        val start = counts.valueCount()
        RatingFilterInteractor(filters, searchRepository).changeMinRating(45)
        assertEquals(listOf(1, 3), shownIds())
        // the first search's three hotels are no longer counted
        assertEquals(
            listOf(FiltersViewModel.FiltersResult.FilteredHotelsCount(2, 2)),
            counts.values().drop(start).distinct()
        )
    }

    @Test
    fun twoChainsTappedInQuickSuccessionInThePickerAreBothToggled() {
        // The stub interactor only records the keys it is asked to toggle.
        val toggled = mutableListOf<String>()
        val interactor = object : ChainsFilterContract.Interactor {
            override val viewModel = Observable.never<MultiChoiceFilterModel>()
            override fun toggleItem(item: MultiChoiceFilterModel.Item) {
                toggled += item.key
            }
        }
        // The presenter's computation work runs on this clock, so timed steps run only when the
        // test advances it.
        val clock = TestScheduler()
        val taps = PublishRelay.create<MultiChoiceItemView.OnItemClick>()
        val presenter = ChainsPickerPresenter(interactor, object : RxSchedulers {
            override fun ui() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
            override fun computation() = clock
        })
        presenter.attachView(object : ChainsPickerView {
            override val itemsClicks = taps
            override fun bindTo(model: MultiChoiceFilterModel.Initialized) = Unit
        })

        taps.accept(MultiChoiceItemView.OnItemClick(MultiChoiceFilterModel.Item("Hilton", "Hilton", true)))
        // The second tap comes 20 ms of clock time after the first.
        clock.advanceTimeBy(20, TimeUnit.MILLISECONDS)
        taps.accept(MultiChoiceItemView.OnItemClick(MultiChoiceFilterModel.Item("Marriott", "Marriott", true)))
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // Both keys must arrive; sorting them leaves their order unchecked.
        assertEquals(listOf("Hilton", "Marriott"), toggled.sorted())
        // Detaching releases the presenter's subscriptions to the taps.
        presenter.detachView()
    }

    @Test
    fun theLocationPickersMapShowsTheHotelsOfResultsThatArriveWhileTheCameraStandsStill() {
        val interactor = LocationPickerInteractor(
            LocationPickerOpenSource.FILTERS, searchRepository, DistanceFormatter(app.resources), profile,
            repository.filters!!, repository.sort!!
        )
        val camera = PublishRelay.create<LocationPickerView.ViewAction.OnCameraChange>()
        val models = interactor.viewModel(camera, Observable.never()).test()
        // A single camera event gives the picker a bounding box and zoom, so that it emits map
        // items.
        camera.accept(
            LocationPickerView.ViewAction.OnCameraChange(5000f, LatLngBounds(LatLng(55.0, 37.0), LatLng(56.5, 38.5)), 12f)
        )
        // Returns the prices shown on the latest map items, skipping items without one.
        fun shownPrices() = models.values().filterIsInstance<LocationPickerView.ViewModel.MapItems>().last()
            .items.mapNotNull { it.price }
        assertEquals(100.0, shownPrices().minOrNull())

        // the next results no longer hold the cheapest hotel
        searches.accept(results(middle, dear))
        // With no new camera event, the map still updates from the new results alone, and its
        // cheapest price is now 150.
        assertEquals(150.0, shownPrices().minOrNull())
    }
}
