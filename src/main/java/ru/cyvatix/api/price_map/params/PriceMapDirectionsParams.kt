/*
 * Mutable request parameters: originIata and locale must be supplied, isOneWay defaults to false.
 */
package ru.cyvatix.api.price_map.params

data class PriceMapDirectionsParams(
    var originIata: String,
    var isOneWay: Boolean = false,
    var locale: String
)
