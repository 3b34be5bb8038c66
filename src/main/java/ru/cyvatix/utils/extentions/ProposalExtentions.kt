/*
 * Reports a codeshare when any flight is operated by the validating carrier but marketed by a
 * different carrier.
 */
package ru.cyvatix.utils.extentions

import ru.cyvatix.core.search.`object`.Proposal

fun Proposal.codeshare(): Boolean {
    val validatingCarrier = validatingCarrier
    for (flight in allFlights) {
        val operatingCarrier = flight.operatingCarrier
        val marketingCarrier = flight.marketingCarrier
        // Returns on the first match, and a proposal with no flights yields false.
        if (operatingCarrier == validatingCarrier && operatingCarrier != marketingCarrier) {
            return true
        }
    }
    return false
}
