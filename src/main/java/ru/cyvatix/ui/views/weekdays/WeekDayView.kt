/*
 * Shows one weekday's short name and keeps it in one of three WeekDayState values, each applied
 * through the state setter. The setter sets enablement, the background's selected flag and the
 * text color. A click toggles the state and then reports the day and its new state through
 * listener.
 */
package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixdelia.ui.utils.getColor

import java.util.Locale

import kotlinx.android.synthetic.main.week_day_view.view.*

import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle

import ru.cyvatix.base.R
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState
import ru.cyvatix.utils.extentions.disable
import ru.cyvatix.utils.extentions.enable

class WeekDayView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * Called after each click, once state already holds the new value.
     */
    var listener: ((DayOfWeek, WeekDayState) -> Unit)? = null
    /**
     * The initializer does not run the setter, so a fresh view keeps its inflated look until state
     * is first assigned.
     */
    var state = WeekDayState.UNSELECTED
        set(value) {
            field = value
            when (value) {
                WeekDayState.DISABLED -> setUpDisabledState()
                WeekDayState.UNSELECTED -> setUpUnselectedState()
                WeekDayState.SELECTED -> setUpSelectedState()
            }
        }
    /**
     * setWeekDay must run before any click, or reading this lateinit field in the click handler
     * throws.
     */
    private lateinit var weekDay: DayOfWeek

    fun setWeekDay(weekDay: DayOfWeek) {
        this.weekDay = weekDay
        // Short name in the device's default locale, for example "Mon" for MONDAY in English.
        weekDayTextView.text = weekDay.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setUp()
    }

    private fun setUp() {
        setOnClickListener {
            // Any state other than UNSELECTED becomes UNSELECTED, and UNSELECTED becomes SELECTED.
            state = if (state == WeekDayState.UNSELECTED) WeekDayState.SELECTED else WeekDayState.UNSELECTED
            listener?.invoke(weekDay, state)
        }
    }

    private fun setUpSelectedState() {
        enable()
        backgroundView.selectedState = true
        weekDayTextView.setTextColor(getColor(R.color.white))
    }

    private fun setUpUnselectedState() {
        enable()
        backgroundView.selectedState = false
        weekDayTextView.setTextColor(getColor(R.color.blue_6084A0))
    }

    private fun setUpDisabledState() {
        disable()
        // Same look as unselected; only the disable() call sets it apart.
        backgroundView.selectedState = false
        weekDayTextView.setTextColor(getColor(R.color.blue_6084A0))
    }


}
