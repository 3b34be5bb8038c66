/*
 * Shows a review's rating badge and swaps its background by score. A positive score gets a circle
 * behind the text from the parent view. A zero score gets a placeholder drawable with no text.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item.review

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.calbelor.core.R
import com.calbelor.ui.view.RatingScoreView

internal class DetailedReviewsItemRatingScoreView(
    context: Context,
    attrs: AttributeSet
) : RatingScoreView(context, attrs) {

    /**
     * Both drawables are loaded once, when the view is built, and reused on every bind.
     */
    private val circleBackground = ContextCompat.getDrawable(context, R.drawable.hl_bkg_rating_score_circle)

    private val emptyBackground = ContextCompat.getDrawable(context, R.drawable.hl_ic_hotel_review_rating_default)

    override fun bindToPositiveScore(score: Int, maxScore: Int?) {
        // Setting the circle here restores it after an earlier zero-score bind replaced it.
        background = circleBackground
        super.bindToPositiveScore(score, maxScore)
    }

    /**
     * The parent's version is not called. The text is cleared, and the tint is removed so the
     * placeholder is drawn in its own colors.
     */
    override fun bindToZeroScore() {
        text = ""
        background = emptyBackground
        ViewCompat.setBackgroundTintList(this, null)
    }
}
