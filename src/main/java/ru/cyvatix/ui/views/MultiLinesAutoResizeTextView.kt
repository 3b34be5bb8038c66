package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet

/**
 * The multi-line auto-resizing text view is NewAutoResizeTextView, which fits the text into the
 * whole content box.
 */
class MultiLinesAutoResizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NewAutoResizeTextView(context, attrs)
