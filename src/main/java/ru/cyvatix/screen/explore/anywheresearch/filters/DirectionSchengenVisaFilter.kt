/*
 * Passes directions whose visa types contain "schengen"; a null visa list counts as no match.
 */
package ru.cyvatix.screen.explore.anywheresearch.filters

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView

object DirectionSchengenVisaFilter : DirectionVisaFilter {

    override fun match(direction: DirectionView.Direction): Boolean {
        return direction.visaTypes?.contains("schengen") ?: false
    }
}
