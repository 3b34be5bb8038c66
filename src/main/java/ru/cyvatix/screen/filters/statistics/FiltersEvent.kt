/*
 * Defines exactly two filter statistics events, applied and reset, each passing a fixed event name
 * to StatisticsEvent.
 */
package ru.cyvatix.screen.filters.statistics

import ru.cyvatix.statistics.base.StatisticsEvent

sealed class FiltersEvent(event: String) : StatisticsEvent(event) {

    object Applied : FiltersEvent("Filters")

    object Reset : FiltersEvent("Reset filters")

}
