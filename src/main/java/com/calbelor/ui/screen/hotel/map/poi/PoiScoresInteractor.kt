/*
 * Builds the view model for a hotel's map POI panel from the hotel info stream and the current
 * search parameters. For each emitted hotel, viewModel reads the search params once. It then
 * combines two parts: a flat primary list of nearby POIs, which holds the supported category POIs,
 * an optional search destination and the city center, sorted by distance and deduplicated by
 * title; and a map from each POI score item to its own nearest POIs. Every distance is formatted
 * with the profile's unit system as it stands when the model is built.
 */
package com.calbelor.ui.screen.hotel.map.poi

import com.calbelor.api.model.City
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.HotelPoiScore
import com.calbelor.core.R
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.hotel.collectSeasonPoiCategories
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.utils.PoiUtils
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.math.roundToInt

class PoiScoresInteractor(
    val distanceFormatter: DistanceFormatter,
    val hotelOffersRepository: HotelOffersRepository,
    val hotelInfoRepository: HotelInfoRepository,
    val profilePreferences: ProfilePreferences,
    val strings: StringProvider,
) {
    /**
     * Each hotel info emission yields one model. When searchParams completes empty, the model
     * built without params is emitted instead. That fallback is built eagerly whenever the lambda
     * runs, even if params turn out to exist.
     */
    fun viewModel(): Observable<PoiScoresViewModel> {
        return hotelInfoRepository
            .getHotelInfo()
            .flatMapSingle { hotelInfo ->
                hotelOffersRepository
                    .searchParams
                    .map<PoiScoresViewModel> { searchParams ->
                        toViewModel(hotelInfo.hotel, searchParams)
                    }
                    .switchIfEmpty(Single.just(toViewModel(hotelInfo.hotel, null)))
            }
    }

    /**
     * Scores without nearby POIs are dropped and the rest are ordered by descending score. toMap
     * keeps insertion order, so map iteration follows that ranking. toInt drops any fraction, so a
     * score of 8.7 is shown as 8.
     */
    fun toViewModel(hotel: Hotel, params: SearchParams?): PoiScoresViewModel =
        PoiScoresViewModel(
            primaryPois = nearestPois(hotel, params),
            pois = hotel.poiScores?.scores.orEmpty()
                .asSequence()
                .filterNot { it.nearestPois.isEmpty() }
                .sortedByDescending { it.score }
                .map { poiScore ->
                    HotelPoiScoreItemViewModel(poiScore.id, poiScore.score.toInt(), poiScore.title) to
                            toDistanceViewModels(poiScore)
                }
                .toMap()
        )

    /**
     * Each entry carries its raw meter distance as a sort key. Because sorting happens before
     * distinctBy, the nearest entry wins among equal titles. For example, a filtered POI titled
     * "Central Station" at 800 m and a destination with the same title at 790 m leave only the
     * destination.
     */
    fun nearestPois(hotel: Hotel, params: SearchParams?): List<DistanceMapPoiItemViewModel> {
        val cityCenterItem = cityCenterPoi(hotel)

        val otherPoiitems =
            PoiUtils.filterPois(hotel, getSupportedCategories(hotel.city))
                .map {
                    // Straight-line distance is rounded to whole meters, so 1234.6 becomes 1235.
                    val distance = it.coordinates.simpleDistanceTo(hotel.coordinates).roundToInt()
                    DistanceMapPoiItemViewModel(
                        key = PoiUtils.poiUniqueKey(it.category, it.coordinates),
                        iconRes = PoiUtils.distancesPoiDrawableId(it.category, hotel.city.id),
                        title = it.name,
                        distance = distanceFormatter.formatShort(
                            meters = distance,
                            unitSystem = profilePreferences.unitSystem.get()
                        ),
                        location = it.coordinates
                    ) to distance
                }
                .toMutableList()

        if (params != null) {
            // The destination is appended only when params exist and destinationPoi accepts its
            // type.
            destinationPoi(params.destinationData, hotel)?.also(otherPoiitems::add)
        }

        // The city center is always included, whatever the other filters produce.
        otherPoiitems.add(cityCenterItem)

        return otherPoiitems
            .asSequence()
            .sortedBy { it.second }
            .map { it.first }
            .distinctBy { it.title }
            .toList()
    }

    /**
     * The stored distanceToCenter serves as both the displayed value and the sort key, rather than
     * a distance computed from the center coordinates.
     */
    fun cityCenterPoi(hotel: Hotel): Pair<DistanceMapPoiItemViewModel, Int> =
        DistanceMapPoiItemViewModel(
            key = PoiUtils.poiUniqueKey("city_center", hotel.city.centerCoordinates),
            iconRes = PoiUtils.distancesPoiDrawableId("city_center"),
            title = strings.getString(R.string.hl_city_center),
            distance = distanceFormatter.formatShort(
                meters = hotel.distanceToCenter,
                unitSystem = profilePreferences.unitSystem.get()
            ),
            location = hotel.city.centerCoordinates
        ) to hotel.distanceToCenter

    fun destinationPoi(data: DestinationData, hotel: Hotel): Pair<DistanceMapPoiItemViewModel, Int>? {
        // Destination types other than the three handled here return null, so nothing is added to
        // the list.
        val title = when {
            data.type == DestinationType.MAP_POINT -> strings.getString(R.string.hl_pin_on_map)
            // A hotel destination is shown only when it is not the hotel itself
            data.type == DestinationType.HOTEL && hotel.id != (data as DestinationData.Hotel).hotelId ->
                data.hotel.name

            // The cast relies on LOCATION_POI destinations being the Poi subtype.
            data.type == DestinationType.LOCATION_POI -> (data as DestinationData.Poi).poiData.name
            else -> return null
        }
        // The destination is measured like the other POIs, as straight-line meters rounded to an
        // integer.
        val distance = data.location.simpleDistanceTo(hotel.coordinates).roundToInt()
        return DistanceMapPoiItemViewModel(
            key = PoiUtils.poiUniqueKey("search_location", data.location),
            iconRes = PoiUtils.distancesPoiDrawableId("search_location"),
            title = title,
            distance = distanceFormatter.formatShort(distance, profilePreferences.unitSystem.get()),
            location = data.location
        ) to distance
    }

    /**
     * distinctBy runs before sorting, so among equal titles the first one in source order is kept,
     * not necessarily the nearest. The survivors are then ordered by ascending distance.
     */
    fun toDistanceViewModels(score: HotelPoiScore): List<DistanceMapPoiItemViewModel> =
        score.nearestPois
            .asSequence()
            .distinctBy { it.title }
            .sortedBy { it.distance }
            .map {
                // The key and icon come from the score id, so every POI in one score group shares
                // an icon.
                DistanceMapPoiItemViewModel(
                    key = PoiUtils.poiUniqueKey(score.id, it.coordinates),
                    iconRes = PoiUtils.hotelPoiDrawableId(score.id),
                    title = it.title,
                    distance = distanceFormatter.formatShort(it.distance, profilePreferences.unitSystem.get()),
                    location = it.coordinates
                )
            }
            .toList()

    /**
     * Five fixed categories are merged with the city's seasonal ones. The set absorbs any
     * duplicates before the result is passed to PoiUtils.filterPois.
     */
    fun getSupportedCategories(city: City): Set<String> {
        val supportedCategories = mutableSetOf(
            "airport",
            "metro_station",
            "stadium",
            "train_station",
            "city_center"
        )

        supportedCategories += city.collectSeasonPoiCategories()

        return supportedCategories
    }
}
