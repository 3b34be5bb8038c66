/*
 * Builds the hotel card model and publishes it through a replaying relay. Four streams are joined:
 * hotel info, the card badges from filtered offers, the user's unit system, and the discount of
 * the cheapest offer. Each combined value is turned into a HotelCardModel.Content holding two
 * badge models. The full model always carries the hotel badges. The base model drops them for some
 * sources. Observation starts in init and lives until the component is destroyed.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelcard

import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel
import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.distance.UnitSystem
import io.reactivex.Observable
import io.reactivex.functions.Function4
import timber.log.Timber

class HotelCardInteractor(
    private val initialData: HotelScreenInitialData,
    private val deviceInfo: DeviceInfo,
    private val filtersRepository: FiltersRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val profilePreferences: ProfilePreferences,
    private val infoRepository: HotelInfoRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * BehaviorRelay keeps the latest card model and replays it to each new subscriber.
     */
    val hotelCardModel = BehaviorRelay.create<HotelCardModel>()

    init {
        // Subscribing at construction lets the relay fill without any further call.
        observeHotelCardModel()
    }

    fun observeHotelCardModel() {
        // Read once when observation starts, so later filter changes do not reach it. It is null
        // unless the source is a HotelSource.Results.
        val distanceTarget = filtersRepository.getActiveSortOrFilterDistanceTarget()
            .takeIf { initialData.source is HotelSource.Results }
        // Each new filtered-offers emission resubscribes to hotelInfo and drops the previous inner
        // subscription. The offers value itself is not used here.
        val hotelDataObservable = hotelOffersRepository.hotelDataWithFilteredOffers
            .switchMap { infoRepository.hotelInfo }
        val filteredBadgesObservable = hotelOffersRepository.hotelDataWithFilteredOffers
            .map { it.searchCardBadges }
        val unitSystemObservable = profilePreferences.unitSystem.asObservable()
        val discountObservable = discountObservable()

        // combineLatest emits only after all four sources have emitted once, then again on any
        // change. An upstream error is replaced by HotelCardModel.Empty, which ends the stream.
        Observable.combineLatest(
            hotelDataObservable,
            filteredBadgesObservable,
            unitSystemObservable,
            discountObservable,
            Function4<HotelInfo, List<Badge>, UnitSystem, Int, HotelCardModel> { hotelData, filteredBadges, unitSystem, discount ->
                hotelData.hotel.toHotelCardModel(
                    unitSystem,
                    filteredBadges,
                    discount,
                    // No distance badge for the distance to the hotel itself
                    distanceTarget.takeIf {
                        // If the target is the hotel being shown (same id), the target becomes
                        // null and no distance badge appears. Any other target is kept.
                        it !is DistanceTarget.SingleLocation.Hotel || it.hotel.id != hotelData.hotel.id
                    }
                )
            }
        )
            .onErrorReturn { HotelCardModel.Empty }
            .subscribe(hotelCardModel, Timber::w)
            .keepUntilDestroy()
    }

    fun discountObservable(): Observable<Int> {
        // Takes the cheapest offer's changePercentage only when hasValidDiscount passes. No offer,
        // an invalid discount, or a null discount gives 0. startWith(0) supplies a value at once,
        // so combineLatest need not wait for a discount.
        return hotelOffersRepository.hotelDataWithFilteredOffers
            .map { it.minPriceOffer?.takeIf { offer -> offer.hasValidDiscount() }?.discount?.changePercentage ?: 0 }
            .startWith(0)
    }

    private companion object {
        /**
         * Sources whose base badge model leaves out the hotel badges.
         */
        private val EMPTY_BADGE_SOURCES = setOf<HotelSource>(
            HotelSource.Results.List,
            HotelSource.Favorites
        )
    }

    fun Hotel.toHotelCardModel(
        unitSystem: UnitSystem,
        filteredBadges: List<Badge>,
        discount: Int,
        distanceTarget: DistanceTarget?
    ): HotelCardModel {
        // An empty filtered badge list falls back to the hotel's own badges, for both the base and
        // the full models.
        return HotelCardModel.Content(
            photoIds = photoIds,
            initialPhotoIndex = initialData.photoPosition,
            name = name,
            stars = stars,
            propertyType = extendedPropertyType,
            baseBadgesModel = baseBadgesModel(
                unitSystem,
                filteredBadges.ifEmpty { badges },
                discount,
                distanceTarget
            ),
            fullBadgesModel = fullBadgesModel(
                unitSystem,
                filteredBadges.ifEmpty { badges },
                discount,
                distanceTarget
            )
        )
    }

    fun Hotel.baseBadgesModel(
        unitSystem: UnitSystem,
        filteredBadges: List<Badge>,
        discount: Int,
        distanceTarget: DistanceTarget?
    ): BadgeLayoutViewModel {
        // Reduced model for List and Favorites, and for Suggestions on a tablet. Example:
        // Suggestions on a phone falls through to the full model.
        return if (initialData.source in EMPTY_BADGE_SOURCES
            || (initialData.source == HotelSource.Results.Suggestions && deviceInfo.isTablet)
        ) {
            // Only distance, rating and discount are set. The badges argument is not passed.
            BadgeLayoutViewModel(
                distanceBadge = distanceTarget?.let { target ->
                    BadgeLayoutViewModel.DistanceBadge(
                        distanceTarget = target,
                        unitSystem = unitSystem,
                        distance = target.distanceTo(this)?.toInt() ?: 0,
                        locationId = city.id
                    )
                },
                rating = rating,
                discount = discount
            )
        } else {
            // Outside those sources, the base model is the same as the full one.
            fullBadgesModel(unitSystem, filteredBadges, discount, distanceTarget)
        }
    }

    /**
     * Maps each Badge to a HotelBadge by label and color, keeping list order. A null distance from
     * distanceTo becomes 0.
     */
    fun Hotel.fullBadgesModel(
        unitSystem: UnitSystem,
        filteredBadges: List<Badge>,
        discount: Int,
        distanceTarget: DistanceTarget?
    ): BadgeLayoutViewModel {
        return BadgeLayoutViewModel(
            badges = filteredBadges.map { badge ->
                BadgeLayoutViewModel.HotelBadge(
                    text = badge.label,
                    color = badge.color
                )
            },
            distanceBadge = distanceTarget?.let { target ->
                BadgeLayoutViewModel.DistanceBadge(
                    distanceTarget = target,
                    unitSystem = unitSystem,
                    distance = target.distanceTo(this)?.toInt() ?: 0,
                    locationId = city.id
                )
            },
            rating = rating,
            discount = discount
        )
    }
}
