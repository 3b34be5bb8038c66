/*
 * Holds the city columns embedded in a stored hotel and converts them to and from the City model.
 * create copies every field except metaSearchRequired, and createCity takes that flag as an
 * argument. After a round trip, all other fields are kept and the flag is whatever the caller
 * passes.
 */
package com.calbelor.core.db.entity.embedded

import androidx.room.ColumnInfo
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Season

/**
 * Embedded with the prefix city_ inside HotelEntity, which HotelDataEntity embeds with the prefix
 * hotel_. So the id column becomes hotel_city_id there, the column HotelDataWithSearchParamsEntity
 * joins to favorite_search_params.city_id. Renaming id or either prefix breaks that join.
 */
data class CityEntity(
    val id: Int,
    val code: String,
    val name: String,
    @ColumnInfo(name = "latin_name") val latinName: String,
    @ColumnInfo(name = "full_name") val fullName: String,
    @ColumnInfo(name = "parent_names") val parentNames: String?,
    @ColumnInfo(name = "state_code") val stateCode: String,
    @ColumnInfo(name = "country_id") val countryId: Int,
    @ColumnInfo(name = "country_name") val countryName: String,
    @ColumnInfo(name = "country_code") val countryCode: String,
    @ColumnInfo(name = "latin_country_name") val latinCountryName: String,
    @ColumnInfo(name = "center_coordinates") val centerCoordinates: Coordinates,
    @ColumnInfo(name = "hotels_count") val hotelsCount: Int,
    val iatas: List<String>,
    val seasons: List<Season>
) {

    /**
     * Whether the city needs the meta search is kept beside the entity, not in it.
     */
    fun createCity(metaSearchRequired: Boolean): City = City(
        id = id,
        code = code,
        name = name,
        latinName = latinName,
        fullName = fullName,
        parentNames = parentNames,
        stateCode = stateCode,
        countryId = countryId,
        countryName = countryName,
        countryCode = countryCode,
        latinCountryName = latinCountryName,
        centerCoordinates = centerCoordinates,
        hotelsCount = hotelsCount,
        iatas = iatas,
        seasons = seasons,
        metaSearchRequired = metaSearchRequired
    )

    companion object {

        // city.metaSearchRequired is read nowhere here, so the stored entity cannot tell which
        // value the City had.
        fun create(city: City): CityEntity = CityEntity(
            id = city.id,
            code = city.code,
            name = city.name,
            latinName = city.latinName,
            fullName = city.fullName,
            parentNames = city.parentNames,
            stateCode = city.stateCode,
            countryId = city.countryId,
            countryName = city.countryName,
            countryCode = city.countryCode,
            latinCountryName = city.latinCountryName,
            centerCoordinates = city.centerCoordinates,
            hotelsCount = city.hotelsCount,
            iatas = city.iatas,
            seasons = city.seasons
        )
    }
}
