/*
 * Passes directions whose price is at or below maxPrice, so a price equal to maxPrice matches.
 */
package ru.cyvatix.screen.explore.anywheresearch.filters

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView

data class DirectionPriceFilter(
    val maxPrice: Int
) : DirectionFilter {

    override fun match(direction: DirectionView.Direction): Boolean {
        return direction.price <= maxPrice
    }
}
