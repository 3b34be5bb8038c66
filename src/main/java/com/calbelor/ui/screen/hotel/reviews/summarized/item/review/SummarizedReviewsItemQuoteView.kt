/*
 * Row part that shows one quote string in its quote TextView, and create inflates it from a layout
 * and binds the text in one step.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

/**
 * The Context and AttributeSet constructor lets the layout inflater build this class from XML.
 */
class SummarizedReviewsItemQuoteView(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<String> {

    override fun bindTo(data: String) {
        // The TextView is looked up again on each bind rather than held in a field.
        findViewById<TextView>(R.id.quote).text = data
    }

    companion object {

        fun create(parent: ViewGroup, data: String): SummarizedReviewsItemQuoteView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(
                R.layout.hl_hotel_rating_item_highlight_quote, parent, false
            ) as SummarizedReviewsItemQuoteView
            view.bindTo(data)
            return view
        }
    }
}
