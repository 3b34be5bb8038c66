/*
 * Shows a StarRatingItem as a toggle button whose text is the star sign repeated numStars times,
 * so 3 gives three stars.
 */
package com.calbelor.ui.screen.filters.widget.toggle.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.getFloatDimension

/**
 * A hotel class toggle: as many star signs as stars.
 */
class StarRatingToggleItemView(context: Context, attrs: AttributeSet) : CompoundButton(context, attrs),
    ItemView<ToggleItemModel.StarRatingItem> {

    override fun bindTo(model: ToggleItemModel.StarRatingItem) {
        text = STAR.repeat(model.numStars)
        // Screen readers get the count from a plural resource instead of reading out the repeated
        // signs.
        contentDescription = resources.getQuantityString(R.plurals.hl_stars_count, model.numStars, model.numStars)
        isChecked = model.checked
        isEnabled = model.enabled
        alpha = context.getFloatDimension(if (model.enabled) R.dimen.hl_enabled_alpha else R.dimen.hl_disabled_alpha)
    }

    companion object {
        private const val STAR = "\u2605"

        /**
         * The layout's root must be this class, or the cast throws ClassCastException.
         */
        fun create(parent: ViewGroup): StarRatingToggleItemView =
            LayoutInflater.from(parent.context).inflate(R.layout.hl_view_toggle_stars, parent, false) as StarRatingToggleItemView
    }
}
