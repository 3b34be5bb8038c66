/*
 * A LinearLayout with a checked flag that it exposes only as the state_checked drawable state.
 * toggle goes through setChecked, which refreshes drawables only when the value actually changes.
 */
package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

class CheckableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), Checkable {

    private var checked = false

    override fun setChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun isChecked() = checked

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is always reserved, so mergeDrawableStates can write state_checked into
        // this same array when the layout is checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked())  View.mergeDrawableStates(drawableState, DRAWABLE_STATE_CHECKED)
        return drawableState
    }

    private companion object {
        val DRAWABLE_STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
    }
}
