/*
 * A text view for the adjust-filters item in the results list; only a factory is defined here, so
 * what it shows comes from the inflated layout.
 */
package com.calbelor.ui.screen.search.list.card.tough

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView

/**
 * Suggests loosening the filters, which leave few hotels.
 */
class AdjustFiltersCardView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), ItemView<ResultsItemModel.AdjustFilters> {

    companion object {
        /**
         * The layout's root must be this class, or the cast throws ClassCastException; passing
         * false leaves attaching the view to the caller.
         */
        fun create(parent: ViewGroup): AdjustFiltersCardView =
            LayoutInflater.from(parent.context).inflate(R.layout.hl_card_adjust_filters, parent, false) as AdjustFiltersCardView
    }
}
