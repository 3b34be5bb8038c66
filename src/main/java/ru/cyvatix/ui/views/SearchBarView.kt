package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import ru.cyvatix.base.R

/**
 * The title bar a searchable list shows in the tablet profile header (view_search_bar).
 */
class SearchBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.tvTitle).text = title
    }
}
