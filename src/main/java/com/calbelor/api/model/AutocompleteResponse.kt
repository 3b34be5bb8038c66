/*
 * Autocomplete results split into separate City, Hotel, Poi and Airport lists.
 */
package com.calbelor.api.model

data class AutocompleteResponse(
    val cities: List<City>,
    val hotels: List<Hotel>,
    val pois: List<Poi>,
    val airports: List<Airport>,
)
