/*
 * Reports an applied sorting by wrapping the sorting type in a sorting event for
 * SubscriptionsStatistics.
 */
package ru.cyvatix.screen.subscriptions.stats

import ru.cyvatix.statistics.event.SubscriptionsEvent

class SubscriptionsStatisticsInteractor(
    @JvmField val subscriptionsStatistics: SubscriptionsStatistics,
) {
    fun sendSortingAppliedEvent(sortingType: Int) {
        subscriptionsStatistics.sendEvent(SubscriptionsEvent.SubscriptionDirectionSorting(sortingType))
    }
}
