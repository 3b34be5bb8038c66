/*
 * Shows one baggage entry as a TicketBaggageView with an optional title above it. Callers get an
 * instance from create, which inflates the item layout, and then call bindData to fill the baggage
 * view and show or hide the title group.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.BaggageItemViewModel
import ru.cyvatix.screen.ticketdetails.view.TicketBaggageView

class BaggageDescriptionItem(context: Context, set: AttributeSet?) : ConstraintLayout(context, set) {
    companion object {
        fun create(parent: ViewGroup): BaggageDescriptionItem {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The inflated root is cast to this class, so view_baggage_description_item must have
            // BaggageDescriptionItem as its root. Because attachToRoot is false, the caller must
            // add the item to the parent itself.
            return inflater.inflate(
                R.layout.view_baggage_description_item,
                parent,
                false
            ) as BaggageDescriptionItem
        }
    }

    fun bindData(baggageViewModel: BaggageItemViewModel, showEmptyDimensionsPlaceholders: Boolean) {
        (findViewById<View>(R.id.baggageView) as TicketBaggageView).bindData(baggageViewModel.baggageDescription)
        // Fixed-size dimensions are switched on only when the flag is true. A false flag leaves
        // the baggage view's setting unchanged and does not turn it off.
        if (showEmptyDimensionsPlaceholders) (findViewById<View>(R.id.baggageView) as TicketBaggageView).showDimensionsFixedSize(
            showEmptyDimensionsPlaceholders
        )
        // A null title hides the whole baggageTitle group. Otherwise the text is set before the
        // group is made visible.
        if (baggageViewModel.title == null) {
            findViewById<Group>(R.id.baggageTitle).isVisible = false
        } else {
            findViewById<TextView>(R.id.destinationText).text = baggageViewModel.title
            findViewById<Group>(R.id.baggageTitle).isVisible = true
        }
    }
}
