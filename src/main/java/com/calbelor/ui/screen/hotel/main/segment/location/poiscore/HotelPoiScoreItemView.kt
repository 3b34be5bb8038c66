/*
 * Renders one POI score entry: a RatingScoreView showing the integer score beside a title. Like
 * the distance row, it is built through create, which inflates the item layout unattached. It is
 * then filled by bindTo, and the caller adds it to its container.
 */
package com.calbelor.ui.screen.hotel.main.segment.location.poiscore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.recycler.ItemView

class HotelPoiScoreItemView(context: Context, attrs: AttributeSet)
    : ConstraintLayout(context, attrs), ItemView<HotelPoiScoreItemViewModel> {

    private val scoreView: RatingScoreView
        get() = findViewById(R.id.scoreView)

    private val textView: TextView
        get() = findViewById(R.id.textView)

    companion object {
        // The layout root must be this class or the cast throws, and attachToRoot false leaves
        // adding the view to the caller.
        fun create(parent: ViewGroup): HotelPoiScoreItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_hotel_poi_score_item, parent, false) as HotelPoiScoreItemView
    }

    override fun bindTo(model: HotelPoiScoreItemViewModel) {
        // The model's id is not displayed; only score and title are bound.
        scoreView.bindTo(model.score)
        textView.text = model.title
    }

}
