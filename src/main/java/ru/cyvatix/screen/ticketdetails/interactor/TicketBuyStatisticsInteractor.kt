/*
 * Copies details of a chosen proposal into the persistent buy-statistics record and counts browser
 * openings in the results statistics. setSelectedTicketTypes stores ticket types on that same
 * record, and setBoughtTicketParams then copies them into its type field, so the types must be set
 * before the params. Buy-button failures are passed on unchanged to the purchase browser
 * statistics interactor.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.purchase_browser.statistics.PurchaseBrowserStatisticsInteractor
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.data.BuyStatisticsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.utils.extentions.codeshare

class TicketBuyStatisticsInteractor(
    private val browserStatisticsPersistentData: BuyStatisticsPersistentData,
    private val referringScreenRepository: ReferringScreenRepositoryInterface,
    private val resultsStatsPersistentData: ResultsStatsPersistentData,
    private val buyEventSentInteractor: PurchaseBrowserStatisticsInteractor,
) {

    /**
     * Input bundle for one purchase: gateKey picks both the agency label and the terms map, and
     * the indices are zero-based.
     */
    class BoughtTicketStatsParams(
        val proposal: Proposal,
        val searchParams: SearchParams?,
        val gateKey: String,
        val airlines: Map<String, AirlineData>?,
        val gates: Map<String, GateData>?,
        val termsKey: String?,
        val searchId: String?,
        val isFromFavourites: Boolean = false,
        val agencyIndex: Int? = null,
        val offerIndex: Int? = null,
    )

    /**
     * Overwrites every listed field on the shared record each call, so values from an earlier
     * purchase do not survive except where an input is null and skipped.
     */
    fun setBoughtTicketParams(statsParams: BoughtTicketStatsParams) {
        with(browserStatisticsPersistentData) {
            direct = (statsParams.proposal.isDirect)
            // Distinct marketing carriers, shown by airline name where it is known
            val airlinesList = statsParams.proposal.allFlights.asSequence().map { it.marketingCarrier }.toSet()
                    .map { carrierCode ->
                        statsParams.airlines?.get(carrierCode)?.name ?: carrierCode
                    }.toList()
            airlines = (airlinesList)
            airlinesNum = (airlinesList.size)
            // Takes whatever setSelectedTicketTypes last stored on the record.
            type = (selectedTicketTypes)
            isFromFavourites = (statsParams.isFromFavourites)
            codeshare = (statsParams.proposal.codeshare())
            // Falls back to the raw gate key when gates is null or lacks that key.
            agency = (statsParams.gates?.get(statsParams.gateKey)?.label ?: statsParams.gateKey)
            // Terms are found by gate, then by termsKey; if either lookup misses, both baggage
            // fields become null.
            val terms = statsParams.proposal.terms[statsParams.gateKey]?.get(statsParams.termsKey)
            val baggageInfo = terms?.baggageInfo?.baggageInfo
            baggage = (baggageInfo?.bagsType)
            baggageType = (baggageInfo?.bagsString)
            searchId = (statsParams.searchId)
            // One entry per segment, first and last airport of each; an empty segment airport list
            // would throw NoSuchElementException.
            departureAirports = (statsParams.proposal.segmentsAirports.map { segment -> segment.first() })
            arrivalAirports = (statsParams.proposal.segmentsAirports.map { segment -> segment.last() })
            departureDates = (statsParams.proposal.segments.map { segment ->
                segment.flights.first().run { "$departureDate $departureTime" }
            })
            arrivalDates = (statsParams.proposal.segments.map { segment ->
                segment.flights.last().run { "$arrivalDate $arrivalTime" }
            })
            // Converted to one-based, so index 0 is stored as 1; null stays null.
            agencyIndex = (statsParams.agencyIndex?.plus(1))
            offerIndex = (statsParams.offerIndex?.plus(1))
            referringScreen = (referringScreenRepository.getCurrentReferringScreen())
            passengersCount = (statsParams.searchParams?.passengers?.passengersCount)
            // Flight codes join operating carrier and number, e.g. "SU" and "100" give "SU100",
            // flattened across all segments in order.
            flights = (statsParams.proposal.segments.map { segment ->
                segment.flights.map { flight -> flight.operatingCarrier + flight.number }
            }.flatten())
            // Without search params the nested search data keeps its previous contents.
            statsParams.searchParams?.let {
                searchParamsStatisticsData.setData(it)
            }
            openedTime = (System.currentTimeMillis())
            // Incremented on every call, so calling twice for one purchase counts two openings.
            resultsStatsPersistentData.browserOpenedTimes++
        }
    }

    fun setSelectedTicketTypes(selectedTicketTypes: List<Int>?) {
        browserStatisticsPersistentData.selectedTicketTypes = selectedTicketTypes
    }

    fun sendBuyButtonEventError(failType: String) {
        buyEventSentInteractor.sendBuyTicketErrorEvent(failType)
    }

}
