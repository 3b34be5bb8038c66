package com.calbelor.core.db.entity.embedded

import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Poi

/**
 * Also stored as JSON in a hotel's poi lists, where distanceToHotel is the hotel's distance to the
 * poi in metres.
 */
data class PoiEntity(
    val id: Int,
    val name: String,
    val category: String,
    val coordinates: Coordinates,
    val distanceToHotel: Int?
) {

    fun createPoi(metaSearchRequired: Boolean): Poi = Poi(
        id = id,
        name = name,
        category = category,
        coordinates = coordinates,
        metaSearchRequired = metaSearchRequired
    )

    companion object {

        fun create(poi: Poi, distanceToHotel: Int? = null): PoiEntity =
            PoiEntity(poi.id, poi.name, poi.category, poi.coordinates, distanceToHotel)
    }
}
