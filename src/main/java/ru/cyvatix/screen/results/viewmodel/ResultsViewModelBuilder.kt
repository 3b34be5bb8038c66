/*
 * Builds the flight search results list for the results screen by reading the filtered proposals
 * and several repositories, and turning them into ResultItem entries for the screen.
 * generateResultsViewModel builds the list off the main thread. resultItems then picks the full
 * list or a reduced SDK list, depending on the app type. The full list puts header cards first,
 * then tickets, with promo, calendar, subscription and smart cards placed at fixed ticket indices.
 * Price calendar data, the open-jaw flag and smart cards are read once when the builder is
 * created, so later changes to the search parameters are not seen by those fields.
 */
package ru.cyvatix.screen.results.viewmodel

import com.ixdelia.maps.model.LatLng
import com.ixdelia.utils.BuildInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.cyvatix.api.min_prices.`object`.PriceCalendarResponse
import ru.cyvatix.core.ads.AdvertisementHolder
import ru.cyvatix.core.ads.api.entity.Emplacement.SEARCH_RESULTS
import ru.cyvatix.core.ads.model.AdvertisementState
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.utils.extractFlightNumbers
import ru.cyvatix.repositories.directflights.DirectFlightsRepository
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.pricecalendar.PriceCalendarLoader
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.smartcards.SmartCardsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.viewmodel.ResultViewType.ADVERT
import ru.cyvatix.screen.results.viewmodel.ResultViewType.CHEAPEST
import ru.cyvatix.screen.results.viewmodel.ResultViewType.CHEAPEST_DIRECT
import ru.cyvatix.screen.results.viewmodel.ResultViewType.COMFORTABLE_STOP
import ru.cyvatix.screen.results.viewmodel.ResultViewType.DIRECT
import ru.cyvatix.screen.results.viewmodel.ResultViewType.FASTEST
import ru.cyvatix.screen.results.viewmodel.ResultViewType.OPTIMAL
import ru.cyvatix.screen.results.viewmodel.ResultViewType.OVERDAY
import ru.cyvatix.screen.results.viewmodel.ResultViewType.POPULAR
import ru.cyvatix.screen.results.viewmodel.ResultViewType.REGULAR
import ru.cyvatix.screen.results.viewmodel.ResultViewType.SELECTED
import ru.cyvatix.search.CityNameProvider
import ru.cyvatix.search.SearchInfo
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

class ResultsViewModelBuilder(
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val searchDataRepository: SearchDataRepository,
    private val deviceDataProvider: DeviceDataProvider,
    smartCardsRepository: SmartCardsRepository,
    private val directFlightsRepository: DirectFlightsRepository,
    private val filtersRepository: FiltersRepository,
    private val advertisementHolder: AdvertisementHolder,
    private val advertTicketRepository: AdvertTicketRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val priceCalendarLoader: PriceCalendarLoader,
    private val searchInfo: SearchInfo,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val placesRepository: PlacesRepository,
    private val cityNameProvider: CityNameProvider,
    private val segmentViewModelBuilder: SegmentViewModelBuilder,
    private val appBuildInfo: AppBuildInfo
) {

    /**
     * Loaded once for the search parameters current at construction; getPriceCalendarViewModel and
     * canShowPriceCalendarCard reuse this snapshot.
     */
    private val priceCalendarData = priceCalendarLoader.getLoadedData(searchParamsRepository.getSearchParams())
    private val isOpenJaw = searchParamsRepository.isComplexSearch
    var scrollToTop = true
    /**
     * Keyed by the card's position, which is matched against the proposal index in allResultItems;
     * if two cards share a position, associateBy keeps the last one.
     */
    private val smartCards = smartCardsRepository.getSmartCards().associateBy { it.position }

    /**
     * fromCallable defers the list building until subscription, and subscribeOn moves it and the
     * following map onto a new thread. The ticket count comes from a second call to tickets(), not
     * from the items built, so it counts every filtered proposal, including collapsed Sapsan ones.
     */
    fun generateResultsViewModel(): Observable<ResultsViewModel> {
        return Observable.fromCallable { resultItems() }
            .subscribeOn(Schedulers.newThread())
            .map { ResultsViewModel(it, tickets().size, scrollToTop) }
    }

    fun resultItems() =
        if (appBuildInfo.appType == BuildInfo.AppType.SDK) {
            sdkResultItems()
        } else {
            allResultItems()
        }

    // Maps the first proposal type code to the badge shown on the ticket
    fun getBestProposalType(proposal: Proposal) = when (proposal.types?.firstOrNull()) {
        // Only the first entry of types is consulted; a null or empty list falls through to
        // REGULAR.
        1 -> ADVERT
        200 -> DIRECT
        2 -> SELECTED
        3 -> CHEAPEST
        4 -> COMFORTABLE_STOP
        5 -> CHEAPEST_DIRECT
        6 -> FASTEST
        7 -> OVERDAY
        8 -> POPULAR
        9 -> OPTIMAL
        else -> REGULAR
    }

    fun allResultItems(): AllResultsViewModel {
        val resultItems = mutableListOf<ResultItem>()
        val passengers = searchParamsRepository.getSearchParams().passengers.getPassengersCount()

        // Header items are added in this order: advertisement, advert ticket, metropolitan area,
        // clear filters; each one is skipped when its builder returns null.
        getAdvertisementViewModel()?.run { resultItems.add(this) }

        getAdvertTicketViewModel()?.run { resultItems.add(this) }

        getMetropolitanAreaViewModel(passengers)?.run { resultItems.add(this) }

        getClearFiltersViewModel()?.run { resultItems.add(this) }

        // Counts every header item added so far, not only ads, so with an advertisement and a
        // clear-filters card present this is 2.
        val adsCount = resultItems.size
        var isFirstSapsan = true

        tickets().forEachIndexed { index, proposal ->
            // Extra cards are placed before the ticket at these positions
            when (index) {
                // The card is added before the ticket with this index, so the price calendar
                // follows the first two tickets and never appears when there are fewer than three
                // proposals.
                2 -> getPriceCalendarViewModel(passengers)?.run { resultItems.add(this) }

                5 -> getHotelsPromoViewModel()?.run { resultItems.add(this) }

                6 -> getDirectFlightsViewModel()?.run { resultItems.add(this) }

                // Indices count every proposal, including Sapsan ones that produce no item, so a
                // card's visible position can sit earlier than its index.
                20 -> getDirectionSubscriptionViewModel()?.run { resultItems.add(this) }
            }

            getSmartCardViewModel(index)?.run { resultItems.add(this) }

            // Proposals whose validating carrier matches the remote-config carrier code collapse
            // into a single SapsanViewModel built from the first such proposal; later matches add
            // nothing.
            if (proposal.validatingCarrier == remoteConfigRepository.sapsanCarrierIata()) {
                if (isFirstSapsan) {
                    resultItems.add(ResultItem.SapsanViewModel(
                        proposal.sign,
                        proposal.totalPriceWithFilters,
                        passengers,
                        proposal.validatingCarrier
                    ))
                    isFirstSapsan = false
                }
            } else {
                resultItems.add(createTicketViewModel(proposal, getBestProposalType(proposal)))
            }
        }
        return AllResultsViewModel(resultItems, adsCount)
    }

    /**
     * Reduced list with no advertisements, advert ticket, inline cards, smart cards or Sapsan
     * collapsing; every filtered proposal becomes a ticket.
     */
    fun sdkResultItems(): AllResultsViewModel {
        val resultItems = mutableListOf<ResultItem>()
        val passengers = searchParamsRepository.getSearchParams().passengers.getPassengersCount()

        getMetropolitanAreaViewModel(passengers)?.run { resultItems.add(this) }

        getClearFiltersViewModel()?.run { resultItems.add(this) }
        val adsCount = resultItems.size

        tickets().forEach { proposal ->
            resultItems.add(createTicketViewModel(proposal, getBestProposalType(proposal)))
        }
        return AllResultsViewModel(resultItems, adsCount)
    }

    fun getHotelsPromoViewModel(): ResultItem.HotelsPromoViewModel? =
        if (isOpenJaw) {
            null
        } else {
            // Uses the destination of the first search segment; first() throws if the segment list
            // is empty.
            val destinationIata = searchParamsRepository.getSearchParams().segments.first().destination
            val cityName = cityNameProvider.getAirportName(destinationIata)
            // Returns null when the city has no coordinates; a missing airport name becomes an
            // empty string.
            placesRepository.getCityForIataSync(destinationIata).coordinates?.let {
                ResultItem.HotelsPromoViewModel(LatLng(it.latitude, it.longitude), cityName.orEmpty())
            }
        }

    fun createTicketViewModel(proposal: Proposal, type: ResultViewType, iata: String = proposal.validatingCarrier, isInFavorite: Boolean = proposal.isInFavorites): ResultItem {
        val passengersCount = searchParamsRepository.getSearchParams().passengers.getPassengersCount()
        // The walk-transfer lookup runs only for OVERDAY tickets.
        val walkTransferCityName = if (type == OVERDAY) getWalkTransferCityName(proposal) else ""
        return ResultItem.TicketViewModel(
            ticketHash = proposal.sign,
            type = if (type == OVERDAY && walkTransferCityName.isEmpty()) {
                // An OVERDAY ticket with no qualifying long transfer is shown as REGULAR, so the
                // badge and city name always appear together.
                REGULAR
            } else {
                type
            },
            segments = createSegmentViewModels(proposal.segments),
            isFavouritesEnabled = type != ADVERT && appBuildInfo.subscriptionsFeatureEnabled,
            inFavourites = isInFavorite,
            price = proposal.totalPriceWithFilters,
            rating = proposal.rating,
            passengersCount = passengersCount,
            flightNumbers = extractFlightNumbers(proposal, iata),
            availableSeatsCount = proposal.availableSeatsMap.get(proposal.filteredNativePrices.keys.firstOrNull()),
            cityName = walkTransferCityName
        )
    }

    /**
     * The advert ticket takes its flight-number carrier from the repository's logo code instead of
     * the validating carrier, and it is always marked as not in favourites.
     */
    fun getAdvertTicketViewModel() = advertTicketRepository.getAdvertTicket()?.let { advertTicket ->
        createTicketViewModel(advertTicket, ADVERT, advertTicketRepository.getAirlineLogoIata(), false)
    }

    fun getSmartCardViewModel(position: Int): ResultItem.SmartCardViewModel? =
        smartCards[position]
            ?.takeIf { it.deeplink != "cyvatix://google_plus" }
            ?.let {
                ResultItem.SmartCardViewModel(
                    cardId = it.id,
                    traceId = it.traceId,
                    message = it.content,
                    title = it.name,
                    buttonName = it.controlOptions?.buttonName ?: "",
                    deeplink = it.deeplink
                )
            }

    fun getDirectionSubscriptionViewModel(): ResultItem.FavouritesViewModel? {
        // blockingGet waits on the subscription check; inside generateResultsViewModel this
        // happens on the worker thread, not the caller's.
        return if (appBuildInfo.subscriptionsFeatureEnabled && !isSubscribedToDirection().blockingGet()) {
            ResultItem.FavouritesViewModel(false)
        } else {
            null
        }
    }

    fun getDirectFlightsViewModel(): ResultItem.DirectFlightsViewModel? {
        // Needs non-null direct-flight data and a true showDirectFlightsCard before the card is
        // built.
        return directFlightsRepository.directFlightsData?.takeIf { showDirectFlightsCard() }?.let {
            ResultItem.DirectFlightsViewModel(it)
        }
    }

    fun getPriceCalendarViewModel(passengerCount: Int): ResultItem.PriceCalendarViewModel? {
        val depart = searchParamsRepository.getSearchParams().segments.first().date
        // The card is built only when canShowPriceCalendarCard accepts the cached calendar data
        // for the first segment's departure date.
        return if (canShowPriceCalendarCard(priceCalendarData, depart)) {
            ResultItem.PriceCalendarViewModel(depart, passengerCount, priceCalendarData)
        } else {
            null
        }
    }

    fun getClearFiltersViewModel(): ResultItem.ClearFiltersViewModel? {
        // Shown only while at least one ticket filter is enabled and the device is not a landscape
        // tablet; it carries the filtered count next to the repository's ticket count.
        return if (filtersRepository.ticketFilters.enabledFilters().isNotEmpty()) {
            if (!deviceDataProvider.isLandscapeTablet()) {
                ResultItem.ClearFiltersViewModel(searchDataRepository.getFilteredProposalsList().size, filtersRepository.ticketsCount)
            } else {
                null
            }
        } else {
            null
        }
    }

    fun getMetropolitanAreaViewModel(passengers: Int): ResultItem.MetropolisViewModel? {
        val priceFilterNear = filtersRepository.metropolitanFilters.findFilter(PriceFilter::class.java)
        // A missing price filter counts as a lowest price of 0.
        val lowestPriceNear = priceFilterNear?.params?.start ?: 0L

        val priceFilterOne = filtersRepository.oneAirportFilters.findFilter(PriceFilter::class.java)
        val lowestPriceForOneAirport = priceFilterOne?.params?.start ?: 0L

        // The card appears only when the single-airport minimum is strictly higher; for example,
        // 12000 against 9000 gives a difference of 3000, and equal prices give null.
        return if (lowestPriceForOneAirport > lowestPriceNear) {
            val priceDifference = lowestPriceForOneAirport - lowestPriceNear
            ResultItem.MetropolisViewModel(priceDifference,
                filtersRepository.isMetropolis,
                searchDataRepository.getSearchData()?.segments?.map { segment -> Pair(segment.originalOrigin, segment.originalDestination) }
                    ?: emptyList(),
                passengers)
        } else {
            null
        }
    }

    fun showDirectFlightsCard(): Boolean {
        val directFlightsData = directFlightsRepository.directFlightsData
        // The card needs depart dates, return dates too unless the search has no return date, and
        // a search that itself has no direct flights.
        val notEmpty = directFlightsData?.departDates != null
        val isOneWay = (searchParamsRepository.getReturnDate() == null)
        val notEmptyReturn = directFlightsRepository.directFlightsData?.returnDates != null
        val noDirectFlights = !searchInfo.hasDirectFlights()

        return notEmpty && (isOneWay || notEmptyReturn) && noDirectFlights
    }

    fun createSegmentViewModels(segments: List<ProposalSegment>): List<SegmentViewModel> {
        // Each segment is mapped in order by segmentViewModelBuilder, and the list is presized to
        // the segment count.
        val result = ArrayList<SegmentViewModel>(segments.size)
        segments.forEach { proposalSegment ->
            result.add(segmentViewModelBuilder.mapFrom(proposalSegment))
        }
        return result
    }

    fun isSubscribedToDirection(): Single<Boolean> =
        directionSubscriptionsRepository.hasDirectionSubscription(searchParamsRepository.getSearchParams())

    fun canShowPriceCalendarCard(data: Map<String, PriceCalendarResponse>, depart: String): Boolean {
        val searchParams = searchParamsRepository.getSearchParams()

        // Accepts only searches whose children and infants counts are both 0, with getType() equal
        // to 0 and trip class "Y".
        val isCorrectSearchParams =
            searchParams.passengers.children == 0 &&
                searchParams.passengers.infants == 0 &&
                searchParams.getType() == 0 &&
                searchParams.tripClass == "Y"

        // The data argument is checked for emptiness, but hasEnoughData is given the cached
        // priceCalendarData field.
        return (isCorrectSearchParams && data.isNotEmpty() && priceCalendarLoader.hasEnoughData(priceCalendarData, depart))
    }

    fun getAdvertisementViewModel(): ResultItem.AdvertisementViewModel? =
        advertisementHolder
            .get(SEARCH_RESULTS)
            ?.takeIf { it.state is AdvertisementState.ReadyToDisplay }
            ?.run { ResultItem.AdvertisementViewModel(this) }

    fun tickets(): List<Proposal> {
        // Read fresh on every call, so repeated calls can reflect filter changes made in between.
        return searchDataRepository.getFilteredProposalsList()
    }

    // A transfer of seven hours or more is treated as a walk transfer
    fun getWalkTransferCityName(proposal: Proposal): String {
        // Delay is compared against 420 minutes: a delay of 420 qualifies and 419 does not. Only
        // the first qualifying flight is used, and its departure airport names the city.
        val flight = proposal.allFlights.firstOrNull {
            it.delay >= TimeUnit.HOURS.toMinutes(7)
        }
        // An empty string means no walk transfer; createTicketViewModel relies on that to
        // downgrade OVERDAY.
        return flight?.departure?.let {
            placesRepository.getCityNameForIataSync(it)
        } ?: ""
    }

    companion object
}
