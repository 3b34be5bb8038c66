/*
 * Renders one flight row from a TicketDetailsFlightItem and forwards its taps to the listener.
 * bind reads the item inside with(item), so bare names such as model, duration or checkInUrl are
 * the item's properties. Every bind rewrites each view's text, visibility and click listener and
 * rebuilds the technical-stop rows, since a holder shows different flights as the list scrolls.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsFlightItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.StringUtils

/**
 * One flight of a segment: carrier, both ends, duration, baggage and technical stops, with the
 * flight info and online check-in buttons where the item allows them.
 */
class TicketDetailsFlightDelegate(
    private val listener: TicketDetailsFlightItemListener
) : AbsListItemAdapterDelegate<TicketDetailsFlightItem, TicketDetailsItem, TicketDetailsFlightDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ticket_details_flight_view, parent, false))

    override fun isForViewType(item: TicketDetailsItem, items: MutableList<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsFlightItem

    override fun onBindViewHolder(item: TicketDetailsFlightItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks the view up on every call; nothing is cached between binds.
         */
        private fun text(id: Int) = itemView.findViewById<TextView>(id)

        fun bind(item: TicketDetailsFlightItem) = with(item) {
            text(R.id.tvFlightTitle).text = "$model · $operatingCarrier $modelNumber"
            text(R.id.tvLowcoster).apply {
                isVisible = isLowCost
                setOnClickListener { listener.onLowcosterClicked() }
            }
            // listOfNotNull drops missing parts before joining with spaces. A flight without a
            // departure date therefore reads as time, code, city and port, with single spaces
            // between them.
            text(R.id.tvDeparture).text = listOfNotNull(departureTime, departureDate, departureCode, departureCity, departurePort).joinToString(" ")
            text(R.id.tvArrival).text = listOfNotNull(arrivalTime, arrivalDate, arrivalCode, arrivalCity, arrivalPort).joinToString(" ")
            text(R.id.tvDuration).text = StringUtils.getDurationString(itemView.context, duration.toLong())
            text(R.id.tvBaggage).apply {
                // Baggage and hand luggage are joined with a comma. With both null the string is
                // empty and the row is hidden.
                val baggage = listOfNotNull(baggageInfo.baggageInfo, baggageInfo.handbagsInfo).joinToString(", ")
                isVisible = baggage.isNotEmpty()
                text = baggage
            }
            itemView.findViewById<LinearLayout>(R.id.llTechnicalStops).apply {
                // Clearing first keeps the stops of the previously bound flight out of the list.
                // Each stop then becomes a plain TextView made of the airport id and name.
                removeAllViews()
                technicalStops.forEach { stop ->
                    addView(TextView(context).apply { text = listOfNotNull(stop.airportId, stop.airportName).joinToString(" ") })
                }
            }
            itemView.findViewById<Button>(R.id.btnOnlineCheckIn).apply {
                // The button shows only when there is a check-in URL. The click checks the URL
                // again and passes it with the airline as the title.
                isVisible = checkInUrl != null
                setOnClickListener { checkInUrl?.let { listener.onCheckInClicked(it, airline) } }
            }
            itemView.findViewById<Button>(R.id.flightInfo).apply {
                isVisible = showFlightInfoButton
                setOnClickListener {
                    // The flight info click is passed on only when
                    // Hacks.needToPreventDoubleClick() returns false; the low-cost and check-in
                    // clicks have no such check.
                    if (!Hacks.needToPreventDoubleClick()) listener.onFlightInfoClicked(count, index)
                }
            }
        }
    }

    interface TicketDetailsFlightItemListener {
        fun onFlightInfoClicked(flightIndex: Int, segmentIndex: Int)
        fun onCheckInClicked(url: String, title: String)
        fun onLowcosterClicked()
    }
}
