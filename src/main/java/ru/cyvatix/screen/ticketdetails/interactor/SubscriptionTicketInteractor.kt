/*
 * Reads a followed ticket from the subscriptions database and turns it into the detail screen's
 * model; it also prepares the ticket's purchase or removes its subscription. Each public entry
 * point finds the ticket through ticket() and its search through searchParams(). loadViewModel and
 * prepareBuy wrap their work in a Single, so it runs when and where the caller subscribes, while
 * unsubscribe is not wrapped.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import io.reactivex.Single
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.ProposalUtils
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.repositories.baggage.BaggageInfoRepository
import ru.cyvatix.repositories.buy.BuyInfo
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.plane.PlanesRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.repositories.ticket.ShortUrlRepository
import ru.cyvatix.repositories.ticket.TicketHintsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.screen.ticket.interactor.TicketBuyInteractor
import ru.cyvatix.screen.ticketdetails.buildFlightItem
import ru.cyvatix.screen.ticketdetails.buildSegmentHeaderItem
import ru.cyvatix.screen.ticketdetails.buildTransferItem
import ru.cyvatix.screen.ticketdetails.error.NoInternetException
import ru.cyvatix.screen.ticketdetails.model.SubscriptionTicketModel
import ru.cyvatix.screen.ticketdetails.model.TitleModel
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsAdditionalButtonsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsCharterItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsPriceItem
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.PriceUtil

/**
 * Builds a followed ticket's details from the subscriptions database, where the proposal and the
 * search it came from are stored, and prepares its purchase.
 */
class SubscriptionTicketInteractor(
    private val ticketHintsRepository: TicketHintsRepository,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val subscriptionTasksRepository: SubscriptionTasksRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val shortUrlRepository: ShortUrlRepository,
    private val ticketBuyInteractor: TicketBuyInteractor,
    private val subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
    private val ticketSubscriptionsRepository: TicketSubscriptionsRepository,
    private val placesRepository: PlacesRepository,
    private val planesRepository: PlanesRepository,
    private val baggageInfoRepository: BaggageInfoRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val localeRepository: LocaleRepository,
    private val appBuildInfo: AppBuildInfo
) {

    /**
     * buildViewModel checks UPDATING first, so a ticket being updated shows UPDATING even if it
     * has left the results.
     */
    enum class BuyButtonState { UPDATING, DEFAULT, DISAPPEARED }

    /**
     * Matches either the ticket id or its hash and takes the first match. When nothing matches,
     * first() throws NoSuchElementException.
     */
    fun ticket(ticketId: String): TicketSubscriptionDBData =
        subscriptionsDBHandler.getAllTickets().first { it.ticketId == ticketId || it.ticketHash == ticketId }

    /**
     * Throws IllegalStateException with this message when the ticket has no direction or the
     * direction has no parsed params.
     */
    fun searchParams(ticket: TicketSubscriptionDBData): SearchParams =
        checkNotNull(ticket.directionSubscriptionDBModel?.parsedSearchParams) { "Ticket without direction" }

    /**
     * The segment index comes before the flight index, and an index past the end throws.
     */
    fun flight(ticketId: String, segmentIndex: Int, flightIndex: Int): Flight =
        ticket(ticketId).parsedProposal.getSegmentFlights(segmentIndex)[flightIndex]

    /**
     * fromCallable defers the database read until subscription. A failure from ticket() or
     * searchParams() arrives as the Single's error.
     */
    fun loadViewModel(ticketId: String, isUpdating: Boolean): Single<SubscriptionTicketModel> =
        Single.fromCallable { buildViewModel(ticket(ticketId), isUpdating) }

    private fun buildViewModel(ticket: TicketSubscriptionDBData, isUpdating: Boolean): SubscriptionTicketModel {
        val proposal = ticket.parsedProposal
        val searchParams = searchParams(ticket)
        val passengersCount = searchParams.passengers.passengersCount
        val airports = airports(proposal)
        val airlines = subscriptionsDBHandler.airlines ?: emptyMap()
        // Items go in display order: the price, then for each segment its header and its flights,
        // with a transfer between each pair of neighbours, then the charter marker, then the
        // buttons. A segment of three flights gives header, flight 0, transfer 0 to 1, flight 1,
        // transfer 1 to 2, flight 2.
        val items = mutableListOf<TicketDetailsItem>()
        // A null agency and a single agency hide the agency label and the agencies button. While
        // updating, isActual is false, which disables the price.
        items += TicketDetailsPriceItem(
            price = ticket.price,
            passengersCount = passengersCount,
            agency = null,
            isSingleAgency = true,
            isActual = !isUpdating,
            isBaggageInfoAvailable = false,
            totalPricePerPassenger = false,
            disappearedFromResults = ticket.isDisappearedFromResults
        )
        proposal.segments.forEachIndexed { segmentIndex, segment ->
            items += buildSegmentHeaderItem(segment, airports)
            segment.flights.forEachIndexed { flightIndex, flight ->
                if (flightIndex > 0) {
                    val previous = segment.flights[flightIndex - 1]
                    items += buildTransferItem(previous, flight, airports, emptyMap(), false)
                }
                items += buildFlightItem(flight, null, airlines, airports, planesRepository.aircrafts, segmentIndex, flightIndex, true)
            }
        }
        if (proposal.isCharter) items += TicketDetailsCharterItem()
        // The ticket is already followed, so the buttons show the subscribed state. Sharing is
        // off, so the share button stays hidden.
        items += TicketDetailsAdditionalButtonsItem(SubscribeButtonState.SUBSCRIBED, subscriptionsAvailable = true, sharingAvailable = false)
        val buyButtonState = when {
            isUpdating -> BuyButtonState.UPDATING
            ticket.isDisappearedFromResults -> BuyButtonState.DISAPPEARED
            else -> BuyButtonState.DEFAULT
        }
        // The title uses only the first segment: the departure of its first flight and the arrival
        // of its last. It falls back to the airport code when no city was found, and an empty
        // proposal or segment makes first() throw.
        val first = proposal.segments.first().flights
        return SubscriptionTicketModel(
            items,
            TitleModel(
                airports[first.first().departure]?.city ?: first.first().departure,
                airports[first.last().arrival]?.city ?: first.last().arrival,
                searchParams.type == 1
            ),
            buyButtonState,
            PriceUtil.formatPriceWithCurrency(ticket.price, passengersCount)
        )
    }

    /**
     * The stored proposal carries no airport names: each code is looked up in the places base,
     * and an unknown code keeps no city.
     */
    private fun airports(proposal: Proposal): Map<String, AirportData> =
        proposal.allFlights.flatMap { listOf(it.departure, it.arrival) }.distinct().associateWith { iata ->
            AirportData().apply {
                // blockingGet blocks the calling thread once per distinct code: flights A to B and
                // B to C give codes A, B, C and three lookups. An empty name becomes null, so the
                // title falls back to the code.
                city = placesRepository.getCityNameForIata(iata).blockingGet().takeIf { it.isNotEmpty() }
            }
        }

    /**
     * Prepares the purchase at the ticket's best agency and keeps it for the purchase browser;
     * returns the agency's name.
     */
    fun prepareBuy(ticketId: String): Single<String> = Single.fromCallable {
        // Checked before any database read, so when offline the Single fails with
        // NoInternetException.
        if (!deviceDataProvider.isInternetAvailable) throw NoInternetException()
        val ticket = ticket(ticketId)
        val proposal = ticket.parsedProposal
        val searchParams = searchParams(ticket)
        // The first sorted gate wins; a null or empty sorted list falls back to the first gate in
        // the terms, and first() throws when the terms are empty too.
        val gateKey = ticket.parsedSortedGates?.firstOrNull() ?: proposal.terms.keys.first()
        // termsKey is null when the gate has no terms. The purchase then carries an empty terms
        // key and URL and zero prices.
        val termsKey = proposal.terms[gateKey]?.keys?.firstOrNull()
        val terms = termsKey?.let { proposal.terms[gateKey]?.get(it) }
        val buyInfo = BuyInfo(
            searchParams.host,
            searchParams.source,
            searchParams.passengers.passengersCount,
            ticket.searchId.orEmpty(),
            proposal.sign,
            gateKey,
            gateKey,
            false,
            "",
            termsKey.orEmpty(),
            terms?.url?.toString().orEmpty(),
            terms?.unifiedPrice ?: 0L,
            terms?.price ?: 0.0,
            terms?.currency.orEmpty(),
            ProposalUtils.getProposalTypesList(proposal)
        )
        // Saved before the label is emitted, so the purchase data is stored by the time a
        // subscriber receives it.
        ticketBuyInteractor.saveBuyInfo(buyInfo)
        buyInfo.gateLabel
    }

    /**
     * Stops following the ticket.
     */
    fun unsubscribe(ticketId: String) {
        // Runs on the calling thread, and a missing ticket or direction throws here directly.
        val ticket = ticket(ticketId)
        val searchParams = searchParams(ticket)
        ticketSubscriptionsRepository.removeTicket(
            ticket,
            ticket.parsedProposal.sign,
            searchParams.hashString,
            ticket.ticketId
        )
    }
}
