/*
 * Renders the initial best-offer list item: a title, a price or a price group, a progress bar, and
 * offers and book buttons. The create factory inflates the layout, gives a caller-supplied
 * ValueAnimator to both shimmer containers, and sets the shared action relay. Button clicks push
 * BestOfferView.Actions into that relay, so the view must be built through create or have
 * uiActions set before any click.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.view.PriceGroupView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.shimmer.ShimmerLayout
import com.ixdelia.utils.MonkeySafeClickListener

class BestOfferInitialContentView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), ItemView<BestOfferModel.BestOfferInitial> {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. create
     * assigns it right after inflation.
     */
    lateinit var uiActions: PublishRelay<Any>

    override fun bindTo(model: BestOfferModel.BestOfferInitial, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<Button>(R.id.offersBtn).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // OnShowOffers is sent with false from this initial view.
                uiActions.accept(BestOfferView.Actions.OnShowOffers(false))
            }
        })
        findViewById<Button>(R.id.bookBtn).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(BestOfferView.Actions.OnBookLoading)
            }
        })
    }

    override fun bindTo(model: BestOfferModel.BestOfferInitial) {
        // Per-night mode uses a fixed string. Otherwise the plural title is chosen by the night
        // count, which is also passed as its format argument.
        findViewById<TextView>(R.id.bestOfferTitle).text = if (model.perNight) {
            resources.getString(R.string.hl_best_price_per_night)
        } else {
            resources.getQuantityString(R.plurals.hl_best_offer_title, model.nights, model.nights)
        }
        // An empty price string means the structured price group is shown. A non-empty one shows
        // the plain price text instead, so only one of the two is visible.
        findViewById<PriceGroupView>(R.id.priceGroup).visibility = if (model.price.isEmpty()) View.VISIBLE else View.GONE
        findViewById<PriceGroupView>(R.id.priceGroup).bindTo(model.priceGroup, model.currencySign)

        findViewById<TextView>(R.id.price).visibility = if (model.price.isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.price).text = model.price
        (findViewById<ProgressBar>(R.id.progressBar)).progress = (findViewById<ProgressBar>(R.id.progressBar).max * model.progress).toInt()
    }

    companion object {

        fun create(
            parent: ViewGroup,
            animator: ValueAnimator,
            uiActions: PublishRelay<Any>
        ): BestOfferInitialContentView {
            val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_best_offer_initial, parent, false) as BestOfferInitialContentView
            // Both shimmer containers share the caller's animator, so their animations run from
            // the same timing source.
            view.findViewById<ShimmerLayout>(R.id.priceContainer).setValueAnimator(animator)
            view.findViewById<ShimmerLayout>(R.id.placeholderContainer).setValueAnimator(animator)
            view.uiActions = uiActions
            return view
        }
    }
}
