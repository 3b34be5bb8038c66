/*
 * An adapter delegate for the journey settings list that draws the DatesItem row. The row has a
 * dates label that opens the calendar when tapped and a discrete range bar for the trip length in
 * days. Listeners are set once for each created view holder and report through callbacks. Binding
 * only pushes the item's values into the views.
 */
package ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.dates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.JourneySettingsItem
import ru.cyvatix.ui.views.RangeBar
import ru.cyvatix.utils.Hacks

/**
 * The trip's dates interval, which opens the calendar, and its duration range in days.
 */
class DatesDelegate : AbsListItemAdapterDelegate<DatesItem, JourneySettingsItem, DatesDelegate.ViewHolder>() {

    /**
     * Assigned by the owner of the list. While it is null, taps and range changes do nothing.
     */
    var callbacks: Callbacks? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.journey_creation_duration_view, parent, false)
        // Listeners read callbacks at tap time, so callbacks may be assigned later.
        view.findViewById<TextView>(R.id.tvDates).setOnClickListener {
            // Repeated taps that Hacks.needToPreventDoubleClick reports do not open the calendar
            // twice.
            if (!Hacks.needToPreventDoubleClick()) callbacks?.onDatesClicked()
        }
        view.findViewById<RangeBar>(R.id.rangeBar).setOnRangeSeekBarChangeListener(object : RangeBar.OnRangeSeekBarChangeListener {
            // Reports the chosen range with the bar's doubles truncated to whole days, for example
            // 3.0 and 7.0 become 3 and 7.
            override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double) {
                callbacks?.onDurationChanged(minValue.toInt(), maxValue.toInt())
            }

            // While the thumb is dragged, only the label changes, so the text follows it without a
            // callback or a rebind.
            override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
                view.findViewById<TextView>(R.id.tvDuration).text =
                    view.context.getString(R.string.journey_duration_days, minValue.toInt(), maxValue.toInt())
            }
        })
        return ViewHolder(view)
    }

    /**
     * This delegate claims only DatesItem rows; other settings rows go to their own delegates.
     */
    override fun isForViewType(item: JourneySettingsItem, items: MutableList<JourneySettingsItem>, position: Int) = item is DatesItem

    override fun onBindViewHolder(item: DatesItem, holder: ViewHolder, payloads: MutableList<Any>) {
        val view = holder.itemView
        val context = view.context
        view.findViewById<TextView>(R.id.tvDates).text = when {
            // With both ends null, the "don't care" text is shown. With only a start, the end is
            // shown as empty text.
            item.datesIntervalStart == null && item.datesIntervalEnd == null -> context.getString(R.string.dont_care_when)
            else -> context.getString(R.string.journey_dates_from_to, item.datesIntervalStart.orEmpty(), item.datesIntervalEnd.orEmpty())
        }
        view.findViewById<TextView>(R.id.tvDuration).text =
            context.getString(R.string.journey_duration_days, item.selectedDurationRangeMin, item.selectedDurationRangeMax)
        // The bounds are set before the selected values on every bind, so a recycled view takes
        // this item's bounds and selection.
        view.findViewById<RangeBar>(R.id.rangeBar).apply {
            setDiscrete(true)
            setRangeValues(item.durationRangeMin.toDouble(), item.durationRangeMax.toDouble())
            setSelectedMinValue(item.selectedDurationRangeMin.toDouble())
            setSelectedMaxValue(item.selectedDurationRangeMax.toDouble())
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface Callbacks {
        fun onDatesClicked()
        fun onDurationChanged(min: Int, max: Int)
    }
}
