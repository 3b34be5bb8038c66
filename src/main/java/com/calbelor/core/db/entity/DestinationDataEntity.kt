/*
 * Persists one saved destination as a single Room row, with a column group for each kind of place
 * (hotel, city, point of interest, airport) stored under its own column-name prefix. The companion
 * create method turns a DestinationData into a row, fills only the group that matches its kind and
 * stamps it with the current time. toDestinationData reverses this: the type column chooses which
 * group to read, and that group must be present. The two methods are meant to be used as a pair,
 * so every row that create writes can be read back.
 */
package com.calbelor.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calbelor.core.db.entity.embedded.AirportEntity
import com.calbelor.core.db.entity.embedded.CityEntity
import com.calbelor.core.db.entity.embedded.HotelEntity
import com.calbelor.core.db.entity.embedded.PoiEntity
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType

@Entity(tableName = "destination_data")
data class DestinationDataEntity(
    @PrimaryKey val id: String,
    val type: DestinationType,
    @Embedded(prefix = "hotel_") val hotel: HotelEntity? = null,
    @Embedded(prefix = "city_") val city: CityEntity? = null,
    @Embedded(prefix = "poi_") val poi: PoiEntity? = null,
    @Embedded(prefix = "airport_") val airport: AirportEntity? = null,
    @ColumnInfo(name = "meta_search_required") val metaSearchRequired: Boolean?,
    @ColumnInfo(name = "created_at") val createdAt: Long
) {

    /**
     * Reads the embedded group that matches type and wraps it in the matching DestinationData
     * subtype. checkNotNull throws IllegalStateException if that group was stored as null. Any
     * other type ends in error(). A null metaSearchRequired is passed on as true. LOCATION_AIRPORT
     * rows are also read from the poi columns, not from airport.
     */
    fun toDestinationData(): DestinationData {
        return when (type) {
            DestinationType.CITY -> {
                DestinationData.City(checkNotNull(city) { "invalid entity data" }.createCity(metaSearchRequired ?: true))
            }
            DestinationType.HOTEL -> {
                DestinationData.Hotel(checkNotNull(hotel) { "invalid entity data" }.createHotel(metaSearchRequired ?: true))
            }
            DestinationType.LOCATION_POI,
            DestinationType.LOCATION_AIRPORT -> {
                DestinationData.Poi(checkNotNull(poi) { "invalid entity data" }.createPoi(metaSearchRequired ?: true))
            }
            else -> error("invalid entity data")
        }
    }

    companion object {

        /**
         * The primary key is the kind prefix plus the source id, e.g. city id 42 gives "city_42"
         * and hotel id 42 gives "hotel_42", so the two do not replace each other on insert. Poi
         * rows take their key from data.location. createdAt is wall-clock milliseconds at the
         * moment of conversion. Any other subtype throws IllegalArgumentException.
         */
        fun create(data: DestinationData): DestinationDataEntity {
            return when (data) {
                is DestinationData.City -> DestinationDataEntity(
                    "city_${data.city.id}",
                    DestinationType.CITY,
                    city = CityEntity.create(data.city),
                    createdAt = System.currentTimeMillis(),
                    metaSearchRequired = data.city.metaSearchRequired
                )
                is DestinationData.Hotel -> DestinationDataEntity(
                    "hotel_${data.hotel.id}",
                    DestinationType.HOTEL,
                    hotel = HotelEntity.create(data.hotel),
                    createdAt = System.currentTimeMillis(),
                    metaSearchRequired = data.hotel.metaSearchRequired
                )
                is DestinationData.Poi -> DestinationDataEntity(
                    "poi_${data.location}",
                    DestinationType.LOCATION_POI,
                    poi = PoiEntity.create(data.poiData),
                    createdAt = System.currentTimeMillis(),
                    metaSearchRequired = data.poiData.metaSearchRequired
                )
                else -> throw IllegalArgumentException("invalid destination type ${data.type}")
            }
        }
    }
}
