/*
 * Shows a ticket summary after a finished payment. The constructor inflates its layout into this
 * ConstraintLayout. setData then fills in the PNR, adds one origin–destination row for each flight
 * pair, and shows a centred airline logo for the flight numbers. setData depends on the views
 * created by that inflation, so it can only work after construction.
 */
package ru.cyvatix.screen.assistedbooking.payment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.utils.FlightNumber
import ru.cyvatix.screen.results.view.AirlineLogoView

class PaymentSuccessTicketView : ConstraintLayout {

    /**
     * Passing attachToRoot true makes this view the parent of the inflated layout, so every later
     * findViewById call resolves against it.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.payment_success_ticket_view, this, true)
    }

    fun setData(data: PaymentSuccessTicketModel) {
        findViewById<TextView>(R.id.tvPnrNumber).text = data.pnr
        data.flights.forEach { addFlightView(it) }
        findViewById<AirlineLogoView>(R.id.ivCarrierLogo).logoGravity = ImageUrlProvider.Gravity.CENTER
        findViewById<AirlineLogoView>(R.id.ivCarrierLogo).setData(data.flightNumbers)
    }

    /**
     * Each pair is read as origin first and destination second.
     */
    private fun addFlightView(pair: Pair<String, String>) {
        val viewGroup: ViewGroup = findViewById<LinearLayout>(R.id.vFlightsContainer)
        // The row is inflated with attachToRoot false so that it takes the container's layout
        // params, and it is attached by the addView call below.
        val flightItemView = (viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.payment_success_flight_item, viewGroup, false) as LinearLayout
        flightItemView.findViewById<TextView>(R.id.tvOrigin).text = pair.first
        flightItemView.findViewById<TextView>(R.id.tvDestination).text = pair.second
        findViewById<LinearLayout>(R.id.vFlightsContainer).addView(flightItemView)
    }

    data class PaymentSuccessTicketModel(
        val pnr: String,
        val flightNumbers: List<FlightNumber>,
        val flights: List<Pair<String, String>>,
        val proposalSign: String
    )


}
