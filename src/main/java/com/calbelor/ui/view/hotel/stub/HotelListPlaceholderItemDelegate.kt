/*
 * Adapter delegate that claims placeholder rows by their singleton model type. It builds their
 * views with one shimmer animator, supplied in the constructor and passed to every created view.
 */
package com.calbelor.ui.view.hotel.stub

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate

open class HotelListPlaceholderItemDelegate(
    private val shimmerAnimator: ValueAnimator
) : BaseAdapterDelegate<HotelListPlaceholderItemViewModel, HotelListPlaceholderItemView>() {

    override fun isForViewType(item: Any): Boolean {
        return item is HotelListPlaceholderItemViewModel
    }

    /**
     * Each view gets the same animator instance, so their shimmer effects share one animation.
     */
    override fun createView(parent: ViewGroup): HotelListPlaceholderItemView {
        return HotelListPlaceholderItemView.create(parent, shimmerAnimator)
    }

}
