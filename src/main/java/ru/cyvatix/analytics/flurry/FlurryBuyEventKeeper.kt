package ru.cyvatix.analytics.flurry

/**
 * What the buy events report about the ticket chosen last.
 */
object FlurryBuyEventKeeper {

    @JvmField
    var lastSelectedTicketSource: String? = null

    @JvmField
    var lastSelectedTicketBadge: String? = null

    @JvmField
    var firstBuyClickAfterSearch: Boolean? = null

    @JvmField
    var flightStatsWereUsed: Boolean = false
}
