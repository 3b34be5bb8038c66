/*
 * Mutable holder of buy-click analytics values, written by the interactor and read by
 * BrowserStatistics; every field starts null.
 */
package ru.cyvatix.screen.purchase_browser.statistics

import ru.cyvatix.statistics.data.BuyStatisticsPersistentData

class BrowserStatisticsData {
    var browserBaseData: BuyStatisticsPersistentData? = null
    var success: Boolean? = null
    var price: Long? = null
    var flightStatsApplied: Boolean? = null
    var filtersApplied: Boolean? = null
    var upsell: Long? = null
    var failType: String? = null
}
