/*
 * Shows the taxes left out of the booking price, in one of two states chosen by the subtype of
 * ExcludedTaxesViewModel. For Taxes, the title and the tax container are shown on a white
 * background, with one row per tax inflated by createTaxView that carries its title and price. For
 * InfoNotFound, only a hint naming the agency is shown, on a transparent background. Both branches
 * set the visibility of all three views, so a reused view that switches between states keeps
 * nothing visible from the earlier state.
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
import androidx.core.view.isVisible

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.utils.getString

class BookingConfirmExcludedTaxesView(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ItemView<BookingConfirmViewModel.ExcludedTaxesViewModel> {

    override fun bindTo(model: BookingConfirmViewModel.ExcludedTaxesViewModel) {
        // Any other subtype falls to else and changes nothing, so the view keeps whatever the
        // previous bind set.
        when (model) {
            is BookingConfirmViewModel.ExcludedTaxesViewModel.Taxes -> {
                findViewById<TextView>(R.id.titleTextView).isVisible = true
                findViewById<TextView>(R.id.hintTextView).isVisible = false
                findViewById<LinearLayout>(R.id.taxesContainer).isVisible = true
                // Clearing first stops rows from an earlier bind piling up when the view is
                // reused. An empty excludedTaxes list leaves the container shown but with no rows.
                findViewById<LinearLayout>(R.id.taxesContainer).removeAllViews()
                model.excludedTaxes.forEach {
                    findViewById<LinearLayout>(R.id.taxesContainer).addView(createTaxView(it))
                }
                setBackgroundResource(R.color.white)
            }
            is BookingConfirmViewModel.ExcludedTaxesViewModel.InfoNotFound -> {
                findViewById<TextView>(R.id.titleTextView).isVisible = false
                findViewById<TextView>(R.id.hintTextView).isVisible = true
                findViewById<LinearLayout>(R.id.taxesContainer).isVisible = false
                findViewById<TextView>(R.id.hintTextView).text = getString(
                    R.string.hl_booking_confirm_excluded_taxes_info_not_found,
                    model.agencyName
                )

                setBackgroundResource(android.R.color.transparent)
            }
            else -> Unit
        }
    }

    fun createTaxView(model: BookingConfirmViewModel.PricePartViewModel): View {
        // The row is inflated against this view with attachToRoot false, so it comes back
        // detached. The Taxes branch then adds it to taxesContainer.
        val taxView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_booking_confirm_excluded_tax_item_layout, this, false) as View
        taxView.findViewById<TextView>(R.id.titleTextView).text = model.title
        taxView.findViewById<TextView>(R.id.priceTextView).text = model.price
        return taxView
    }

    companion object {
        fun create(parent: ViewGroup): BookingConfirmExcludedTaxesView =
                (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.hl_booking_confirm_excluded_taxes_view, parent, false)
                        .run { this as BookingConfirmExcludedTaxesView }
    }
}
