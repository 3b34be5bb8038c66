/*
 * Collects analytics for actions on the ticket details screen. setSaleUpClicked looks up the
 * current and upsell proposals, stores the price gap in USD, and overwrites fields of the shared
 * resultsStatsData object with the upsell ticket's data. It then passes the selected types to
 * buyStatsInteractor and sends a TicketTapped event. generateBoughtTicketStatsParams builds
 * purchase parameters from the stored proposal and the current search data, and
 * saveBoughtTicketStatsParams hands them to buyStatsInteractor.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.results.stats.ResultsStatistics
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData
import ru.cyvatix.statistics.event.ResultsEvent
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.extentions.codeshare

class TicketStatsInteractor(
    private val resultsStatsPersistentData: ResultsStatsPersistentData,
    private val resultsStatistics: ResultsStatistics,
    private val searchParamsRepository: SearchParamsRepository,
    private val searchDataRepository: SearchDataRepository,
    private val buyStatsInteractor: TicketBuyStatisticsInteractor,
    private val proposalTicketStorage: ProposalTicketStorage,
    private val filtersStatsPersistentData: FiltersStatsPersistentData,
    private val planesRepository: PlanesRepository
) {

    fun setSaleUpClicked(currentProposalId: String, targetProposalId: String) {
        // If either hash has no proposal, the method returns before any stats field is written.
        val currentTicketParams = searchDataRepository.getProposalByHash(currentProposalId) ?: return
        val upSaleTicketParams = searchDataRepository.getProposalByHash(targetProposalId) ?: return
        val price = currentTicketParams.totalPriceWithFilters
        val upSalePrice = upSaleTicketParams.totalPriceWithFilters
        // The difference is computed in calculatePriceDifferenceInUsd, and the same value is
        // stored both as the persistent upsell delta and as resultsStatsData.upsell.
        val priceDifference = calculatePriceDifferenceInUsd(price, upSalePrice)
        resultsStatsPersistentData.upsaleDeltaInUsd = priceDifference
        val searchParams = searchParamsRepository.getSearchParams()
        val searchData = searchDataRepository.searchData
        val resultsStatsData = resultsStatistics.resultsStatsData
        resultsStatsData.setAirline(searchData?.airlines, upSaleTicketParams.validatingCarrier)
        resultsStatsData.price = upSaleTicketParams.bestPrice
        resultsStatsData.filterApplied = filtersStatsPersistentData.appliedFilters
        val airports = upSaleTicketParams.segmentsAirports
        resultsStatsData.airports = airports.flatten()
        resultsStatsData.setSearchRoute(searchParams)
        resultsStatsData.flightDuration =
            DateUtils.convertMinutesToHMString(upSaleTicketParams.durationInMinutes)
        resultsStatsData.setNumConnections(upSaleTicketParams)
        // types is replaced with a new single-element list, not appended to, and this list is read
        // back at the end of the method.
        resultsStatsData.types = listOf(11)
        resultsStatsData.sorting = searchDataRepository.sortingType
        // Code share is read from the upsell proposal, like the other fields.
        resultsStatsData.codeShare = upSaleTicketParams.codeshare()
        resultsStatsData.upsell = priceDifference
        resultsStatsData.referringScreen = "ticket upsell"
        val aircraftsWithDetails = planesRepository.aircrafts.keys
        resultsStatsData.setAircraftsCoverage(
            upSaleTicketParams.allFlights,
            aircraftsWithDetails
        )
        resultsStatsData.searchParams = searchParams
        // This passes the list assigned a few lines above, because resultsStatsData is the same
        // object held by resultsStatistics.
        buyStatsInteractor.setSelectedTicketTypes(resultsStatistics.resultsStatsData.types)
        // The event is sent only after every field is filled, so it carries the upsell ticket's
        // data.
        resultsStatistics.sendEvent(ResultsEvent.TicketTapped)
    }

    fun calculatePriceDifferenceInUsd(
        price: Long,
        upSalePrice: Long
    ): Long? {
        // The result is upsell minus current, so a cheaper upsell gives a negative value; for
        // example, 1000 and 1200 give 200 before conversion.
        val priceDifference = upSalePrice - price
        // The result is nullable, and a null from the conversion is stored and sent unchanged by
        // setSaleUpClicked.
        return PriceUtil.convertPriceToUsd(priceDifference)
    }

    fun saveBoughtTicketStatsParams() {
        buyStatsInteractor.setBoughtTicketParams(generateBoughtTicketStatsParams())
    }

    fun sendBuyButtonEventError(failType: String) {
        buyStatsInteractor.sendBuyButtonEventError(failType)
    }


    fun generateBoughtTicketStatsParams(): TicketBuyStatisticsInteractor.BoughtTicketStatsParams {
        val proposal = proposalTicketStorage.proposal

        // A missing search result stops building the parameters with an exception instead of
        // returning partial data.
        val searchData = searchDataRepository.searchData
            ?: throw IllegalArgumentException("SearchData is null")

        // Only the first agency is used, and first() throws if the proposal has no agencies.
        val agencyId = proposalTicketStorage.getAgencies(proposal).first()

        // The term is null only when the agency has no entry in the map, but an entry with an
        // empty key set makes first() throw.
        val term = proposal.filteredNativePrices[agencyId]
            ?.keys
            ?.first()

        return TicketBuyStatisticsInteractor.BoughtTicketStatsParams(
            proposal = proposal,
            searchParams = searchParamsRepository.getSearchParams(),
            gateKey = agencyId,
            airlines = searchData.airlines,
            gates = searchData.gatesInfo,
            termsKey = term,
            searchId = searchData.searchId
        )
    }
}
