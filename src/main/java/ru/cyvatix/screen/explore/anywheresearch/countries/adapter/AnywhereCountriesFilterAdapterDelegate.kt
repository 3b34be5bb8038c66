/*
 * Binds the filter row of the country list: a layout with a fixed set of child views, of which the
 * first filterItems.size are shown and given a filter. When the model is loading, every filter is
 * dimmed and disabled. Each DirectionFilterView gets the delegate's FilterAppliedListener, so
 * applying a filter reports back to the adapter's owner.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.anywhere_contries_filters_view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereCountriesFiltersModel
import ru.cyvatix.screen.explore.anywheresearch.countries.model.CountryListItem
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionFilterView

class AnywhereCountriesFilterAdapterDelegate(
    val listener: DirectionFilterView.FilterAppliedListener
) : AbsListItemAdapterDelegate<AnywhereCountriesFiltersModel, CountryListItem, AnywhereCountriesFilterAdapterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.anywhere_contries_filters_view, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(
        item: CountryListItem,
        items: MutableList<CountryListItem>,
        position: Int
    ) = item is AnywhereCountriesFiltersModel

    override fun onBindViewHolder(
        item: AnywhereCountriesFiltersModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * An inner class, so bind can reach the enclosing delegate's listener.
     */
    inner class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(item: AnywhereCountriesFiltersModel) {

            // Shows only as many children as there are filters. With 4 children and 2 filters,
            // children 0 and 1 are shown and 2 and 3 are hidden.
            filtersContainer.children.forEachIndexed { idx, view ->
                view.isVisible = idx < item.filterItems.size
            }
            // If there are more filters than children, getChildAt returns null for the extra ones
            // and the safe call skips them. Children that are not a DirectionFilterView are
            // skipped the same way.
            item.filterItems.forEachIndexed { idx, filter ->
                filtersContainer.getChildAt(idx)
                    .let {
                        it as? DirectionFilterView
                    }?.apply {

                        // One loading flag covers every filter in the row, so they all switch
                        // state together.
                        val dimView = item.loading

                        isEnabled = !dimView
                        // 0.4 alpha shows the disabled state while loading; otherwise the view is
                        // fully opaque.
                        alpha = if (dimView) 0.4f else 1f

                        // The this qualifier picks the view's filter property rather than the
                        // lambda parameter of the same name.
                        this.filter = filter
                        this.listener = this@AnywhereCountriesFilterAdapterDelegate.listener
                    }
            }
        }

    }

}
