/*
 * Connects Visitors list items to the adapter. It claims only SummarizedReviewsModel.Item.Visitors
 * entries, creates a holder wrapping a new SummarizedReviewsVisitorsView and binds each matching
 * item to that holder.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors

import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel
import com.calbelor.ui.view.recycler.SimpleViewHolder

class SummarizedReviewsVisitorsDelegate() : AbsListItemAdapterDelegate<SummarizedReviewsModel.Item, SummarizedReviewsModel.Item, SimpleViewHolder<in SummarizedReviewsModel.Item.Visitors, SummarizedReviewsVisitorsView>>() {

    override fun isForViewType(item: SummarizedReviewsModel.Item, items: List<SummarizedReviewsModel.Item>, position: Int): Boolean =
        item is SummarizedReviewsModel.Item.Visitors

    override fun onBindViewHolder(item: SummarizedReviewsModel.Item, holder: SimpleViewHolder<in SummarizedReviewsModel.Item.Visitors, SummarizedReviewsVisitorsView>, payloads: List<Any>) {
        // The cast relies on isForViewType having sent only Visitors items here; payloads are
        // ignored, so every update binds the whole item again.
        holder.bindTo(item as SummarizedReviewsModel.Item.Visitors)
    }

    override fun onCreateViewHolder(parent: ViewGroup): SimpleViewHolder<SummarizedReviewsModel.Item.Visitors, SummarizedReviewsVisitorsView> =
        SimpleViewHolder(SummarizedReviewsVisitorsView.create(parent))
}
