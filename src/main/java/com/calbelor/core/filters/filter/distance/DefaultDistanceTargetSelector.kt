/*
 * Maps each destination type to the target that hotel distances are measured from. Map point,
 * airport, user location, POI and hotel each give one location. A city uses the first season
 * listed for the matching city, and falls back to its center. Because the when has no else branch,
 * these six cases must cover every DestinationType.
 */
package com.calbelor.core.filters.filter.distance

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.DistanceTarget.SingleLocation
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType

class DefaultDistanceTargetSelector : DistanceTargetSelector {

	override fun select(
		destinationData: DestinationData,
		citySeasonsMap: Map<City, List<Season>>?,
	): DistanceTarget {
		return when (destinationData.type) {
			DestinationType.MAP_POINT -> {
				SingleLocation.MapPoint(location = destinationData.location)
			}
			DestinationType.LOCATION_AIRPORT -> {
				SingleLocation.Airport(
					location = destinationData.location,
					locationName = checkNotNull(destinationData.locationName),
				)
			}
			DestinationType.USER_LOCATION -> {
				SingleLocation.UserLocation(location = destinationData.location)
			}
			DestinationType.LOCATION_POI -> {
				// POI and hotel types must arrive as their matching DestinationData subclasses, or
				// the casts throw.
				SingleLocation.Poi(poi = (destinationData as DestinationData.Poi).poiData)
			}
			DestinationType.HOTEL -> {
				SingleLocation.Hotel(hotel = (destinationData as DestinationData.Hotel).hotel)
			}
			DestinationType.CITY -> {
				// The city center is used when the map is null or seasonTarget returns null.
				citySeasonsMap?.let { seasonTarget(it, destinationData) } ?: SingleLocation.CityCenter(
					location = destinationData.location,
				)
			}
		}
	}

	fun seasonTarget(
		citySeasonsMap: Map<City, List<Season>>,
		destinationData: DestinationData,
	): DistanceTarget? {
		// The entry is matched by city id against destinationData.cityId. If no city matches, or
		// its season list is empty, the result is null. getValue throws when the season's category
		// has no entry in SEASON_TO_POIS.
		return citySeasonsMap.entries
			.firstOrNull { (city, _) -> city.id == destinationData.cityId }
			?.value
			?.firstOrNull()
			?.let { season ->
				DistanceTarget.MultipleLocations(
					category = Season.Category.SEASON_TO_POIS.getValue(season.category)
				)
			}
	}
}
