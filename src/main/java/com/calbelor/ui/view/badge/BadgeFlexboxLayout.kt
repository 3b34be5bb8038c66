/*
 * Rebuilds a wrapping row of badge views from a BadgeLayoutViewModel on every bindTo. The rating
 * view always comes first. Unless the model reports empty, the other badges follow in a fixed
 * order: hotel badges, discount, distance, stars, then property type.
 */
package com.calbelor.ui.view.badge

import android.content.Context
import android.util.AttributeSet

import com.google.android.flexbox.FlexboxLayout
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.recycler.ItemView

open class BadgeFlexboxLayout(
    context: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs), ItemView<BadgeLayoutViewModel> {

    override fun bindTo(model: BadgeLayoutViewModel) {
        // Clearing first lets a reused layout be rebound without keeping views from an earlier
        // model.
        removeAllViews()

        val ratingView = RatingScoreView.create(this)
        ratingView.bindTo(
            model.rating,
            if (model.showReviewsCount) model.reviewsCount else null
        )
        // Mode is 1 when the model is empty or the reviews count is shown, otherwise 0; for
        // example, one badge with showReviewsCount false gives 0.
        val mode = if (model.isEmpty() || model.showReviewsCount) {
            1L
        } else {
            0L
        }
        ratingView.applyTextMode(mode)
        addView(ratingView)

        // isEmpty ignores propertyType, so a model holding only a property type shows just the
        // rating view.
        if (model.isEmpty()) {
            return
        }

        model.badges.forEach { badge ->
            val badgeView = BadgeView.create(this)
            badgeView.bindTo(badge)
            addView(badgeView)
        }

        if (model.discount != 0) {
            val badgeView = BadgeView.create(this)
            badgeView.bindDiscount(model.discount)
            addView(badgeView)
        }

        model.distanceBadge?.let { badge ->
            val badgeView = BadgeView.create(this)
            badgeView.bindTo(badge)
            addView(badgeView)
        }

        // A stars value of 0 makes isEmpty false, yet it adds no badge here.
        model.stars?.takeIf { it != 0 }?.let { stars ->
            val badgeView = StarsBadgeView.create(this)
            badgeView.bindTo(stars)
            addView(badgeView)
        }

        model.propertyType?.let { propertyType ->
            val badgeView = BadgeView.create(this)
            badgeView.bindPropertyType(propertyType)
            addView(badgeView)
        }
    }
}
