/*
 * A text view that serves as the results-list row for the ToughFilters item and adds no members of
 * its own, so what it shows comes only from its layout.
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
 * Says that the filters leave no hotel.
 */
class ToughFiltersCardView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), ItemView<ResultsItemModel.ToughFilters> {

    companion object {
        /**
         * The view is inflated without being attached to the parent, which is left to the caller.
         * The cast fails if the layout's root is not this class.
         */
        fun create(parent: ViewGroup): ToughFiltersCardView =
            LayoutInflater.from(parent.context).inflate(R.layout.hl_card_tough_filters, parent, false) as ToughFiltersCardView
    }
}
