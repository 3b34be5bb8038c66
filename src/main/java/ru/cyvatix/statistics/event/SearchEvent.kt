/*
 * Closed set of search statistics events, each a singleton object passing its fixed name to
 * StatisticsEvent.
 */
package ru.cyvatix.statistics.event

import ru.cyvatix.statistics.base.StatisticsEvent

sealed class SearchEvent(statisticsName: String) : StatisticsEvent(statisticsName) {

    object SimpleSearch : SearchEvent("Search")

    object MulticitySearch : SearchEvent("Multicity search")

    object SearchSuccess : SearchEvent("")
}
