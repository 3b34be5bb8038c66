/*
 * Placeholder row view, inflated from a layout whose root must be this class. Its companion
 * factory attaches an external animator to the name, badges and price shimmer layouts. It
 * implements ItemView for the placeholder model and delegates disposable handling to a
 * CompositeDisposableComponent implementation. It declares no binding logic of its own.
 */
package com.calbelor.ui.view.hotel.stub

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.ui.view.hotel.R
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.CompositeDisposableComponent
import com.ixdelia.ui.shimmer.ShimmerLayout

class HotelListPlaceholderItemView(
    context: Context,
    attrs: AttributeSet? = null
): FrameLayout(context, attrs), ItemView<HotelListPlaceholderItemViewModel>,
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    companion object {

        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator): HotelListPlaceholderItemView {
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast fails unless the layout's root element is this view class.
            val view = layoutInflater.inflate(R.layout.hl_view_hotel_list_placeholder_item, parent, false) as HotelListPlaceholderItemView
            // All three shimmer layouts share the caller's animator rather than running separate
            // ones.
            view.findViewById<ShimmerLayout>(R.id.nameShimmerLayout).setValueAnimator(shimmerAnimator)
            view.findViewById<ShimmerLayout>(R.id.badgesShimmerLayout).setValueAnimator(shimmerAnimator)
            view.findViewById<ShimmerLayout>(R.id.priceShimmerLayout).setValueAnimator(shimmerAnimator)
            return view
        }

    }

}
