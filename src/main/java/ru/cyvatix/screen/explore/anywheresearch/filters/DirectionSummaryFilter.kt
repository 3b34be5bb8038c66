/*
 * Combines the active filters with a logical AND, so with no filter active every direction passes.
 * Filters are found by equality: the object filters compare by identity and DirectionPriceFilter
 * by maxPrice. Toggling DirectionPriceFilter(300) therefore removes only an equal instance, and a
 * DirectionPriceFilter(500) would be added next to it.
 */
package ru.cyvatix.screen.explore.anywheresearch.filters

import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView

class DirectionSummaryFilter() : DirectionFilter {

    val activeFilters = mutableListOf<DirectionFilter>()

    override fun match(direction: DirectionView.Direction): Boolean {
        return activeFilters.all { it.match(direction) }
    }

    fun switchFilter(filter: DirectionFilter) {
        if (activeFilters.contains(filter)) {
            activeFilters.remove(filter)
        } else {
            addFilter(filter)
        }
    }

    fun replaceFilters(filters: List<DirectionFilter>) {
        activeFilters.clear()
        activeFilters.addAll(filters)
    }

    fun isActive(filter: DirectionFilter) = activeFilters.contains(filter)

    fun isAnyFilterEnabled() = activeFilters.isNotEmpty()

    fun addFilter(filter: DirectionFilter) {
        // Through this path at most one visa filter stays active, because the new one replaces any
        // earlier one.
        if (filter is DirectionVisaFilter) {
            activeFilters.removeAll { it is DirectionVisaFilter }
        }
        activeFilters.add(filter)
    }
}
