/*
 * Builds the whole hotel page as one stream of HotelScreenModel from the relays of the segment
 * interactors. getHotelScreenModel turns the repository's hotel info into a loaded-or-not flag and
 * switches between a four-segment basic combination and an eleven-segment full combination. Each
 * combination emits only after every source in it has emitted at least once, so one silent segment
 * holds back the whole page. The retry methods restart chosen segments, and
 * resetCompositeDisposable ends the subscriptions of all twelve interactors when the screen
 * closes.
 */
package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesInteractor
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesInteractor
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarInteractor
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferInteractor
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.favorite.FavoriteInteractor
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerInteractor
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardInteractor
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoInteractor
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationInteractor
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsInteractor
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsInteractor
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsInteractor
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.entity.HotelInfo
import io.reactivex.Observable

/**
 * Puts the segments of the hotel page together. Until the hotel's full info has loaded, only
 * the basic content (best offer and location) is shown; after that, every segment.
 */
class HotelScreenInteractor(
    private val hotelInfoRepository: HotelInfoRepository,
    private val hotelAppBarInteractor: HotelAppBarInteractor,
    private val hotelCardInteractor: HotelCardInteractor,
    private val hotelBannerInteractor: HotelBannerInteractor,
    private val bestOfferInteractor: BestOfferInteractor,
    private val hotelLocationInteractor: HotelLocationInteractor,
    private val ratingsInteractor: RatingsInteractor,
    private val reviewsInteractor: ReviewsInteractor,
    private val hotelInfoInteractor: HotelInfoInteractor,
    private val roomAmenitiesInteractor: RoomAmenitiesInteractor,
    private val hotelAmenitiesInteractor: HotelAmenitiesInteractor,
    private val suggestionsInteractor: SuggestionsInteractor,
    private val favoriteInteractor: FavoriteInteractor
) {

    /**
     * startWith(false) lets the basic content show before the repository emits anything.
     * distinctUntilChanged means switchMap rebuilds the combination only when the flag flips. For
     * example, the emissions Initial, loaded, loaded give the flags false (start), false, true,
     * true, which reduce to false then true: one basic subscription, then one full subscription.
     * The basic subscription is disposed at that switch.
     */
    fun getHotelScreenModel(): Observable<HotelScreenModel> =
        hotelInfoRepository.getHotelInfo()
            .map { it !is HotelInfo.Initial }
            .startWith(false)
            .distinctUntilChanged()
            .switchMap { full -> if (full) fullContent() else basicContent() }

    /**
     * Waits for all four relays. The location model is passed to BasicContent, and the loading row
     * comes from that class's default argument.
     */
    private fun basicContent(): Observable<HotelScreenModel> =
        Observable.combineLatest(
            hotelAppBarInteractor.hotelAppBarModel,
            hotelCardInteractor.hotelCardModel,
            bestOfferInteractor.bestOfferModel,
            hotelLocationInteractor.hotelLocationModel,
            { appBar, card, bestOffer, location -> HotelScreenModel.BasicContent(appBar, card, bestOffer, location) }
        )

    /**
     * The list form of combineLatest hands the lambda an untyped array in list order, so each cast
     * depends on position. For example, models[4] is the location model only because
     * hotelLocationModel is fifth in the list. Adding or moving a segment means changing both the
     * list and every index below it, or a cast fails at runtime.
     */
    private fun fullContent(): Observable<HotelScreenModel> =
        Observable.combineLatest(
            listOf(
                hotelAppBarInteractor.hotelAppBarModel,
                hotelCardInteractor.hotelCardModel,
                hotelBannerInteractor.hotelBannerModel,
                bestOfferInteractor.bestOfferModel,
                hotelLocationInteractor.hotelLocationModel,
                ratingsInteractor.ratingsModel,
                reviewsInteractor.reviewsModel,
                hotelInfoInteractor.hotelInfoModel,
                roomAmenitiesInteractor.amenitiesModel,
                hotelAmenitiesInteractor.amenitiesModel,
                suggestionsInteractor.suggestionsModel
            )
        ) { models ->
            HotelScreenModel.FullContent(
                hotelAppBarModel = models[0] as HotelAppBarModel,
                hotelCardModel = models[1] as HotelCardModel,
                hotelBannerModel = models[2] as HotelBannerModel,
                bestOfferModel = models[3] as BestOfferModel,
                hotelLocationModel = models[4] as HotelLocationModel,
                ratingsModel = models[5] as RatingsModel,
                reviewsModel = models[6] as ReviewsModel,
                hotelInfoModel = models[7] as HotelInfoModel,
                roomAmenitiesModel = models[8] as RoomAmenitiesModel,
                hotelAmenitiesModel = models[9] as HotelAmenitiesModel,
                suggestionsModel = models[10] as SuggestionsModel
            )
        }

    /**
     * Loads the hotel info again, and every segment built on it.
     */
    fun retryAfterError() {
        // The repository is reset before any segment restarts, so each restarted segment
        // subscribes after the reset. The app bar, card, best offer, location and favorite
        // interactors are not restarted here.
        hotelInfoRepository.reset()
        hotelBannerInteractor.restart()
        ratingsInteractor.restart()
        reviewsInteractor.restart()
        hotelInfoInteractor.restart()
        roomAmenitiesInteractor.restart()
        hotelAmenitiesInteractor.restart()
        suggestionsInteractor.restart()
    }

    /**
     * Restarts only the reviews segment; every other segment keeps its current model.
     */
    fun retryReviewsSearch() = reviewsInteractor.restart()

    /**
     * Restarts only the suggestions segment; the rest of the page is left as it is.
     */
    fun retrySuggestionsSearch() = suggestionsInteractor.restart()

    /**
     * Returns nothing. The new best offer reaches the page through bestOfferModel, which
     * recomputes when the checked upsale changes.
     */
    fun switchUpsaleState(model: UpsaleModel) = bestOfferInteractor.switchUpsaleState(model)

    /**
     * Passes on the favorite interactor's result as an Observable for the caller to subscribe to.
     */
    fun switchFavoriteState(): Observable<Boolean> = favoriteInteractor.switchFavoriteState().toObservable()

    /**
     * Stops every segment's subscriptions; called when the screen closes.
     */
    fun resetCompositeDisposable() {
        // Covers all twelve interactors, favoriteInteractor included. BestOfferInteractor has no
        // restart method, so its stream stays stopped after this call.
        listOf(
            hotelAppBarInteractor, hotelCardInteractor, hotelBannerInteractor, bestOfferInteractor,
            hotelLocationInteractor, ratingsInteractor, reviewsInteractor, hotelInfoInteractor,
            roomAmenitiesInteractor, hotelAmenitiesInteractor, suggestionsInteractor, favoriteInteractor
        ).forEach { it.resetCompositeDisposable() }
    }
}
