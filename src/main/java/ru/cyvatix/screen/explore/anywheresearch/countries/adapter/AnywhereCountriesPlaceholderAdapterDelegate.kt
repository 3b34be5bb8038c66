/*
 * Shows loading placeholder rows that carry no data and only animate shimmer areas for the flag,
 * title, subtitle and price. Every shimmer view is driven by the one ValueAnimator passed in by
 * the adapter, so all placeholders pulse in sync.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries.adapter

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.anywhere_country_placeholder_view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereCountryPlaceholder
import ru.cyvatix.screen.explore.anywheresearch.countries.model.CountryListItem

class AnywhereCountriesPlaceholderAdapterDelegate(
    val shimmerAnimator: ValueAnimator
) : AbsListItemAdapterDelegate<AnywhereCountryPlaceholder, CountryListItem, AnywhereCountriesPlaceholderAdapterDelegate.ViewHolder>() {

    /**
     * The animator is attached once, when the holder is created, rather than on each bind, because
     * it is the same for every placeholder and never changes.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.anywhere_country_placeholder_view, parent, false)
        return ViewHolder(view).apply {
            flagViewShimmer.setValueAnimator(shimmerAnimator)
            countryTitleShimmer.setValueAnimator(shimmerAnimator)
            countrySubtitleShimmer.setValueAnimator(shimmerAnimator)
            countryPriceShimmer.setValueAnimator(shimmerAnimator)
        }
    }

    /**
     * Claims only AnywhereCountryPlaceholder items.
     */
    override fun isForViewType(
        item: CountryListItem,
        items: MutableList<CountryListItem>,
        position: Int
    ) = item is AnywhereCountryPlaceholder

    override fun onBindViewHolder(
        item: AnywhereCountryPlaceholder,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Placeholders carry no data to bind
    }

    /**
     * Needs no listener or state; LayoutContainer gives access to the shimmer views by their ids.
     */
    class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
