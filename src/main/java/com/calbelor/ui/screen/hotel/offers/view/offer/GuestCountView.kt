package com.calbelor.ui.screen.hotel.offers.view.offer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R

/**
 * How many guests an offer is for: adults, and children when there are any.
 */
class GuestCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun bindTo(adults: Int, kids: Int) {
        val adultsText = resources.getQuantityString(R.plurals.hl_adults_count, adults, adults)
        text = if (kids > 0) {
            "$adultsText, " + resources.getQuantityString(R.plurals.hl_kids_count, kids, kids)
        } else {
            adultsText
        }
    }
}
