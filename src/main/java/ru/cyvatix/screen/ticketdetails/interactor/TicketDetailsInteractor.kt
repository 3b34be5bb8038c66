/*
 * Builds the ticket details list of a search result and handles its subscribe, flight-info and
 * restart requests. setProposalId has to come first, because every later member reads the proposal
 * back from the same ProposalTicketStorage. buildViewModel reads the repositories synchronously
 * and blocks while the hints load. loadViewModel defers that work into a Single, so the caller
 * chooses the thread. subscribeState is shared with the presenter: setSubscribeInProgress sets it
 * around toggleSubscription, and any build made meanwhile shows it instead of the stored state.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import io.reactivex.Single
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.ads.AdvertisementHolder
import ru.cyvatix.core.ads.api.entity.Emplacement
import ru.cyvatix.core.ads.model.AdvertisementState
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.saleup.SaleUpRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.repositories.ticket.TicketHintsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.screen.ticketdetails.buildFlightItem
import ru.cyvatix.screen.ticketdetails.buildSegmentHeaderItem
import ru.cyvatix.screen.ticketdetails.buildTransferItem
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsModel
import ru.cyvatix.screen.ticketdetails.model.TitleModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAdditionalButtonsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAdditionalInfoItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAdvertisementItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsCharterItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsPriceItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSaleUpItem
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions.model.AddTicketSubscriptionModel
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.PriceUtil

/**
 * Builds the ticket details screen of a search result from the proposal the storage holds: price,
 * each segment with its flights and transfers, the charter mark, cheaper alternatives, hints, the
 * ready advertisement and the subscribe and share buttons.
 */
class TicketDetailsInteractor(
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val subscriptionTasksRepository: SubscriptionTasksRepository,
    private val saleUpRepository: SaleUpRepository,
    private val ticketHintsRepository: TicketHintsRepository,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val ticketSubscriptionsRepository: TicketSubscriptionsRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val statsPrefsRepository: StatsPrefsRepository,
    private val placesRepository: PlacesRepository,
    private val planesRepository: PlanesRepository,
    private val searchManager: SearchManager,
    private val proposalTicketStorage: ProposalTicketStorage,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val advertisementHolder: AdvertisementHolder,
    private val localeRepository: LocaleRepository,
    private val appBuildInfo: AppBuildInfo
) {

    /**
     * The subscribe button's state while a request runs; null means it follows the stored
     * subscriptions.
     */
    private var subscribeState: SubscribeButtonState? = null

    /**
     * Must run before buildViewModel, flight or toggleSubscription; the presenter calls it in
     * attachView just before the first load.
     */
    fun setProposalId(proposalId: String) {
        proposalTicketStorage.proposalId = proposalId
    }

    /**
     * Each read goes back to the storage, so two reads may see different proposals if the id
     * changes in between.
     */
    val proposal: Proposal get() = proposalTicketStorage.proposal

    val isOnline: Boolean get() = deviceDataProvider.isInternetAvailable

    val tripClass: String get() = searchParamsRepository.getSearchParams().tripClass

    val passengers: Passengers get() = searchParamsRepository.getPassengers()

    /**
     * The index order here is segment then flight, the reverse of the listener's
     * onFlightInfoClicked parameters. An index outside the built rows throws
     * IndexOutOfBoundsException.
     */
    fun flight(segmentIndex: Int, flightIndex: Int): Flight = proposal.getSegmentFlights(segmentIndex)[flightIndex]

    /**
     * fromCallable runs nothing until subscription, so the blocking hints call runs on the
     * subscriber's scheduler. A thrown exception, such as the missing search data below, reaches
     * the subscriber as an error.
     */
    fun loadViewModel(): Single<TicketDetailsModel> = Single.fromCallable { buildViewModel() }

    fun buildViewModel(): TicketDetailsModel {
        // One local copy keeps the whole build on a single proposal, even if the storage changes
        // midway.
        val proposal = proposal
        // Without search data this throws IllegalStateException, which reaches the presenter as an
        // error and shows its error view.
        val searchData = checkNotNull(searchDataRepository.getSearchData()) { "No search data" }
        val passengersCount = searchParamsRepository.passengersCount
        // The first agency names the price row. An empty list still counts as a single agency: for
        // [] the label is null and isSingleAgency is true; for two agencies it is false.
        val agencies = proposalTicketStorage.getAgencies(proposal)
        val items = mutableListOf<TicketDetailsItem>()
        items += TicketDetailsPriceItem(
            price = proposal.bestPrice,
            passengersCount = passengersCount,
            agency = agencies.firstOrNull()?.let { searchData.getGateById(it)?.label },
            isSingleAgency = agencies.size <= 1,
            isBaggageInfoAvailable = baggageInfoRepository.isBaggageInfoAvailable,
            totalPricePerPassenger = false
        )
        items += segmentItems(proposal, searchData, agencies)
        if (proposal.isCharter) items += TicketDetailsCharterItem()
        // Cheaper candidates are chosen from the currently filtered proposals, not from every
        // result.
        val saleUps = saleUpRepository.getSaleUpItemsForProposal(searchDataRepository.getFilteredProposalsList(), proposal, 0)
        if (saleUps.isNotEmpty()) items += TicketDetailsSaleUpItem(saleUps)
        // A failure of the hints turns into an empty list, so the screen still builds without the
        // hints row. blockingGet holds the calling thread until the hints arrive.
        val hints = ticketHintsRepository.loadHints(proposal, agencies, searchParamsRepository.getSearchParams())
            .onErrorReturnItem(emptyList())
            .blockingGet()
        if (hints.isNotEmpty()) items += TicketDetailsAdditionalInfoItem(hints)
        // An advertisement in any state other than ReadyToDisplay, or none at all, adds no row.
        advertisementHolder.get(Emplacement.TICKET_DETAILS)
            ?.takeIf { it.state is AdvertisementState.ReadyToDisplay }
            ?.let { items += TicketDetailsAdvertisementItem(it) }
        // The PROGRESS set during a toggle wins; otherwise the state follows the stored ticket
        // subscriptions.
        items += TicketDetailsAdditionalButtonsItem(
            state = subscribeState ?: currentSubscribeState(proposal),
            subscriptionsAvailable = true,
            sharingAvailable = true
        )
        // The header price string is formatted from the best price together with the passenger
        // count.
        return TicketDetailsModel(
            items,
            titleModel(proposal, searchData),
            PriceUtil.formatPriceWithCurrency(proposal.bestPrice, passengersCount)
        )
    }

    /**
     * For each segment this emits a header and then its flights, with a transfer row before every
     * flight but the first. A segment A→B, B→C, C→D gives header, flight 0, transfer, flight 1,
     * transfer, flight 2.
     */
    private fun segmentItems(proposal: Proposal, searchData: SearchData, agencies: List<String>): List<TicketDetailsItem> {
        val items = mutableListOf<TicketDetailsItem>()
        // The baggage list may be null or shorter than the segments; getOrNull then gives the
        // flight no baggage info instead of throwing.
        val baggage = baggageInfoRepository.getProposalBaggageInfoList(proposal, agencies)
        val aircrafts = planesRepository.aircrafts
        proposal.segments.forEachIndexed { segmentIndex, segment ->
            items += buildSegmentHeaderItem(segment, searchData.airports)
            segment.flights.forEachIndexed { flightIndex, flight ->
                if (flightIndex > 0) {
                    val previous = segment.flights[flightIndex - 1]
                    // An airport missing from the search data counts as a null country. One
                    // missing side therefore marks a country change; two missing sides do not.
                    val isCountryChange = searchData.airports[previous.arrival]?.country != searchData.airports[flight.departure]?.country
                    items += buildTransferItem(previous, flight, searchData.airports, emptyMap(), isCountryChange)
                }
                items += buildFlightItem(
                    flight,
                    baggage?.getOrNull(segmentIndex)?.flightsBaggageInfo?.getOrNull(flightIndex),
                    searchData.airlines,
                    searchData.airports,
                    aircrafts,
                    segmentIndex,
                    flightIndex,
                    false
                )
            }
        }
        return items
    }

    /**
     * The title uses only the first segment: for flights A→B and B→C it reads A to C. An empty
     * segment or flight list throws NoSuchElementException.
     */
    private fun titleModel(proposal: Proposal, searchData: SearchData): TitleModel {
        val origin = proposal.segments.first().flights.first().departure
        val destination = proposal.segments.first().flights.last().arrival
        return TitleModel(
            searchData.airports[origin]?.city ?: origin,
            searchData.airports[destination]?.city ?: destination,
            searchParamsRepository.isComplexSearch
        )
    }

    /**
     * The stored ticket subscriptions are matched by the proposal's sign.
     */
    private fun currentSubscribeState(proposal: Proposal) =
        if (ticketSubscriptionsRepository.hasTicketWithTicketSign(proposal.sign)) SubscribeButtonState.SUBSCRIBED
        else SubscribeButtonState.UNSUBSCRIBED

    fun isSubscribed(): Boolean = currentSubscribeState(proposal) == SubscribeButtonState.SUBSCRIBED

    fun setSubscribeInProgress(inProgress: Boolean) {
        // Passing false clears the override, so the next build reads the stored state again.
        subscribeState = if (inProgress) SubscribeButtonState.PROGRESS else null
    }

    /**
     * Follows the ticket's price, or stops following it, under the search's direction.
     */
    fun toggleSubscription() {
        val proposal = proposal
        val searchParams = searchParamsRepository.getSearchParams()
        // The search params' hash string serves as the direction id for both removing and adding.
        val directionId = searchParams.hashString
        // The ticket id is generated from the proposal and the passengers. SubscriptionsDBHandler
        // uses the same generateId to match a subscribed ticket against new results.
        val ticketId = proposal.generateId(searchParams.passengers)
        // The branch follows the stored subscriptions, not the PROGRESS override, which the
        // presenter sets before calling this.
        if (isSubscribed()) {
            ticketSubscriptionsRepository.removeTicket(proposal, searchParams, directionId, ticketId)
        } else {
            // Unlike buildViewModel, this tolerates missing search data: the search id becomes
            // empty and the gates an empty map.
            val searchData = searchDataRepository.getSearchData()
            ticketSubscriptionsRepository.addTicketSubscription(
                AddTicketSubscriptionModel(
                    ticketId,
                    proposal,
                    searchParams,
                    proposal.bestPrice,
                    searchParamsRepository.searchTimeOfLastSearch,
                    searchData?.searchId.orEmpty(),
                    searchData?.gatesInfo ?: emptyMap()
                ),
                proposal.sign,
                directionId
            )
        }
    }

    /**
     * Any trip class other than "Y" is refused; the presenter checks this only before subscribing,
     * not before unsubscribing.
     */
    fun isSubscriptionForbidden(): Boolean = searchParamsRepository.getSearchParams().tripClass != "Y"

    fun restartSearch() {
        // The search restarts with the current params and is reported as started from the search
        // form.
        searchManager.prepareAndStartSearch(searchParamsRepository.getSearchParams(), SearchSource.SEARCH_FORM)
    }
}
