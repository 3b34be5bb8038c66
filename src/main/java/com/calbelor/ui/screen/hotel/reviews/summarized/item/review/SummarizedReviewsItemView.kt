/*
 * Shows one summarized review highlight as a list row: a score badge, a category name coloured by
 * score band, a review count, a description and a stack of quote rows. The bindTo method fills the
 * header and rebuilds the quote views. The review text's line limit is set later, in onLayout, and
 * only when the row has a fixed height. The recalculateTextMaxLines method measures the quotes and
 * fits as many whole text lines as the leftover height allows. The requestedMaxLines field
 * remembers the last limit queued, so a repeated layout pass with the same result does not post
 * again.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData
import com.calbelor.ui.utils.kotlin.horizontalMargins
import com.calbelor.ui.utils.kotlin.verticalMargins
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.format
import com.ixdelia.ui.utils.getColor
import kotlinx.android.synthetic.main.hl_hotel_rating_item_highlight.view.*

class SummarizedReviewsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), ItemView<HotelRatingsData.HotelReviewHighlight> {

    init {
        // Inflating with attachToRoot true makes the layout's views children of this row, so the
        // synthetic view properties used below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.hl_hotel_rating_item_highlight, this, true)
        orientation = VERTICAL
        // The sample highlight is only bound in the layout editor preview, so the preview shows
        // filled content.
        if (isInEditMode) {
            bindTo(
                HotelRatingsData.HotelReviewHighlight(
                    score = 91,
                    name = "Напитки",
                    reviewCount = 1570,
                    text = "Изысканные напитки",
                    quotes = listOf("Отличный коктейли", "Приятный бар")
                )
            )
        }
    }

    override fun bindTo(model: HotelRatingsData.HotelReviewHighlight, payloads: List<Any>) {
        super.bindTo(model, payloads)
    }

    // The quotes are rebuilt here, but the text's maxLines is not set until the next layout pass.
    override fun bindTo(model: HotelRatingsData.HotelReviewHighlight) {
        ratingView.bindTo(model.score)
        nameView.text = model.name
        textView.text = model.text
        setUpReviewCount(model)
        setUpQuotes(model.quotes)
    }

    private fun setUpReviewCount(item: HotelRatingsData.HotelReviewHighlight) {
        // The plural form is chosen from the raw count, while the shown number is the formatted
        // value, for example 1570 passed through format().
        reviewCountView.text = resources.getQuantityString(R.plurals.hl_reviews, item.reviewCount, item.reviewCount.format())
        // A score of 0 to 49 gives the low colour, 50 to 69 medium and 70 to 100 high, so 91 is
        // high; a value outside 0 to 100, such as 101 or -1, throws and bind fails.
        nameView.setTextColor(
            when (item.score) {
                in 0..49 -> getColor(R.color.hl_rating_low)
                in 50..69 -> getColor(R.color.hl_rating_medium)
                in 70..100 -> getColor(R.color.hl_rating_high)
                else -> throw IllegalArgumentException("invalid score = ${item.score}")
            }
        )
    }

    private fun setUpQuotes(quotes: List<String>) {
        // Quote views left from the previous model are removed first, so a recycled row does not
        // pile up old quotes.
        highlightsContainer.removeAllViews()
        quotes.forEach { quote ->
            val view = SummarizedReviewsItemQuoteView.create(highlightsContainer, quote)
            highlightsContainer.addView(view)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // With wrap_content the row grows to fit all the text, so no line limit is needed.
        if (layoutParams.height != LayoutParams.WRAP_CONTENT) {
            recalculateTextMaxLines()
        }
    }

    // Fits the review text into the height left after the header and the quotes.
    fun recalculateTextMaxLines() {
        // The width is capped at the row width minus the container's side margins, and the height
        // is left unspecified, so measuredHeight is the full height of all quotes.
        val dimensionSpec = View.MeasureSpec.makeMeasureSpec(width - highlightsContainer.horizontalMargins, View.MeasureSpec.AT_MOST)
        highlightsContainer.measure(dimensionSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val headerHeight = header.height + header.verticalMargins
        val highlightsHeight = highlightsContainer.measuredHeight + highlightsContainer.verticalMargins
        // For example, a height of 400 with a header of 60, quotes of 120 and text margins of 20
        // leaves 200 pixels for the text.
        val availableHeight = height - (headerHeight + highlightsHeight + textView.verticalMargins)

        val lineHeight = textView.paint.fontSpacing * textView.lineSpacingMultiplier + textView.lineSpacingExtra
        // With a line height of 20 (fontSpacing 20 × multiplier 1 + extra 0), 200 pixels give 10
        // lines; a negative space floors below zero and is clamped to 0.
        val lines = Math.max(0, Math.floor(availableHeight.toDouble() / lineHeight).toInt())
        setMaxLines(lines)
    }

    // This is null until the first limit is queued; after that it holds the value waiting to be
    // applied by the posted task.
    private var requestedMaxLines: Int? = null

    private fun setMaxLines(lines: Int) {
        // Visibility changes right away: the text is hidden when not even one line fits.
        textView.isVisible = lines > 0
        if ((requestedMaxLines ?: textView.maxLines) != lines) {
            requestedMaxLines = lines
            // The new limit is applied after the current layout pass finishes, not inside
            // onLayout.
            textView.post {
                textView.maxLines = lines
            }
        }
    }

    companion object {
        /**
         * The cast needs the root element of hl_adapter_item_highlight to be this class; the
         * parent supplies layout params, but the view is not attached to it.
         */
        fun create(parent: ViewGroup): SummarizedReviewsItemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_adapter_item_highlight, parent, false) as SummarizedReviewsItemView
    }
}
