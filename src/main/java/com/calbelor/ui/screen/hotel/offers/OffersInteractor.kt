/*
 * Turns a hotel's offers into the rows of the offers screen and publishes them through two relays.
 * The outer chain in observeOffers merges hotel data, search params, hotel info and the price
 * preferences, and rebuilds `filters` on each emission. It then calls filterOffers, which replaces
 * the inner chain. The inner chain reacts to the grouping mode, the local filters and the
 * global-filter switch, publishes the filtered offers, then groups and sorts them into
 * RoomViewModel rows. Each offer becomes an OfferModel with its prices, discount and expiry read
 * from the current search results.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.applyFilters
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.kotlin.sortedByDefault
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.OfferType
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.offers.filters.filter.DisableGlobalFilters
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersFilters
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersGroupSort
import com.calbelor.ui.screen.hotel.offers.filters.filter.OffersGroupSort.Type
import com.calbelor.ui.screen.hotel.offers.filters.filter.filter
import com.calbelor.ui.screen.hotel.offers.view.offer.DiscountViewModel
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.room.RoomViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.view.option.toOptionModels
import com.calbelor.utils.CompositeDisposableComponent
import com.calbelor.utils.DisplayPriceConverter
import com.calbelor.utils.kotlin.nameWithNumRooms
import com.calbelor.utils.kotlin.round
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.roundToLong
import timber.log.Timber

/**
 * Delegating to CompositeDisposableComponent.Impl supplies keepUntilDestroy, which ties each
 * subscription here to the component's lifetime.
 */
class OffersInteractor(
    private val developerPreferences: DeveloperPreferences,
    private val deviceInfo: DeviceInfo,
    private val filtersRepository: FiltersRepository,
    private val hotelAnalyticsData: HotelAnalyticsData,
    private val hotelOffersRepository: HotelOffersRepository,
    private val infoRepository: HotelInfoRepository,
    private val initialData: HotelScreenInitialData,
    private val priceFormatter: PriceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository,
    private val stringProvider: StringProvider,
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Assigned on every emission of the outer chain in observeOffers, so any read before the first
     * emission (for example resetFilters) throws UninitializedPropertyAccessException.
     */
    lateinit var filters: OffersFilters

    /**
     * A BehaviorRelay replays the latest screen model to each new subscriber, so a view that
     * attaches late still gets the current rows.
     */
    val roomModelStream = BehaviorRelay.create<OffersViewModel>()

    /**
     * Emits the filtered offers before grouping, including an empty list when nothing passes the
     * filters.
     */
    val filteredOffersStream = BehaviorRelay.create<List<Proposal>>()

    /**
     * Changing the group type re-runs the inner chain in filterOffers without reloading hotel
     * data.
     */
    val groupSort = OffersGroupSort()

    /**
     * When this emits true, the inner chain skips the global filters from FiltersRepository and
     * applies only the screen's own filters.
     */
    val disableGlobalFilters = DisableGlobalFilters()

    // An offer id is derived from its room id and gate id
    fun getOfferById(offerId: Int): Single<Proposal> = hotelOffersRepository.hotelDataWithAllOffers
        .firstOrError()
        .map { it.offers.first { proposal -> proposal.roomId + proposal.gate.id * 37 == offerId } }

    /**
     * Holds only the current inner chain from filterOffers, so it can be cleared separately from
     * the outer subscription.
     */
    private val filtersDisposable = CompositeDisposable()

    init {
        // Registers the inner composite with the component, so the active inner chain is also
        // disposed on destroy.
        filtersDisposable.keepUntilDestroy()
        observeOffers()
    }

    private fun observeOffers() {
        // combineLatest emits only after every source has emitted once. The currency value is
        // ignored in the lambda, but a currency change still triggers a rebuild so prices are
        // reformatted.
        Observables.combineLatest(
            hotelOffersRepository.hotelDataWithAllOffers,
            hotelOffersRepository.searchParams.toObservable(),
            infoRepository.hotelInfo.skip(1),
            profilePreferences.totalPricePerNight.asObservable(),
            profilePreferences.currency.asObservable(),
        ) { godHotel, searchParams, hotelInfo, showTotalPricePerNight, _ ->
            val filters =
                filtersRepository.filters?.takeIf { initialData.source is HotelSource.Results }
            // Global filters are passed in only when the screen was opened from results; otherwise
            // OffersFilters gets null. A new instance is created on each emission, which is why
            // filterOffers must resubscribe to it.
            this.filters = OffersFilters(filters, godHotel.offers)
            OfferObservedModel(hotelInfo.hotel, godHotel, searchParams, showTotalPricePerNight)
        }
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onError = Timber::w,
                onNext = ::filterOffers
            )
            .keepUntilDestroy()
    }

    /**
     * Runs once per outer emission and replaces the previous inner chain, since that chain
     * observed the previous `filters` instance.
     */
    private fun filterOffers(offerObservedModel: OfferObservedModel) {
        // clear() disposes the old inner subscription but keeps the composite usable. Without it,
        // stale chains would keep pushing old models into roomModelStream.
        filtersDisposable.clear()
        Observables.combineLatest(
            groupSort.observeGroupType(),
            filters.observe(),
            disableGlobalFilters.observe()
        ) { groupType, filters, disableGlobalFilters ->
            val filteredOffers = if (disableGlobalFilters) {
                offerObservedModel.hotelData.offers.filter(filters)
            } else {
                applyGlobalFilters(offerObservedModel.hotelData)
                    .offers
                    .filter(filters)
            }

            filteredOffersStream.accept(filteredOffers)

            // Stores whether the local filters are untouched, so analytics can tell filtered and
            // unfiltered views apart.
            hotelAnalyticsData.offersFilterInInitialState.set(filters.inInitialState())
            // With no offers left, a single ToughFilters row replaces the grouped list.
            val groupedSortedRooms = if (filteredOffers.isEmpty()) {
                listOf(RoomViewModel.ToughFilters)
            } else {
                // The copy swaps in the filtered offers, so grouping, sorting and the per-group
                // offer lists only see offers that passed the filters.
                groupSortOffers(
                    offerObservedModel = offerObservedModel.copy(
                        hotelData = offerObservedModel.hotelData.copy(offers = filteredOffers)
                    ),
                    groupType = groupType
                )
            }
            OffersViewModel(
                rooms = groupedSortedRooms,
                isFiltersInInitialState = filters.inInitialState(),
                groupByPrice = groupType == Type.ByPrice
            )
        }
            .subscribeOn(rxSchedulers.computation())
            .subscribeBy(
                onError = Timber::w,
                onNext = roomModelStream::accept
            )
            .addTo(filtersDisposable)
    }

    /**
     * The hotel is wrapped in a one-element list to reuse applyFilters. If the filters reject the
     * hotel itself, firstOrNull yields null and the unfiltered hotel is returned. A null
     * FiltersRepository.filters also returns the hotel unchanged.
     */
    private fun applyGlobalFilters(godHotel: GodHotel): GodHotel =
        filtersRepository.filters
            ?.let {
                listOf(godHotel).applyFilters(
                    listOf(
                        it.agencyFilters,
                        it.notDormitoryFilter,
                        it.priceFilter,
                        it.roomAmenityFilters
                    )
                ).firstOrNull()
            }
            ?: godHotel

    private fun groupSortOffers(
        offerObservedModel: OfferObservedModel,
        groupType: Type
    ): List<RoomViewModel> =
        when (groupType) {
            Type.ByRoom -> groupSortByRoom(offerObservedModel)
            Type.ByAgency -> groupSortByAgency(offerObservedModel)
            Type.ByPrice -> sortByPrice(offerObservedModel)
        }

    /**
     * Groups by room type (null is a valid key) and orders each group with sortedByDefault. Groups
     * are then ordered by the price of their first offer. For example, groups starting at 120 and
     * 90 are shown as the 90 group first.
     */
    private fun groupSortByRoom(offerObservedModel: OfferObservedModel): List<RoomViewModel> =
        offerObservedModel.hotelData
            .offers
            .groupBy { it.roomType }
            .mapValues { entry -> entry.value.sortedByDefault(offerObservedModel.hotel) }
            .toList()
            .sortedBy { (_, priceSortedOffers) -> priceSortedOffers.first().price }
            .map { (roomType, offers) ->
                with(offerObservedModel) {
                    // Room photos are looked up by room type id, with an empty list when the type
                    // is null or has no photos. nights is 1 when total price per night is shown,
                    // otherwise the search's night count.
                    RoomViewModel.RoomModel(
                        roomType = roomType,
                        hotelType = hotel.propertyType,
                        hotelPhoto = hotel.photoIds.getOrNull(0),
                        roomPhotos = roomType?.let { hotel.photoIdsByRoomType[it.id] }
                            ?: emptyList(),
                        offers = mapToOfferModel(
                            offers = offers,
                            offerObservedModel = offerObservedModel,
                            allOffers = offers
                        ),
                        nights =
                        if (showTotalPricePerNight) 1 else searchParams.calendarData.nightsCount
                    )
                }
            }
            .toList()

    /**
     * The offer at index 0 is flagged as the cheapest for determineOfferType. distinctBy keeps the
     * first model for each offerId, so a later duplicate is dropped.
     */
    private fun mapToOfferModel(
        offers: List<Proposal>,
        offerObservedModel: OfferObservedModel,
        allOffers: List<Proposal>
    ): List<OfferModel> = offers
        .mapIndexed { index, proposal ->
            offerObservedModel.run {
                proposal.toOfferModel(
                    hotel = hotel,
                    searchParams = searchParams,
                    allHotelOffers = allOffers,
                    showTotalPricePerNight = showTotalPricePerNight,
                    isCheapestOffer = index == 0
                )
            }
        }
        .distinctBy { it.offerId }

    /**
     * Groups by gate name and sorts each group by price rounded to a whole number. Prices 99.6 and
     * 100.4 both round to 100, and the stable sort keeps their incoming order. Groups are ordered
     * by their first offer's price.
     */
    private fun groupSortByAgency(offerObservedModel: OfferObservedModel): List<RoomViewModel> =
        offerObservedModel.hotelData
            .offers
            .groupBy { it.gate.name }
            .mapValues { entry ->
                entry.value
                    .sortedBy { it.price.roundToLong() }
            }
            .toList()
            .sortedBy { (_, priceSortedOffers) -> priceSortedOffers.first().price }
            .map { (agencyName, offers) ->
                RoomViewModel.AgencyModel(
                    gateName = agencyName,
                    offers = mapToOfferModel(
                        offers = offers,
                        offerObservedModel = offerObservedModel,
                        allOffers = offers
                    ),
                    nights =
                    if (offerObservedModel.showTotalPricePerNight) 1 else offerObservedModel.searchParams.calendarData.nightsCount
                )
            }

    /**
     * Builds one flat row per offer instead of groups. Option models here are built against all
     * filtered offers, not a single group. Only the first row after sorting counts as the
     * cheapest.
     */
    private fun sortByPrice(offerObservedModel: OfferObservedModel): List<RoomViewModel> {
        val sortedOffers = offerObservedModel.hotelData.offers.sortedBy { it.price.roundToLong() }
        return sortedOffers.mapIndexed { index, offer ->
            RoomViewModel.PriceModel(
                offer.toOfferModel(
                    hotel = offerObservedModel.hotel,
                    searchParams = offerObservedModel.searchParams,
                    allHotelOffers = offerObservedModel.hotelData.offers,
                    showTotalPricePerNight = offerObservedModel.showTotalPricePerNight,
                    isCheapestOffer = index == 0
                )
            )
        }
            .distinctBy { it.offer.offerId }
    }

    /**
     * Every price shown goes through the same DisplayPriceConverter, so the total or per-night
     * choice applies to the main price and the old discount price alike.
     */
    private fun Proposal.toOfferModel(
        hotel: Hotel,
        searchParams: SearchParams,
        allHotelOffers: List<Proposal>,
        showTotalPricePerNight: Boolean,
        isCheapestOffer: Boolean
    ): OfferModel {
        val diffNightCount = searchParams.calendarData.nightsCount

        val priceConverter = DisplayPriceConverter(showTotalPricePerNight, diffNightCount)
        val convertedPrice = priceConverter.displayPrice(price)

        // priceBeforeTax wins unless it is exactly 0.0, in which case price is used. The per-night
        // text divides this by the night count and rounds to 2 digits, so 100.0 over 3 nights
        // reads 33.33.
        val correctPrice = priceBeforeTax.takeIf { it != 0.0 } ?: price
        // The search stream must hold Search.Results while offers are shown; the cast throws
        // otherwise. The expiry uses the gate's own results TTL when one exists, and the
        // search-wide TTL when it does not.
        val searchResults = searchRepository.searchStream.value as Search.Results

        val convertedPriceWithFees = priceConverter.displayPrice(price)
        val currency = searchParams.additionalData.currency
        return OfferModel(
            offerId = roomId + gate.id * 37,
            link = options.hotelWebsite,
            hotelName = hotel.name,
            gateName = gate.name,
            gateId = gate.id,
            roomId = roomId,
            roomType = roomType,
            price = priceFormatter.format(convertedPrice, currency),
            priceWithFeesText = priceFormatter.format(convertedPriceWithFees, currency, fractionDigits = 2),
            pricePerNightInfoText = priceFormatter.format(
                (correctPrice / diffNightCount).round(2),
                currency,
                fractionDigits = 2
            ),
            priceJustTotalText = priceFormatter.format(correctPrice, currency, fractionDigits = 2),
            nights = diffNightCount,
            perNight = showTotalPricePerNight,
            roomName = nameWithNumRooms(stringProvider),
            availableRooms = options.available.takeIf { it > 0 },
            options = options.toOptionModels(
                withBedType = developerPreferences.forceShowBedTypes.get(),
                stringProvider = stringProvider,
                offers = allHotelOffers
            ),
            discount = discount?.let {
                // The old price passes through the same converter as the current price, so both
                // are comparable on screen.
                DiscountViewModel(
                    changePercentage = it.changePercentage,
                    priceBeforeDiscount = priceFormatter.format(
                        priceConverter.displayPrice(it.oldPrice),
                        currency
                    )
                )
            },
            offerType = determineOfferType(isCheapestOffer = isCheapestOffer),
            timestamp = searchResults.searchInfo.searchTimestamp,
            adults = searchParams.guestsData.adults,
            kids = searchParams.guestsData.kids.size,
            expirationTimeout = searchResults.searchInfo.resultsTtlByGate[gate.id]
                ?: searchResults.searchInfo.resultsTtl,
            mealType = options.mealType,
            refundable = options.refundable,
            isRtl = deviceInfo.isRtl
        )
    }

    /**
     * A valid discount takes precedence. A special offer is marked only on the first offer of its
     * list, and everything else is DEFAULT.
     */
    private fun Proposal.determineOfferType(isCheapestOffer: Boolean): OfferType = when {
        hasValidDiscount() -> OfferType.DISCOUNT
        hasSpecialOffer() && isCheapestOffer -> OfferType.SPECIAL_OFFER
        else -> OfferType.DEFAULT
    }

    /**
     * Resets the current OffersFilters instance. Its observe() stream in the inner chain then
     * emits and rebuilds the rows.
     */
    fun resetFilters() {
        filters.reset()
    }

    /**
     * A data class, so filterOffers can use copy() to replace hotelData while keeping the other
     * fields.
     */
    private data class OfferObservedModel(
        val hotel: Hotel,
        val hotelData: GodHotel,
        val searchParams: SearchParams,
        val showTotalPricePerNight: Boolean
    )
}
