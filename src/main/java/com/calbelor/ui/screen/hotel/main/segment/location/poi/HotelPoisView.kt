/*
 * Turns a list of POI models into stacked row views, one HotelPoiItemView per model in list order.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poi

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class HotelPoisView(context: Context, attributeSet: AttributeSet)
    : LinearLayout(context, attributeSet) {

    fun bindTo(pois: List<DistancePoiItemViewModel>) {
        // Clearing first makes a repeated bind replace the rows instead of appending them, and an
        // empty list leaves no rows.
        removeAllViews()
        for (poi in pois) {
            val view = HotelPoiItemView.create(this)
            view.bindTo(poi)
            addView(view)
        }
    }

}
