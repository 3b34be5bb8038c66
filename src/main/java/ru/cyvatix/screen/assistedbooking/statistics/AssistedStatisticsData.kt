/*
 * Holds values that AssistedStatistics reads when it sends events. Flags default to false, so any
 * action that was never recorded is reported as not done.
 */
package ru.cyvatix.screen.assistedbooking.statistics

import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData

class AssistedStatisticsData {
    /**
     * Epoch milliseconds, subtracted from the current time to get the onscreen duration.
     */
    var screenOpenedTimestamp: Long? = null
    var buyStatisticsBaseData: BuyStatisticsPersistentData? = null
    var fare: String? = null
    var fareChanged: Boolean = false
    var EULAChecked: Boolean = false
    var ticketExpanded: Boolean = false
    var price: Long? = null
    var autofillSelected: Boolean = false
    var dataSaved: Boolean = false
    var documentsNationalities: MutableList<String>? = null
    var documentExpirationDatesSelected: MutableList<Boolean>? = null
    var baggage: BaggageInfo.Type? = null
    var baggageType: String? = null
    var fareRulesChecked: Boolean = false
}
