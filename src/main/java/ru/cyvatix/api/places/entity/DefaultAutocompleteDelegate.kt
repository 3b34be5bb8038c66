package ru.cyvatix.api.places.entity

import ru.cyvatix.api.places.factory.AutocompleteDelegate

/**
 * An airport (or any other place) names its city and country.
 */
class DefaultAutocompleteDelegate : AutocompleteDelegate {
    override fun getCityName(item: PlaceAutocompleteItem): String? = item.cityName
    override fun getCityCode(item: PlaceAutocompleteItem): String? = item.cityCode
    override fun getCountryCode(item: PlaceAutocompleteItem): String? = item.countryCode
    override fun getCountryName(item: PlaceAutocompleteItem): String? = item.countryName
}
