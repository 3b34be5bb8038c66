/*
 * Builds a City from a location proto, converting its center to Coordinates and each season's date
 * strings to LocalDate.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.api.proto.Location
import org.threeten.bp.LocalDate

/**
 * isMetaSearchRequired defaults to false, so a call without it gives a city with
 * metaSearchRequired false.
 */
object CityMapper {

    /**
     * Season dates come as "yyyy-MM-dd". An empty parentNames becomes null.
     */
    fun map(proto: Location, isMetaSearchRequired: Boolean = false): City {
        // LocalDate.parse throws on a season date that is not in ISO form, which fails the whole
        // city. The category is interned, so seasons with equal categories reuse one string.
        return City(
            id = proto.id,
            code = proto.code,
            name = proto.name,
            latinName = proto.latinName,
            fullName = proto.fullName,
            parentNames = proto.parentNames.takeIf(String::isNotEmpty),
            stateCode = proto.stateCode,
            countryId = proto.countryId,
            countryName = proto.countryName,
            countryCode = proto.countryCode,
            latinCountryName = proto.latinCountryName,
            centerCoordinates = CoordinatesMapper.map(proto.center),
            hotelsCount = proto.hotelsCount,
            iatas = proto.iatasList,
            seasons = proto.seasonsList.map { season ->
                Season(
                    category = season.category.intern(),
                    startDate = LocalDate.parse(season.startDate),
                    endDate = LocalDate.parse(season.endDate)
                )
            },
            metaSearchRequired = isMetaSearchRequired
        )
    }
}
