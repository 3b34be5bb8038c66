/*
 * Turns any HeaderModel in the directions list into a single text row. The delegate claims every
 * HeaderModel and inflates direction_subscriptions_header, whose root is cast to a TextView. The
 * holder then picks a formatter by the concrete subtype: a route between two points, a date, or a
 * single destination. Point names come from StringUtils lookups by IATA code, and for type-2 codes
 * the airport name is appended in parentheses.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.directions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.common.model.DateHeaderModel
import ru.cyvatix.screen.common.model.HeaderModel
import ru.cyvatix.screen.common.model.ListItem
import ru.cyvatix.screen.subscriptions.model.legacy.DestinationHeaderModel
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionHeaderModel
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.StringUtils

internal class DirectionHeaderDelegate
    : AbsListItemAdapterDelegate<HeaderModel, ListItem, DirectionHeaderDelegate.HeaderViewHolder>() {

    // Accepts every HeaderModel, including subtypes that buildHeaderString does not handle; those
    // pass this check and then throw IllegalArgumentException at bind time.
    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
        return item is HeaderModel
    }

    override fun onBindViewHolder(item: HeaderModel, viewHolder: HeaderViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.direction_subscriptions_header, parent, false))
    }

    internal inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The layout root must be a TextView, or this cast fails.
         */
        fun bind(model: HeaderModel) {
            (itemView as TextView).text = buildHeaderString(itemView.context, model)
        }

        fun buildHeaderString(context: Context, headerModel: HeaderModel): String {
            return when (headerModel) {
                is DirectionHeaderModel -> buildDirectionHeaderString(context, headerModel)
                is DateHeaderModel -> buildDateHeaderString(headerModel)
                is DestinationHeaderModel -> buildDestinationHeaderString(headerModel)
                else -> throw IllegalArgumentException("Wrong type")
            }
        }

        fun buildDirectionHeaderString(context: Context, headerModel: DirectionHeaderModel): String {
            val firstCityName = StringUtils.getCityNameByIata(headerModel.firstIata)
            val secondCityName = StringUtils.getCityNameByIata(headerModel.lastIata)
            // Iata type 2 is an airport: its name is shown next to the city
            val displayFirstCityName =
                if (headerModel.firstIataType == 2) {
                    "$firstCityName (${StringUtils.getAirportNameByIata(headerModel.firstIata)})"
                } else {
                    firstCityName
                }
            val displaySecondCityName =
                if (headerModel.lastIataType == 2) {
                    "$secondCityName (${StringUtils.getAirportNameByIata(headerModel.lastIata)})"
                } else {
                    secondCityName
                }
            // The separator depends on isComplex: complex routes get the ellipsis-dots string,
            // others the dash string, with a space on each side. For example, firstIataType 2 and
            // lastIataType 1 yield City (Airport), then the separator, then City2.
            return "$displayFirstCityName ${if (headerModel.isComplex) context.getString(R.string.symbol_ellipsis_dots)
            else context.getString(R.string.symbol_dash)} $displaySecondCityName"
        }

        fun buildDateHeaderString(headerModel: DateHeaderModel): String {
            // Passes the stored date, its own source format and the target pattern d MMMM (a day
            // number followed by the month name) to DateUtils.
            return DateUtils.convertDateFromTo(headerModel.date, headerModel.format, "d MMMM")
        }

        fun buildDestinationHeaderString(headerModel: DestinationHeaderModel): String {
            // Applies the same airport rule as the direction header to the single destination
            // code; any other type shows the city name alone.
            var cityName = StringUtils.getCityNameByIata(headerModel.destinationIata)
            cityName =
                if (headerModel.destinationIataType == 2) {
                    "$cityName (${StringUtils.getAirportNameByIata(headerModel.destinationIata)})"
                } else {
                    cityName
                }

            return cityName
        }
    }
}
