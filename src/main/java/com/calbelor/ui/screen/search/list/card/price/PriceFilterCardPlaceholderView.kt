/*
 * Loading placeholder for the price filter card in the results list, with shimmer effects driven
 * by an animator supplied by the caller.
 */
package com.calbelor.ui.screen.search.list.card.price

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.shimmer.ShimmerLayout

class PriceFilterCardPlaceholderView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<ResultsItemModel.PriceFilterPlaceholder> {

    /**
     * Both bindTo overloads only delegate to ItemView, and the placeholder reads nothing from the
     * model.
     */
    override fun bindTo(model: ResultsItemModel.PriceFilterPlaceholder, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun bindTo(model: ResultsItemModel.PriceFilterPlaceholder) {
        super.bindTo(model)
    }

    companion object {
        /**
         * The root of hl_card_filter_price_placeholder must be this class, or the cast throws
         * ClassCastException. Both shimmer layouts get the same animator instance passed in.
         */
        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator): PriceFilterCardPlaceholderView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.hl_card_filter_price_placeholder, parent, false) as PriceFilterCardPlaceholderView
            view.findViewById<ShimmerLayout>(R.id.textShimmerLayout).setValueAnimator(shimmerAnimator)
            view.findViewById<ShimmerLayout>(R.id.priceShimmerLayout).setValueAnimator(shimmerAnimator)
            return view
        }
    }
}
