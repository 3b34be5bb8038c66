/*
 * Keeps at most one of its direct SingleChoiceRadioButton children checked and tracks the checked
 * child's view id. After inflation it wires each button's callback to onItemChecked, which reports
 * a new choice outward and unchecks the rest; setChecked changes the choice without reporting it.
 */
package com.calbelor.ui.view.choice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SingleChoiceRadioGroup(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private lateinit var radioButtons: List<SingleChoiceRadioButton>
    /**
     * Stays 0 until a child is found checked at setup; if several start checked, the last one
     * wins.
     */
    private var checkedViewId = 0

    var onItemCheckedListener: (Int) -> Unit = {}

    override fun onFinishInflate() {
        super.onFinishInflate()
        radioButtons = Array<View>(childCount) { i -> getChildAt(i) }
                .filterIsInstance(SingleChoiceRadioButton::class.java)
                .onEach(::setUpRadioButton)
    }

    private fun setUpRadioButton(radioButton: SingleChoiceRadioButton) {
        radioButton.onItemCheckedListener = { viewId -> onItemChecked(viewId) }
        if (radioButton.isChecked) {
            checkedViewId = radioButton.id
        }
    }

    fun onItemChecked(viewId: Int) {
        // Repeat taps on the checked button stop here, so the outer listener only hears changes.
        // Example: with 3 checked, a tap on 5 reports 5, unchecks 3 and records 5.
        if (viewId == checkedViewId) return
        onItemCheckedListener(viewId)
        radioButtons
                .filter { button -> button.id != viewId }
                .forEach(::setUnchecked)
        checkedViewId = viewId
    }

    private fun setUnchecked(radioButton: SingleChoiceRadioButton) {
        // Detach the listener while unchecking so the change is not reported back to the group
        radioButton.onItemCheckedListener = {}
        radioButton.isChecked = false
        radioButton.onItemCheckedListener = { viewId -> onItemChecked(viewId) }
    }

    fun setChecked(viewId: Int) {
        for (radioButton in radioButtons) {
            radioButton.isChecked = radioButton.id == viewId
        }
        checkedViewId = viewId
    }
}
