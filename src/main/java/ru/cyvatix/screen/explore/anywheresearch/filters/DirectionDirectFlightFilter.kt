/*
 * Passes only directions that have a direct flight, going by the direction's isDirect flag.
 */
package ru.cyvatix.screen.explore.anywheresearch.filters

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView

object DirectionDirectFlightFilter : DirectionFilter {

    override fun match(direction: DirectionView.Direction): Boolean {
        return direction.isDirect
    }
}
