/*
 * Describes one row of the places table and converts it into the autocomplete item used elsewhere.
 * The constructor takes every stored value, while id is left to the database.
 */
package ru.cyvatix.db.objects

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

import ru.cyvatix.api.places.entity.Coordinates
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem

/**
 * One row of a places database: a city, an airport or a country. indexStrings holds the
 * comma-joined search strings.
 */
@DatabaseTable(tableName = "places")
class DatabasePlaceData(
    @DatabaseField
    var searchable: Boolean = true,
    @DatabaseField
    var countryCode: String? = null,
    @DatabaseField
    var countryName: String? = null,
    @DatabaseField
    var longitude: Double = 0.0,
    @DatabaseField
    var latitude: Double = 0.0,
    @DatabaseField
    var indexStrings: String? = null,
    @DatabaseField
    var cityCode: String? = null,
    @DatabaseField
    var cityName: String? = null,
    @DatabaseField
    var stateCode: String? = null,
    @DatabaseField
    var name: String? = null,
    @DatabaseField
    var code: String? = null,
    @DatabaseField
    var type: String? = null,
    @DatabaseField
    var mainAirportName: String? = null,
    @DatabaseField
    var weight: Int = 0
) {
    /**
     * Kept out of the constructor so callers never set it; 0 until ORMLite assigns the generated
     * id on insert.
     */
    @DatabaseField(generatedId = true)
    var id: Long = 0

    /**
     * Copies each column into the builder; indexStrings is split on commas, so a,b gives [a, b]
     * and null stays null, and latitude and longitude are joined into one Coordinates.
     */
    fun toAutocompletePlacesData(): PlaceAutocompleteItem = PlaceAutocompleteItem.Builder()
        .type(type)
        .code(code)
        .name(name)
        .cityName(cityName)
        .cityCode(cityCode)
        .indexStrings(indexStrings?.split(","))
        .coordinates(Coordinates(latitude = latitude, longitude = longitude))
        .countryName(countryName)
        .weight(weight)
        .stateCode(stateCode)
        .countryCode(countryCode)
        .searchable(searchable)
        .mainAirportName(mainAirportName)
        .build()
}
