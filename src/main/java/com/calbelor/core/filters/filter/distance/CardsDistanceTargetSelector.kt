/*
 * Picks the target that hotel distances are measured from for card lists. User location, map point
 * and hotel each become one fixed location. Any other destination type tries a season-based target
 * from the first season in the map, and falls back to the city center.
 */
package com.calbelor.core.filters.filter.distance

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.DistanceTarget.SingleLocation
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType

class CardsDistanceTargetSelector : DistanceTargetSelector {

	override fun select(
		destinationData: DestinationData,
		citySeasonsMap: Map<City, List<Season>>?,
	): DistanceTarget {
		return when (destinationData.type) {
			DestinationType.USER_LOCATION -> {
				DistanceTarget.SingleLocation.UserLocation(
					location = destinationData.location,
				)
			}
			DestinationType.MAP_POINT -> SingleLocation.SearchPoint(location = destinationData.location)
			DestinationType.HOTEL -> {
				DistanceTarget.SingleLocation.Hotel(
					hotel = (destinationData as DestinationData.Hotel).hotel,
				)
			}
			else -> {
				// A null map, or one with no usable season, leads to the city-center fallback.
				citySeasonsMap?.let {
					getTargetForSeason(it)
				} ?: SingleLocation.CityCenter(destinationData.location)
			}
		}
	}

	fun getTargetForSeason(citySeasonsMap: Map<City, List<Season>>): DistanceTarget? {
		// Takes the first season of the first entry, whatever city it belongs to. An empty map or
		// an empty first list returns null. getValue throws if the category has no entry in
		// SEASON_TO_POIS.
		return citySeasonsMap.values.firstOrNull()?.firstOrNull()?.let { season ->
			DistanceTarget.MultipleLocations(
				category = Season.Category.SEASON_TO_POIS.getValue(season.category)
			)
		}
	}
}
