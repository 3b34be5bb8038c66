/*
 * Supplies the spacer rows between currency entries: the delegate claims only CurrencyDivider
 * items and builds each holder around a plain full-width View made in code, with no layout
 * inflation. Its height comes from the filters_section_margin dimension resource.
 */
package ru.cyvatix.screen.currencies.adapter

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.currencies.CurrencyListItem

class CurrenciesDividerDelegate :
    AbsListItemAdapterDelegate<CurrencyListItem.CurrencyDivider, CurrencyListItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(
        item: CurrencyListItem,
        items: MutableList<CurrencyListItem>,
        position: Int
    ): Boolean = item is CurrencyListItem.CurrencyDivider

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val divider = View(parent.context)
        divider.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            parent.context.resources.getDimensionPixelSize(R.dimen.filters_section_margin)
        )
        // An anonymous holder is enough because the divider has no child views to keep.
        return object : RecyclerView.ViewHolder(divider) {}
    }

    /**
     * Nothing to bind, since every divider looks the same and all setup happens at creation.
     */
    override fun onBindViewHolder(
        item: CurrencyListItem.CurrencyDivider,
        vh: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {

    }
}
