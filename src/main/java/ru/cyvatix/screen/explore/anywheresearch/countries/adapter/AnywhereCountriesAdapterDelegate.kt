/*
 * Turns an AnywhereCountryModel into a country row showing the name, a pluralised count of
 * directions, a "from" price and a flag image. It passes row taps to the CountryClickedListener it
 * was given. Every bind rewrites all the fields and the click handler, so a recycled view never
 * shows or reports a previous item.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.ui.utils.getQuantityString
import com.ixdelia.ui.utils.getString
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.anywhere_contry_view.*
import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereCountryModel
import ru.cyvatix.screen.explore.anywheresearch.countries.model.CountryListItem
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil

class AnywhereCountriesAdapterDelegate(
    val listener: CountryClickedListener
) : AbsListItemAdapterDelegate<AnywhereCountryModel, CountryListItem, AnywhereCountriesAdapterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.anywhere_contry_view, parent, false)
        return ViewHolder(view, listener)
    }

    /**
     * Claims only AnywhereCountryModel items; filter and placeholder items go to the other
     * delegates.
     */
    override fun isForViewType(
        item: CountryListItem,
        items: MutableList<CountryListItem>,
        position: Int
    ) = item is AnywhereCountryModel

    /**
     * Payloads are ignored, so every change rebinds the whole row.
     */
    override fun onBindViewHolder(
        item: AnywhereCountryModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    interface CountryClickedListener {
        fun onCountryClicked(countryModel: AnywhereCountryModel)
    }

    /**
     * A nested class rather than an inner one, so it gets the listener through its constructor
     * instead of from the delegate.
     */
    class ViewHolder(
        override val containerView: View,
        private val listener: CountryClickedListener
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        fun bind(item: AnywhereCountryModel) {

            tvCountry.text = item.country
            // directionsCount is used twice: once to choose the plural form and once as the number
            // put into it.
            tvDirectionsCount.text = containerView.getQuantityString(
                R.plurals.anywhere_directions,
                item.directionsCount,
                item.directionsCount
            )
            // minPrice is turned into a Long before formatting with the currency.
            val formattedPrice = PriceUtil.formatPriceWithCurrency(item.minPrice.toLong(), 1)
            tvPrice.text = containerView.getString(
                R.string.anywhere_price_from,
                formattedPrice
            )

            // The flag is requested at the pixel size of the flag_width and flag_height
            // dimensions, so the image fits the view's density.
            val flagUrl = ImageUrlProvider.countryFlagImage(
                item.countryCode,
                itemView.resources.getDimensionPixelSize(R.dimen.flag_width),
                itemView.resources.getDimensionPixelSize(R.dimen.flag_height)
            )
            ivFlag.setImageURI(flagUrl)

            // The handler is set again on each bind, so the closure holds the item that is bound
            // now, not one from an earlier use of the view.
            containerView.setOnClickListener {
                // The tap is dropped when this check returns true, so rapid repeat taps do not
                // fire the listener again.
                if (!Hacks.needToPreventDoubleClick()) {
                    listener.onCountryClicked(item)
                }
            }
        }
    }

}
