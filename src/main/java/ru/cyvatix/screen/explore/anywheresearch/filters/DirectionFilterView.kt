/*
 * Shows one filter chip that toggles on tap and is bound to a DirectionFilterItem, and reports
 * each tap to a listener. Setting filter copies the item's check state into the view's selected
 * state and its title into the tvTitle child. A tap flips the item's isChecked in place, mirrors
 * it to isSelected and passes that same item to the listener.
 */
package ru.cyvatix.screen.explore.anywheresearch.filters

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem

class DirectionFilterView(
    context: Context,
    set: AttributeSet?
) : ConstraintLayout(context, set) {

    var filter: DirectionFilterItem? = null
        set(value) {
            field = value
            // A null item leaves the previous selection and title on screen.
            value ?: return
            isSelected = value.isChecked
            findViewById<TextView>(R.id.tvTitle)?.setText(value.title)
        }

    var listener: FilterAppliedListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        setOnClickListener {
            // A tap before any item is bound does nothing.
            val filter = filter ?: return@setOnClickListener
            filter.isChecked = !filter.isChecked
            isSelected = filter.isChecked
            listener?.onFilterApplied(filter)
        }
    }

    interface FilterAppliedListener {
        fun onFilterApplied(filter: DirectionFilterItem)
    }
}
