/*
 * Renders one flight segment: setData formats the departure and arrival times and dates, fills the
 * city and airport texts, and rebuilds the stopover rows. Dates and times arrive as plain strings
 * and are reformatted through DateUtils, with the parser and the formatter both pinned to UTC.
 * Each stopover is inflated from its own layout into stopoversLayout and bound through
 * AssistedStopOverView.setData.
 */
package ru.cyvatix.screen.assistedbooking.firststep.ticketinfo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdelia.ui.utils.getString
import java.text.SimpleDateFormat
import java.util.TimeZone
import ru.cyvatix.base.R
import ru.cyvatix.constants.DateConstants
import ru.cyvatix.utils.DateUtils

class AssistedSegmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    fun setData(viewModel: AssistedSegmentViewModel) {
        findViewById<TextView>(R.id.tvDepartureTime).text = convertTime(viewModel.departureTime)
        findViewById<TextView>(R.id.tvDepartureDate).text = convertDate(viewModel.departureDate)
        findViewById<TextView>(R.id.tvDepartureName).text = viewModel.departureCity
        findViewById<TextView>(R.id.tvDepartureAirport).text = getString(R.string.assisted_segment_airport_name, viewModel.departureAirport, viewModel.departureIata)
        findViewById<TextView>(R.id.tvArrivalTime).text = convertTime(viewModel.arrivalTime)
        findViewById<TextView>(R.id.tvArrivalDate).text = convertDate(viewModel.arrivalDate)
        findViewById<TextView>(R.id.tvArrivalName).text = viewModel.arrivalCity
        findViewById<TextView>(R.id.tvArrivalAirport).text = getString(R.string.assisted_segment_airport_name, viewModel.arrivalAirport, viewModel.arrivalIata)

        setUpStopovers(viewModel.stopovers)
    }

    private fun setUpStopovers(list: List<AssistedStopOverViewModel>) {
        // Clearing first keeps repeated setData calls from stacking rows; an empty list leaves the
        // container empty.
        findViewById<LinearLayout>(R.id.stopoversLayout).removeAllViews()
        list.forEach {
            val stopoversLayout = findViewById<LinearLayout>(R.id.stopoversLayout)
            val inflater = stopoversLayout.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout's root must be an AssistedStopOverView or the cast throws; attachToRoot
            // is false so the parent's layout params apply while addView does the actual attach.
            val stopoverView = inflater.inflate(R.layout.view_assisted_stopover, stopoversLayout, false) as AssistedStopOverView
            findViewById<LinearLayout>(R.id.stopoversLayout).addView(stopoverView)
            stopoverView.setData(it)
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun convertDate(date: String): String {
        // Input and output share UTC, so the parsed calendar day prints unchanged whatever the
        // device time zone is.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                .also { it.timeZone = TimeZone.getTimeZone("Etc/UTC") }
        val outputFormat = SimpleDateFormat(DateConstants.getTicketShortDateFormat(),
                DateUtils.getFormatSymbolsShort(context))
                .also { it.timeZone = TimeZone.getTimeZone("Etc/UTC") }
        return DateUtils.convertDateFromTo(date, inputFormat, outputFormat)
    }

    @SuppressLint("SimpleDateFormat")
    fun convertTime(time: String): String {
        // Same UTC pairing as convertDate: an input such as 07:05 keeps its clock value and only
        // its format changes.
        val inputFormat = SimpleDateFormat("HH:mm")
                .apply { timeZone = TimeZone.getTimeZone("Etc/UTC") }
        val outputFormat = DateUtils.getDefaultTimeFormat(context)
                .apply { timeZone = TimeZone.getTimeZone("Etc/UTC") }
        return DateUtils.convertDateFromTo(time, inputFormat, outputFormat)
    }
}
