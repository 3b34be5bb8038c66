/*
 * Builds the promo banner for the current hotel from remote config and publishes it through
 * hotelBannerModel. Each hotel info emission is checked against a comma-separated list of promo
 * hotel ids. A matching hotel gets Content, with its image and url taken from parallel
 * comma-separated lists. Any other hotel gets Empty. The subscription begins in init and is kept
 * until the component is destroyed, and restart replaces it with a fresh one.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelbanner

import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class HotelBannerInteractor(
    private val hotelInfoRepository: HotelInfoRepository,
    private val remoteConfigRepository: HlRemoteConfigRepository,
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Holds the latest banner, so a late subscriber gets the current one at once; it holds nothing
     * until the first hotel info is mapped.
     */
    val hotelBannerModel = BehaviorRelay.create<HotelBannerModel>()

    init {
        observeHotelBanner()
    }

    fun observeHotelBanner() {
        hotelInfoRepository.getHotelInfo()
            .map {
                val promoHotelIds = remoteConfigRepository.hotelsPromoBannerId().orEmpty()
                    .trim()
                    .split(",")
                    .filter(String::isNotEmpty)
                    .map(String::toInt)
                // With ids "12,34" and hotel 34, idIndex is 1, so images "a,b" give "b"; an id
                // entry that is not a number makes toInt throw, and the error path yields Empty.
                val idIndex = promoHotelIds.indexOf(it.hotel.id)
                if (idIndex == -1) {
                    HotelBannerModel.Empty
                } else {
                    val promoHotelImages = remoteConfigRepository.hotelsPromoBannerImage().orEmpty()
                        .trim()
                        .split(",")
                    val promoHotelUrls = remoteConfigRepository.hotelsPromoBannerUrl().orEmpty()
                        .trim()
                        .split(",")
                    val aspectRatio = remoteConfigRepository.hotelsPromoBannerAspectRatio().toFloat()
                    // A single configured image or url is shared by all promo hotels
                    HotelBannerModel.Content(
                        hotelId = it.hotel.id,
                        bannerImage = if (promoHotelImages.size == 1) promoHotelImages[0] else promoHotelImages[idIndex],
                        bannerUrl = if (promoHotelUrls.size == 1) promoHotelUrls[0] else promoHotelUrls[idIndex],
                        bannerAspectRatio = aspectRatio
                    )
                }
            }
            .doOnError { Timber.w(it, "Failed to get banner information") }
            .onErrorReturn { HotelBannerModel.Empty }
            .subscribeBy(
                onNext = hotelBannerModel::accept,
                onError = Timber::w
            )
            .keepUntilDestroy()
    }

    fun restart() {
        // Disposing the old subscription first keeps two subscriptions from feeding the relay at
        // once.
        resetCompositeDisposable()
        observeHotelBanner()
    }
}
