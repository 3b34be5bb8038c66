/*
 * Header list item holding a country, its direction count and a tip flag that defaults to shown.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.model

data class AnywhereDirectionHeaderModel(
    val country: String,
    val directionsCount: Int,
    val showTip: Boolean = true,
) : AnywhereDirectionListItem
