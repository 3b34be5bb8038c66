/*
 * Turns the hotel data from the hotel info repository into a HotelLocationModel for the location
 * segment and publishes each result through hotelLocationModel. Each hotel info emission is paired
 * with the current search params, or with null when there are none, and then mapped into a hotel
 * name, an address, map markers, POI score rows, a distance list and an optional hint. The
 * distance list merges nearby POIs, the city center, the searched map point, the user's location
 * and the active distance filter target. Entries with the same title are dropped, the list is
 * topped up from POI scores to six entries, and the rest is sorted by distance. A change of unit
 * system tears down the subscriptions and rebuilds them so that distances are formatted again.
 */
package com.calbelor.ui.screen.hotel.main.segment.location

import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoi
import com.calbelor.api.model.HotelPoiScores
import com.calbelor.api.model.Poi
import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.NearestLocationsProvider
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.hotel.collectSeasonPoiCategories
import com.calbelor.ui.screen.hotel.main.segment.location.marker.MarkerViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poi.DistancePoiItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoresViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.CompositeDisposableComponent
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.addNotNull
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.text.DecimalFormat
import timber.log.Timber

/**
 * Owns its Rx subscriptions through the delegated CompositeDisposableComponent, so
 * keepUntilDestroy and resetCompositeDisposable act on one shared set of subscriptions.
 */
class HotelLocationInteractor(
    private val distanceFormatter: DistanceFormatter,
    private val filtersRepository: FiltersRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepo: HotelInfoRepository,
    private val initialData: HotelScreenInitialData,
    private val lastKnownLocationProvider: LastKnownLocationProvider,
    private val nearestLocationsProvider: NearestLocationsProvider,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * A BehaviorRelay replays its latest model to each new subscriber, so a view that attaches
     * late still gets the current state. It never receives an error, because errors are only
     * logged upstream.
     */
    val hotelLocationModel: BehaviorRelay<HotelLocationModel> = BehaviorRelay.create()

    /**
     * Subscribing in init starts filling the relay as soon as the interactor is constructed, with
     * no separate start call.
     */
    init {
        observeHotelLocationModel()
    }

    fun observeHotelLocationModel() {
        hotelInfoRepo.hotelInfo
            .flatMapSingle { hotelInfo ->
                hotelOffersRepository.searchParams
                    .map { searchParams ->
                        hotelInfo.toHotelLocationModel(searchParams)
                    }
                    .switchIfEmpty(Single.just(hotelInfo.toHotelLocationModel(searchParams = null)))
            }
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = hotelLocationModel::accept
            )
            .keepUntilDestroy()

        // skip(1) ignores the first emission, so only later unit changes trigger restart. The
        // distances are formatted into strings at build time, so the model must be rebuilt when
        // the units change.
        profilePreferences.unitSystem.asObservable()
            .skip(1)
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = { restart() }
            )
            .keepUntilDestroy()
    }

    /**
     * Distance rows need both a Full hotel info and search params. In any other case the list is
     * empty, while the markers, scores and hint are still built.
     */
    private fun HotelInfo.toHotelLocationModel(
        searchParams: SearchParams?
    ): HotelLocationModel = HotelLocationModel(
        hotelName = hotel.name,
        address = hotel.collectAddress(),
        location = hotel.coordinates,
        mapMarkers = hotel.collectMapMarkers(searchParams),
        poiScores = hotel.poiScores?.toViewModel(),
        distancePois = if (this is HotelInfo.Full && searchParams != null) {
            hotel.collectDistancePois(searchParams)
        } else {
            emptyList()
        },
        hotelHintModel = hotel.buildHotelHint()
    )

    /**
     * Scores are truncated to Int and sorted from highest to lowest. A signals string that does
     * not parse as a number becomes 0.
     */
    private fun HotelPoiScores.toViewModel() = HotelPoiScoresViewModel(
        scores = scores.asSequence()
            .map { score -> HotelPoiScoreItemViewModel(id = score.id, score = score.score.toInt(), title = score.title) }
            .sortedByDescending { viewModel -> viewModel.score }
            .toList(),
        signals = signals.toIntOrNull() ?: 0
    )

    /**
     * The city is appended unless the address already ends with it. For example, "Main St 5"
     * becomes "Main St 5, Paris", and "Main St 5, Paris" is left unchanged.
     */
    private fun Hotel.collectAddress(): String {
        val defaultAddress = if (address.endsWith(city.name)) address else "$address, ${city.name}"
        // blockingGet blocks the calling thread until the offers data emits its first element. The
        // address from that data replaces the default one only when the screen was opened from
        // results.
        val calculatedAddress = hotelOffersRepository.hotelDataWithAllOffers.firstElement().blockingGet().hotel.address
            .takeIf { initialData.source is HotelSource.Results }
        return calculatedAddress ?: defaultAddress
    }

    /**
     * The hotel marker always comes first. A city center marker is added when the screen was not
     * opened from results, or when the search destination is this same hotel. Otherwise, the
     * marker for the distance filter target is added if there is one.
     */
    private fun Hotel.collectMapMarkers(searchParams: SearchParams?): List<MarkerViewModel> {
        return mutableListOf<MarkerViewModel>(toMapMarkerModel()).apply {
            if (
                initialData.source !is HotelSource.Results ||
                searchParams?.destinationData is DestinationData.Hotel &&
                (searchParams.destinationData as DestinationData.Hotel).hotel?.id == id
            ) {
                add(
                    MarkerViewModel(
                        location = city.centerCoordinates,
                        iconRes = PoiUtils.mapPoiDrawableId("city_center")
                    )
                )
            } else {
                addNotNull(this@collectMapMarkers.locationFromFiltersDistanceTarget())
            }
        }
    }

    /**
     * This marker carries the hotel name as its title and uses the anchor pair 0.5 and 0.9.
     */
    private fun Hotel.toMapMarkerModel() = MarkerViewModel(
        location = coordinates,
        iconRes = R.drawable.hl_ic_map_marker_hotel,
        anchor = 0.5f to 0.9f,
        title = name
    )

    /**
     * Resolves the distance filter into a single point. A MultipleLocations target becomes this
     * hotel's nearest POI of that category, a SingleLocation is used as it is, and anything else
     * yields no marker.
     */
    private fun Hotel.locationFromFiltersDistanceTarget(): MarkerViewModel? {
        val distanceTarget = filtersRepository.filters?.distanceFilter?.params?.distanceTarget
        val distanceTargetSingleLocation = when {
            distanceTarget is DistanceTarget.MultipleLocations -> {
                nearestPoisByCategory[distanceTarget.category]?.let { (poi, _) ->
                    DistanceTarget.SingleLocation.Poi(poi)
                }
            }
            distanceTarget is DistanceTarget.SingleLocation -> {
                distanceTarget
            }
            else -> null
        }
        return distanceTargetSingleLocation?.let { singleLocation ->
            val markerName = when (singleLocation) {
                is DistanceTarget.SingleLocation.Poi -> singleLocation.poi.category
                is DistanceTarget.SingleLocation.CityCenter -> "city_center"
                else -> "search_location"
            }
            MarkerViewModel(
                location = singleLocation.location,
                title = singleLocation.title(stringProvider),
                iconRes = PoiUtils.mapPoiDrawableId(markerName, city.id)
            )
        }
    }

    /**
     * Steps in order: nearest POIs, city center, map point (only for MAP_POINT searches), user
     * location (only when the hotel's city is among the nearest locations), filter target, then
     * removal of duplicate titles, a top-up to the threshold and a sort by distance.
     */
    private fun Hotel.collectDistancePois(searchParams: SearchParams): List<DistancePoiItemViewModel> {
        return ArrayList<DistancePoiItem>()
            .apply {
                addAll(nearestPois())
                add(cityCenterPoi())
                if (searchParams.destinationData.type == DestinationType.MAP_POINT) {
                    addNotNull(mapPointPoi(searchParams))
                }
                nearestLocationsProvider.nearestLocations?.firstOrNull { it.id == city.id }?.apply {
                    addNotNull(userLocationPoi())
                }
                addNotNull(selectedFilteringPointPoi())
            }
            .distinctBy { poi -> poi.title }
            .toMutableList()
            .let { poiList ->
                if (poiList.size < POI_LENGTH_THRESHOLD) {
                    poiList.addAll(takePoisFromPoiScores(POI_LENGTH_THRESHOLD - poiList.size))
                }
                poiList
            }
            .asSequence()
            .sortedBy { it.distance }
            .map { poi ->
                DistancePoiItemViewModel(
                    iconRes = poi.iconRes,
                    title = poi.title,
                    distance = distanceFormatter.formatShortWithFirstKmScaledToMeters(
                        poi.distance,
                        profilePreferences.unitSystem.get()
                    )
                )
            }
            .toList()
    }

    /**
     * Only POI categories in the supported set are considered. Each pair carries the distance that
     * filterNearestPois computed for it.
     */
    private fun Hotel.nearestPois(): List<DistancePoiItem> {
        return PoiUtils.filterNearestPois(this, getSupportedCategories(city))
            .map<Pair<Poi, Int>, DistancePoiItem> { (poi, distance) ->
                poi.distancePoi(city.id, distance)
            }
    }

    /**
     * Scores are ordered with sightseeing first and the rest by descending score, and then
     * flattened into that category's POIs. For example, if count is 2 and sightseeing has three
     * POIs, both rows come from sightseeing.
     */
    private fun Hotel.takePoisFromPoiScores(count: Int): Sequence<DistancePoiItem> {
        return poiScores?.scores
            .orEmpty()
            // sightseeing always goes first
            .sortedByDescending { if (it.id == "sightseeing") Float.MAX_VALUE else it.score }
            .flatMap { score -> score.nearestPois.map { poi -> score.id to poi } }
            .asSequence()
            .take(count)
            .map { (id, poi) -> poi.distancePoi(id) }
    }

    /**
     * The icon is chosen by the score category id, and the distance comes from the HotelPoi
     * itself.
     */
    private fun HotelPoi.distancePoi(categoryName: String): DistancePoiItem {
        return DistancePoiItem(
            iconRes = PoiUtils.hotelPoiDrawableId(categoryName),
            distance = distance,
            title = title
        )
    }

    /**
     * The icon is chosen by the POI category together with the city, and the distance is supplied
     * by the caller.
     */
    private fun Poi.distancePoi(cityId: Int, distanceToHotel: Int): DistancePoiItem {
        return DistancePoiItem(
            iconRes = PoiUtils.distancesPoiDrawableId(category, cityId),
            distance = distanceToHotel,
            title = name
        )
    }

    /**
     * The distance is computed straight from the coordinates and truncated to Int. The title adds
     * the city name in parentheses.
     */
    private fun Hotel.cityCenterPoi(): DistancePoiItem {
        return DistancePoiItem(
            iconRes = PoiUtils.distancesPoiDrawableId("city_center"),
            distance = (coordinates.simpleDistanceTo(city.centerCoordinates)).toInt(),
            title = "${stringProvider.getString(R.string.hl_poi_city_center)} (${city.name})"
        )
    }

    private fun Hotel.mapPointPoi(searchParams: SearchParams): DistancePoiItem? {
        return (searchParams.destinationData as? DestinationData.MapPoint)?.let { mapPoint ->
            DistancePoiItem(
                iconRes = PoiUtils.distancesPoiDrawableId("search_location"),
                distance = (coordinates.simpleDistanceTo(mapPoint.location)).toInt(),
                title = stringProvider.getString(R.string.hl_pin_on_map)
            )
        }
    }

    /**
     * Returns null when no last known location is available.
     */
    private fun Hotel.userLocationPoi(): DistancePoiItem? {
        return lastKnownLocationProvider.lastKnownLocation()?.toCoordinates()?.let { userLocation ->
            locationPoi(userLocation)
        }
    }

    private fun Hotel.locationPoi(location: Coordinates?): DistancePoiItem? {
        return location
            ?.let { userLocation ->
                DistancePoiItem(
                    iconRes = PoiUtils.distancesPoiDrawableId("my_location"),
                    distance = (coordinates.simpleDistanceTo(userLocation)).toInt(),
                    title = stringProvider.getString(R.string.hl_poi_my_location)
                )
            }
    }

    /**
     * Adds a row only when the screen was opened from results. Poi targets get a distance computed
     * from coordinates. MultipleLocations targets use the hotel's nearest POI of that category,
     * computing the distance when none is stored. UserLocation targets become a my-location row.
     * Any other target adds nothing.
     */
    private fun Hotel.selectedFilteringPointPoi(): DistancePoiItem? {
        return filtersRepository
            .getActiveSortOrFilterDistanceTarget()
            ?.takeIf { initialData.source is HotelSource.Results }
            ?.let { singleLocation ->
                when (singleLocation) {
                    is DistanceTarget.SingleLocation.Poi -> {
                        singleLocation.poi.distancePoi(
                            cityId = city.id,
                            distanceToHotel = singleLocation.location
                                .simpleDistanceTo(coordinates).toInt()
                        )
                    }
                    is DistanceTarget.MultipleLocations -> {
                        nearestPoisByCategory[singleLocation.category]?.let { (nearestPoi, distance) ->
                            nearestPoi.distancePoi(city.id, distance ?: nearestPoi.coordinates.simpleDistanceTo(coordinates).toInt())
                        }
                    }
                    is DistanceTarget.SingleLocation.UserLocation -> {
                        locationPoi(location = singleLocation.location)
                    }
                    else -> null
                }
            }
    }

    /**
     * Five fixed categories are combined with the city's seasonal ones.
     */
    private fun getSupportedCategories(city: City): Set<String> {
        return setOf(
            "airport",
            "metro_station",
            "stadium",
            "train_station",
            "city_center"
        ) + city.collectSeasonPoiCategories()
    }

    /**
     * The checks run in order and the first match wins: a city center badge, a metro within the
     * distance threshold, a transport badge, and then a TrustYou entry of category "14" with a
     * score above 80 and more than 50 reviews.
     */
    private fun Hotel.buildHotelHint(): HotelHintModel? {
        return when {
            badges.any { it.code == "cityCenter" } -> {
                stringProvider.getString(R.string.hl_hotel_hint_city)
            }
            isClosedToMetro() -> {
                stringProvider.getString(R.string.hl_hotel_hint_metro)
            }
            badges.any { it.code == "transport" } -> {
                stringProvider.getString(R.string.hl_hotel_hint_transport)
            }
            trustYou?.sentimentScoreList?.firstOrNull { it.categoryId == "14" }
                ?.takeIf { it.score > 80 && it.reviewCount > 50 } != null -> {
                // The non-null assertions hold because the branch condition has just found this
                // same entry.
                val anchorTrustYouScore = trustYou!!.sentimentScoreList!!
                    .firstOrNull { it.categoryId == "14" }!!

                stringProvider.getString(
                    R.string.hl_hotel_hint_rating,
                    anchorTrustYouScore.score.ratingScoreString,
                    anchorTrustYouScore.reviewCount
                )
            }
            else -> null
        }?.let(::HotelHintModel)
    }

    /**
     * Only the first metro_station POI in the list is checked, not necessarily the closest one. A
     * hotel with no such POI returns false.
     */
    private fun Hotel.isClosedToMetro(): Boolean {
        return pois.firstOrNull { it.category == "metro_station" }
            ?.coordinates
            ?.simpleDistanceTo(coordinates)
            ?.let { it < 500 }
            ?: false
    }

    /**
     * Divides by ten with one decimal place. For example, 87 becomes "8.7" and 90 becomes "9.0",
     * while 100 is special-cased to "10". DecimalFormat uses the default locale, so the decimal
     * separator can vary.
     */
    private val Int.ratingScoreString: String
        get() = when (this) {
            100 -> "10"
            else -> DecimalFormat("0.0").format(this / 10.toDouble())
        }

    /**
     * Clearing comes before resubscribing so that the old subscriptions do not keep pushing models
     * next to the new ones.
     */
    private fun restart() {
        resetCompositeDisposable()
        observeHotelLocationModel()
    }

    /**
     * Keeps the distance as a raw Int until the final mapping, where it is formatted with the
     * current unit system.
     */
    private class DistancePoiItem(val iconRes: Int, val title: String, val distance: Int)

    private companion object {
        /**
         * The minimum number of distance rows that the POI score top-up aims for.
         */
        private const val POI_LENGTH_THRESHOLD = 6
    }
}
