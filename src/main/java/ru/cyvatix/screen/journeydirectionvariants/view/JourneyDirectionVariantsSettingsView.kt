/*
 * Renders one JourneyDirectionFiltersItem and turns the user's input into DirectionOffersView
 * actions on the given relay. bind may run again on the same view, so every call resets each
 * control from the model: the content's visibility from state, the range bar's bounds and
 * selection, and the weekday picker's days and callback.
 */
package ru.cyvatix.screen.journeydirectionvariants.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.jakewharton.rxrelay2.PublishRelay
import org.threeten.bp.DayOfWeek
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.model.JourneyDirectionFiltersItem
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers.DirectionOffersView
import ru.cyvatix.ui.views.RangeBar
import ru.cyvatix.ui.views.weekdays.WeekDaysPickerView

/**
 * The filters of a journey direction's offers: the trip duration range and the departure
 * weekdays, under a title that expands (state 0) or collapses (state 1) them. Every change goes
 * to viewActions.
 */
class JourneyDirectionVariantsSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_journey_direction_variants_settings, this, true)
    }

    fun bind(model: JourneyDirectionFiltersItem, viewActions: PublishRelay<Any>) {
        val expanded = model.state == 0
        findViewById<View>(R.id.llSettingsContent).isVisible = expanded
        findViewById<View>(R.id.tvSettingsTitle).setOnClickListener {
            // The tap asks for the opposite state, 1 when expanded and 0 when collapsed. The view
            // does not change its own visibility; a new state only shows on a later bind.
            viewActions.accept(DirectionOffersView.Action.OnSettingsExpandedStateChanged(if (expanded) 1 else 0))
        }

        val tvDuration = findViewById<TextView>(R.id.tvDuration)
        tvDuration.text = durationText(model.selectedMinDuration, model.selectedMaxDuration)
        findViewById<RangeBar>(R.id.durationRangeBar).apply {
            // The listener is detached before the range and selection are set, so those calls
            // cannot reach the previous bind's listener or relay.
            setOnRangeSeekBarChangeListener(null)
            setRangeValues(model.minDuration.toDouble(), model.maxDuration.toDouble())
            selectedMinValue = model.selectedMinDuration.toDouble()
            selectedMaxValue = model.selectedMaxDuration.toDouble()
            setOnRangeSeekBarChangeListener(object : RangeBar.OnRangeSeekBarChangeListener {
                override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double) {
                    viewActions.accept(DirectionOffersView.Action.OnDurationRangeChanged(minValue.toInt(), maxValue.toInt()))
                }

                override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
                    // During a drag only the label changes; the relay gets a value once the bar
                    // reports the values changed.
                    tvDuration.text = durationText(minValue.toInt(), maxValue.toInt())
                }
            })
        }

        findViewById<WeekDaysPickerView>(R.id.weekDaysPickerView).apply {
            disabledDays = model.disabledWeekDays
            selectedDays = model.selectedWeekDays
            // Each toggle of a day sends that day together with its new selected flag.
            onDaySelected = { dayOfWeek: DayOfWeek, isSelected: Boolean ->
                viewActions.accept(DirectionOffersView.Action.OnWeekdaysSelectedChanged(dayOfWeek, isSelected))
            }
        }
        findViewById<View>(R.id.tvDepartureDay).isVisible = model.allAvailableDaysSelected
    }

    private fun durationText(min: Int, max: Int): String =
        resources.getQuantityString(R.plurals.days_range, max, min, max)
}
