/*
 * Shows a route card with the airport codes and cities, the travel dates and, for return trips, a
 * day-count stepper. bindViewModel pushes the model's values into setPlaces, setDates and the
 * direct-only and direction controls. User actions go out through callback, and button clicks are
 * filtered by Hacks.needToPreventDoubleClick. The tripDuration field is shared by setTripDuration,
 * which stores the last shown value, and the stepper buttons, which change it and report the new
 * value. The label and button states change only when setDates runs again.
 */
package ru.cyvatix.screen.pricecalendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ixdelia.ui.utils.getString
import kotlinx.android.synthetic.main.price_calendar_controls.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel
import ru.cyvatix.ui.views.CardView
import ru.cyvatix.utils.DateUtils
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.disable
import ru.cyvatix.utils.extentions.enable

class PriceCalendarControlsView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    var callback: Callback? = null

    /**
     * Starts at 0 until a return-trip setDates call supplies a non-null duration.
     */
    private var tripDuration: Int = 0

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's children become children of this card and the
        // synthetic view references below resolve against it.
        inflater.inflate(R.layout.price_calendar_controls, this, true)
    }

    fun bindViewModel(viewModel: PriceCalendarViewModel.ControlsViewModel) {
        setPlaces(viewModel.origin, viewModel.destination)
        setDates(viewModel.departureDate, viewModel.returnDate, viewModel.isOneWay, viewModel.tripDuration)
        btnDirectFlights.visibility = if (viewModel.onlyDirectAvailable) View.VISIBLE else View.GONE
        cbDirectFlights.isChecked = viewModel.onlyDirectFlights
        btnSwitchDirection.isOneWay = viewModel.isOneWay
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        btnDirectFlights.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                callback?.onOnlyDirectClicked()
            }
        }
        btnSwitchDirection.callback = object : SwitchDirectionView.Callback {
            override fun onDirectionSwitched(isOneWay: Boolean) {
                callback?.onDirectionSwitched(isOneWay)
            }
        }
        btnDecrementDays.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                // Prefix decrement updates the field before reporting it: from 5 the callback gets
                // 4 and the field then holds 4.
                callback?.onTripDurationChanged(--tripDuration)
            }
        }
        btnIncrementDays.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                callback?.onTripDurationChanged(++tripDuration)
            }
        }
    }

    fun setDates(departureDate: String, returnDate: String?, isOneWay: Boolean, tripDuration: Int?) {
        if (isOneWay) {
            tvDatesDescription.text = getString(R.string.price_calendar_departure)
            // One-way shows a single date in the longer month format and hides the duration
            // controls.
            tvDates.text = DateUtils.convertDateFromServerFormatTo(departureDate, "d MMMM, EE")
            groupTripDuration.visibility = View.GONE
        } else {
            val departureDateStr = DateUtils.convertDateFromServerFormatTo(departureDate, "d MMM, EE")
            val returnDateStr = DateUtils.convertDateFromServerFormatTo(returnDate, "d MMM, EE")
            tvDatesDescription.text = getString(R.string.price_calendar_departure_with_return)
            tvDates.text = getString(R.string.price_calendar_direction_dates, departureDateStr, returnDateStr)
            groupTripDuration.visibility = View.VISIBLE
            setTripDuration(tripDuration)
        }
    }

    private fun setTripDuration(duration: Int?) {
        // A null duration leaves the stored value, the label and the button states as they were.
        duration ?: return
        tripDuration = duration

        tvTripDuration.text = resources.getQuantityString(R.plurals.price_calendar_days, duration, duration)
        // The stepper is limited to 0..30 days: at 0 only increment stays enabled and at 30 only
        // decrement does, while a decrement click at 1 still reports 0.
        if (duration <= 0) {
            btnDecrementDays.disable()
        } else {
            btnDecrementDays.enable()
        }
        if (duration >= 30) {
            btnIncrementDays.disable()
        } else {
            btnIncrementDays.enable()
        }
    }

    fun setPlaces(origin: Pair<String, String>, destination: Pair<String, String>) {
        val (originIata, originCity) = origin
        val (destinationIata, destinationCity) = destination
        tvDirectionIatas.text = getString(R.string.price_calendar_direction_iatas, originIata, destinationIata)
        tvDirectionCities.text = getString(R.string.price_calendar_direction_cities, originCity, destinationCity)
    }

    /**
     * Extends the direction-switch callback, so an implementer also receives the
     * onDirectionSwitched events relayed in onFinishInflate.
     */
    interface Callback : SwitchDirectionView.Callback {
        fun onTripDurationChanged(days: Int)
        fun onOnlyDirectClicked()
    }

    companion object
}
