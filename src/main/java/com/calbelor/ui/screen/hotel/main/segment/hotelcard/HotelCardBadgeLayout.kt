/*
 * Rebuilds the flexbox's children from a BadgeLayoutViewModel on each bind, after fixing the flex
 * properties once inflation finishes. Views are added in a fixed order: an empty badge, optional
 * distance and discount badges, the hotel badges, then the rating view last.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelcard

import android.content.Context
import android.util.AttributeSet
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.badge.BadgeFlexboxLayout
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.calbelor.ui.view.badge.BadgeView

class HotelCardBadgeLayout(context: Context, attrs: AttributeSet? = null) : BadgeFlexboxLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        flexDirection = 1
        flexWrap = 2
        justifyContent = 1
    }

    override fun bindTo(model: BadgeLayoutViewModel) {
        // Clearing first keeps repeated binds from stacking duplicate badges.
        removeAllViews()
        addView(BadgeView.create(this).apply {
            bindEmptyBadge(48)
        })
        model.distanceBadge?.let {
            addView(BadgeView.create(this).apply {
                bindTo(it)
            })
        }
        // A discount of 0 means no discount badge is shown.
        model.discount.takeIf { it != 0 }?.let {
            addView(BadgeView.create(this).apply {
                bindDiscount(it)
            })
        }
        // Hotel badges are added in reverse of the model's list order.
        model.badges.reversed().forEach {
            addView(BadgeView.create(this).apply {
                bindTo(it)
            })
        }
        addView(RatingScoreView.create(this).apply {
            bindTo(model.rating)
            // The text mode switches on whether the model reports itself empty.
            applyTextMode(if (model.isEmpty()) 1L else 0L)
        })
    }
}
