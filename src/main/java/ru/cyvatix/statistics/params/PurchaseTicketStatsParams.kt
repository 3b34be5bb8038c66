/*
 * Exposes an airline property whose getter throws NullPointerException on every read.
 */
package ru.cyvatix.statistics.params

class PurchaseTicketStatsParams {
    val airline: String
        get() = throw NullPointerException()
}
