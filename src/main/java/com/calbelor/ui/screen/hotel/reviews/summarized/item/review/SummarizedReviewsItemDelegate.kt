/*
 * Adapter delegate for review highlight items: it matches them by type, inflates one row view per
 * holder, and hands each item's highlight to the holder, which passes it on to the row view.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel
import com.calbelor.ui.view.recycler.SimpleViewHolder

class SummarizedReviewsItemDelegate : AbsListItemAdapterDelegate<
        SummarizedReviewsModel.Item,
        SummarizedReviewsModel.Item,
        SimpleViewHolder<HotelRatingsData.HotelReviewHighlight, SummarizedReviewsItemView>
        >() {

    override fun isForViewType(
        item: SummarizedReviewsModel.Item,
        items: MutableList<SummarizedReviewsModel.Item>,
        position: Int
    ): Boolean {
        return item is SummarizedReviewsModel.Item.ReviewHighlight
    }

    override fun onBindViewHolder(
        item: SummarizedReviewsModel.Item,
        holder: SimpleViewHolder<HotelRatingsData.HotelReviewHighlight, SummarizedReviewsItemView>,
        payloads: MutableList<Any>
    ) {
        // The cast holds because the adapter only routes items here that passed isForViewType,
        // which checks for ReviewHighlight.
        holder.bindTo((item as SummarizedReviewsModel.Item.ReviewHighlight).reviewHighlight)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): SimpleViewHolder<HotelRatingsData.HotelReviewHighlight, SummarizedReviewsItemView> {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout root must be a SummarizedReviewsItemView or the cast throws, and attachToRoot
        // is false so the RecyclerView adds the view itself.
        return SimpleViewHolder(
            inflater.inflate(R.layout.hl_adapter_item_highlight, parent, false) as SummarizedReviewsItemView
        )
    }
}
