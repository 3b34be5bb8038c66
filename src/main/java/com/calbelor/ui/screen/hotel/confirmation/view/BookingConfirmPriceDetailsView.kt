/*
 * Renders the price-details row of a booking confirmation. bindTo rebuilds one inflated row per
 * price part inside taxesContainer and colours the full price by offer type. It then calls
 * fillDiscount, fillSpecialOffer and fillCurrencySwap, which each show or hide their own section.
 * Instances come from create, which inflates the layout and sets viewActions; the currency button
 * pushes OnCurrencyChangeClick into that relay.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.sdk.model.OfferType
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmView.Action
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.MonkeySafeClickListener

class BookingConfirmPriceDetailsView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ItemView<BookingConfirmViewModel.PriceDetailsViewModel> {

    /**
     * Resolved lazily on first use, once per view instance, and reused on every later bind.
     */
    private val defaultPriceColor by lazy { getColor(R.color.hl_accent) }
    private val discountPriceColor by lazy { getColor(R.color.blue_00A6F4) }
    private val specialOfferPriceColor by lazy { getColor(R.color.red_B3D0021A) }

    companion object {
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<Action>
        ): BookingConfirmPriceDetailsView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast holds only if the layout's root element is this class; attachToRoot false
            // leaves attaching to the caller.
            return (inflater.inflate(
                R.layout.hl_booking_confirm_price_details_view, parent, false
            ) as BookingConfirmPriceDetailsView).apply {
                this.viewActions = viewActions
            }
        }
    }

    /**
     * Must be assigned before the currency button can be clicked; create does this.
     */
    lateinit var viewActions: PublishRelay<Action>

    override fun bindTo(model: BookingConfirmViewModel.PriceDetailsViewModel) {
        // Cleared first because rows are only appended, so a rebound view would otherwise keep
        // rows from earlier models; an empty priceParts leaves the container empty.
        findViewById<LinearLayout>(R.id.taxesContainer).removeAllViews()
        model.priceParts.forEach {
            findViewById<LinearLayout>(R.id.taxesContainer).addView(createTaxView(it))
        }
        findViewById<TextView>(R.id.fullPriceTextView).text = model.price
        findViewById<TextView>(R.id.fullPriceTextView).setTextColor(
            when (model.offerType) {
                OfferType.SPECIAL_OFFER -> specialOfferPriceColor
                OfferType.DISCOUNT -> discountPriceColor
                OfferType.DEFAULT -> defaultPriceColor
            }
        )
        fillDiscount(model.offerType, model.priceBeforeDiscount, model.nights)
        fillSpecialOffer(model.offerType)
        fillCurrencySwap(model.currency)
    }

    fun createTaxView(
        model: BookingConfirmViewModel.PricePartViewModel
    ): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This view is passed only to build layout params; with attachToRoot false the row itself
        // is returned and bindTo adds it to taxesContainer.
        return inflater.inflate(R.layout.hl_booking_confirm_included_tax_item_layout, this, false).apply {
            findViewById<TextView>(R.id.titleTextView).text = model.title
            findViewById<TextView>(R.id.priceTextView).text = model.price
        }
    }

    fun fillDiscount(
        type: OfferType,
        priceBeforeDiscount: String?,
        nights: Int
    ) {
        // Visible only when the offer is DISCOUNT and an old price exists; DISCOUNT with a null
        // old price stays hidden.
        if (priceBeforeDiscount == null || type != OfferType.DISCOUNT) {
            findViewById<View>(R.id.discountContainer).visibility = View.GONE
        } else {
            findViewById<View>(R.id.discountContainer).apply {
                // nights picks the plural form and is also a format argument after the old price,
                // so 1 and 3 nights can select different English forms.
                findViewById<TextView>(R.id.discountMessage).text = resources.getQuantityString(
                    R.plurals.hl_prev_price, nights, priceBeforeDiscount, nights
                )
                visibility = View.VISIBLE
            }
        }
    }

    fun fillSpecialOffer(type: OfferType) {
        findViewById<View>(R.id.specialOfferContainer).visibility =
            if (type == OfferType.SPECIAL_OFFER) View.VISIBLE else View.GONE
    }

    fun fillCurrencySwap(currency: String?) {
        // A null currency hides the button and leaves any listener from an earlier bind in place.
        if (currency == null) {
            findViewById<TextView>(R.id.changeCurrencyButton).visibility = View.GONE
            return
        }
        findViewById<TextView>(R.id.changeCurrencyButton).visibility = View.VISIBLE
        findViewById<TextView>(R.id.changeCurrencyButton).text =
            getString(R.string.hl_booking_confirm_change_currency_on, currency)
        // Each bind with a currency sets a new listener, replacing the previous one.
        findViewById<TextView>(R.id.changeCurrencyButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(Action.OnCurrencyChangeClick)
            }
        })
    }
}
