/*
 * Reports assisted-booking analytics events. Before each event is sent, the persisted buy
 * statistics are written into the shared statistics data, so every event goes out with the current
 * purchase context. Both sends follow this same assign-then-send order.
 */
package ru.cyvatix.screen.assistedbooking.loading

import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.event.AssistedStatisticsEvent

class AssistedBookingLoadingStatisticsInteractor(
    private val assistedStatistics: AssistedStatistics,
    private val buyStatsPersistentData: BuyStatisticsPersistentData
) {

    fun sendAssistedInitiatedEvent() {
        assistedStatistics.statisticsData.buyStatisticsBaseData = buyStatsPersistentData
        assistedStatistics.sendEvent(AssistedStatisticsEvent.AssistedInitiated)
    }

    fun sendAssistedLeftEvent(reason: String, refScreen: String) {
        assistedStatistics.statisticsData.buyStatisticsBaseData = buyStatsPersistentData
        assistedStatistics.sendEvent(AssistedStatisticsEvent.Left(reason, refScreen))
    }
}
