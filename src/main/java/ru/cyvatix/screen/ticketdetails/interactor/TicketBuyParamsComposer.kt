/*
 * Builds purchase data for the proposal held in the ticket storage. It first checks connectivity
 * and search freshness, then combines search params, search data and the proposal into a BuyInfo.
 * The buy-params paths also store that BuyInfo in the buy repository and return the agency label.
 * The no-argument variants choose the storage's first agency and the first terms key of that
 * agency's filtered native prices.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import io.reactivex.Single
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.ticketdetails.error.NoInternetException
import ru.cyvatix.screen.ticketdetails.error.OutdatedSearchException
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.ProposalUtils

class TicketBuyParamsComposer(
    val searchParamsRepository: SearchParamsRepository,
    val searchDataRepository: SearchDataRepository,
    val deviceDataProvider: DeviceDataProvider,
    val buyRepository: BuyRepository,
    val proposalTicketStorage: ProposalTicketStorage
) {

    /**
     * Only the first segment's date is checked; first() throws if the search params have no
     * segments.
     */
    fun isCurrentSearchDatePassed() =
            DateUtils.isDateBeforeDateShiftLine(searchParamsRepository.getSearchParams().segments.first().date)

    fun generateBuyParamsAndGetAgencyName(): Single<String> {
        // fromCallable defers all work until subscription, so exceptions thrown here or in
        // createBuyInfoSync reach the subscriber as errors rather than the caller.
        return Single.fromCallable {
            val proposal = proposalTicketStorage.proposal
            val agencyId = proposalTicketStorage.getAgencies(proposal).first()
            // If the agency has no filtered prices, termsId is null and the BuyInfo gets empty
            // terms fields. An existing but empty key set makes first() throw instead.
            val termsId = proposal.filteredNativePrices[agencyId]?.keys?.first()
            generateBuyParamsSync(agencyId, termsId) }
    }

    fun generateBuyParamsAndGetAgencyName(gateKey: String, termsKey: String?): Single<String> {
        return Single.fromCallable { generateBuyParamsSync(gateKey, termsKey) }
    }

    fun createBuyInfo(): Single<BuyInfo> {
        return Single.fromCallable {
            val proposal = proposalTicketStorage.proposal
            val agencyId = proposalTicketStorage.getAgencies(proposal).first()
            val termsId = proposal.filteredNativePrices[agencyId]?.keys?.first()
            createBuyInfoSync(agencyId, termsId)
        }
    }

    fun initProposalId(proposalId: String) {
        proposalTicketStorage.proposalId = proposalId
    }

    fun getProposalId() = proposalTicketStorage.proposalId

    fun generateBuyParamsSync(agencyKey: String, termsKey: String?): String {
        val buyInfo = createBuyInfoSync(agencyKey, termsKey)
        // This call overwrites the BuyInfo kept in buyRepository, whereas createBuyInfo builds one
        // without storing it.
        buyRepository.buyInfo = buyInfo
        return buyInfo.gateLabel
    }

    fun isOnline() = deviceDataProvider.isInternetAvailable

    fun createBuyInfoSync(agencyKey: String, termsKey: String?): BuyInfo {
        // The checks run in this order, so being offline is reported before an outdated search.
        // Both checks fail before any proposal or search data is read.
        if (!isOnline()) throw NoInternetException()
        if (!searchParamsRepository.isSearchActual()) throw OutdatedSearchException()

        val proposal = proposalTicketStorage.proposal
        val searchData = searchDataRepository.getSearchData()
                ?: throw IllegalArgumentException("searchData is null!")

        val agency = searchData.getGateById(agencyKey)
        // A null termsKey or an unknown agency yields null terms, and the fallbacks below turn
        // those into empty strings and zero prices.
        val terms = proposal.terms[agencyKey]?.get(termsKey)

        val host = searchParamsRepository.getSearchParams().host
        val source = searchParamsRepository.getSearchParams().source
        val passengersCount = searchParamsRepository.passengersCount

        return BuyInfo(
                host,
                source,
                passengersCount,
                searchData.searchId,
                proposal.sign,
                agencyKey,
                agency?.label ?: "",
                agency?.assistedType == GateData.AssistedType.WEB_ASSISTED,
                agency?.assistedString ?: "",
                termsKey ?: "",
                terms?.url?.toString() ?: "",
                terms?.unifiedPrice ?: 0L,
                terms?.price ?: 0.0,
                terms?.currency ?: "",
                ProposalUtils.getProposalTypesList(proposal)
        )
    }
}
