/*
 * Text view that adds one custom calendar state attribute to its drawable state, so state-list
 * drawables and colors can style a day label by that state.
 */
package ru.cyvatix.ui.views.calendarv2.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import ru.cyvatix.base.R

class DayTextView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    // Setting a new value refreshes drawable state immediately, so selectors update without
    // waiting for another state change.
    var state = R.attr.cdv_state_disabled
        set(value) {
            field = value
            refreshDrawableState()
        }


    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the single custom state merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        mergeDrawableStates(drawableState, intArrayOf(state))
        return drawableState
    }
}
