/*
 * Builds one newly inflated BaggageDescriptionItem for each baggage entry and adds them in list
 * order.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.cyvatix.screen.agencies.model.BaggageItemViewModel

class BaggageDescriptionView(context: Context, attrSet: AttributeSet) : LinearLayout(context, attrSet) {

    fun bindData(baggageList: List<BaggageItemViewModel>, showEmptyDimensionsPlaceholders: Boolean) {
        // Clearing first means a rebind replaces the rows instead of appending to them. An empty
        // list leaves the view with no children.
        removeAllViews()
        baggageList.mapTo(mutableListOf()) { baggageItemViewModel ->
            BaggageDescriptionItem.create(this).apply {
                bindData(baggageItemViewModel, showEmptyDimensionsPlaceholders)
            }
        }.forEach(::addView)
    }
}
