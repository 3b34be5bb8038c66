/*
 * Pairs each kind of hotel screen item with the view that shows it, for a recycler adapter built
 * from BaseAdapterDelegate. A delegate claims an item by the item's runtime model type in
 * isForViewType, and createView builds a new segment view for it. Delegates given screenActions
 * pass the one PublishRelay shared by the screen to their views, so events from those segments
 * reach whoever subscribes to that relay. The delegates without a relay create views with no
 * channel back to the screen.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesView
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.main.segment.error.ErrorView
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerView
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoView
import com.calbelor.ui.screen.hotel.main.segment.loading.LoadingView
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsView
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsView
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The adapter delegates of the hotel screen, one per segment model.
 */
object HotelModelAdapterDelegates {

    /**
     * The relay is only handed on here, never subscribed to, so every BestOfferView this delegate
     * creates emits into the same relay the other delegates use.
     */
    class BestOfferDelegate(private val screenActions: PublishRelay<Any>) :
        BaseAdapterDelegate<BestOfferModel, BestOfferView>() {
        /**
         * The check uses is, so an instance of any subtype of BestOfferModel would also be routed
         * to this delegate.
         */
        override fun isForViewType(item: Any): Boolean = item is BestOfferModel
        override fun createView(parent: ViewGroup): BestOfferView = BestOfferView.create(parent, screenActions)
    }

    /**
     * ErrorView gets the relay so the error segment can send its actions back to the screen
     * through the same stream as the other segments.
     */
    class ErrorDelegate(private val screenActions: PublishRelay<Any>) : BaseAdapterDelegate<ErrorModel, ErrorView>() {
        override fun isForViewType(item: Any): Boolean = item is ErrorModel
        override fun createView(parent: ViewGroup): ErrorView = ErrorView.create(parent, screenActions)
    }

    /**
     * Takes no relay, so the amenities view it creates can display the model but has no way to
     * report actions to the screen.
     */
    class HotelAmenitiesDelegate : BaseAdapterDelegate<HotelAmenitiesModel, AmenitiesView>() {
        override fun isForViewType(item: Any): Boolean = item is HotelAmenitiesModel
        override fun createView(parent: ViewGroup): AmenitiesView = AmenitiesView.create(parent)
    }

    class HotelBannerDelegate(private val screenActions: PublishRelay<Any>) :
        BaseAdapterDelegate<HotelBannerModel, HotelBannerView>() {
        override fun isForViewType(item: Any): Boolean = item is HotelBannerModel
        override fun createView(parent: ViewGroup): HotelBannerView = HotelBannerView.create(parent, screenActions)
    }

    class HotelInfoDelegate : BaseAdapterDelegate<HotelInfoModel, HotelInfoView>() {
        override fun isForViewType(item: Any): Boolean = item is HotelInfoModel
        override fun createView(parent: ViewGroup): HotelInfoView = HotelInfoView.create(parent)
    }

    /**
     * The location segment's view is built with the shared relay, so its events join the screen's
     * single action stream.
     */
    class HotelLocationDelegate(private val screenActions: PublishRelay<Any>) :
        BaseAdapterDelegate<HotelLocationModel, HotelLocationView>() {
        override fun isForViewType(item: Any): Boolean = item is HotelLocationModel
        override fun createView(parent: ViewGroup): HotelLocationView = HotelLocationView.create(parent, screenActions)
    }

    class HotelRatingsDelegate : BaseAdapterDelegate<RatingsModel, RatingsView>() {
        override fun isForViewType(item: Any): Boolean = item is RatingsModel
        override fun createView(parent: ViewGroup): RatingsView = RatingsView.create(parent)
    }

    /**
     * LoadingModel and ErrorModel come from the screen's model package rather than a segment
     * package, and they share the adapter with the segment models.
     */
    class LoadingDelegate : BaseAdapterDelegate<LoadingModel, LoadingView>() {
        override fun isForViewType(item: Any): Boolean = item is LoadingModel
        override fun createView(parent: ViewGroup): LoadingView = LoadingView.create(parent)
    }

    class ReviewsDelegate(private val screenActions: PublishRelay<Any>) :
        BaseAdapterDelegate<ReviewsModel, ReviewsView>() {
        override fun isForViewType(item: Any): Boolean = item is ReviewsModel
        override fun createView(parent: ViewGroup): ReviewsView = ReviewsView.create(parent, screenActions)
    }

    /**
     * Builds the same AmenitiesView as HotelAmenitiesDelegate. Only the model type tells the two
     * apart, so hotel amenities and room amenities in one list are each claimed by their own
     * delegate.
     */
    class RoomAmenitiesDelegate : BaseAdapterDelegate<RoomAmenitiesModel, AmenitiesView>() {
        override fun isForViewType(item: Any): Boolean = item is RoomAmenitiesModel
        override fun createView(parent: ViewGroup): AmenitiesView = AmenitiesView.create(parent)
    }

    /**
     * The suggestions view also emits into the shared relay, like the best offer, banner, location
     * and reviews views.
     */
    class SuggestionsDelegate(private val screenActions: PublishRelay<Any>) :
        BaseAdapterDelegate<SuggestionsModel, SuggestionsView>() {
        override fun isForViewType(item: Any): Boolean = item is SuggestionsModel
        override fun createView(parent: ViewGroup): SuggestionsView = SuggestionsView.create(parent, screenActions)
    }
}
