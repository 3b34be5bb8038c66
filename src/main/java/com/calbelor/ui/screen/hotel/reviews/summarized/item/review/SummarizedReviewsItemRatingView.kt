/*
 * Row part that shows a score's label and value: bindTo writes the text to a TextView and the
 * value to a RatingScoreView inside the inflated layout.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.ratings.Score
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.recycler.ItemView

class SummarizedReviewsItemRatingView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<Score> {

    override fun bindTo(score: Score) {
        findViewById<TextView>(R.id.textView).text = score.text
        findViewById<RatingScoreView>(R.id.scoreView).bindTo(score.value)
    }

    companion object {

        /**
         * Unlike the quote view, create only inflates, so the caller must call bindTo before the
         * score appears, and the layout root must be this class or the cast throws.
         */
        fun create(parent: ViewGroup): SummarizedReviewsItemRatingView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(
                R.layout.hl_hotel_rating_item_highlight_rating, parent, false
            ) as SummarizedReviewsItemRatingView
        }
    }
}
