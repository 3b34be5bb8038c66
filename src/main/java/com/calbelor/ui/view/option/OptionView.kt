/*
 * Shows one offer condition. bindTo sets the text and picks a colour resource from the model's
 * subtype. create builds the view in code with its padding.
 */
package com.calbelor.ui.view.option

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.calbelor.core.R

/**
 * Shows one offer condition, coloured by its kind.
 */
class OptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun bindTo(model: OptionModel) {
        text = model.text
        // The when has no else branch, so adding an OptionModel subtype stops this from compiling
        // until the new type gets a colour.
        setTextColor(
            ContextCompat.getColor(
                context,
                when (model) {
                    is OptionModel.Positive -> R.color.hl_text_secondary
                    is OptionModel.Negative -> R.color.hl_option_negative
                    is OptionModel.Highlighted -> R.color.hl_accent
                }
            )
        )
    }

    companion object {
        /**
         * Only the parent's context is used; the view is not added to parent.
         */
        fun create(parent: ViewGroup): OptionView = OptionView(parent.context).apply {
            val padding = resources.getDimensionPixelSize(R.dimen.hl_option_padding)
            // Left padding is 0 and right padding is double, so an 8 px dimension gives 0, 8, 16,
            // 8.
            setPadding(0, padding, padding * 2, padding)
        }
    }
}
