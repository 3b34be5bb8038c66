/*
 * Drives the location picker map from search results and camera events, and writes the chosen
 * point back into the filters and sort. Search results, filtered by every filter except distance,
 * refill a quad tree; camera changes then cluster that tree and keep the cheapest item in each
 * cluster, count the hotels inside the circle and format a radius label. viewModel merges these
 * streams with a one-off starting camera position. applyDistanceFilter is called separately to
 * store the pick.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.MapItem
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewAction.OnCameraChange
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewAction.OnCameraMove
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewModel
import com.calbelor.utils.DistanceFormatter
import com.calbelor.utils.kotlin.simpleDistanceTo
import com.calbelor.utils.kotlin.toBoundsWithRadius
import com.calbelor.utils.kotlin.toCoordinates
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.clustering.algorithm.SpacePartitioningAlgorithm
import com.ixdelia.maps.clustering.quadtree.QuadTree
import com.ixdelia.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

class LocationPickerInteractor(
    private val openSource: LocationPickerOpenSource,
    private val searchRepository: SearchRepository,
    private val distanceFormatter: DistanceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val filters: Filters,
    private val sort: Sort
) {
    
    /**
     * Built in filteredResults and read by mapItemsModel, so it is mutable state shared by the
     * streams of one interactor.
     */
    private val quadTree = QuadTree<MapItem>(4)
    private val clusteringAlgorithm = SpacePartitioningAlgorithm<MapItem>(1)
    
    /**
     * Cold stream: each combineLatest below subscribes to it on its own, but the shared lastHotels
     * lets only the first subscription that sees a new list rebuild the tree.
     */
    private val filteredResults: Observable<List<GodHotel>> = run {
        // the quad tree is rebuilt only when the filtered hotels change
        val lastHotels = AtomicReference<List<GodHotel>>()
        searchRepository
            .searchStream
            .ofType(Search.Results::class.java)
            .map { results ->
                results.hotels.applyFilters(filters.items.minus(filters.distanceFilter))
            }
            .doOnNext { hotels ->
                val lastValue = lastHotels.get()
                // List equality is structural, so an emission with the same hotels in the same
                // order skips the rebuild.
                if (lastValue == null || lastValue != hotels) {
                    buildQuadTree(hotels)
                    lastHotels.lazySet(hotels)
                }
            }
    }
    
    /**
     * cameraPositionModel emits once at once; the other three wait for camera events, and two of
     * them also wait for search results.
     */
    fun viewModel(
        cameraChanges: Observable<OnCameraChange>,
        cameraMoves: Observable<OnCameraMove>
    ): Observable<ViewModel> = Observable.merge<ViewModel>(
        mapItemsModel(cameraChanges),
        radiusLabelModel(cameraChanges, cameraMoves),
        hotelsCountModel(cameraChanges),
        cameraPositionModel()
    )
    
    /**
     * Opened from FILTERS, both the radius and the point are stored; opened from SORT, the
     * distance is null and only the point is kept.
     */
    fun applyDistanceFilter(location: LatLng, distanceMeters: Double) {
        val point = DistanceTarget.SingleLocation.MapPoint(location.toCoordinates())
        val filter = filters.distanceFilter
        filter.setParams(
            if (openSource == LocationPickerOpenSource.FILTERS) distanceMeters else null,
            point
        )
        // An existing distance sort is moved to the new point, so sorting stays consistent with
        // the pick even when opened from FILTERS.
        if (openSource == LocationPickerOpenSource.SORT || sort.type is Sort.Type.ByDistance) {
            sort.type = Sort.Type.ByDistance(point)
        }
    }
    
    /**
     * doOnNext runs before combineLatest gets the hotels, so the tree is already rebuilt when
     * clustering runs.
     */
    private fun mapItemsModel(cameraChanges: Observable<OnCameraChange>): Observable<ViewModel.MapItems> =
        Observables.combineLatest(cameraChanges, filteredResults) { cameraChange, _ ->
            val clusters = clusteringAlgorithm.cluster(
                quadTree,
                cameraChange.bounds,
                cameraChange.zoom.toInt().toFloat()
            )
            // each cluster is shown by its cheapest item
            val mapItems = mutableListOf<MapItem>()
            for (cluster in clusters) {
                val iterator = cluster.items.iterator()
                if (iterator.hasNext()) {
                    var min: MapItem = iterator.next()
                    // A missing price counts as Double.MAX_VALUE, so any priced item wins; for
                    // prices null, 120 and 80 the 80 item is kept, and if all are null the first
                    // item stays.
                    var minPrice = min.price ?: Double.MAX_VALUE
                    while (iterator.hasNext()) {
                        val e = iterator.next()
                        val nextPrice = e.price ?: Double.MAX_VALUE
                        if (minPrice > nextPrice) {
                            min = e
                            minPrice = nextPrice
                        }
                    }
                    mapItems.add(min)
                }
            }
            ViewModel.MapItems(mapItems)
        }
    
    /**
     * Subscribing to filteredResults is what fills the quad tree through doOnNext;
     * mapItemsModel reads the tree. Nothing is emitted until both the camera and the results
     * have emitted.
     */
    private fun hotelsCountModel(cameraChanges: Observable<OnCameraChange>): Observable<ViewModel.FilteredHotelsCount> =
        Observables.combineLatest(cameraChanges, filteredResults) { cameraChange, filteredResults ->
            val hotelsInBounds = filteredResults.filter {
                // Counts hotels inside the circle around the bounds' center, not the rectangular
                // bounds, so corner hotels are left out.
                it.hotel.coordinates.simpleDistanceTo(cameraChange.bounds.center) < cameraChange.circleRadius
            }.size
            ViewModel.FilteredHotelsCount(hotelsInBounds)
        }
    
    private fun cameraPositionModel(): Observable<ViewModel.CameraPosition> {
    
        val locationTarget = filters.distanceFilter.params?.distanceTarget
        val distanceMeters = filters.distanceFilter.params?.distance
    
        // The saved point is used only with a saved distance as well; a point without distance, as
        // stored when opened from SORT, falls back to the destination.
        return if (locationTarget is DistanceTarget.SingleLocation && distanceMeters != null) {
            val mcLatLng = locationTarget.location.toLatLng()
            Observable.just(ViewModel.CameraPosition(mcLatLng.toBoundsWithRadius(distanceMeters)))
        } else {
            // checkNotNull throws IllegalStateException if the search stream has no current value
            // when the view model is built.
            val cityLatLng = checkNotNull(searchRepository.searchStream.value)
                .initialData
                .searchParams
                .destinationData
                .location
                .toLatLng()
            Observable.just(ViewModel.CameraPosition(cityLatLng.toBoundsWithRadius(DEFAULT_RADIUS_IN_METERS)))
        }
    }
    
    /**
     * Both streams feed the label, so it updates while the map is dragged as well as when it
     * settles.
     */
    private fun radiusLabelModel(
        cameraChanges: Observable<OnCameraChange>,
        cameraMoves: Observable<OnCameraMove>
    ): Observable<ViewModel.RadiusLabel> =
        Observable.merge(cameraChanges.map { it.circleRadius }, cameraMoves.map { it.circleRadius })
            .map {
                // The radius is rounded, e.g. 1234.6 becomes 1235, and the unit system is read on
                // each emission, so a unit change shows on the next camera event.
                ViewModel.RadiusLabel(
                    distanceFormatter.formatShortWithFirstKmScaledToMeters(
                        it.roundToInt(),
                        profilePreferences.unitSystem.get()
                    )
                )
            }
    
    private fun buildQuadTree(hotels: List<GodHotel>) {
        // Clearing first keeps hotels that dropped out of the results from leaving stale points in
        // the tree.
        quadTree.clear()
        hotels.forEach { hotel ->
            quadTree.insert(hotel.toMapItem())
        }
    }
    
    /**
     * A hotel with no minimum price offer gets a null price, which mapItemsModel ranks last.
     */
    private fun GodHotel.toMapItem()
        = MapItem(hotel.coordinates.toLatLng(), this.minPriceOffer?.price)
    
    private companion object {
        const val DEFAULT_RADIUS_IN_METERS = 5000.0
    }
}
