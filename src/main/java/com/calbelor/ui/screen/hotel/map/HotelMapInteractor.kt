/*
 * Builds the hotel map's view model by merging hotel info, the current search parameters, active
 * sort or filter settings and the user's selection into one list of map markers.
 * startMapDataObserving must be called before anything is published: it subscribes to the hotel
 * info repository and the selection relay. On each change it rebuilds the whole marker list and
 * pushes it into mapViewModel. It also forwards the chosen POI zone into poiZoneViewModel.
 * Selection callbacks feed selectedItemStream, which triggers the rebuild, and reset drops every
 * subscription.
 */
package com.calbelor.ui.screen.hotel.map

import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoi
import com.calbelor.api.model.Poi
import com.calbelor.api.model.PoiZone
import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.hotel.collectSeasonPoiCategories
import com.calbelor.ui.screen.hotel.map.poi.DistanceMapPoiItemViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.addNotNull
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import kotlin.math.roundToInt

class HotelMapInteractor(
    mapInitialData: HotelMapComponent.InitialData,
    private val initialData: HotelScreenInitialData,
    private val distanceFormatter: DistanceFormatter,
    private val filtersRepository: FiltersRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepo: HotelInfoRepository,
    private val poiZoneSelectorInteractor: PoiZoneSelectorInteractor,
    private val profilePreferences: ProfilePreferences,
    private val strings: StringProvider
) {

    /**
     * Holds both subscriptions made in startMapDataObserving so that reset can end them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds the latest built model; onItemSelect reads its value to resolve a tapped list item to
     * a marker.
     */
    val mapViewModel = BehaviorRelay.create<HotelMapViewModel>()
    val poiZoneViewModel = BehaviorRelay.create<PoiZone>()
    /**
     * Starts with the selection passed in at creation, so combineLatest can emit as soon as hotel
     * info arrives.
     */
    private val selectedItemStream = BehaviorRelay.createDefault(mapInitialData.selectedItem)

    fun startMapDataObserving() {
        // Emits once both sources have a value, then again whenever either one changes. Each
        // emission reads the search params once. If they complete empty, the model is built with
        // null params, which leaves out the destination marker and sets searchByPoint to false. An
        // error is logged at debug level and ends this subscription.
        Observables.combineLatest(
            hotelInfoRepo.getHotelInfo(),
            selectedItemStream
        )
            .flatMapSingle { (hotelInfo, selectedItem) ->
                hotelOffersRepository
                    .searchParams
                    .map { searchParams -> toMapViewModel(hotelInfo.hotel, searchParams, selectedItem) }
                    .switchIfEmpty(Single.just(toMapViewModel(hotelInfo.hotel, null, selectedItem)))
            }
            .subscribeBy(
                onError = { Timber.d(it, "Something wrong with building hotel map model") },
                onNext = mapViewModel::accept
            )
            .addTo(disposables)
        // Relays the selector's zone without changes, so poiZoneViewModel always mirrors the last
        // zone it emitted.
        poiZoneSelectorInteractor
            .selectedPoiZone()
            .subscribeBy(
                onError = Timber::w,
                onNext = poiZoneViewModel::accept
            )
            .addTo(disposables)
    }

    /**
     * searchByPoint is true only when the search destination is a map point. With null params the
     * safe call yields null, so it is false.
     */
    private fun toMapViewModel(
        hotel: Hotel,
        searchParams: SearchParams?,
        selectedItem: HotelMapView.SelectedItem
    ): HotelMapViewModel = HotelMapViewModel(
        hotelName = hotel.name,
        hotelLocation = hotel.coordinates,
        mapItems = collectMapMarkers(hotel, searchParams),
        selectedItem = selectedItem,
        searchByPoint = searchParams?.destinationData?.type == DestinationType.MAP_POINT
    )

    private fun collectMapMarkers(
        hotel: Hotel,
        searchParams: SearchParams?
    ): List<HotelMapView.MapItem> {
        // Order matters because distinctBy keeps the first item for each key. The current hotel is
        // added first, then POIs, destination, city center and filtering point. If the destination
        // and the filtering point share a key, the destination marker is kept.
        return mutableListOf<HotelMapView.MapItem>().apply {
            add(toMapItem(hotel))
            addAll(collectPoiMarkers(hotel, searchParams))
            searchParams?.let { addNotNull(destinationMarker(it.destinationData, hotel)) }
            add(cityCenterPoiMarker(hotel))
            selectedFilteringPointMarker(hotel)?.let { add(it) }
        }
            .distinctBy { it.key }
    }

    private fun toMapItem(hotel: Hotel) =
        HotelMapView.MapItem.CurrentHotel(
            title = hotel.name,
            position = hotel.coordinates,
            hotel = hotel
        )

    private fun collectPoiMarkers(
        hotel: Hotel,
        searchParams: SearchParams?
    ): List<HotelMapView.MapItem> = mutableListOf<HotelMapView.MapItem>().apply {
        // Keeps only the hotel's POIs whose category is in the fixed set plus the city's season
        // categories, making one marker per POI.
        PoiUtils.filterPois(hotel, getSupportedPoiCategories(hotel.city))
            .asSequence()
            .map { poi -> poiMarker(poi, hotel) }
            .let { addAll(it) }

        // Uses only the score groups whose id is one of the four supported ids. A missing
        // poiScores gives an empty list. Inside each group, POIs lying exactly at the search
        // destination are dropped, so they don't overlap the destination marker added later.
        hotel.poiScores
            ?.scores
            .orEmpty()
            .filter { getSupportedPoiScores().contains(it.id) }
            .forEach { score ->
                score.nearestPois
                    .let { collection ->
                        searchParams
                            ?.let { params -> collection.filterNot { it.coordinates == params.destinationData.location } }
                            ?: collection
                    }
                    .map { hotelPoi ->
                        hotelPoiMarker(
                            hotel = hotel,
                            poi = hotelPoi,
                            poiScoreId = score.id
                        )
                    }
                    .let { addAll(it) }
            }
    }

    private fun poiMarker(poi: Poi, hotel: Hotel): HotelMapView.MapItem {
        // Distance is rounded to a whole number before it reaches formatShort, whose first
        // parameter is named meters; for example, 152.6 becomes 153.
        val distanceToHotel = poi.coordinates.simpleDistanceTo(hotel.coordinates).roundToInt()
        return HotelMapView.MapItem.Poi(
            title = poi.name,
            position = poi.coordinates,
            categoryId = poi.category,
            categoryName = strings.getString(PoiUtils.categoryName(poi.category)),
            distanceToHotel = distanceFormatter.formatShort(distanceToHotel, profilePreferences.unitSystem.get()),
            cityId = hotel.city.id
        )
    }

    private fun hotelPoiMarker(
        hotel: Hotel,
        poi: HotelPoi,
        poiScoreId: String
    ): HotelMapView.MapItem {
        // Safe to assert non-null here because callers pass a score id taken from this same
        // hotel's poiScores. If two scores share an id, the first one's title is used.
        val poiCategory = checkNotNull(hotel.poiScores)
            .scores
            .first { it.id == poiScoreId }
            .title
        // Unlike poiMarker, uses the distance already stored on the POI instead of computing it
        // from coordinates.
        val distanceToHotel = distanceFormatter.formatShort(
            meters = poi.distance,
            unitSystem = profilePreferences.unitSystem.get()
        )
        return HotelMapView.MapItem.Poi(
            title = poi.title,
            position = poi.coordinates,
            categoryId = poiScoreId,
            categoryName = poiCategory,
            distanceToHotel = distanceToHotel
        )
    }

    private fun destinationMarker(
        data: DestinationData,
        hotel: Hotel
    ): HotelMapView.MapItem? {
        val name: String?
        when {
            data.type == DestinationType.MAP_POINT -> {
                name = strings.getString(R.string.hl_pin_on_map)
            }
            // A hotel destination gets a marker only when it is a different hotel from the one
            // shown. Searching by this hotel itself returns null. The casts rely on the type field
            // matching the DestinationData subclass.
            data.type == DestinationType.HOTEL && hotel.id != (data as DestinationData.Hotel).hotelId -> {
                name = data.hotel.name
            }
            data.type == DestinationType.LOCATION_POI -> {
                name = (data as DestinationData.Poi).poiData.name
            }
            else -> return null
        }
        val distance = data.location.simpleDistanceTo(hotel.coordinates).roundToInt()
        // zIndex 2 draws the search point above the city center marker, which uses 1.
        return HotelMapView.MapItem.Poi(
            title = name,
            position = data.location,
            zIndex = 2F,
            categoryId = "search_location",
            categoryName = strings.getString(R.string.hl_poi_search_point),
            distanceToHotel = distanceFormatter.formatShort(distance, profilePreferences.unitSystem.get())
        )
    }

    private fun selectedFilteringPointMarker(hotel: Hotel): HotelMapView.MapItem? {
        // Applies only when the hotel screen was opened from results. From other sources the
        // active distance target is ignored and no marker is added.
        return filtersRepository.getActiveSortOrFilterDistanceTarget()
            ?.takeIf { initialData.source is HotelSource.Results }
            ?.let { target ->
                when (target) {
                    is DistanceTarget.SingleLocation.Poi -> poiMarker(target.poi, hotel)
                    is DistanceTarget.MultipleLocations -> {
                        // For a category target, marks the hotel's nearest POI in that category.
                        // If the hotel has none for it, no marker is added.
                        hotel.nearestPoisByCategory[target.category]
                            ?.let { pair -> poiMarker(pair.first, hotel) }
                    }
                    is DistanceTarget.SingleLocation.UserLocation -> {
                        locationMarker(hotel, target.location)
                    }
                    else -> null
                }
            }
    }

    private fun locationMarker(hotel: Hotel, coordinates: Coordinates?): HotelMapView.MapItem? {
        // A user-location target without known coordinates produces no marker.
        return coordinates?.let {
            val poiCategory = strings.getString(R.string.hl_poi_current_location)
            val distanceToHotel = coordinates.simpleDistanceTo(hotel.coordinates).roundToInt()
            HotelMapView.MapItem.Poi(
                title = strings.getString(R.string.hl_poi_my_location),
                position = coordinates,
                categoryId = "my_location",
                categoryName = poiCategory,
                distanceToHotel = distanceFormatter.formatShort(distanceToHotel, profilePreferences.unitSystem.get())
            )
        }
    }

    private fun cityCenterPoiMarker(hotel: Hotel): HotelMapView.MapItem {
        // Shows the hotel's stored distanceToCenter rather than one computed from the city center
        // coordinates.
        return HotelMapView.MapItem.Poi(
            title = hotel.city.name,
            position = hotel.city.centerCoordinates,
            zIndex = 1F,
            categoryId = "city_center",
            categoryName = strings.getString(R.string.hl_poi_city_center),
            distanceToHotel = distanceFormatter.formatShort(
                hotel.distanceToCenter,
                profilePreferences.unitSystem.get()
            )
        )
    }

    /**
     * Three fixed transport categories plus whatever seasonal categories the city contributes.
     */
    private fun getSupportedPoiCategories(city: City): Set<String> {
        return setOf(
            "airport",
            "metro_station",
            "train_station"
        ) + city.collectSeasonPoiCategories()
    }

    /**
     * Ids of the score groups whose nearest POIs are shown as markers.
     */
    private fun getSupportedPoiScores(): Set<String> {
        return setOf(
            "eating",
            "nightlife",
            "shopping",
            "sightseeing"
        )
    }

    /**
     * Pushing into the relay triggers a full rebuild of the map model with the new selection.
     */
    fun onItemSelect(selectedItem: HotelMapView.SelectedItem) {
        selectedItemStream.accept(selectedItem)
    }

    fun onItemSelect(item: DistanceMapPoiItemViewModel) {
        // Finds the marker with the same key in the last emitted model. If no model exists yet or
        // no key matches, the tap is ignored.
        mapViewModel.value?.mapItems?.firstOrNull { it.key == item.key }?.let {
            onItemSelect(HotelMapView.SelectedItem.Item(it))
        }
    }

    fun reset() {
        // clear, unlike dispose, leaves the container reusable, so startMapDataObserving can
        // subscribe again. The relays keep their last values.
        disposables.clear()
    }
}
