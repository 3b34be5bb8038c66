package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import ru.cyvatix.base.R

/**
 * The searching screen's toolbar line with the route and dates of the current search.
 */
class SearchParamsToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.search_params_toolbar_view, this, true)
    }

    fun setParamsText(text: CharSequence) {
        findViewById<TextView>(R.id.paramsView).text = text
    }
}
