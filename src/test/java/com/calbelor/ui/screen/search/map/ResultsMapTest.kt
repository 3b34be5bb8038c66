/*
 * Covers the results map in two parts: ResultsClusterer grouping hotel markers by their screen
 * position, and ResultsMapInteractor turning search results and camera moves into marker models
 * and a selection. One clusterer, built from the app's resources, is shared by the clustering
 * tests and by the interactor that interactor() assembles. The searches relay stands behind a
 * hand-made search repository, and the tests push Initial and then Results into it. The
 * computation scheduler is replaced by trampoline, and projection() computes screen positions with
 * Web Mercator math, so results are deterministic without a real map.
 */
package com.calbelor.ui.screen.search.map

import android.graphics.Point
import android.os.IBinder
import com.calbelor.api.model.Coordinates
import com.calbelor.core.HotelFixtures
import com.calbelor.api.FakeHotelApi
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.data.FavoriteDataItem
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
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction.OnCameraChange
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel
import com.calbelor.ui.screen.search.map.interactor.ResultsMapInteractor
import com.ixdelia.core.remoteconfig.stub.RemoteConfigFactory
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.ResourcesStringProvider
import com.ixdelia.utils.rx.RxSchedulers
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer
import com.calbelor.ui.screen.search.map.rendering.utils.shouldRenderedAsGroup
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.VisibleRegion
import com.ixdelia.maps.Projection
import com.ixdelia.maps.model.LatLng
import com.ixdelia.utils.resources.ResourcesValueProvider
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan
import com.google.android.gms.maps.model.LatLng as GmsLatLng
import com.google.android.gms.maps.model.LatLngBounds as GmsLatLngBounds

@RunWith(RobolectricTestRunner::class)
class ResultsMapTest {

    private val app = RuntimeEnvironment.getApplication()
    private val clusterer = ResultsClusterer(ResourcesValueProvider(app.resources))
    /**
     * Tests push searches into this relay, and the repository in interactor() exposes it as its
     * search stream; a BehaviorRelay replays the latest search to new subscribers.
     */
    private val searches = BehaviorRelay.create<Search>()

    /**
     * Work scheduled on the computation scheduler then runs on the calling thread, so clustering
     * finishes before the assertions; tearDown restores the default.
     */
    @Before
    fun setUp() = RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * A hotel with one offer at 100, a fixed "$100" label and the favourite flag off.
     */
    private fun priced(id: Int, lat: Double, lng: Double): MapItem.Hotel {
        val hotel = HotelFixtures.godHotel(HotelFixtures.hotel(id).copy(coordinates = Coordinates(lat, lng)), HotelFixtures.offer(1, 100.0))
        return MapItem.Hotel.HotelWithPrice(hotel, LatLng(lat, lng), "$100", false)
    }

    /**
     * A hotel with no offer, so it has no price label.
     */
    private fun unpriced(id: Int, lat: Double, lng: Double): MapItem.Hotel =
        MapItem.Hotel.HotelWithoutPrice(HotelFixtures.godHotel(HotelFixtures.hotel(id).copy(coordinates = Coordinates(lat, lng))), LatLng(lat, lng))

    @Test
    fun pricedHotelsClusterBySpotAndUnpricedOnesApart() {
        // At zoom 12 the world is 1,048,576 px wide. The 0.0001° gap between near1 and near2 is
        // about 0.29 px, and far lies about 350 px to the west, so near1 and near2 land on one
        // spot and far stays on its own.
        val near1 = priced(1, 55.760, 37.6200)
        val near2 = priced(2, 55.760, 37.6201)
        val far = priced(3, 55.700, 37.5000)
        val sameSpot1 = priced(4, 55.800, 37.8000)
        val sameSpot2 = priced(5, 55.800, 37.8000)
        val noPrice = unpriced(6, 55.780, 37.7000)
        // The distance target lies inside the viewport, and the airport POI lies far outside it.
        val target = MapItem.DistanceTarget("Centre", com.calbelor.core.filters.DistanceTarget.SingleLocation.CityCenter(Coordinates(55.75, 37.62)), LatLng(55.75, 37.62))
        val outside = MapItem.Poi("Far away", "airport", LatLng(59.8, 30.3))
        // Both trees must be built before cluster is called; cluster only queries them.
        clusterer.buildHotelTrees(listOf(near1, near2, far, sameSpot1, sameSpot2, noPrice))
        clusterer.buildUnclusteredItemsTree(listOf(target, outside))

        // The viewport spans latitudes 55.6–55.9 and longitudes 37.4–37.9 at zoom 12.
        val result = clusterer.cluster(projection(55.6, 37.4, 55.9, 37.9, 12f), 12f)

        val priced = result.hotelsWithPriceClusters.map { it.items.toSet() }.toSet()
        // Sets of sets make the check independent of cluster and item order.
        assertEquals(setOf(setOf(near1, near2), setOf(far), setOf(sameSpot1, sameSpot2)), priced)
        assertEquals(listOf(noPrice), result.hotelsWithoutPriceClusters.flatMap { it.items })
        // The airport POI is dropped for lying outside the visible region, and only the target
        // remains.
        assertEquals(listOf(target), result.unclusteredItems)
        // Hotels at one spot open as a group; a cluster that zooming in splits does not.
        assertTrue(result.hotelsWithPriceClusters.single { sameSpot1 in it.items }.items.shouldRenderedAsGroup())
        assertFalse(result.hotelsWithPriceClusters.single { near1 in it.items }.items.shouldRenderedAsGroup())
    }

    @Test
    fun unpricedHotelsShowOnlyFromStreetZoomOnceFiftyPricedHotelsAreShown() {
        // Hotels are spaced 0.002° apart on a diagonal: it = 1 gives (55.702, 37.502) and it = 50
        // gives (55.8, 37.6), all inside the viewport.
        val pricedHotels = (1..50).map { priced(it, 55.70 + it / 500.0, 37.50 + it / 500.0) }
        val noPrice = unpriced(100, 55.75, 37.62)
        clusterer.buildHotelTrees(pricedHotels + noPrice)

        // With 50 priced hotels shown, the unpriced hotel is hidden at zoom 14.9 and appears at
        // zoom 15.
        assertTrue(clusterer.cluster(projection(55.6, 37.4, 55.9, 37.9, 14.9f), 14.9f).hotelsWithoutPriceClusters.isEmpty())
        assertEquals(listOf(noPrice), clusterer.cluster(projection(55.6, 37.4, 55.9, 37.9, 15f), 15f).hotelsWithoutPriceClusters.flatMap { it.items })

        // With one priced hotel fewer (49), the unpriced hotel shows even at zoom 10.
        clusterer.buildHotelTrees(pricedHotels.drop(1) + noPrice)
        assertEquals(listOf(noPrice), clusterer.cluster(projection(55.6, 37.4, 55.9, 37.9, 10f), 10f).hotelsWithoutPriceClusters.flatMap { it.items })
    }

    /**
     * Builds the interactor from hand-made dependencies: trampoline schedulers, the relay-backed
     * search repository, fixed favourites, a real filters repository, and simple price and sign
     * formatters.
     */
    private fun interactor(searchParams: SearchParams): ResultsMapInteractor {
        val schedulers = object : RxSchedulers {
            override fun ui() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
        }
        val searchRepository = object : SearchRepository {
            override val searchStream = searches
            override fun startSearch(initialData: SearchInitialData) = Unit
            override fun cancelSearch() = Unit
        }
        val favorites = object : FavoritesRepository {
            // Only hotel 1 counts as a favourite, which is why the expected favourite marker later
            // has its flag set to true.
            override fun isFavorite(hotelId: Int) = hotelId == 1
            override fun observeSizeChanges() = Observable.just(1)
            override fun observe() = Observable.never<List<FavoriteDataItem>>()
            override fun observeCity(cityId: Int) = observe()
            override fun observeFavoriteItem(hotelId: Int) = Observable.never<FavoriteDataItem>()
            override fun observeIsFavorite(hotelId: Int) = Observable.never<Boolean>()
            override fun switchFavoriteState(hotelData: GodHotel) = Single.never<Boolean>()
            override fun size() = 1
        }
        val buildInfo = BuildInfo(
            null, "Hotels", BuildInfo.AppType.CALBELOR, BuildInfo.HotelsSearchMode.META, "app", false, false, "", "", "", "",
            BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
        )
        val profile = ProfilePreferencesImpl(app, buildInfo)
        val module = CoreFiltersModule()
        // The filters repository is built by the real module from these preferences, remote config
        // defaults, schedulers and search repository.
        val filters = module.provideFiltersRepository(
            DeveloperPreferencesImpl(app), favorites, module.provideFiltersPreferences(app), profile,
            HlRemoteConfigRepository(RemoteConfigFactory.remoteConfig().apply { setDefaults(HL_REMOTE_CONFIG_DEFAULTS) }),
            schedulers, searchRepository
        )
        // Ignores every option and prints the whole amount before the currency; for example, 120.0
        // and USD give "120 USD".
        val prices = object : PriceFormatter {
            override fun format(amount: Double, currency: String, forceAbbreviation: Boolean, forceSourceCurrency: Boolean, fractionDigits: Int) =
                "${amount.toInt()} $currency"
            override fun formatForBookingConfirm(amount: Double, currency: String) = format(amount, currency)
        }
        val signs = object : CurrencySignFormatter {
            // The sign is the currency code itself, so the labels stay predictable.
            override fun getSign(currency: String, forceSourceSign: Boolean) = currency
        }
        val strings = ResourcesStringProvider(app.resources)
        return ResultsMapInteractor(
            searchRepository, filters, searchParams, strings, clusterer, profile, favorites, prices, signs,
            PoiZoneSelectorInteractor(FakeHotelApi().api, Maybe.just(searchParams), strings)
        )
    }

    @Test
    fun hotelsBecomeMarkersAndTheSelectionFollowsTheClicks() {
        val destination = HotelFixtures.hotel(2).copy(coordinates = Coordinates(55.75, 37.60))
        // The search targets hotel 2 itself as its destination.
        val params = HotelFixtures.initialData.searchParams.copy(destinationData = DestinationData.Hotel(destination))
        val interactor = interactor(params)
        // The Initial search comes first, followed by results holding a priced favourite, the
        // priced destination hotel and a hotel with no offer.
        searches.accept(Search.Initial(HotelFixtures.initialData))
        val favorite = HotelFixtures.godHotel(HotelFixtures.hotel(1).copy(coordinates = Coordinates(55.70, 37.50)), HotelFixtures.offer(1, 120.0))
        val soldOut = HotelFixtures.godHotel(HotelFixtures.hotel(3).copy(coordinates = Coordinates(55.85, 37.80)))
        searches.accept(HotelFixtures.results(favorite, HotelFixtures.godHotel(destination, HotelFixtures.offer(2, 90.0)), soldOut))
        // A single camera move at zoom 12 drives the model; test() subscribes and records every
        // model it emits.
        val models = interactor.viewModel(Observable.just(OnCameraChange(projection(55.6, 37.4, 55.9, 37.9, 12f), 12f))).test()
        // Reads the latest emitted model; each select or unselect call below is expected to emit a
        // new one.
        fun last() = models.values().last() as ViewModel.FullModel

        // The label "120 USD" comes from the formatter above, and the flag is true because hotel 1
        // is a favourite.
        val withPrice = MapItem.Hotel.HotelWithPrice(favorite, LatLng(55.70, 37.50), "120 USD", true)
        assertEquals(listOf(withPrice), last().hotelsWithPrice.flatMap { it.items })
        assertEquals(listOf(MapItem.Hotel.HotelWithoutPrice(soldOut, LatLng(55.85, 37.80))), last().hotelsWithoutPrice.flatMap { it.items })
        // The destination hotel is not among the priced markers; it appears as an unclustered
        // DestinationHotel item instead.
        assertEquals(listOf(MapItem.DestinationHotel(HotelFixtures.godHotel(destination, HotelFixtures.offer(2, 90.0)), LatLng(55.75, 37.60))), last().unclusteredItems)
        assertEquals(ViewModel.SelectedItem.None, last().selectedItem)

        interactor.selectMarker(withPrice)
        assertEquals(ViewModel.SelectedItem.Item(withPrice), last().selectedItem)
        // A list of markers selects a cluster, while a single marker selects an item.
        interactor.selectMarker(listOf(withPrice, withPrice))
        assertEquals(ViewModel.SelectedItem.Cluster(listOf(withPrice, withPrice)), last().selectedItem)
        interactor.unselectMarker()
        assertEquals(ViewModel.SelectedItem.None, last().selectedItem)
    }

    /**
     * A map camera showing the given area at the given zoom, in Web Mercator pixels.
     */
    private fun projection(south: Double, west: Double, north: Double, east: Double, zoom: Float): Projection {
        // The world width in pixels is 256 · 2^zoom; at zoom 12 that is 1,048,576.
        val worldSize = 256 * 2.0.pow(zoom.toDouble())
        // Maps longitude -180..180 linearly onto 0..worldSize; for example, 0° maps to half the
        // world width.
        fun x(lng: Double) = (lng + 180) / 360 * worldSize
        // The Mercator y grows southward, so the north edge of the viewport has the smaller y.
        fun y(lat: Double) = (1 - ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / PI) / 2 * worldSize
        // The viewport's west and north edges become the origin, so its top-left corner is screen
        // point (0, 0).
        val left = x(west)
        val top = y(north)
        val delegate = object : IProjectionDelegate {
            // Positions are truncated to whole pixels, so a gap under one pixel can vanish.
            override fun toScreenLocation(latLng: GmsLatLng): IObjectWrapper =
                ObjectWrapper.wrap(Point((x(latLng.longitude) - left).toInt(), (y(latLng.latitude) - top).toInt()))

            // The exact inverse of x and y, applied after the viewport origin is added back.
            override fun fromScreenLocation(wrapper: IObjectWrapper): GmsLatLng {
                val point = ObjectWrapper.unwrap<Point>(wrapper)
                val lng = (point.x + left) / worldSize * 360 - 180
                val lat = Math.toDegrees(2 * atan(exp(PI * (1 - 2 * (point.y + top) / worldSize))) - PI / 2)
                return GmsLatLng(lat, lng)
            }

            // The four corners and bounds come straight from the arguments, so the region matches
            // the viewport exactly.
            override fun getVisibleRegion() = VisibleRegion(
                GmsLatLng(south, west), GmsLatLng(south, east), GmsLatLng(north, west), GmsLatLng(north, east),
                GmsLatLngBounds(GmsLatLng(south, west), GmsLatLng(north, east))
            )

            override fun asBinder(): IBinder? = null
        }
        // The maps library's Projection is created by reflection around this delegate, with its
        // constructor made accessible, and the result is wrapped in the app's own Projection type.
        val constructor = com.google.android.gms.maps.Projection::class.java.getDeclaredConstructor(IProjectionDelegate::class.java)
        constructor.isAccessible = true
        return Projection(constructor.newInstance(delegate))
    }
}
