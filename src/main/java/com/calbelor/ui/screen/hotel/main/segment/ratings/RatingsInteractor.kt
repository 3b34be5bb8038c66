/*
 * Turns the repository's hotel info stream into rating states and publishes them on a relay that
 * views can observe. Each subscription emits Loading first, then LoadedData built from the
 * TrustYou block or Empty. Any upstream error becomes Empty and ends that stream.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.TrustYou
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import timber.log.Timber

class RatingsInteractor(private val infoRepo: HotelInfoRepository) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * BehaviorRelay replays the latest state to each new subscriber.
     */
    val ratingsModel: BehaviorRelay<RatingsModel> = BehaviorRelay.create()

    init {
        observeRatingData()
    }

    fun restart() {
        // The old subscription is disposed first, so only one chain feeds the relay after a
        // restart.
        resetCompositeDisposable()
        observeRatingData()
    }

    fun observeRatingData() {
        val ratingsData = infoRepo.hotelInfo
            .map { info ->
                if (info.hotel.hasRating()) {
                    // hasRating has just checked that trustYou is non-null, so this check does not
                    // throw.
                    checkNotNull(info.hotel.trustYou).toRatingData()
                } else {
                    RatingsModel.Empty
                }
            }
            .onErrorReturn { RatingsModel.Empty }
            .startWith(RatingsModel.Loading)

        ratingsData
            .subscribe(ratingsModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    fun TrustYou.toRatingData(): RatingsModel.LoadedData {
        return RatingsModel.LoadedData(
            hotelSummary.score,
            hotelSummary.text,
            hotelSummary.reviewsCount,
            sentimentScoreList.filter { it.score > 0 }.map { Score(it.score, it.name) }
        )
    }

    fun Hotel.hasRating(): Boolean {
        // A zero rating counts as no rating, even when TrustYou data is present.
        return trustYou != null && rating != 0
    }
}
