/*
 * Fills one legend row of a chart from views already in its layout: setData paints the colour
 * swatch, sets the title and shows the subtitle only when it has text.
 */
package ru.cyvatix.ui.views.flight_stats_new

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.base.R

/**
 * A legend row: the segment's colour, a title and an optional subtitle (label_view).
 */
class ChartLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setData(color: Int, title: String, subtitle: String?) {
        findViewById<View>(R.id.colorView).setBackgroundColor(color)
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvSubtitle).apply {
            text = subtitle
            // A null or empty subtitle becomes GONE, so the row collapses to the title line
            // instead of keeping a blank one.
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
