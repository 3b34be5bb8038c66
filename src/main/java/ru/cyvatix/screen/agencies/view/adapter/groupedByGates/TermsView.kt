/*
 * A vertical LinearLayout that inflates its own content. The offer data arrives through
 * setUpData(), while the buy listener is set separately with setOnBuyButtonClicked(), so a caller
 * has to bind both. The price is formatted with the passenger count, and BaggageDescriptionView
 * renders the baggage.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil

/**
 * One offer of an agency: its price, the seats left, the baggage it includes and a buy button.
 */
class TermsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Passing true attaches the layout's views to this LinearLayout, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_terms_info, this, true)
    }

    fun setUpData(termsViewModel: AgencyListItem.TermsViewModel, showEmptyDimensionsPlaceholders: Boolean) {
        findViewById<TextView>(R.id.tvPrice).text =
            PriceUtil.formatPriceWithCurrency(termsViewModel.price, termsViewModel.passengersCount)
        findViewById<TextView>(R.id.tvSeats).apply {
            val seats = termsViewModel.availableSeatsCount
            // A null count hides the row instead of showing zero. A present count also picks the
            // plural form, so 1 and 5 seats read differently.
            visibility = if (seats != null) View.VISIBLE else View.GONE
            if (seats != null) text = resources.getQuantityString(R.plurals.available_seats_count, seats, seats)
        }
        findViewById<BaggageDescriptionView>(R.id.baggageDescription)
            .bindData(termsViewModel.baggageList, showEmptyDimensionsPlaceholders)
    }

    fun setOnBuyButtonClicked(listener: () -> Unit) {
        findViewById<View>(R.id.btnBuy).setOnClickListener {
            // When Hacks.needToPreventDoubleClick() returns true, the tap is ignored and the
            // listener does not run.
            if (!Hacks.needToPreventDoubleClick()) listener()
        }
    }
}
