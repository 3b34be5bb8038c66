package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A toolbar button that holds its label and a progress indicator as children.
 */
class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
