/*
 * Builds the text and link used to share a hotel. It waits for hotel info, the full offer list and
 * the search params, asks the sharing repository for a link, and turns the first result into a
 * SharingViewModel. The text joins the hotel name, the best offer's formatted price when there is
 * one, and the link. Along the way it records in the analytics data whether the link is short.
 */
package com.calbelor.ui.screen.hotel.main.sharing

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.kotlin.bestMinOffer
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.sharing.SharingRepository
import com.ixdelia.utils.DeviceInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables

class SharingInteractor(
    private val analyticsData: HotelAnalyticsData,
    private val deviceInfo: DeviceInfo,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelInfoRepo: HotelInfoRepository,
    private val priceFormatter: PriceFormatter,
    private val sharingRepository: SharingRepository
) {

    fun share(): Single<SharingViewModel> {
        // combineLatest emits only after each of the three sources has emitted once, then again on
        // every later change. firstOrError keeps just the first view model, and the Single fails
        // if the stream completes before producing one.
        return Observables.combineLatest(hotelInfoRepo.hotelInfo, hotelOffersRepository.hotelDataWithAllOffers, hotelOffersRepository.searchParams.toObservable()) { hotelInfo, hotelData, searchParams ->
            Triple(hotelInfo.hotel, hotelData, searchParams)
        }
            .flatMap { observeHotelLink(it.first, it.third, it.second.offers) }
            .firstOrError()
    }

    fun observeHotelLink(
        hotel: Hotel,
        searchParams: SearchParams,
        offers: List<Proposal>
    ): Observable<SharingViewModel> {
        // Each emitted link yields one view model, and the short-link flag is stored in analytics
        // before the text is built.
        return sharingRepository.observeHotelLink(hotel.id, searchParams, deviceInfo.isTablet)
            .doOnNext { analyticsData.sharingShortcut.set(it.isShort) }
            .flatMapSingle { shortcutLink ->
                val text = composeSharingText(shortcutLink.link, hotel, searchParams, offers)
                Single.just(SharingViewModel(hotel, searchParams, offers, shortcutLink.link, text))
            }
    }

    fun composeSharingText(
        link: String,
        hotel: Hotel,
        searchParams: SearchParams,
        offers: List<Proposal>
    ): String {
        // Without offers or a best price the text is "name — link". With a best price it sits
        // between the two.
        return hotel.name.let {
            // A null from the formatter also ends up as an empty price, so the price part is
            // dropped rather than shown blank.
            val price = if (hasPriceInfo(offers)) formatBestPrice(hotel, searchParams, offers) else ""
            if (price.isNotEmpty()) {
                "$it — $price — $link"
            } else {
                "$it — $link"
            }
        }
    }

    /**
     * Only checks that the list is non-empty; whether a best offer actually exists is decided in
     * formatBestPrice.
     */
    fun hasPriceInfo(offers: List<Proposal>) = offers.isNotEmpty()

    fun formatBestPrice(hotel: Hotel, searchParams: SearchParams, offers: List<Proposal>): String {
        val bestMinOffer = offers.bestMinOffer(hotel)
        if (bestMinOffer != null) {
            // The price is formatted in the currency carried by the search params, not in any
            // currency taken from the offer.
            return priceFormatter.format(bestMinOffer.price, searchParams.additionalData.currency) ?: ""
        }
        return ""
    }
}
