/*
 * Directions result: the origin point and the list of its destinations.
 */
package ru.cyvatix.api.price_map.objects

data class PriceMapDirectionsResponse(
    val origin: PriceMapDirection,
    val directions: List<PriceMapDirection>
)
