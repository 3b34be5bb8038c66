package com.calbelor.ui.screen.search.map.rendering.annotation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem

/**
 * The marker of a cluster of hotels with prices: the number of hotels.
 */
class HotelWithPriceClusterView(context: Context, attrs: AttributeSet?) : AnnotationView(context, attrs) {

    fun bindTo(items: List<MapItem>) {
        findViewById<TextView>(R.id.countView).text = items.size.toString()
    }
}
