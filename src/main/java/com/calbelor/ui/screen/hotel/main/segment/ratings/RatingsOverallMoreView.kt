/*
 * This is a highlights row that shows how many more highlights are hidden. Its create method
 * inflates it from a layout whose root is expected to be this class.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView
import kotlinx.android.synthetic.main.hl_hotel_segment_ratings_overall_more.view.*

class RatingsOverallMoreView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ItemView<Int> {

    override fun bindTo(model: Int) {
        // The model is the count of hidden highlights, e.g. 2, and it is inserted into the string
        // resource.
        textView.text = context.getString(R.string.hl_rating_highlights_more, model)
    }

    companion object {
        fun create(parent: ViewGroup): RatingsOverallMoreView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast holds only if the layout root is this view. With attachToRoot false, the
            // caller adds the view.
            return inflater.inflate(R.layout.hl_hotel_segment_ratings_overall_more, parent, false) as RatingsOverallMoreView
        }
    }
}
