/*
 * Builds the hotel screen's RecyclerView item list from a screen model and animates changes with
 * DiffUtil. Delegates are registered at construction to render each row type, and several of them
 * push user actions into the shared relay. setData picks the basic or full layout. Each path
 * collects segment models in a fixed order, replaces items, then dispatches a diff against the
 * previous list.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import androidx.recyclerview.widget.DiffUtil

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.kotlin.addNotNull

class HotelScreenAdapter(screenActions: PublishRelay<Any>) : ListDelegationAdapter<List<Any>>() {

    /**
     * The delegates manager matches each item to a delegate; those given screenActions can emit
     * user events, the rest only display data.
     */
    init {
        delegatesManager.addDelegate(HotelModelAdapterDelegates.HotelBannerDelegate(screenActions))
        delegatesManager.addDelegate(HotelModelAdapterDelegates.BestOfferDelegate(screenActions))
        delegatesManager.addDelegate(HotelModelAdapterDelegates.HotelLocationDelegate(screenActions))
        delegatesManager.addDelegate(HotelModelAdapterDelegates.HotelRatingsDelegate())
        delegatesManager.addDelegate(HotelModelAdapterDelegates.ReviewsDelegate(screenActions))
        delegatesManager.addDelegate(HotelModelAdapterDelegates.HotelInfoDelegate())
        delegatesManager.addDelegate(HotelModelAdapterDelegates.RoomAmenitiesDelegate())
        delegatesManager.addDelegate(HotelModelAdapterDelegates.HotelAmenitiesDelegate())
        delegatesManager.addDelegate(HotelModelAdapterDelegates.SuggestionsDelegate(screenActions))
        delegatesManager.addDelegate(HotelModelAdapterDelegates.LoadingDelegate())
        delegatesManager.addDelegate(HotelModelAdapterDelegates.ErrorDelegate(screenActions))
    }

    fun setData(model: HotelScreenModel) {
        when (model) {
            is HotelScreenModel.BasicContent -> setBasicData(model)
            is HotelScreenModel.FullContent -> setFullData(model)
        }
    }

    fun setBasicData(content: HotelScreenModel.BasicContent) {
        // The previous list is captured before items is replaced, so the diff can compare old
        // against new; on the first call it may still be null.
        val oldItems = items
        val items = arrayListOf<Any>()
        // takeIf yields null when its check fails, so a best offer that fails this check gets no
        // row.
        items.addNotNull(content.bestOfferModel.takeIf {
            when (it) { is BestOfferModel.BestOfferInitial -> it != BestOfferModel.Error; else -> true }
        })
        // Location and loading rows are always added here; the full layout adds no loading row, so
        // the diff removes it when full content arrives.
        items.add(content.hotelLocationModel)
        items.add(content.loadingStateModel)
        // Assigned before dispatching, so bindings triggered by the diff read the new list.
        this.items = items
        notifyDataChanged(oldItems, items)
    }

    fun setFullData(content: HotelScreenModel.FullContent) {
        val oldItems = items
        val items = arrayListOf<Any>()
        // These top segments appear whether or not contentReady holds; the banner is skipped only
        // when Empty.
        items.addNotNull(content.hotelBannerModel.takeUnless { it is HotelBannerModel.Empty })
        items.addNotNull(content.bestOfferModel)
        items.addNotNull(content.hotelLocationModel)

        // Example: ratings Loading with reviews loaded gives false, so the list becomes banner,
        // offer, location, then the error row.
        if (contentReady(content)) {
            items.addNotNull(content.ratingsModel.takeUnless { it is RatingsModel.Empty })
            items.addNotNull(content.reviewsModel.takeUnless { it is ReviewsModel.Empty })
            items.addNotNull(content.hotelInfoModel.takeUnless { it is HotelInfoModel.Empty })
            items.addNotNull(content.roomAmenitiesModel.takeUnless { it is RoomAmenitiesModel.Empty })
            items.addNotNull(content.hotelAmenitiesModel.takeUnless { it is HotelAmenitiesModel.Empty })
            items.addNotNull(
                content.suggestionsModel.takeUnless {
                    it is SuggestionsModel.Empty || it is SuggestionsModel.Error
                }
            )
        } else {
            items.addNotNull(ErrorModel)
        }
        this.items = items
        notifyDataChanged(oldItems, items)
    }

    /**
     * False while ratings are still loading, or when reviews failed to load. Failed suggestions
     * only drop their own row.
     */
    fun contentReady(content: HotelScreenModel.FullContent): Boolean {
        return content.ratingsModel !is RatingsModel.Loading &&
                content.reviewsModel !is ReviewsModel.Error
    }

    /**
     * The diff is computed synchronously on the calling thread, then per-item inserts, removals
     * and moves are dispatched to this adapter instead of a full refresh.
     */
    fun notifyDataChanged(oldItems: List<Any>?, newItems: ArrayList<Any>) {
        DiffUtil.calculateDiff(HotelScreenModelDiffCallback(oldItems, newItems)).dispatchUpdatesTo(this)
    }
}
