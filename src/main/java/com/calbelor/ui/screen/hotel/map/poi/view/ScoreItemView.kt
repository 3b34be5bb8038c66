/*
 * Shows one score row: the score is passed to a RatingScoreView and the title is set as the row's
 * text. create inflates the row without attaching it to the parent. The cast requires the layout
 * root to be a ScoreItemView.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.recycler.ItemView

class ScoreItemView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    ItemView<HotelPoiScoreItemViewModel> {

    /**
     * The view keeps no state of its own, so each bind fully overwrites what a recycled row
     * showed.
     */
    override fun bindTo(model: HotelPoiScoreItemViewModel) {
        findViewById<RatingScoreView>(R.id.scoreView).bindTo(model.score)
        findViewById<TextView>(R.id.textView).text = model.title
    }

    companion object {
        fun create(parent: ViewGroup): ScoreItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_view_poi_score_item, parent, false) as ScoreItemView
        }
    }
}
