/*
 * Immutable place item for the picker that can be turned into a database row or assembled field by
 * field. Every property has a default, so the no-argument constructor, emptyData and a fresh
 * Builder all start from an item with an empty code, which isEmpty reports as empty. Each Builder
 * setter replaces the builder's item with a changed copy, and build returns the current copy.
 */
package ru.cyvatix.api.places.entity

import ru.cyvatix.db.objects.DatabasePlaceData

/**
 * A place offered by the airport picker: an airport, city, country or continent ([type]). The
 * empty item (no code) stands for "not found".
 */
data class PlaceAutocompleteItem(
    val type: String = "",
    val code: String = "",
    val name: String = "",
    val cityName: String? = null,
    val cityCode: String? = null,
    val indexStrings: List<String>? = null,
    val coordinates: Coordinates? = null,
    val countryName: String? = null,
    val weight: Int = 0,
    val stateCode: String? = null,
    val countryCode: String? = null,
    val searchable: Boolean = false,
    val mainAirportName: String? = null,
) : AutocompleteItem {

    /**
     * Only the code decides emptiness: an item with a name but no code still counts as empty.
     */
    fun isEmpty() = code.isEmpty()

    /**
     * The row stored in the places database, as Place.toDatabasePlaceData writes it.
     */
    fun toDatabasePlaceData() = DatabasePlaceData(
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

    /**
     * A null type, code or name is kept as empty.
     */
    class Builder {
        // Starts as the empty item, so unset fields keep their defaults. For example, setting only
        // the code leaves weight 0 and searchable false.
        private var item = PlaceAutocompleteItem()

        fun type(type: String?) = apply { item = item.copy(type = type.orEmpty()) }
        fun code(code: String?) = apply { item = item.copy(code = code.orEmpty()) }
        fun name(name: String?) = apply { item = item.copy(name = name.orEmpty()) }
        fun cityName(cityName: String?) = apply { item = item.copy(cityName = cityName) }
        fun cityCode(cityCode: String?) = apply { item = item.copy(cityCode = cityCode) }
        fun indexStrings(indexStrings: List<String>?) = apply { item = item.copy(indexStrings = indexStrings) }
        fun coordinates(coordinates: Coordinates?) = apply { item = item.copy(coordinates = coordinates) }
        fun countryName(countryName: String?) = apply { item = item.copy(countryName = countryName) }
        fun weight(weight: Int) = apply { item = item.copy(weight = weight) }
        fun stateCode(stateCode: String?) = apply { item = item.copy(stateCode = stateCode) }
        fun countryCode(countryCode: String?) = apply { item = item.copy(countryCode = countryCode) }
        fun searchable(searchable: Boolean) = apply { item = item.copy(searchable = searchable) }
        fun mainAirportName(mainAirportName: String?) = apply { item = item.copy(mainAirportName = mainAirportName) }
        // Returns the current item itself. Each setter stores a new copy, so later setter calls do
        // not change an item already built.
        fun build() = item
    }

    companion object {
        @JvmStatic
        fun emptyData() = PlaceAutocompleteItem()
    }
}
