/*
 * Passes directions whose visa types contain "not_required" or "on_arrival". A null list fails
 * both checks and yields false.
 */
package ru.cyvatix.screen.explore.anywheresearch.filters

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView

object DirectionWithoutVisaFilter : DirectionVisaFilter {

    override fun match(direction: DirectionView.Direction): Boolean {
        val visaTypes = direction.visaTypes

        return visaTypes?.contains("not_required") == true || visaTypes?.contains("on_arrival") == true
    }
}
