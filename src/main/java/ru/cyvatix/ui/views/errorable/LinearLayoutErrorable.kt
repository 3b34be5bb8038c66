package ru.cyvatix.ui.views.errorable

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout that can be marked as holding an invalid value; subclasses show the mark through
 * their drawable state.
 */
open class LinearLayoutErrorable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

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
