/*
 * Toggle group for the star rating filter. It supplies its base group with a single delegate,
 * StarsToggleItemDelegate, which renders the StarRatingItem models passed to setItems.
 */
package com.calbelor.ui.screen.filters.stars

import android.content.Context
import android.util.AttributeSet
import com.calbelor.ui.screen.filters.widget.toggle.StarsToggleItemDelegate
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemDelegate
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel

class StarRatingToggleGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ToggleGroup(context, attrs, defStyleAttr) {

    /**
     * The list has only one delegate, so the group renders every item with
     * StarsToggleItemDelegate.
     */
    override fun createDelegates(): List<ToggleItemDelegate<out ToggleItemModel, *>> {
        return listOf(
            StarsToggleItemDelegate()
        )
    }
}
