/*
 * Writes what the hotel screen shows and does into the shared HotelAnalyticsData, which
 * HotelAnalytics reads when it sends events. Construction runs restart(), so the hotel ID is set
 * and dataLoaded is false before any fill call; fillBestOfferData later sets it to true. Events go
 * out through a PublishRelay, so only subscribers present at the moment of emission receive them.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Fills the hotel screen's analytics data from what the screen shows and does, and emits the
 * events that the data completes.
 */
class HotelAnalyticsInteractor(
    private val data: HotelAnalyticsData,
    private val hotelOffersRepository: HotelOffersRepository,
    private val initialData: HotelScreenInitialData
) {

    private val events: PublishRelay<HotelAnalyticsEvent> = PublishRelay.create()

    init {
        restart()
    }

    fun analyticsEvents(): Observable<HotelAnalyticsEvent> = events

    /**
     * Starts the data of a new load of the hotel.
     */
    fun restart() {
        data.hotelId.set(initialData.hotelId.toString())
        data.dataLoaded.set(false)
    }

    fun fillBestOfferData(model: BestOfferModel) {
        // Any other model returns early, leaving dataLoaded and the gate name unchanged.
        val offer = when (model) {
            is BestOfferModel.BestOfferLive -> model.offer
            is BestOfferModel.BestOfferFinal -> model.offer
            else -> return
        }
        data.bestOfferGateName.set(offer.gate.name)
        data.dataLoaded.set(true)
    }

    /**
     * Remembers the offer about to be booked; completes once the hotel's data is known.
     */
    fun fillBrowserData(source: BrowserSource, offerId: Int): Single<Unit> =
        hotelOffersRepository.hotelDataWithAllOffers
            .firstOrError()
            .map { hotelData ->
                val offer = hotelData.offers.firstOrNull { it.roomId + it.gate.id * 37 == offerId }
                // firstOrError takes the current hotel data and fails if the stream completes
                // empty. The offer was matched as roomId plus gate id times 37, so room 5 at gate
                // 2 gives 79. The referrer and the ID are stored even when no offer matched; room
                // and gate then keep their earlier values.
                data.clickReferrer.setData(source)
                data.clickRepeat.setData(offerId)
                offer?.let {
                    data.clickRoomId.set(it.roomId)
                    data.clickGateId.set(it.gate.id)
                    data.clickGateName.set(it.gate.name)
                }
                Unit
            }

    fun fillOutdateOfferData(roomId: Int, gateId: Int, timestamp: Long, expirationTimeOut: Int, fromBanner: Boolean) {
        data.outdateRoomId.set(roomId)
        data.clickGateId.set(gateId)
        // Both spans use System.currentTimeMillis(), so the timestamp is taken as milliseconds. A
        // search made 600000 ms ago with a 300000 timeout gives 600000 and 300000. The gate is
        // written to clickGateId, which fillBrowserData also writes.
        data.outdateTimeFromSearch.set(System.currentTimeMillis() - timestamp)
        data.outdateTimeAmount.set(System.currentTimeMillis() - timestamp - expirationTimeOut)
        data.outdateFromTime.set(if (fromBanner) "banner" else "offer")
    }

    fun fillOnCloseData() {
        data.screenDuration.trackEnd()
    }

    fun trackSwitchUpsaleState() {
        data.upsaleUsage.set(true)
    }
}
