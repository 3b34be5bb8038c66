package ru.cyvatix.ui.views.errorable

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout that can be marked as holding an invalid value; subclasses show the mark through
 * their drawable state.
 */
open class FrameLayoutErrorable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var error = false

    fun hasError(): Boolean = error

    open fun showError() {
        error = true
        refreshDrawableState()
    }

    open fun clearError() {
        error = false
        refreshDrawableState()
    }
}
