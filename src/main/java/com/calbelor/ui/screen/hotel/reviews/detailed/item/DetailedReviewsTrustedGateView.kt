/*
 * Shows a provider logo as one recycler item in the detailed reviews list. The companion create
 * inflates the item layout, and each bind loads the model's logoUrl into the providerLogo image
 * through Fresco.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item
import com.calbelor.ui.view.recycler.ItemView

class DetailedReviewsTrustedGateView(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs), ItemView<Item.TrustedGate> {

    /**
     * Payload binds are not handled here; they go to the ItemView interface's own bindTo
     * implementation.
     */
    override fun bindTo(model: Item.TrustedGate, payloads: List<Any>) {
        super<ItemView>.bindTo(model, payloads)
    }

    /**
     * A full bind only refreshes the logo, because the logo URL is the one model value this view
     * shows.
     */
    override fun bindTo(model: Item.TrustedGate) {
        setUpLogo(model.logoUrl)
    }

    private fun setUpLogo(imageUrl: String) {
        // Passing the current controller as the old one lets Fresco reuse it when a recycled view
        // is rebound.
        findViewById<SimpleDraweeView>(R.id.providerLogo).controller =
            Fresco.newDraweeControllerBuilder()
                .setUri(imageUrl)
                .setOldController(findViewById<SimpleDraweeView>(R.id.providerLogo).controller)
                .build()
    }

    companion object {
        /**
         * The view is not attached to parent, as the recycler adds it itself. The cast throws if
         * the layout's root is not this class.
         */
        fun create(parent: ViewGroup): DetailedReviewsTrustedGateView =
            parent.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let { it as LayoutInflater }
                .inflate(R.layout.hl_hotel_review_item_trusted_gate, parent, false)
                .let { it as DetailedReviewsTrustedGateView }
    }
}
