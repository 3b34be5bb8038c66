/*
 * Shows airport filter rows in the filter list. Each row has the filter's iata code and city, the
 * airport name and country, an icon for some place types, and a checkbox that follows the filter's
 * observed state. The delegate creates and binds a ViewHolder for each row. Binding first drops
 * the previous subscription and then subscribes to the new item's filter. Recycling disposes that
 * subscription, so a reused row stops reacting to its old filter. A tap on a row toggles the bound
 * filter unless Hacks.needToPreventDoubleClick returns true.
 */
package ru.cyvatix.screen.filters.ui.airports.picker.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.ticketdetails.placeType
import ru.cyvatix.utils.Hacks

import timber.log.Timber

class AirportFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.AirportFilterItem, FiltersListItem, AirportFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The parent is passed with attach set to false, so the view gets layout params from the
        // parent while RecyclerView does the attaching.
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.view_filter_airport, parent, false))
    }

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean {
        return item is FiltersListItem.AirportFilterItem
    }

    override fun onBindViewHolder(item: FiltersListItem.AirportFilterItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    /**
     * After the base handling, the holder drops its subscription and its item, so taps on a
     * recycled row do nothing until it is bound again.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvAirportCity: TextView = itemView.findViewById(R.id.tvAirportCity)
        private val tvAirportName: TextView = itemView.findViewById(R.id.tvAirportName)
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
        private var item: FiltersListItem.AirportFilterItem? = null

        /**
         * Starts as an empty Disposable so that dispose() can be called before the first bind.
         */
        private var disposable: Disposable = Disposables.empty()

        init {
            // The listener is set once per holder and reads the item field when tapped, so it acts
            // on whatever item is bound and does nothing while item is null.
            itemView.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) {
                    item?.filter?.toggle()
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: FiltersListItem.AirportFilterItem) {
            // Unsubscribes from the previous filter first, so its updates can no longer change
            // this reused checkbox.
            dispose()

            this.item = item

            val airport = item.filter.airport
            tvAirportCity.text = item.filter.iata + " " + airport.city
            tvAirportName.text = airport.name + ", " + airport.country

            setPlaceType(placeType(airport))

            // The checkbox is set only by emissions, not directly in bind. Emissions are delivered
            // on the main thread because they touch views. An error is logged and leaves the
            // checkbox as it was.
            disposable = item.filter.observe()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        checkBox.isChecked = it.isEnabled()
                    }, {
                        Timber.e(it)
                    })
        }

        private fun setPlaceType(placeType: String) {
            // A value of 0 means no drawable. For example, "bus_station" gives the bus icon plus
            // padding, while any other unknown type sets both icon and padding to 0, so a recycled
            // row never keeps an old icon.
            val icon = when (placeType) {
                "bus_station" -> R.drawable.ic_bus_station
                "railway_station" -> R.drawable.ic_railway_station
                else -> 0
            }
            val padding = if (icon != 0) {
                itemView.resources.getDimensionPixelSize(R.dimen.filters_place_icon_padding)
            } else {
                0
            }
            tvAirportName.compoundDrawablePadding = padding
            tvAirportName.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        }

        fun dispose() {
            disposable.dispose()
            item = null
        }
    }
}
