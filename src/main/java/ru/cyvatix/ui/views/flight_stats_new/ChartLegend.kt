package ru.cyvatix.ui.views.flight_stats_new

import android.view.View

/**
 * Holds the legend rows of a HorizontalChartView; a row appears when its segment first shows.
 */
interface ChartLegend {
    fun removeAllLabels()
    fun inflateLabel(layoutRes: Int): View
    fun addLabelView(view: View)
    fun showLabel(index: Int)
}
