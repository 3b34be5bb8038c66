/*
 * Inflates a vertical layout of flight details and fills it from a FlightInfoViewModel in setData.
 * The flight number is always set. The aircraft and punctuality lines go through showLine, which
 * hides a line whose text is null. animateAppearance and cancelAnimations work on the same
 * ViewPropertyAnimator.
 */
package ru.cyvatix.screen.flight_stats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.cyvatix.base.R
import kotlin.math.roundToInt

/**
 * What is known of a flight: its number, the aircraft and its width, and how punctual it is.
 * Lines without data stay hidden.
 */
class FlightInfoLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.flight_info_layout, this, true)
    }

    fun setData(viewModel: FlightInfoViewModel) {
        findViewById<TextView>(R.id.tvFlightNumber).text = viewModel.flightNumber
        val widthLabel = when (viewModel.aircraftWidthType) {
            FlightInfoViewModel.AircraftWidthType.WIDE -> context.getString(R.string.fstats_header_label_aircraft_wide)
            FlightInfoViewModel.AircraftWidthType.NARROW -> context.getString(R.string.fstats_header_label_aircraft_narrow)
            else -> null
        }
        // The parts that are present are joined, so an aircraft name plus the wide label gives
        // "name, label". With neither part, the empty string becomes null and the line is hidden.
        showLine(R.id.tvAircraft, listOfNotNull(viewModel.flightAircraft, widthLabel).joinToString(", ").ifEmpty { null })
        val ontimePercent = viewModel.flightRating?.ontimePercent
        showLine(R.id.tvPunctuality, ontimePercent?.let {
            // ontimePercent is rounded to the nearest whole number, so 87.5 gives 88.
            context.getString(R.string.fstats_flights_in_time, it.roundToInt())
        })
    }

    /**
     * The layout fades in from the top.
     */
    fun animateAppearance() {
        alpha = 0f
        // The layout starts a quarter of its current height above its place. Before the layout is
        // measured, height is 0 and only the fade shows.
        translationY = -height / 4f
        animate().alpha(1f).translationY(0f).setDuration(APPEARANCE_DURATION_MS).start()
    }

    fun cancelAnimations() {
        // Stops the running fade and slide wherever they are.
        animate().cancel()
    }

    private fun showLine(id: Int, text: String?) {
        findViewById<TextView>(id).apply {
            visibility = if (text == null) View.GONE else View.VISIBLE
            this.text = text
        }
    }

    companion object {
        private const val APPEARANCE_DURATION_MS = 300L
    }
}
