/*
 * List item for one destination city, with its country and lowest price.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.model

data class AnywhereDirectionModel(
    val iata: String,
    val country: String,
    val cityName: String,
    val minPrice: Int,
) : AnywhereDirectionListItem
