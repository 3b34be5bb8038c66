package ru.cyvatix.screen.airportselector.country_selector.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.CityClickedEvent
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.ZoneDecorator
import ru.cyvatix.screen.airportselector.country_selector.model.CityCountryItem
import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem
import ru.cyvatix.utils.Hacks

/**
 * A city of the chosen country with its lowest price, if known; a click posts the city's code.
 */
class CityItemDelegate : AbsListItemAdapterDelegate<CityCountryItem, CountryItem, CityItemDelegate.ViewHolder>() {

    override fun isForViewType(item: CountryItem, items: MutableList<CountryItem>, position: Int): Boolean =
        item is CityCountryItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.country_city_item_view, parent, false))

    override fun onBindViewHolder(item: CityCountryItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setTag(R.id.airport_picker_item_type, ZoneDecorator.ZONE_ITEM_ID)
        }

        fun bind(item: CityCountryItem) {
            itemView.findViewById<TextView>(R.id.cityName).text = item.cityName
            itemView.findViewById<TextView>(R.id.price).apply {
                text = item.priceString
                visibility = if (item.priceString == null) View.GONE else View.VISIBLE
            }
            itemView.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) BusProvider.getInstance().post(CityClickedEvent(item.destinationIata))
            }
        }
    }
}
