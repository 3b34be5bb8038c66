/*
 * Sends assisted-booking statistics events for payment completion and for leaving the flow.
 */
package ru.cyvatix.screen.assistedbooking.payment

import ru.cyvatix.screen.assistedbooking.statistics.AssistedStatistics
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.event.AssistedStatisticsEvent

class PaymentStatisticsInteractor(val assistedStatistics: AssistedStatistics, val buyStatsPersistentData: BuyStatisticsPersistentData) {

    /**
     * Error codes and messages are optional lists passed through unchanged to the Payment event.
     */
    fun sendPaymentCompletedEvent(success: Boolean, errorCodes: List<String>? = null, errorMessages: List<String>? = null) {
        assistedStatistics.sendEvent(AssistedStatisticsEvent.Payment(success, errorCodes, errorMessages))
    }

    fun sendAssistedLeftEvent(reason: String, refScreen: String) {
        // The persistent buy data is attached to the shared statistics data before the Left event
        // is sent.
        assistedStatistics.statisticsData.buyStatisticsBaseData = buyStatsPersistentData
        assistedStatistics.sendEvent(AssistedStatisticsEvent.Left(reason, refScreen))
    }
}
