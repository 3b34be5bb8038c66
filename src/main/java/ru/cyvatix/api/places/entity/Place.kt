/*
 * Place record that Gson fills from JSON by reflection and that other code can only read, then
 * converts into either a PlaceAutocompleteItem through its builder or a flat DatabasePlaceData
 * row, with searchable always passed as true.
 */
package ru.cyvatix.api.places.entity

import com.google.gson.annotations.SerializedName

import ru.cyvatix.db.objects.DatabasePlaceData

class Place {
    @SerializedName("city_code")
    var cityCode: String? = null
        private set

    @SerializedName("city_name")
    var cityName: String? = null
        private set

    var code: String? = null
        private set

    var coordinates: Coordinates? = null
        private set

    @SerializedName("country_code")
    var countryCode: String? = null
        private set

    @SerializedName("country_name")
    var countryName: String? = null
        private set

    @SerializedName("index_strings")
    var indexStrings: List<String>? = null
        private set

    @SerializedName("main_airport_name")
    var mainAirportName: String? = null
        private set

    var name: String? = null
        private set

    @SerializedName("state_code")
    var stateCode: String? = null
        private set

    var type: String? = null
        private set

    /**
     * Stays 0 when the JSON omits weight, because Gson builds Place through its no-arg constructor
     * and keeps the initializer values.
     */
    var weight: Int = 0
        private set

    val searchable = true

    fun toPlaceAutocompleteItem(): PlaceAutocompleteItem {
        return PlaceAutocompleteItem.Builder()
            .type(type)
            .code(code)
            .name(name)
            .cityName(cityName)
            .cityCode(cityCode)
            .indexStrings(indexStrings)
            .coordinates(coordinates)
            .countryName(countryName)
            .weight(weight)
            .stateCode(stateCode)
            .countryCode(countryCode)
            .searchable(searchable)
            .mainAirportName(mainAirportName)
            .build()
    }

    fun toDatabasePlaceData(): DatabasePlaceData {
        // Null coordinates become 0.0 for both axes, and indexStrings is joined with commas, so
        // ["mow", "moscow"] gives "mow,moscow" while a null list stays null.
        return DatabasePlaceData(
            searchable,
            countryCode,
            countryName,
            coordinates?.longitude ?: 0.0,
            coordinates?.latitude ?: 0.0,
            indexStrings?.joinToString(","),
            cityCode,
            cityName,
            stateCode,
            name,
            code,
            type,
            mainAirportName,
            weight,
        )
    }
}
