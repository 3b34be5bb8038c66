/*
 * Builds and caches a stream of details for the hotel taken from HotelOffersRepository. That hotel
 * is emitted at once as Initial, and then Full follows with the API answer after city and POI
 * adjustments, or Error follows if the request fails. reset swaps in a new stream, which callers
 * only see when they read hotelInfo again.
 */
package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.Hotel
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable

class HotelInfoRepository(
    private val hotelOffersRepository: HotelOffersRepository,
    private val api: CalbelorApi,
    private val rxSchedulers: RxSchedulers,
    private val remoteConfigRepository: HlRemoteConfigRepository
) {
    var hotelInfo: Observable<HotelInfo> = initHotelInfoObservable()
        private set

    /**
     * cache shares one API call and replays its events to later subscribers. An offers stream that
     * is empty or fails before its first hotel still errors, because onErrorReturnItem only wraps
     * the inner request.
     */
    fun initHotelInfoObservable(): Observable<HotelInfo> =
        hotelOffersRepository.hotelDataWithAllOffers
            .map { it.hotel }
            .firstOrError()
            .flatMapObservable { initialHotel ->
                api
                    .hotelInfo(initialHotel.id)
                    .map { changeCityIfNeeded(it, initialHotel) }
                    .map { filterPoiScores(it) }
                    .map { HotelInfo.Full(it) as HotelInfo }
                    .toObservable()
                    .startWith(HotelInfo.Initial(initialHotel))
                    .onErrorReturnItem(HotelInfo.Error(initialHotel))
            }
            .subscribeOn(rxSchedulers.io())
            .cache()

    /**
     * The city from the offers hotel is kept when the API reports a different city id.
     */
    fun changeCityIfNeeded(itemHotel: Hotel, hotel: Hotel): Hotel =
        if (itemHotel.city.id == hotel.city.id) {
            itemHotel
        } else {
            itemHotel.copy(city = hotel.city)
        }

    fun filterPoiScores(hotel: Hotel): Hotel {
        val poiScores = hotel.poiScores
        return when {
            poiScores != null -> {
                // For example, a config value of 4.7 truncates to 4, giving a threshold of 40.
                // Scores of 0 or below are dropped even when the threshold is lower.
                val lowestRating = remoteConfigRepository.abAvuxiLowestRating().toInt() * 10

                val filteredScores = poiScores.scores.filter { it.score > 0 && it.score >= lowestRating }
                val updatedPoiScores = poiScores.copy(scores = filteredScores)

                hotel.copy(poiScores = updatedPoiScores)
            }
            else -> hotel
        }
    }

    // Kotlin's getter of hotelInfo holds the JVM name getHotelInfo.
    @JvmName("hotelInfoStream")
    fun getHotelInfo(): Observable<HotelInfo> {
        return hotelInfo
    }

    fun reset() {
        hotelInfo = initHotelInfoObservable()
    }
}
