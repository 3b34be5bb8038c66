/*
 * This top-level view of the ratings segment passes a LoadedData on to its overall card. It is
 * inflated from a layout whose root must be this class.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView
import kotlinx.android.synthetic.main.hl_hotel_segment_ratings.view.*

class RatingsView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet), ItemView<RatingsModel> {

    override fun bindTo(model: RatingsModel) {
        // Loading and Empty leave the card untouched, so anything bound before stays visible.
        when (model) {
            is RatingsModel.LoadedData -> overallRating.bindTo(model)
            is RatingsModel.Loading -> {
            }
            is RatingsModel.Empty -> {
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): RatingsView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast fails unless the layout root is a RatingsView.
            return inflater.inflate(R.layout.hl_hotel_segment_ratings, parent, false) as RatingsView
        }
    }
}
