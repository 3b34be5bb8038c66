/*
 * Produces the best offer segment model from three streams: the search state, the hotel's filtered
 * offers, and the upsale the user checked. Any emission from one of them runs toModel again.
 * toModel picks initial, live, final or not-available from the search state and whether a cheapest
 * offer exists. switchUpsaleState only changes checkedUpsale, and the combined stream then
 * recomputes which offer is shown. Displayed prices pass through DisplayPriceConverter, using the
 * user's per-night preference and the night count.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import com.calbelor.api.model.Proposal
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.kotlin.upsaleOfferWithAnotherBed
import com.calbelor.sdk.kotlin.upsaleOfferWithBetterMealOrRefundable
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.OfferType
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.offers.view.offer.DiscountViewModel
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleViewModel
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.view.option.toOptionModels
import com.calbelor.utils.CompositeDisposableComponent
import com.calbelor.utils.DisplayPriceConverter
import com.calbelor.utils.kotlin.nameWithNumRooms
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.rxkotlin.Observables
import timber.log.Timber

/**
 * The best offer segment: the hotel's cheapest offer while the search runs (live) and once it is
 * final, with the upsales the user may switch to; without offers, why there are none.
 */
class BestOfferInteractor(
    private val hotelOffersRepository: HotelOffersRepository,
    private val searchRepository: SearchRepository,
    private val profilePreferences: ProfilePreferences,
    private val developerPreferences: DeveloperPreferences,
    private val priceFormatter: PriceFormatter,
    private val currencySignFormatter: CurrencySignFormatter,
    private val deviceInfo: DeviceInfo,
    private val stringProvider: StringProvider
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Read by HotelScreenInteractor's combinations. It stays empty until the first combined
     * emission, so the page waits for it.
     */
    val bestOfferModel: BehaviorRelay<BestOfferModel> = BehaviorRelay.create()

    /**
     * The upsale the user switched on, if any; a second switch of the same one turns it off.
     */
    private val checkedUpsale: BehaviorRelay<List<UpsaleModel>> = BehaviorRelay.createDefault(emptyList())

    init {
        observeBestOffer()
    }

    fun switchUpsaleState(model: UpsaleModel) {
        // The value is a list so the relay can hold "nothing checked" as an empty list instead of
        // null.
        val checked = checkedUpsale.value.orEmpty()
        // Offers are compared rather than whole models, so a rebuilt model with a new price or
        // isChecked flag still matches. For example, from [] switching A gives [A]. Switching A
        // again gives []. From [A], switching B gives [B].
        checkedUpsale.accept(if (checked.any { it.offer == model.offer }) emptyList() else listOf(model))
    }

    private fun observeBestOffer() {
        // checkedUpsale has a default value, so only the search and offers streams can delay the
        // first emission. After an error the chain emits Error and ends, and later search or offer
        // changes do not reach the relay.
        Observables.combineLatest(
            searchRepository.searchStream,
            hotelOffersRepository.hotelDataWithFilteredOffers,
            checkedUpsale
        ) { search, hotelData, checked -> toModel(search, hotelData, checked.firstOrNull()) }
            .onErrorReturnItem(BestOfferModel.Error)
            .subscribe(bestOfferModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    private fun toModel(search: Search, hotelData: GodHotel, checked: UpsaleModel?): BestOfferModel {
        val params = search.initialData.searchParams
        val currency = params.additionalData.currency
        val currencySign = currencySignFormatter.getSign(currency, false)
        // A hotel without a price group is treated as group 0.
        val priceGroup = hotelData.hotel.priceGroup ?: 0
        val cheapest = hotelData.minPriceOffer
        return when {
            // Checked first, so an errored or canceled search shows as not available even when
            // offers exist.
            search is Search.Error || search is Search.Canceled ->
                BestOfferModel.BestOfferNotAvailable(priceGroup, currencySign, BestOfferModel.BestOfferNotAvailable.Reason.NO_ACTIVE_SEARCH)
            // Covers two cases: no results yet, or results still coming with no offer found.
            // Progress is 1 once results exist and 0 otherwise. The price is formatted only when a
            // cheapest offer exists, for example before results arrive. Otherwise it is an empty
            // string.
            search !is Search.Results || (!search.isFinal && cheapest == null) -> BestOfferModel.BestOfferInitial(
                nights = params.calendarData.nightsCount,
                perNight = profilePreferences.totalPricePerNight.get(),
                progress = if (search is Search.Results) 1f else 0f,
                priceGroup = priceGroup,
                price = cheapest?.let { priceFormatter.format(displayPrice(it.price, params), currency) } ?: "",
                currencySign = currencySign
            )
            // Reached only for a final search with no offers. A sold-out availability gives
            // SOLD_OUT; anything else gives NO_OFFERS.
            cheapest == null -> BestOfferModel.BestOfferNotAvailable(
                priceGroup,
                currencySign,
                if (hotelData.roomsAvailability == RoomsAvailability.SOLD_OUT) {
                    BestOfferModel.BestOfferNotAvailable.Reason.SOLD_OUT
                } else {
                    BestOfferModel.BestOfferNotAvailable.Reason.NO_OFFERS
                }
            )
            // At this point the cheapest offer is non-null, and the search has results but is not
            // final. So the live model always shows the cheapest offer and ignores any checked
            // upsale.
            !search.isFinal -> BestOfferModel.BestOfferLive(
                progress = 1f,
                priceGroup = priceGroup,
                currencySign = currencySign,
                hotelPhotoId = hotelData.hotel.photoIds.firstOrNull(),
                roomPhotos = roomPhotos(hotelData, cheapest),
                hotelPropertyType = hotelData.hotel.propertyType,
                offerModel = cheapest.toOfferModel(hotelData, search),
                offer = cheapest
            )
            else -> {
                // A checked upsale is shown only while its offer is still among the filtered
                // offers. If a filter removes it, the cheapest offer is shown instead. The
                // more-offers button needs more than one offer, and isAllOffers holds when there
                // is exactly one.
                val offer = checked?.offer?.takeIf { it in hotelData.offers } ?: cheapest
                BestOfferModel.BestOfferFinal(
                    hotelPhotoId = hotelData.hotel.photoIds.firstOrNull(),
                    roomPhotos = roomPhotos(hotelData, offer),
                    hotelPropertyType = hotelData.hotel.propertyType,
                    offerModel = offer.toOfferModel(hotelData, search),
                    upsaleModel = UpsaleViewModel(upsales(hotelData, params, offer)),
                    showMoreOffersBtn = hotelData.offers.size > 1,
                    showBookBtn = true,
                    showUpdatePricesBtn = false,
                    searchTimestamp = search.searchInfo.searchTimestamp,
                    isAllOffers = hotelData.offers.size == 1,
                    offer = offer
                )
            }
        }
    }

    /**
     * Empty when the offer has no room type or the hotel has no photos for that room type's id.
     */
    private fun roomPhotos(hotelData: GodHotel, offer: Proposal): List<Long> =
        offer.roomType?.let { hotelData.hotel.photoIdsByRoomType[it.id] }.orEmpty()

    /**
     * A new converter is built on each call, so a change to the per-night preference applies the
     * next time the stream emits.
     */
    private fun displayPrice(price: Double, params: SearchParams): Double =
        DisplayPriceConverter(profilePreferences.totalPricePerNight.get(), params.calendarData.nightsCount)
            .displayPrice(price)

    /**
     * The better meal (or refundable) offer and the other bed type, each priced as the extra over
     * the cheapest offer; the one shown as best offer is checked.
     */
    private fun upsales(hotelData: GodHotel, params: SearchParams, shown: Proposal): List<UpsaleModel> {
        // With no cheapest offer there is nothing to price the extras against, so there are no
        // upsales.
        val cheapest = hotelData.minPriceOffer ?: return emptyList()
        val currency = params.additionalData.currency
        // The difference is taken before conversion. For example, with a cheapest offer of 100 and
        // an upsale of 130, the price of 30 is converted and formatted.
        fun extra(offer: Proposal) = priceFormatter.format(displayPrice(offer.price - cheapest.price, params), currency)
        val meal = hotelData.upsaleOfferWithBetterMealOrRefundable()?.let {
            // The refundable flag is set only when this offer is refundable and the cheapest is
            // not, so it marks a gain over the cheapest. isChecked is true only when this upsale
            // is the offer being shown.
            UpsaleModel.MealTypeUpsaleModel(
                mealType = it.options.mealType,
                refundable = it.options.refundable && !cheapest.options.refundable,
                adults = params.guestsData.adults,
                kids = params.guestsData.kids.size,
                nights = params.calendarData.nightsCount,
                price = extra(it),
                isEnabled = true,
                isChecked = it == shown,
                offer = it
            )
        }
        // The search's adult count is passed to the bed-type upsale lookup.
        val bed = hotelData.upsaleOfferWithAnotherBed(params.guestsData.adults)?.let {
            UpsaleModel.BedTypeUpsaleModel(
                bedType = it.options.bedType,
                price = extra(it),
                isEnabled = true,
                isChecked = it == shown,
                offer = it
            )
        }
        // Either upsale may be missing. When both exist, the meal upsale comes first.
        return listOfNotNull(meal, bed)
    }

    private fun Proposal.toOfferModel(hotelData: GodHotel, search: Search.Results): OfferModel {
        val params = search.initialData.searchParams
        val currency = params.additionalData.currency
        val nights = params.calendarData.nightsCount
        val perNight = profilePreferences.totalPricePerNight.get()
        val converter = DisplayPriceConverter(perNight, nights)
        // The id combines the room id and the gate id; for example, roomId 5 with gate 2 gives 5 +
        // 74 = 79. The main price goes through the display converter, while the per-night text
        // divides the raw total by the nights (300 over 3 nights gives 100). The expiration
        // timeout takes the gate's own TTL when there is one, and otherwise the search-wide TTL.
        return OfferModel(
            offerId = roomId + gate.id * 37,
            link = options.hotelWebsite,
            hotelName = hotelData.hotel.name,
            gateName = gate.name,
            gateId = gate.id,
            roomId = roomId,
            roomType = roomType,
            price = priceFormatter.format(converter.displayPrice(price), currency),
            priceWithFeesText = priceFormatter.format(converter.displayPrice(price), currency),
            pricePerNightInfoText = priceFormatter.format(price / nights, currency),
            priceJustTotalText = priceFormatter.format(price, currency),
            nights = nights,
            perNight = perNight,
            roomName = nameWithNumRooms(stringProvider),
            availableRooms = options.available.takeIf { it > 0 },
            options = options.toOptionModels(
                withBedType = developerPreferences.forceShowBedTypes.get(),
                stringProvider = stringProvider,
                offers = hotelData.offers
            ),
            discount = discount?.let {
                // The pre-discount price is converted the same way as the current price, so the
                // two are shown on the same basis.
                DiscountViewModel(
                    changePercentage = it.changePercentage,
                    priceBeforeDiscount = priceFormatter.format(converter.displayPrice(it.oldPrice), currency)
                )
            },
            offerType = when {
                // An offer with both a valid discount and a special offer is typed as DISCOUNT.
                hasValidDiscount() -> OfferType.DISCOUNT
                hasSpecialOffer() -> OfferType.SPECIAL_OFFER
                else -> OfferType.DEFAULT
            },
            timestamp = search.searchInfo.searchTimestamp,
            adults = params.guestsData.adults,
            kids = params.guestsData.kids.size,
            expirationTimeout = search.searchInfo.resultsTtlByGate[gate.id] ?: search.searchInfo.resultsTtl,
            mealType = options.mealType,
            refundable = options.refundable,
            isRtl = deviceInfo.isRtl
        )
    }
}
