package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A city's name in one line, cut with an ellipsis when it does not fit.
 */
class CityNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        maxLines = 1
        ellipsize = android.text.TextUtils.TruncateAt.END
    }

    fun bindTo(name: String) {
        text = name
    }
}
