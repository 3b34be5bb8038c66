/*
 * Adds a custom selected drawable state to this frame layout's background while selectedState is
 * true, so a state-list drawable can show a selected look.
 */
package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import ru.cyvatix.base.R

class WeekDayBackground(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    companion object {
        val STATE_SELECTED = intArrayOf(R.attr.state_selected)
    }

    var selectedState = false
        set(value) {
            field = value
            // Makes Android call onCreateDrawableState again, so the background picks up the new
            // flag at once.
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (selectedState) {
            // One extra slot for the custom selected state
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            mergeDrawableStates(drawableState, STATE_SELECTED)
            return drawableState
        } else {
            return super.onCreateDrawableState(extraSpace)
        }
    }

}
