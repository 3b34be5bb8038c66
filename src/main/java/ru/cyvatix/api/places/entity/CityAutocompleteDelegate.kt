/*
 * For an item that is itself a city, its own name and code are the city's, and the country comes
 * from the item's country fields.
 */
package ru.cyvatix.api.places.entity

import ru.cyvatix.api.places.factory.AutocompleteDelegate

/**
 * A city is its own city.
 */
class CityAutocompleteDelegate : AutocompleteDelegate {
    override fun getCityName(item: PlaceAutocompleteItem): String = item.name
    override fun getCityCode(item: PlaceAutocompleteItem): String = item.code
    override fun getCountryCode(item: PlaceAutocompleteItem): String? = item.countryCode
    override fun getCountryName(item: PlaceAutocompleteItem): String? = item.countryName
}
