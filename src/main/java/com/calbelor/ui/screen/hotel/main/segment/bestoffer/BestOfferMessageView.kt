/*
 * Fills a message card with a title, body text, an action button and an optional price. The caller
 * passes the texts, a title color and a click callback to bindTo, and each tap on the button goes
 * to that callback through a MonkeySafeClickListener.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone

import com.calbelor.core.R
import com.ixdelia.ui.utils.getColor
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_view_best_offer_message.view.*

class BestOfferMessageView constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    companion object {
        fun create(parent: ViewGroup): BestOfferMessageView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_best_offer_message, parent, false) as BestOfferMessageView
    }

    fun bindTo(
        title: String,
        message: String,
        buttonText: String,
        priceParts: Int?,
        currencySign: String?,
        color: Int,
        clickListener: (View) -> Unit
    ) {
        titleView.text = title
        titleView.setTextColor(getColor(color))
        messageView.text = message
        buttonView.text = buttonText
        // A new listener replaces the previous one on each bind, so only the latest callback
        // fires.
        buttonView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                clickListener.invoke(v)
            }
        })
        // The price is shown only when both the price parts and the currency sign are present; if
        // either is null, the group is hidden.
        if (priceParts != null && currencySign != null) {
            priceGroup.bindTo(priceParts, currencySign)
        } else {
            priceGroup.isGone = true
        }
    }

}
