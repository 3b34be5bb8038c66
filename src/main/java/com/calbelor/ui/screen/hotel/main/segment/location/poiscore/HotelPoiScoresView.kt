/*
 * Builds the POI scores block by inflating its layout once in init. On each bind it clears and
 * refills a two-column layout with one HotelPoiScoreItemView per score, in list order. It then
 * sets a pluralized signals count below the scores, hiding it when there is nothing to count.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poiscore

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.view.TwoColumnsLayout

class HotelPoiScoresView(context: Context, attributeSet: AttributeSet)
    : ConstraintLayout(context, attributeSet) {

    private val poiScoresLayout: TwoColumnsLayout
        get() = findViewById(R.id.poiScoresLayout)

    private val signalsCountView: TextView
        get() = findViewById(R.id.signalsCountView)

    init {
        inflate(context, R.layout.hl_view_hotel_poi_scores, this)
    }

    fun bindTo(model: HotelPoiScoresViewModel) {
        poiScoresLayout.removeAllViews()
        for (item in model.scores) {
            val view = HotelPoiScoreItemView.create(poiScoresLayout)
            view.bindTo(item)
            poiScoresLayout.add(view)
        }
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 1 selects the singular string with 1 substituted.
        signalsCountView.text = resources.getQuantityString(
            R.plurals.hl_poi_score_signals,
            model.signals,
            model.signals
        )
        // Zero or negative counts hide the text, although it is still set.
        signalsCountView.isVisible = model.signals > 0
    }

}
