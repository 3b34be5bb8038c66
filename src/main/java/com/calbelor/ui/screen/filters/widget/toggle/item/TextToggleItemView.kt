/*
 * A text-only filter toggle filled from a ToggleItemModel.TextItem, built the same way as the icon
 * variant: create inflates it detached, and bindTo copies title, checked and enabled state,
 * dimming the view when it is disabled.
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

class TextToggleItemView(context: Context, attrs: AttributeSet) : CompoundButton(context, attrs), ItemView<ToggleItemModel.TextItem> {

    val enabledAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    val disabledAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    /**
     * A disabled item stays visible but is drawn at disabledAlpha; the checked state is applied
     * whatever the enabled flag.
     */
    override fun bindTo(model: ToggleItemModel.TextItem) {
        text = model.title
        isChecked = model.checked
        isEnabled = model.enabled
        alpha = if (model.enabled) enabledAlpha else disabledAlpha
    }

    companion object {

        /**
         * The cast throws if the hl_view_toggle_text root is not this view class.
         */
        fun create(parent: ViewGroup): TextToggleItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_view_toggle_text, parent, false) as TextToggleItemView
        }
    }
}
