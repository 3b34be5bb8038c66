/*
 * Turns the chosen offer plus live hotel info, hotel offers and search parameters into one
 * BookingConfirmViewModel. viewModel joins the three sources, and for each combined emission
 * toViewModel rebuilds every section from scratch. The sections are the hotel header with its
 * single map marker, the offer options and photos, the formatted prices, the dates and guest
 * counts, and the free cancellation row. The offer itself is read from the initial data each time,
 * so only the hotel, offers and search parts can change between emissions.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.Hotel
import com.calbelor.core.R
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.kotlin.hasSpecialOffer
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.OfferType
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.location.marker.MarkerViewModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.ui.view.option.toOptionModels
import com.calbelor.utils.DisplayPriceConverter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * Builds the booking confirmation of the chosen offer from the hotel's info, its offers and the
 * search it was found by.
 */
class BookingConfirmInteractor(
    private val data: BookingConfirmInitialData,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepository: HotelInfoRepository,
    private val profilePreferences: ProfilePreferences,
    private val developerPreferences: DeveloperPreferences,
    private val priceFormatter: PriceFormatter,
    private val deviceInfo: DeviceInfo,
    private val stringProvider: StringProvider
) {

    /**
     * combineLatest waits until each of the three sources has emitted at least once, then emits a
     * freshly built model whenever any of them emits again; an error from any source ends the
     * combined stream.
     */
    fun viewModel(): Observable<BookingConfirmViewModel> =
        Observables.combineLatest(
            hotelInfoRepository.getHotelInfo(),
            hotelOffersRepository.hotelDataWithAllOffers,
            hotelOffersRepository.searchParams.toObservable()
        ) { info, hotelData, params -> toViewModel(info.hotel, hotelData, params) }

    private fun toViewModel(hotel: Hotel, hotelData: GodHotel, params: SearchParams): BookingConfirmViewModel {
        val offer = data.offer
        // nightsCount feeds the price converter, the nights field and the nights plural, so all
        // three always agree.
        val nights = params.calendarData.nightsCount
        // The search currency, not the profile one; it formats both prices, and
        // priceDetails.currency keeps it only when it differs from the profile currency, e.g.
        // search USD with profile EUR gives USD, while EUR for both gives null.
        val currency = params.additionalData.currency
        // The current price and the pre-discount price both pass through this one converter with
        // the same nights count, so the two shown amounts stay comparable.
        val converter = DisplayPriceConverter(false, nights)
        // The order of checks decides overlaps: an offer with both a valid discount and a special
        // offer is shown as DISCOUNT.
        val offerType = when {
            offer.hasValidDiscount() -> OfferType.DISCOUNT
            offer.hasSpecialOffer() -> OfferType.SPECIAL_OFFER
            else -> OfferType.DEFAULT
        }
        val price = priceFormatter.format(converter.displayPrice(offer.price), currency)
        // Fixed choices in this builder: priceParts stays empty, taxes are Empty, and poiScores
        // and the hints are null. Room photos come from photoIdsByRoomType keyed by the room type
        // id, empty when the offer has no room type or the map has no entry; hotelPhotoId is the
        // first hotel photo or null. The guests line counts adults plus kids, e.g. 2 adults and 1
        // child give 3 for both the plural choice and the number shown. Missing check-in or
        // check-out times become empty strings.
        return BookingConfirmViewModel(
            hotelInfo = BookingConfirmViewModel.HotelInfoViewModel(
                rating = hotel.rating,
                stars = hotel.stars,
                propertyType = hotel.extendedPropertyType.propertyName(stringProvider),
                hotelLocationModel = HotelLocationModel(
                    hotelName = hotel.name,
                    address = hotel.address,
                    location = hotel.coordinates,
                    mapMarkers = listOf(MarkerViewModel(hotel.coordinates, hotel.name, R.drawable.hl_ic_map_marker_hotel)),
                    poiScores = null,
                    distancePois = emptyList(),
                    hotelHintModel = null
                )
            ),
            offer = BookingConfirmViewModel.OfferViewModel(
                offer = offer,
                guestsData = params.guestsData,
                options = offer.options.toOptionModels(
                    withBedType = developerPreferences.forceShowBedTypes.get(),
                    stringProvider = stringProvider,
                    offers = hotelData.offers
                ),
                hotelPhotoId = hotel.photoIds.firstOrNull(),
                hotelPropertyType = hotel.propertyType,
                photos = offer.roomType?.let { hotel.photoIdsByRoomType[it.id] }.orEmpty(),
                offerHint = null,
                isRtl = deviceInfo.isRtl
            ),
            priceDetails = BookingConfirmViewModel.PriceDetailsViewModel(
                priceParts = emptyList(),
                price = price,
                offerType = offerType,
                priceBeforeDiscount = offer.discount?.let { priceFormatter.format(converter.displayPrice(it.oldPrice), currency) },
                nights = nights,
                currency = currency.takeIf { it != profilePreferences.currency.get() }
            ),
            excludedTaxes = BookingConfirmViewModel.ExcludedTaxesViewModel.Empty,
            dates = BookingConfirmViewModel.DatesViewModel(
                arrival = params.calendarData.checkIn,
                arrivalDetails = hotel.checkIn?.toString().orEmpty(),
                departure = params.calendarData.checkOut,
                departureDetails = hotel.checkOut?.toString().orEmpty(),
                guests = stringProvider.getQuantityString(R.plurals.hl_guests_count, params.guestsData.adults + params.guestsData.kids.size, params.guestsData.adults + params.guestsData.kids.size),
                guestsDetails = stringProvider.getQuantityString(R.plurals.hl_nights, nights, nights)
            ),
            freeCancel = if (offer.options.refundable) {
                // Only refundable offers get the free cancellation row; the others get Empty,
                // which carries no text.
                BookingConfirmViewModel.FreeCancelViewModel.Content(stringProvider.getString(R.string.hl_free_cancellation))
            } else {
                BookingConfirmViewModel.FreeCancelViewModel.Empty
            }
        )
    }
}
