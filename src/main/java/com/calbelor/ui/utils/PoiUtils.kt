/*
 * Maps point-of-interest category strings, and for metro stations a city id, to drawable and
 * string resource ids for distance lists, map markers, badges and info badges. It also filters a
 * hotel's points of interest by a set of categories. Every lookup is a plain when over string
 * literals with an else fallback, so unknown categories never fail and get a generic icon or name.
 * Metro-station branches delegate to per-city helpers keyed by the same two city ids.
 */
package com.calbelor.ui.utils

import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Poi
import com.calbelor.ui.R

object PoiUtils {

    /**
     * Keeps the order of hotel.pois; an empty category set yields an empty list.
     */
    fun filterPois(
        hotel: Hotel,
        categories: Set<String>
    ): List<Poi> {
        return hotel.pois.filter { categories.contains(it.category) }
    }

    /**
     * Each returned pair carries a point of interest and its distance. Example: with categories
     * {"beach"} and map values (beachPoi, 500), (airportPoi, 2000), (skiPoi, null), the result is
     * [(beachPoi, 500)].
     */
    fun filterNearestPois(
        hotel: Hotel,
        categories: Set<String>
    ): List<Pair<Poi, Int>> {
        // Only the map's values are used, in the map's iteration order; pois with no distance are
        // left out.
        return hotel.nearestPoisByCategory.values.filter { categories.contains(it.first.category) }
            .mapNotNull { (poi, distance) -> distance?.let { poi to it } }
    }

    /**
     * cityId only matters for "metro_station"; the default 0 matches neither city branch, so it
     * yields the generic metro icon. Any category not listed gets the pin icon.
     */
    fun distancesPoiDrawableId(category: String, cityId: Int = 0): Int =
        when (category) {
            "airport" -> R.drawable.hl_ic_distances_airport
            "beach" -> R.drawable.hl_ic_distances_beach
            "ski_lift" -> R.drawable.hl_ic_distances_ski_lift
            "sight" -> R.drawable.hl_ic_distances_pin
            "metro_station" -> distancesPoiMetroStationDrawableId(cityId)
            "train_station" -> R.drawable.hl_ic_distances_train_station
            "city_center" -> R.drawable.hl_ic_distances_city_center
            "my_location" -> R.drawable.hl_ic_distances_my_location
            "search_location" -> R.drawable.hl_ic_distances_pin
            "hotel" -> R.drawable.hl_ic_distances_pin
            else -> R.drawable.hl_ic_distances_pin
        }

    /**
     * Unlike the distance and badge lookups, unknown categories fall back to a dedicated default
     * marker rather than the pin.
     */
    fun mapPoiDrawableId(category: String, cityId: Int = 0, isEnabled: Boolean = true): Int =
        when (category) {
            "airport" -> R.drawable.hl_ic_map_poi_airport
            "beach" -> R.drawable.hl_ic_map_poi_beach
            "ski_lift" -> R.drawable.hl_ic_map_poi_ski_lift
            "sight" -> R.drawable.hl_ic_map_poi_pin
            "metro_station" -> mapPoiMetroStationDrawableId(cityId)
            "train_station" -> R.drawable.hl_ic_map_poi_train_station
            "city_center" -> {
                // isEnabled is read only for the city center; every other category ignores it.
                if (isEnabled) {
                    R.drawable.hl_ic_map_poi_city_center
                } else {
                    R.drawable.hl_ic_map_poi_city_center_grey
                }
            }
            "my_location" -> R.drawable.hl_ic_map_poi_my_location
            "search_location" -> R.drawable.hl_ic_map_poi_search_point
            "hotel" -> R.drawable.hl_ic_map_poi_pin
            "eating" -> R.drawable.hl_ic_map_poi_eating
            "sightseeing" -> R.drawable.hl_ic_map_poi_sightseeing
            "shopping" -> R.drawable.hl_ic_map_poi_shopping
            "nightlife" -> R.drawable.hl_ic_map_poi_nightlife
            else -> R.drawable.hl_ic_map_poi_default
        }

    /**
     * cityId has no default here, so callers must always pass one even for categories that ignore
     * it.
     */
    fun badgePoiDrawableId(category: String, cityId: Int): Int =
        when (category) {
            "airport" -> R.drawable.hl_ic_badges_airport
            "beach" -> R.drawable.hl_ic_badges_beach
            "ski_lift" -> R.drawable.hl_ic_badges_ski_lift
            "sight" -> R.drawable.hl_ic_badges_pin
            "metro_station" -> {
                badgePoiMetroStationDrawableId(cityId)
            }
            "train_station" -> R.drawable.hl_ic_badges_train_station
            "city_center" -> R.drawable.hl_ic_badges_city_center
            "my_location" -> R.drawable.hl_ic_badges_location
            "search_location" -> R.drawable.hl_ic_badges_pin
            "hotel" -> R.drawable.hl_ic_badges_pin
            else -> R.drawable.hl_ic_badges_pin
        }

    // 12153 is Moscow, 12196 is Saint Petersburg
    fun mapPoiMetroStationDrawableId(cityId: Int) =
        when (cityId) {
            // Per-city marker variants; any other city id, including 0, gets the generic metro
            // marker.
            12153 -> R.drawable.hl_ic_map_poi_metro_station_msc
            12196 -> R.drawable.hl_ic_map_poi_metro_station_spb
            else -> R.drawable.hl_ic_map_poi_metro_station
        }

    /**
     * Same city split as the map marker helper, but for distance-list icons.
     */
    fun distancesPoiMetroStationDrawableId(cityId: Int) =
        when (cityId) {
            12153 -> R.drawable.hl_ic_distances_metro_station_msk
            12196 -> R.drawable.hl_ic_distances_metro_station_spb
            else -> R.drawable.hl_ic_distances_metro_station
        }

    /**
     * Same city split for badge icons.
     */
    fun badgePoiMetroStationDrawableId(cityId: Int) =
        when (cityId) {
            12153 -> R.drawable.hl_ic_badges_metro_station_msk
            12196 -> R.drawable.hl_ic_badges_metro_station_spb
            else -> R.drawable.hl_ic_badges_metro_station
        }

    /**
     * Keyed by a score id rather than a POI category, and only four ids have their own icon.
     */
    fun hotelPoiDrawableId(scoreId: String): Int =
        when (scoreId) {
            "eating" -> R.drawable.hl_ic_poi_eating
            "sightseeing" -> R.drawable.hl_ic_poi_sightseeing
            "shopping" -> R.drawable.hl_ic_poi_shopping
            "nightlife" -> R.drawable.hl_ic_poi_nightlife
            else -> R.drawable.hl_ic_poi_other
        }

    /**
     * Selected-state counterpart of mapPoiDrawableId with the same category set; it has no
     * isEnabled flag, so a selected city center always uses the one selected icon.
     */
    fun mapPoiSelectedDrawableId(category: String, cityId: Int): Int =
        when (category) {
            "airport" -> R.drawable.hl_ic_map_poi_airport_selected
            "beach" -> R.drawable.hl_ic_map_poi_beach_selected
            "ski_lift" -> R.drawable.hl_ic_map_poi_ski_lift_selected
            "sight" -> R.drawable.hl_ic_map_poi_pin_selected
            "metro_station" -> mapPoiMetroStationSelectedDrawableId(cityId)
            "train_station" -> R.drawable.hl_ic_map_poi_train_station_selected
            "city_center" -> R.drawable.hl_ic_map_poi_city_center_selected
            "my_location" -> R.drawable.hl_ic_map_poi_my_location_selected
            "search_location" -> R.drawable.hl_ic_map_poi_search_point_selected
            "hotel" -> R.drawable.hl_ic_map_poi_pin_selected
            "eating" -> R.drawable.hl_ic_map_poi_eating_selected
            "sightseeing" -> R.drawable.hl_ic_map_poi_sightseeing_selected
            "shopping" -> R.drawable.hl_ic_map_poi_shopping_selected
            "nightlife" -> R.drawable.hl_ic_map_poi_nightlife_selected
            else -> R.drawable.hl_ic_map_poi_default_selected
        }

    /**
     * Selected-state metro markers, split by city like the unselected ones.
     */
    fun mapPoiMetroStationSelectedDrawableId(cityId: Int) =
        when (cityId) {
            12153 -> R.drawable.hl_ic_map_poi_metro_station_msc_selected
            12196 -> R.drawable.hl_ic_map_poi_metro_station_spb_selected
            else -> R.drawable.hl_ic_map_poi_metro_station_selected
        }

    /**
     * Returns a string resource id, not a drawable. Categories without a case here, such as
     * "city_center" or "my_location", are named with the search-point string.
     */
    fun categoryName(category: String): Int =
        when (category) {
            "stadium" -> R.string.hl_poi_stadium
            "airport" -> R.string.hl_poi_airport
            "beach" -> R.string.hl_poi_beach
            "ski_lift" -> R.string.hl_poi_ski_lift
            "sight" -> R.string.hl_poi_sight
            "metro_station" -> R.string.hl_poi_metro_station
            "train_station" -> R.string.hl_poi_train_station
            else -> R.string.hl_poi_search_point
        }

    /**
     * The only drawable lookup with a "stadium" case; unknown categories get a default info badge.
     */
    fun badgePoiInfoDrawableId(category: String, cityId: Int): Int =
        when (category) {
            "stadium" -> R.drawable.hl_ic_poi_badge_stadium
            "airport" -> R.drawable.hl_ic_poi_badge_airport
            "beach" -> R.drawable.hl_ic_poi_badge_beach
            "ski_lift" -> R.drawable.hl_ic_poi_badge_ski_lift
            "sight" -> R.drawable.hl_ic_poi_badge_sight
            "metro_station" -> badgePoiInfoMetroDrawableId(cityId)
            "train_station" -> R.drawable.hl_ic_poi_badge_train
            "search_location" -> R.drawable.hl_ic_poi_badge_pin
            "city_center" -> R.drawable.hl_ic_poi_badge_center
            "my_location" -> R.drawable.hl_ic_poi_badge_location
            "eating" -> R.drawable.hl_ic_poi_badge_eat
            "sightseeing" -> R.drawable.hl_ic_poi_badge_sight
            "shopping" -> R.drawable.hl_ic_poi_badge_shopping
            "nightlife" -> R.drawable.hl_ic_poi_badge_nightlife
            else -> R.drawable.hl_ic_poi_badge_default
        }

    /**
     * Info-badge metro icons, split by the same two city ids.
     */
    fun badgePoiInfoMetroDrawableId(cityId: Int) =
        when (cityId) {
            12153 -> R.drawable.hl_ic_poi_badge_metro_msk
            12196 -> R.drawable.hl_ic_poi_badge_metro_spb
            else -> R.drawable.hl_ic_poi_badge_metro
        }

    /**
     * The key is the category directly followed by the coordinates' string form, with no
     * separator, so two points with the same category and equal Coordinates string forms produce
     * the same key.
     */
    fun poiUniqueKey(category: String, coordinates: Coordinates): String =
        "${category}${coordinates}"
}
