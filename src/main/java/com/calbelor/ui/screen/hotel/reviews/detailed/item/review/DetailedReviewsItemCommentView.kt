/*
 * Shows one review comment: an icon picked by comment type next to a text view. The companion
 * create inflates the layout and binds it at once. setMaxLines applies its change later through
 * post and remembers what it asked for, so repeated calls are compared against that request rather
 * than the old value. getLineCount and getLineSpacing report the text's laid-out line count and
 * per-line height.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview

internal class DetailedReviewsItemCommentView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Resolved on the first NEGATIVE bind, then kept for the life of the view.
     */
    private val negativeIconTopMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.hl_review_comment_negative_icon_top_margin)
    }

    fun bindTo(commentType: HotelReview.CommentType, text: String) {
        when (commentType) {
            HotelReview.CommentType.POSITIVE -> {
                findViewById<ImageView>(R.id.reviewTypeLogo).apply {
                    // The margin is reset to zero because a view last bound as NEGATIVE would
                    // otherwise keep the larger margin.
                    setImageResource(R.drawable.hl_ic_thumb_up)
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                }
            }
            HotelReview.CommentType.NEGATIVE -> {
                findViewById<ImageView>(R.id.reviewTypeLogo).apply {
                    setImageResource(R.drawable.hl_ic_thumb_down)
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = negativeIconTopMargin
                }
            }
            // Neutral comments show no icon, and the margin is not touched.
            HotelReview.CommentType.NEUTRAL -> findViewById<ImageView>(R.id.reviewTypeLogo).apply {
                setImageDrawable(null)
            }
        }
        findViewById<TextView>(R.id.textView).text = text
    }

    /**
     * The last value passed to setMaxLines, or null before any call. It is needed because the
     * TextView's own maxLines changes only once the posted task runs.
     */
    private var requestedMaxLines: Int? = null

    fun setMaxLines(maxLines: Int) {
        with(findViewById<TextView>(R.id.textView)) {
            // For example, if the text has maxLines 3 and setMaxLines(5) is called twice before
            // the post runs, the second call sees 5 == 5 and queues nothing.
            if ((requestedMaxLines ?: this.maxLines) != maxLines) {
                requestedMaxLines = maxLines
                // The update is posted to run after the current UI message, not applied during
                // this call.
                post { this@DetailedReviewsItemCommentView.findViewById<TextView>(R.id.textView).maxLines = maxLines }
            }
        }
    }

    /**
     * TextView reports 0 here until the text has been laid out.
     */
    fun getLineCount(): Int =
        findViewById<TextView>(R.id.textView).lineCount

    /**
     * Gives one line's height in pixels. For example, font spacing 20 with multiplier 1.2 and
     * extra 4 gives 20 × 1.2 + 4 = 28.
     */
    fun getLineSpacing(): Float =
        findViewById<TextView>(R.id.textView).run { paint.fontSpacing * lineSpacingMultiplier + lineSpacingExtra }

    companion object {
        fun create(
            parent: ViewGroup,
            commentType: HotelReview.CommentType,
            text: String
        ): DetailedReviewsItemCommentView =
            parent.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                .let { it as LayoutInflater }
                .inflate(R.layout.hl_hotel_review_item_comment, parent, false)
                .let { it as DetailedReviewsItemCommentView }
                .apply { bindTo(commentType, text) }
    }
}
