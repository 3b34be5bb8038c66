/*
 * Inflates its own layout in init, so the child list exists before any call to bindTo, which hands
 * the distance POI models straight to that list.
 */
package com.calbelor.ui.screen.hotel.main.segment.location

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.location.poi.DistancePoiItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poi.HotelPoisView

class HotelPoisWithoutScoresView(context: Context, attributeSet: AttributeSet)
    : ConstraintLayout(context, attributeSet) {

    /**
     * Looked up with findViewById on every access rather than cached, so each bind searches the
     * inflated hierarchy again.
     */
    private val poisView: HotelPoisView
        get() = findViewById(R.id.poisView)

    init {
        inflate(context, R.layout.hl_view_hotel_pois_without_scores, this)
    }

    fun bindTo(pois: List<DistancePoiItemViewModel>) {
        poisView.bindTo(pois)
    }

}
