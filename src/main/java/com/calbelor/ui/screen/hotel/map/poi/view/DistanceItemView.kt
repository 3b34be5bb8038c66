/*
 * Shows one row of a points-of-interest list, with an icon, a title and a distance, and reports
 * taps on that row. create inflates the row and stores the shared relay. bindTo then fills the
 * child views and installs a click listener. Each tap pushes an OnItemClick action, carrying the
 * model bound most recently, into that relay.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.poi.DistanceMapPoiItemViewModel
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class DistanceItemView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet),
    ItemView<DistanceMapPoiItemViewModel> {

    /**
     * This is assigned only in create. Because it is lateinit, a click on a view built any other
     * way throws.
     */
    private lateinit var viewActions: PublishRelay<Any>

    override fun bindTo(model: DistanceMapPoiItemViewModel) {
        findViewById<ImageView>(R.id.icon).setImageResource(model.iconRes)
        findViewById<TextView>(R.id.title).text = model.title.capitalize()
        findViewById<TextView>(R.id.distanceTextView).text = model.distance
        // The divider is hidden under the last row of a segment, so a line appears only between
        // rows of the same segment.
        findViewById<View>(R.id.divider).isVisible = model.lastInSegment.not()
        // The listener is replaced on every bind, so a recycled row reports the model it currently
        // shows.
        setOnClickListener(object : MonkeySafeClickListener(){
            override fun onSafeClick(v: View) {
                viewActions.accept(PoiScoresView.Action.OnItemClick(model))
            }
        })
    }

    companion object {
        fun create(parent: ViewGroup, viewActions: PublishRelay<Any>): DistanceItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (inflater.inflate(R.layout.hl_view_poi_score_distance_item, parent, false) as DistanceItemView).apply {
                this.viewActions = viewActions
            }
        }
    }

}
