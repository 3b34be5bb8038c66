/*
 * Turns the RadioButtons that this ConstraintLayout helper references into one exclusive group.
 * Before each layout, updatePreLayout collects the referenced views that are RadioButtons,
 * attaches one shared listener to each and reapplies the remembered selection. When the user
 * checks a button, the listener sends it through setSelection, which unchecks the others and emits
 * the id on selectionsStream. The ignoreSelections flag stops setSelection's own isChecked changes
 * from re-entering the listener.
 */
package com.calbelor.ui.view.constraint

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxrelay2.PublishRelay

class ConstraintRadioGroup(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintHelper(context, attrs) {

    private companion object {
        private const val NO_CHILD = -1
    }

    private var ignoreSelections = false
    private val radioButtons = mutableListOf<RadioButton>()
    val selectionsStream: PublishRelay<Int> = PublishRelay.create<Int>()
    private val childCheckChangeListener = CompoundButton.OnCheckedChangeListener { compoundButton, isChecked ->
        if (isChecked && !ignoreSelections) {
            setSelection(compoundButton.id, true)
        }
    }
    /**
     * Starts as NO_CHILD, so the first pre-layout pass unchecks every button in the group.
     */
    private var currentSelectedViewId = NO_CHILD

    override fun init(attrs: AttributeSet?) {
        super.init(attrs)
        // With this off, ConstraintHelper measures the helper as 0 by 0 instead of as a normal
        // view.
        mUseViewMeasure = false
    }

    override fun updatePreLayout(container: ConstraintLayout) {
        super.updatePreLayout(container)
        // This runs on every layout pass, so the list is rebuilt rather than appended to, which
        // would add duplicates.
        radioButtons.clear()
        mIds.forEach { id ->
            (container.getViewById(id) as? RadioButton)?.let { button ->
                radioButtons.add(button)
                button.setOnCheckedChangeListener(childCheckChangeListener)
            }
        }
        setSelection(currentSelectedViewId)
    }

    // The helper itself takes no space in the layout
    override fun updatePostLayout(layout: ConstraintLayout) {
        with(layoutParams as ConstraintLayout.LayoutParams) {
            width = 0
            height = 0
        }
    }

    /**
     * The default notify false suits programmatic changes; only user checks pass true, and
     * NO_CHILD clears every button without emitting.
     */
    fun setSelection(viewId: Int, notify: Boolean = false) {
        ignoreSelections = true
        radioButtons.forEach { it.isChecked = it.id == viewId }
        ignoreSelections = false
        currentSelectedViewId = viewId
        if (notify && viewId != NO_CHILD) {
            selectionsStream.accept(viewId)
        }
    }
}
