/*
 * A predicate that decides whether a direction stays in the filtered list.
 */
package ru.cyvatix.screen.explore.anywheresearch.filters

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView

interface DirectionFilter {
    fun match(direction: DirectionView.Direction): Boolean
}
