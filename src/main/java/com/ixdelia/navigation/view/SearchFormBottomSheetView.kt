package com.ixdelia.navigation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ixdelia.navigation.R

/**
 * Holds the search form, in R.id.searchFormContainer, sliding up over the screen.
 */
class SearchFormBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var isShowing = false
        private set

    /**
     * Set when the form was opened by a back press; back then leaves the screen instead.
     */
    var showedOnBackPress = false

    private var onClosed: (() -> Unit)? = null

    init {
        addView(FrameLayout(context).apply { id = R.id.searchFormContainer })
        visibility = View.GONE
        isClickable = true
    }

    fun show(animate: Boolean) {
        isShowing = true
        visibility = View.VISIBLE
        if (animate) {
            translationY = height.toFloat()
            animate().translationY(0f).setDuration(DURATION).start()
        }
    }

    /**
     * Hides the form and calls the closed callback once it is out of sight.
     */
    fun dismiss(animate: Boolean) {
        if (!isShowing) return
        isShowing = false
        if (animate) {
            animate().translationY(height.toFloat()).setDuration(DURATION).withEndAction { hide() }.start()
        } else {
            hide()
        }
    }

    fun setOnClosed(onClosed: () -> Unit) {
        this.onClosed = onClosed
    }

    private fun hide() {
        visibility = View.GONE
        translationY = 0f
        onClosed?.invoke()
    }

    private companion object {
        const val DURATION = 250L
    }
}
