/*
 * Works on one subscribed direction at a time, looked up by its id. buildViewModel reads the
 * direction and its tickets, sorts the tickets and builds the row list the feature flag picks. It
 * returns those rows with the route's codes. observeChanges merges the ticket and update streams
 * so the caller knows when to build again. Toggles and removals go straight to the repositories,
 * and startUpdate searches the direction again through SearchManager. Every method that looks up
 * the direction throws when the id is unknown.
 */
package ru.cyvatix.screen.subscriptions.interactor

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import io.reactivex.Observable
import io.reactivex.Single
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.core.utils.FlightNumber
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.viewmodel.SegmentViewModelBuilder
import ru.cyvatix.screen.subscriptions.model.DirectionInfoPriceViewModel
import ru.cyvatix.screen.subscriptions.model.DirectionNotificationsViewModel
import ru.cyvatix.screen.subscriptions.model.OutdatedTicketsViewModel
import ru.cyvatix.screen.subscriptions.model.SubscribeToTicketsViewModel
import ru.cyvatix.screen.subscriptions.model.SubscriptionItem
import ru.cyvatix.screen.subscriptions.model.TicketsNotificationsViewModel
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionHeaderViewModel
import ru.cyvatix.screen.subscriptions.model.legacy.RemoveAllFooterViewModel
import ru.cyvatix.screen.subscriptions.model.legacy.RouteHeaderViewModel
import ru.cyvatix.screen.subscriptions.model.legacy.TicketSubscriptionViewModel
import ru.cyvatix.screen.subscriptions.model.legacy.TicketSubscriptionsViewModel
import ru.cyvatix.search.SearchManager
import ru.cyvatix.source.DeviceDataProvider

/**
 * The saved tickets of one subscribed direction: builds the screen's rows (the redesigned set or
 * the legacy one, by the feature flag), and toggles, updates and removes them.
 */
class TicketSubscriptionsInteractor(
    private val appPreferences: AppPreferences,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val deviceDataProvider: DeviceDataProvider,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val placesRepository: PlacesRepository,
    private val searchManager: SearchManager,
    private val subscriptionsStatistics: SubscriptionsStatistics,
    private val subscriptionsUpdateRepository: SubscriptionsUpdateRepository,
    private val ticketSubscriptionsRepository: TicketSubscriptionsRepository,
    private val segmentViewModelBuilder: SegmentViewModelBuilder,
    private val featureFlagsRepository: FeatureFlagsRepository
) {

    /**
     * Asks the device provider again on each read.
     */
    val isOnline: Boolean get() = deviceDataProvider.isInternetAvailable

    /**
     * Emits whenever either repository stream emits; the values are typed Any.
     */
    fun observeChanges(): Observable<Any> = Observable.merge(
        ticketSubscriptionsRepository.observe(),
        subscriptionsUpdateRepository.observe()
    )

    /**
     * checkNotNull throws IllegalStateException with the id in its message when the database has
     * no such direction.
     */
    fun direction(directionId: String): DirectionSubscriptionDBModel =
        checkNotNull(directionSubscriptionsRepository.database.getDirection(directionId)) { "No direction $directionId" }

    fun tickets(directionId: String): List<TicketSubscriptionDBData> =
        ticketSubscriptionsRepository.getTicketsForDirectionSync(directionId)

    /**
     * The build is deferred until subscription and runs on the subscribing thread. This matters
     * because it makes blocking place lookups.
     */
    fun loadViewModel(directionId: String, updating: Boolean): Single<TicketSubscriptionsViewModel> =
        Single.fromCallable { buildViewModel(directionId, updating) }

    fun buildViewModel(directionId: String, updating: Boolean): TicketSubscriptionsViewModel {
        // The direction and its tickets are read again on each build.
        val direction = direction(directionId)
        val searchParams = direction.parsedSearchParams
        val tickets = sortTickets(tickets(directionId))
        val items = if (featureFlagsRepository.isEnabled(FeatureFlag.SUBSCRIPTIONS_REDESIGN)) {
            redesignedItems(direction, searchParams, tickets, updating)
        } else {
            legacyItems(direction, searchParams, tickets, updating)
        }
        // Example: segments A to B and B to C give A, B, C. first() throws if the parameters have
        // no segments.
        val routeIatas = listOf(searchParams.segments.first().origin) + searchParams.segments.map { it.destination }
        // Also reports whether the direction has any tickets.
        return TicketSubscriptionsViewModel(routeIatas, tickets.isNotEmpty(), items, updating)
    }

    /**
     * Tickets still on sale come first, cheapest first; the outdated ones follow in the same order.
     */
    fun sortTickets(tickets: List<TicketSubscriptionDBData>): List<TicketSubscriptionDBData> =
        tickets.sortedWith(compareBy<TicketSubscriptionDBData>({ !it.isActual }, { it.price }))

    /**
     * Rows come in this order: direction info and price, direction notifications, then either the
     * subscribe-to-tickets prompt alone or the ticket notifications row, an optional outdated row
     * and the tickets.
     */
    private fun redesignedItems(
        direction: DirectionSubscriptionDBModel,
        searchParams: SearchParams,
        tickets: List<TicketSubscriptionDBData>,
        updating: Boolean
    ): List<SubscriptionItem> {
        val passengersCount = searchParams.passengers.passengersCount
        val items = mutableListOf<SubscriptionItem>()
        items += DirectionInfoPriceViewModel(openJawSegments(searchParams), passengersCount, emptyList())
        items += DirectionNotificationsViewModel(direction.minPrice, 0L, passengersCount, direction.isNotificationRequired)
        // With no tickets, the list stops after the prompt.
        if (tickets.isEmpty()) {
            items += SubscribeToTicketsViewModel
            return items
        }
        items += TicketsNotificationsViewModel(direction.isTicketSubscriptionNotificationRequired)
        // Example: five tickets with two no longer on sale give an outdated row with the count 2.
        val outdated = tickets.count { !it.isActual }
        // minOf is safe here because the empty case has already returned; it takes the earliest
        // search time among all tickets.
        if (outdated > 0) items += OutdatedTicketsViewModel(tickets.minOf { it.searchTime }, updating, outdated)
        items += tickets.map { ticketViewModel(it, searchParams) }
        return items
    }

    /**
     * The legacy list is one header carrying all flags, a route header for type 1 only, the
     * tickets, and a remove-all footer when there is at least one ticket.
     */
    private fun legacyItems(
        direction: DirectionSubscriptionDBModel,
        searchParams: SearchParams,
        tickets: List<TicketSubscriptionDBData>,
        updating: Boolean
    ): List<SubscriptionItem> {
        val items = mutableListOf<SubscriptionItem>()
        items += DirectionHeaderViewModel(
            price = direction.minPrice,
            delta = null,
            passengersCount = searchParams.passengers.passengersCount,
            notificationRequired = direction.isNotificationRequired,
            ticketSubscriptionNotificationRequired = direction.isTicketSubscriptionNotificationRequired,
            showOutdatedMessage = tickets.any { !it.isActual },
            updating = updating,
            hasTicketSubscriptions = tickets.isNotEmpty()
        )
        // The same type 1 sets isOpenJaw on each ticket row.
        if (searchParams.type == 1) items += RouteHeaderViewModel(openJawSegments(searchParams))
        items += tickets.map { ticketViewModel(it, searchParams) }
        if (tickets.isNotEmpty()) items += RemoveAllFooterViewModel
        return items
    }

    /**
     * Maps one stored ticket to a row. Its segments and flight numbers come from the stored
     * proposal, and departDatePassed is the inverse of the stored not-passed flag.
     */
    private fun ticketViewModel(ticket: TicketSubscriptionDBData, searchParams: SearchParams): TicketSubscriptionViewModel {
        val proposal = ticket.parsedProposal
        return TicketSubscriptionViewModel(
            ticketHash = ticket.ticketHash,
            segments = proposal.segments.map { segmentViewModelBuilder.mapFrom(it) },
            price = ticket.price,
            priceDelta = ticket.priceDelta,
            passengersCount = searchParams.passengers.passengersCount,
            flightNumbers = proposal.allFlights.map { FlightNumber(it.operatingCarrier, it.number) },
            isActual = ticket.isActual,
            departDatePassed = !ticket.isOriginDateNotPassed,
            isDisappearedFromResult = ticket.isDisappearedFromResults,
            isOpenJaw = searchParams.type == 1,
            availableSeatsCount = null
        )
    }

    /**
     * Two blocking city lookups per segment, which hold the calling thread until each returns.
     */
    private fun openJawSegments(searchParams: SearchParams): List<OpenJawViewSegment> =
        searchParams.segments.map {
            OpenJawViewSegment(
                placesRepository.getCityForIata(it.origin).blockingGet(),
                placesRepository.getCityForIata(it.destination).blockingGet(),
                it.date
            )
        }

    /**
     * Throws like direction() when the id is unknown.
     */
    fun isSearchDatePassed(directionId: String): Boolean = !direction(directionId).isOriginDateNotPassed

    /**
     * Updates the saved tickets by searching the direction again.
     */
    fun startUpdate(directionId: String) {
        // Searches again with the direction's stored parameters, tagged as coming from
        // subscriptions.
        searchManager.prepareAndStartSearch(direction(directionId).parsedSearchParams, SearchSource.SUBSCRIPTIONS)
    }

    fun toggleBestPriceNotifications(directionId: String) {
        // The repository gets the destination before the origin.
        val route = routeOf(directionId)
        directionSubscriptionsRepository.toggleDirectionNotificationRequired(directionId, route.second, route.first)
    }

    fun toggleTicketsNotifications(directionId: String) {
        directionSubscriptionsRepository.toggleTicketsNotificationRequired(directionId, "tickets", "all")
    }

    fun removeTicket(directionId: String, ticketHash: String) {
        // first() throws NoSuchElementException when no ticket of this direction has that hash.
        val ticket = tickets(directionId).first { it.ticketHash == ticketHash }
        ticketSubscriptionsRepository.removeTicket(ticket, ticket.parsedProposal.sign, directionId, ticket.ticketId)
    }

    fun removeAllTickets(directionId: String) {
        // Removes the tickets one at a time through the same call as removeTicket.
        tickets(directionId).forEach { ticket ->
            ticketSubscriptionsRepository.removeTicket(ticket, ticket.parsedProposal.sign, directionId, ticket.ticketId)
        }
    }

    fun resetNewPriceReceived(directionId: String) {
        // Clears the direction's new-price state in the repository.
        directionSubscriptionsRepository.resetNewPriceReceived(directionId)
    }

    /**
     * The direction's origin and final destination.
     */
    private fun routeOf(directionId: String): Pair<String, String> {
        // Example: segments A to B and B to C give the pair (A, C). Empty segments make first()
        // throw.
        val segments = direction(directionId).parsedSearchParams.segments
        return segments.first().origin to segments.last().destination
    }
}
