/*
 * bindTo empties the container, then rebuilds it from the model: one item view for each trip type
 * split, in list order, then one for the language split when it is not null. create inflates the
 * layout whose root is this class.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.visitors

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsModel
import com.calbelor.ui.view.recycler.ItemView

/**
 * Who the hotel's guests were: one row per trip type, then the main language, if known.
 */
class SummarizedReviewsVisitorsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    ItemView<SummarizedReviewsModel.Item.Visitors> {

    override fun bindTo(model: SummarizedReviewsModel.Item.Visitors) {
        val container = findViewById<LinearLayout>(R.id.visitorsContainer)
        // Clearing first stops a rebind from adding rows on top of the old ones.
        container.removeAllViews()
        model.visitorsData.tripTypeSplit.forEach { split ->
            container.addView(SummarizedReviewsVisitorsItemView.create(container).apply { bindTo(split) })
        }
        model.visitorsData.languageSplit?.let { split ->
            container.addView(SummarizedReviewsVisitorsItemView.create(container).apply { bindTo(split) })
        }
    }

    companion object {
        /**
         * The view is not attached to parent; the caller adds it.
         */
        fun create(parent: ViewGroup): SummarizedReviewsVisitorsView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_rating_item_highlight_visitors, parent, false) as SummarizedReviewsVisitorsView
    }
}
