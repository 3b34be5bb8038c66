/*
 * Defines the two shapes of the hotel page model. HotelScreenInteractor picks the shape by whether
 * the hotel info has loaded. The three base properties let callers read the app bar, card and best
 * offer without checking which shape they hold. Both shapes are data classes, so two pages with
 * equal segment models compare as equal.
 */
package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel

/**
 * The whole hotel page. Basic content is what the search already knows about the hotel, shown
 * while its full info loads; full content has every segment.
 */
sealed class HotelScreenModel {

    /**
     * Both shapes have these three, so code that needs only them can work with the base type.
     */
    abstract val hotelAppBarModel: HotelAppBarModel
    abstract val hotelCardModel: HotelCardModel
    abstract val bestOfferModel: BestOfferModel

    /**
     * hotelLocationModel is not on the base class, so code reading the location must check the
     * subtype first. loadingStateModel defaults to the single LoadingModel object, so every basic
     * page carries the loading row without callers passing it.
     */
    data class BasicContent(
        override val hotelAppBarModel: HotelAppBarModel,
        override val hotelCardModel: HotelCardModel,
        override val bestOfferModel: BestOfferModel,
        val hotelLocationModel: HotelLocationModel,
        val loadingStateModel: LoadingModel = LoadingModel
    ) : HotelScreenModel()

    /**
     * Built only from eleven loaded segment models. It has no loading row, so switching to this
     * shape removes that row from the page.
     */
    data class FullContent(
        override val hotelAppBarModel: HotelAppBarModel,
        override val hotelCardModel: HotelCardModel,
        val hotelBannerModel: HotelBannerModel,
        override val bestOfferModel: BestOfferModel,
        val hotelLocationModel: HotelLocationModel,
        val ratingsModel: RatingsModel,
        val reviewsModel: ReviewsModel,
        val hotelInfoModel: HotelInfoModel,
        val roomAmenitiesModel: RoomAmenitiesModel,
        val hotelAmenitiesModel: HotelAmenitiesModel,
        val suggestionsModel: SuggestionsModel
    ) : HotelScreenModel()
}
