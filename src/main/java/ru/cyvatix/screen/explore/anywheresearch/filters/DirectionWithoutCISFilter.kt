package ru.cyvatix.screen.explore.anywheresearch.filters

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView

object DirectionWithoutCISFilter : DirectionFilter {

    override fun match(direction: DirectionView.Direction): Boolean {
        // Exact equality: the country must match an entry's form and case to be excluded.
        return CIS_COUNTRIES.none { it == direction.country }
    }
}

/**
 * The countries of the Commonwealth of Independent States and its former members, by ISO code.
 */
private val CIS_COUNTRIES = listOf("AM", "AZ", "BY", "GE", "KG", "KZ", "MD", "RU", "TJ", "TM", "UA", "UZ")
