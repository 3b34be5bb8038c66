/*
 * Renders one row of the currency list. The create factory inflates the row layout for a given
 * parent, and bindTo copies a CurrencyItemModel's code, name and checked flag into the title,
 * subtitle and radio button.
 */
package com.calbelor.feature.profile.currency.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.feature.profile.R
import com.calbelor.ui.view.recycler.ItemView

import kotlinx.android.synthetic.main.hl_currency_item_view.view.*

class CurrencyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<CurrencyItemModel> {

    companion object {
        fun create(parent: ViewGroup): CurrencyItemView {
            val layout = R.layout.hl_currency_item_view
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without attaching, so the parent can add it later; the cast needs the
            // layout's root to be a CurrencyItemView.
            val view = inflater.inflate(layout, parent, false)
            return view as CurrencyItemView
        }
    }

    override fun bindTo(model: CurrencyItemModel) {
        titleView.text = model.code
        subtitleView.text = model.name
        radioBtn.isChecked = model.checked
    }
}
