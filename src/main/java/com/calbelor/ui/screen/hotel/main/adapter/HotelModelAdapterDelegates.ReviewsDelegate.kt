package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Takes ReviewsModel items; the shared screenActions relay goes to every created view so its
 * actions reach the screen.
 */
class ReviewsDelegate(private val screenActions: PublishRelay<Any>) :
    BaseAdapterDelegate<ReviewsModel, ReviewsView>() {
    override fun isForViewType(item: Any): Boolean = item is ReviewsModel
    override fun createView(parent: ViewGroup): ReviewsView = ReviewsView.create(parent, screenActions)
}
