/*
 * Single subscription statistics event that carries the chosen direction sorting as a plain Int.
 */
package ru.cyvatix.statistics.event

import ru.cyvatix.statistics.base.StatisticsEvent

sealed class SubscriptionsEvent(statisticsName: String) : StatisticsEvent(statisticsName) {

    data class SubscriptionDirectionSorting(val sortingType: Int) : SubscriptionsEvent("Sorting")
}
