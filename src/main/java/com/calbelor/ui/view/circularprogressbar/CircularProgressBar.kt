package com.calbelor.ui.view.circularprogressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * A spinning indicator that starts over from the beginning on reset().
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleSmall) {

    init {
        isIndeterminate = true
    }

    fun reset() {
        isIndeterminate = false
        isIndeterminate = true
    }
}
