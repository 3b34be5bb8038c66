/*
 * Shows a hotel's star class as repeated star characters, with a plural description that screen
 * readers speak. create inflates the badge from its layout.
 */
package com.calbelor.ui.view.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R

/**
 * The hotel's star class as a badge: one star sign per star.
 */
class StarsBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun bindTo(stars: Int) {
        // A count of 3 gives three stars and 0 gives empty text; a negative count makes repeat
        // throw.
        text = STAR.repeat(stars)
        // The count picks the plural form and is also its format argument.
        contentDescription = resources.getQuantityString(R.plurals.hl_stars_count, stars, stars)
    }

    companion object {
        private const val STAR = "\u2605"

        /**
         * The root of the layout must be a StarsBadgeView or the cast fails. The view is not
         * attached to parent.
         */
        fun create(parent: ViewGroup): StarsBadgeView =
            LayoutInflater.from(parent.context).inflate(R.layout.hl_view_badge_star, parent, false) as StarsBadgeView
    }
}
