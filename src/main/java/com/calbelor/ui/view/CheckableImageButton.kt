/*
 * An image button that keeps its own checked flag and shows it in two ways: to drawables through
 * the state_checked state, and to accessibility services through a delegate that marks it
 * checkable. Every change, including toggle, goes through setChecked, which refreshes the drawable
 * state and announces a content change.
 */
package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Checkable
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class CheckableImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    init {
        // The delegate reads isChecked each time an event or node is built, so it reports the
        // state at that moment rather than at construction.
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onInitializeAccessibilityEvent(host, event)
                event.isChecked = isChecked
            }

            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.isCheckable = true
                info.isChecked = isChecked
            }
        })
    }

    override fun setChecked(checked: Boolean) {
        // Setting the same value again does nothing, so no drawable refresh or accessibility event
        // is sent for it.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        }
    }

    override fun isChecked() = checked

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return if (isChecked) {
            // Asks the parent for room for the extra state, so that merging DRAWABLE_STATE_CHECKED
            // fits in the returned array.
            View.mergeDrawableStates(
                super.onCreateDrawableState(extraSpace + DRAWABLE_STATE_CHECKED.size),
                DRAWABLE_STATE_CHECKED
            )
        } else {
            super.onCreateDrawableState(extraSpace)
        }
    }

    private companion object {
        val DRAWABLE_STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
    }
}
