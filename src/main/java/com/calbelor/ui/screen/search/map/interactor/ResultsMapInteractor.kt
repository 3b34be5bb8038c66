/*
 * Builds the results map's view models from the filtered hotels, the camera and the marker
 * selection. Each new hotel list, favorites size or currency yields a fresh MapItems value, which
 * is combined with the latest camera change and selection. Clustering trees are rebuilt only when
 * that MapItems instance changes, and are clustered again on every emission. Selected POI zones
 * are merged in as separate models.
 */
package com.calbelor.ui.screen.search.map.interactor

import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.core.R
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction.OnCameraChange
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.SelectedItem
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * Turns the filtered and sorted hotels into map items, clusters them for every camera change and
 * keeps the selected marker.
 */
class ResultsMapInteractor(
    private val searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val searchParams: SearchParams,
    private val stringProvider: StringProvider,
    private val resultsClusterer: ResultsClusterer,
    private val profilePreferences: ProfilePreferences,
    private val favoritesRepository: FavoritesRepository,
    private val priceFormatter: PriceFormatter,
    currencySignFormatter: CurrencySignFormatter,
    private val poiZoneSelectorInteractor: PoiZoneSelectorInteractor,
) {

    /**
     * The relay starts at None so the combined stream needs no selection before it emits. Each
     * selectMarker or unselectMarker call re-emits a full model with the current items and the
     * last camera.
     */
    private val selectedItemStream = BehaviorRelay.createDefault<SelectedItem>(SelectedItem.None)

    /**
     * The items clustering was last built from; the trees are built again only when they change.
     */
    private var clusteredItems: MapItems? = null

    /**
     * No full model appears until the camera, hotels, favorites size and currency have each
     * emitted at least once, because combineLatest waits for every source.
     */
    fun viewModel(cameraChanges: Observable<OnCameraChange>): Observable<ViewModel> {
        // The favorites size and currency values are ignored; they only force createItems to run
        // again, which recomputes isFavorite and the price text.
        val items = Observables.combineLatest(
            filtersRepository.filteredAndSortedHotelsStream,
            favoritesRepository.observeSizeChanges(),
            profilePreferences.currency.asObservable()
        ) { hotels: List<GodHotel>, _: Int, _: String -> createItems(hotels) }
        val fullModels = Observables.combineLatest(
            items,
            cameraChanges,
            selectedItemStream
        ) { mapItems, cameraChange, selectedItem -> createFullModel(mapItems, cameraChange, selectedItem) }
        val poiZoneModels = poiZoneSelectorInteractor.selectedPoiZone()
            .map<ViewModel> { ViewModel.PoiZoneModel(it) }
        return Observable.merge(fullModels, poiZoneModels)
    }

    fun selectMarker(item: MapItem) {
        selectedItemStream.accept(SelectedItem.Item(item))
    }

    fun selectMarker(items: List<MapItem>) {
        selectedItemStream.accept(SelectedItem.Cluster(items))
    }

    fun unselectMarker() {
        selectedItemStream.accept(SelectedItem.None)
    }

    private fun createFullModel(items: MapItems, cameraChange: OnCameraChange, selectedItem: SelectedItem): ViewModel.FullModel {
        // This is an identity check. Only the items stream creates MapItems, so a camera move or a
        // selection change reuses the existing trees, and the trees must be built before cluster
        // runs.
        if (clusteredItems !== items) {
            resultsClusterer.buildHotelTrees(items.hotels)
            resultsClusterer.buildUnclusteredItemsTree(items.unclustered)
            clusteredItems = items
        }
        val result = resultsClusterer.cluster(cameraChange.projection, cameraChange.zoom)
        // priceFilterAvailable is true only when the filters, the price filter and its state all
        // exist and that state is not NOT_AVAILABLE.
        return ViewModel.FullModel(
            generalView = items.generalView,
            hotelsWithPrice = result.hotelsWithPriceClusters,
            hotelsWithoutPrice = result.hotelsWithoutPriceClusters,
            unclusteredItems = result.unclusteredItems,
            selectedItem = selectedItem,
            priceFilterAvailable = filtersRepository.filters?.priceFilter?.getState().let { it != null && it != Filter.State.NOT_AVAILABLE }
        )
    }

    private fun createItems(hotels: List<GodHotel>): MapItems {
        val destination = searchParams.destinationData
        // When no hotel matches, destinationHotel is null. Since list elements are non-null, the
        // next filter then keeps every hotel.
        val destinationHotel = hotels.firstOrNull { it.hotel.id == destination.hotelId }
        // Only that one object is dropped, by identity; it is drawn among the unclustered items as
        // a DestinationHotel instead.
        val hotelItems = hotels.filter { it !== destinationHotel }.map(::toHotelItem)
        val unclustered = mutableListOf<MapItem>()
        destinationHotel?.let { unclustered += MapItem.DestinationHotel(it, it.hotel.coordinates.toLatLng()) }
        if (destination is DestinationData.MapPoint || destination is DestinationData.Poi) {
            unclustered += MapItem.DestinationPoint(destinationName(destination), destination.location.toLatLng())
        }
        // A single distance target adds one marker, multiple locations add every POI of that
        // category, and no target adds nothing.
        when (val target = filtersRepository.getActiveSortOrFilterDistanceTarget()) {
            is DistanceTarget.SingleLocation ->
                unclustered += MapItem.DistanceTarget(target.title(stringProvider), target, target.location.toLatLng())
            is DistanceTarget.MultipleLocations ->
                unclustered += pois(target.category)
            null -> Unit
        }
        // The general view covers the hotel items only, not the unclustered ones.
        return MapItems(hotelItems, unclustered, generalView(hotelItems))
    }

    private fun toHotelItem(hotel: GodHotel): MapItem.Hotel {
        val position = hotel.hotel.coordinates.toLatLng()
        val offer = hotel.minPriceOffer ?: return MapItem.Hotel.HotelWithoutPrice(hotel, position)
        val nights = searchParams.calendarData.nightsCount
        // With the per-night preference on, the offer price is divided by the night count, so an
        // offer of 300 for 3 nights gives 100. Otherwise the total is shown.
        val amount = if (profilePreferences.totalPricePerNight.get()) offer.price / nights else offer.price
        // The price uses the search's currency, not the profile currency that viewModel listens
        // to.
        return MapItem.Hotel.HotelWithPrice(
            hotelData = hotel,
            position = position,
            price = priceFormatter.format(amount, searchParams.additionalData.currency, forceAbbreviation = true),
            isFavorite = favoritesRepository.isFavorite(hotel.hotel.id)
        )
    }

    /**
     * A user-location search is named by the localized my-location string; other types keep
     * locationName, which may be null.
     */
    private fun destinationName(destination: DestinationData): String? =
        if (destination.type == DestinationType.USER_LOCATION) {
            stringProvider.getString(R.string.hl_my_location)
        } else {
            destination.locationName
        }

    /**
     * The POIs of the category that distances are measured to, from the cities of the results.
     */
    private fun pois(category: String): List<MapItem> {
        // This reads the search's current value. Before results arrive, or in any other state, no
        // POIs are produced.
        val results = searchRepository.searchStream.value as? Search.Results ?: return emptyList()
        // POIs from all cities are pooled, and a POI listed under two cities is kept once, as its
        // first occurrence.
        return results.poisInCities.values.flatten()
            .filter { it.category == category }
            .distinctBy { it.id }
            .map { MapItem.Poi(it.name, it.category, it.coordinates.toLatLng()) }
    }

    /**
     * An enabled distance filter shows the circle it keeps hotels in; otherwise the destination and
     * every hotel are shown.
     */
    private fun generalView(hotels: List<MapItem>): ViewModel.GeneralView {
        // No filters, no distance filter or a disabled one all give null here, which falls back to
        // the destination view.
        val distanceParams = filtersRepository.filters?.distanceFilter?.takeIf { it.isEnabled() }?.params
        val target = distanceParams?.distanceTarget as? DistanceTarget.SingleLocation
        // The filter distance becomes the circle radius through toInt. Radius 0 means no circle:
        // the camera fits the destination and the hotels.
        return if (distanceParams != null && target != null) {
            ViewModel.GeneralView(target.location.toLatLng(), distanceParams.distance.toInt(), hotels)
        } else {
            ViewModel.GeneralView(searchParams.destinationData.location.toLatLng(), 0, hotels)
        }
    }

    /**
     * This is a plain class rather than a data class, so createFullModel's check compares
     * instances, never contents.
     */
    private class MapItems(
        val hotels: List<MapItem.Hotel>,
        val unclustered: List<MapItem>,
        val generalView: ViewModel.GeneralView
    )
}
