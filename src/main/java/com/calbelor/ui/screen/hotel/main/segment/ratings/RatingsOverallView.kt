/*
 * This card shows the overall score, the review count, the summary text and the highlight rows for
 * one LoadedData. The highlightMode attribute, read once at construction, decides what happens.
 * Either every highlight is shown, or only the first three plus a "more" row. Clicking that row
 * emits on expandRelay and does nothing else here.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.summarized.item.review.SummarizedReviewsItemRatingView
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.hl_hotel_segment_ratings_overall.view.*
import java.text.NumberFormat

class RatingsOverallView(context: Context, attrs: AttributeSet) : CardView(context, attrs), ItemView<RatingsModel.LoadedData> {

    /**
     * PublishRelay emits only to current subscribers, so clicks made before anyone subscribes are
     * lost.
     */
    val expandRelay = PublishRelay.create<Unit>()
    var mode: Int = HIGHLIGHT_MODE_SHORT

    init {
        inflate(context, R.layout.hl_hotel_segment_ratings_overall, this)

        val array = context.obtainStyledAttributes(attrs, R.styleable.RatingsOverallView)
        // If the attribute is absent, the card falls back to short mode.
        mode = array.getInteger(R.styleable.RatingsOverallView_highlightMode, HIGHLIGHT_MODE_SHORT)
        array.recycle()
    }

    override fun bindTo(model: RatingsModel.LoadedData) {
        overallScore.bindTo(model.rating)
        // The count picks the plural form and is formatted with locale grouping, e.g. 12345
        // becomes "12,345" in a US locale.
        overallTitle.text = resources.getQuantityString(R.plurals.hl_reviews_count, model.reviewsCount, model.reviewsCount.toStringWithDelimeter())
        overallText.text = model.summaryText
        overallHighlights.isVisible = model.scoreData.isNotEmpty()
        // Highlights are rebuilt on every bind
        overallHighlights.removeAllViews()
        prepareHighlightsViews(model.scoreData).forEach {
            overallHighlights.addView(it)
        }
    }

    fun Int.toStringWithDelimeter(): String {
        return NumberFormat.getNumberInstance().format(this)
    }

    fun prepareHighlightsViews(scoreData: List<Score>): List<View> {
        // A mode other than 0 or 1 makes every bind throw.
        return when (mode) {
            HIGHLIGHT_MODE_SHORT -> prepareShortHighlightsViews(scoreData)
            HIGHLIGHT_MODE_FULL -> scoreData.map {
                SummarizedReviewsItemRatingView.create(this).apply { bindTo(it) }
            }
            else -> throw IllegalArgumentException("unknown highlight mode")
        }
    }

    fun prepareShortHighlightsViews(scoreData: List<Score>): List<View> {
        return when {
            scoreData.isEmpty() -> emptyList()
            // Three or fewer highlights are all shown, and no "more" row is added.
            scoreData.size == 1 || scoreData.size == 2 || scoreData.size == 3 -> scoreData.map {
                SummarizedReviewsItemRatingView.create(this).apply { bindTo(it) }
            }
            else -> {
                // With five scores, the first three get rows and the "more" row reports 2.
                val first = SummarizedReviewsItemRatingView.create(this).apply { bindTo(scoreData[0]) }
                val second = SummarizedReviewsItemRatingView.create(this).apply { bindTo(scoreData[1]) }
                val third = SummarizedReviewsItemRatingView.create(this).apply { bindTo(scoreData[2]) }
                // Shows how many highlights are hidden and requests expanding on click
                val more = RatingsOverallMoreView.create(this).apply {
                    bindTo(scoreData.size - 3)
                    setOnClickListener { expandRelay.accept(Unit) }
                }
                listOf(first, second, third, more)
            }
        }
    }

    private companion object {
        /**
         * The integers read from the highlightMode attribute are compared against these values.
         */
        private const val HIGHLIGHT_MODE_SHORT = 0
        private const val HIGHLIGHT_MODE_FULL = 1
    }
}
