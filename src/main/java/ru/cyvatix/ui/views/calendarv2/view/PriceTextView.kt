/*
 * Price label whose drawable state carries two custom attributes, the owning cell's state and a
 * low-or-default price marker, so selectors can style cheap prices separately.
 */
package ru.cyvatix.ui.views.calendarv2.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import ru.cyvatix.base.R

class PriceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    var isLow: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    var cellState = R.attr.cdv_state_disabled
        set(value) {
            field = value
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Two extra slots match the two states merged below; each property setter calls
        // refreshDrawableState so changes reach the drawables.
        val drawableState = super.onCreateDrawableState(extraSpace + 2)
        mergeDrawableStates(drawableState, intArrayOf(cellState, if (isLow) R.attr.cdvp_state_low else R.attr.cdvp_state_default))
        return drawableState
    }
}
