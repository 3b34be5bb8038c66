package ru.cyvatix.core.utils

import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.Terms

/**
 * The cheapest unified price among the gate's terms of this proposal.
 */
fun Proposal.bestPriceOfGate(gateId: String): Long =
    terms[gateId]?.values?.minOfOrNull(Terms::getUnifiedPrice) ?: Long.MAX_VALUE

/**
 * Reorders the gates of the terms, cheapest first. Gates that are unknown or hidden go last; a
 * tie keeps the previous order.
 */
fun Proposal.sortTerms(gates: Map<String, GateData>) {
    val sorted = terms.entries.sortedWith(compareBy({ gates[it.key]?.isHidden != false }, { bestPriceOfGate(it.key) }))
    terms = LinkedHashMap(sorted.associate { it.key to it.value })
}

/**
 * Ids of the known, visible gates that sell this proposal after filtering, cheapest first.
 */
fun Proposal.sortedAgencyCodes(gates: Map<String, GateData>): List<String> =
    filteredNativePrices.keys.filter { gates[it]?.isHidden == false }.sortedBy { bestPriceOfGate(it) }

/**
 * Carrier and number of the proposal's flights for the airline logos: the given airline first,
 * then every other operating carrier once, in flight order. An airline that operates none of the
 * flights gets an empty number.
 */
fun extractFlightNumbers(proposal: Proposal, iata: String): List<FlightNumber> {
    val numbers = proposal.allFlights.distinctBy { it.operatingCarrier }.map { FlightNumber(it.operatingCarrier, it.number) }
    val main = numbers.firstOrNull { it.iata == iata } ?: FlightNumber(iata, "")
    return listOf(main) + (numbers - main)
}
