/*
 * A toggle button for a filter list that shows text with a leading icon, filled from a
 * ToggleItemModel.TextIconItem through the ItemView contract. Binding sets the enabled state and
 * its alpha, the text, the checked state and the padding, then tints the icon with a color list
 * keyed on the checked state, so the icon color follows isChecked with no further calls.
 */
package com.calbelor.ui.screen.filters.widget.toggle.item

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.core.graphics.drawable.DrawableCompat

import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.getFloatDimension
import com.ixdelia.ui.utils.getColor
import com.ixdelia.ui.utils.getDrawable

class TextIconToggleItemView(context: Context, attrs: AttributeSet) : CompoundButton(context, attrs), ItemView<ToggleItemModel.TextIconItem> {

    /**
     * Both alphas are read once at construction, and binding only switches between them.
     */
    val enabledAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    val disabledAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    override fun bindTo(model: ToggleItemModel.TextIconItem) {
        bindTo(model.text, model.checked, model.icon, model.enabled)
    }

    /**
     * Holds the actual binding logic; the model overload unpacks its fields into this one.
     */
    fun bindTo(message: String, checked: Boolean, iconRes: Int, enabled: Boolean) {
        isEnabled = enabled
        alpha = if (enabled) enabledAlpha else disabledAlpha
        text = message
        isChecked = checked
        // Puts an 8 dp gap between icon and text, converted to pixels for the screen density.
        compoundDrawablePadding = AndroidUtils.dpToPx(context, 8)

        val icon = DrawableCompat.wrap(getDrawable(iconRes))
        // Entries are matched in order, so a checked view gets white_pct_95 and the empty state
        // set catches every other state, giving gray_9E9E9E; with the empty set first, the icon
        // would always be gray.
        val iconTint = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(
                getColor(R.color.white_pct_95),
                getColor(R.color.gray_9E9E9E)
            )
        )
        DrawableCompat.setTintList(icon, iconTint)
        // The relative variant puts the icon on the start side, which is the right side in
        // right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }


    companion object {

        /**
         * Inflates without attaching to the parent, leaving that to the caller; the cast throws if
         * the layout root is not this class.
         */
        fun create(parent: ViewGroup): TextIconToggleItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_view_toggle_text_icon, parent, false) as TextIconToggleItemView
        }
    }
}
