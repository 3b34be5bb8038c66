package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup

import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate

/**
 * Takes RatingsModel items; its views are created without the screen action relay.
 */
class HotelRatingsDelegate : BaseAdapterDelegate<RatingsModel, RatingsView>() {
    override fun isForViewType(item: Any): Boolean = item is RatingsModel
    override fun createView(parent: ViewGroup): RatingsView = RatingsView.create(parent)
}
