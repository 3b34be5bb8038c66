/*
 * Shows a scrollable grid of month tiles for the twelve months starting with the current one, and
 * keeps a set of selected months in step with the tiles. Each child of the months container is one
 * tile; setUpMonths fills its month name and year and binds a click that toggles the month in
 * selectedMonths. Assigning selectedMonths trims it to the shown range and redraws. The anytime
 * button is selected exactly when no month is selected, and clicking it clears the set. Both kinds
 * of change are reported to the listener.
 */
package ru.cyvatix.screen.explore.anywheresearch.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField
import ru.cyvatix.base.R
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.childViews

class AnywhereMonthSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?)
    : NestedScrollView(context, attrs) {

    /**
     * The setter runs validate, then stores the set, then redraws, so tiles always reflect the
     * trimmed set. Tile clicks change this set in place and do not go through the setter.
     */
    var selectedMonths: MutableSet<LocalDate> = linkedSetOf()
        set(value) {
            validate(value)
            field = value
            setUpMonths()
        }
    var listener: MonthSelectedListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        setUpMonths()

        // Assigning an empty set runs the setter, which redraws every tile as unselected before
        // the listener is told.
        findViewById<FrameLayout>(R.id.btnAnytime).setOnClickListener {
            // The click does nothing while this check returns true.
            if (!Hacks.needToPreventDoubleClick()) {
                selectedMonths = linkedSetOf()
                listener?.onAnytimeClicked()
                findViewById<FrameLayout>(R.id.btnAnytime).isSelected = true
            }
        }
    }

    fun setUpMonths() {
        val startMonth = LocalDate.now().withDayOfMonth(1)

        // The first array entry is mapped to 1 for MONTH_OF_YEAR, so the array must list months in
        // calendar order starting with January.
        val monthsMap = resources.getStringArray(R.array.months)
            .mapIndexed { i, s -> i + 1L to s }
            .toMap()

        val formatter = DateTimeFormatterBuilder()
            .appendText(ChronoField.MONTH_OF_YEAR, monthsMap)
            .toFormatter()

        val monthsContainer = findViewById<ConstraintLayout>(R.id.monthsContainer)
        for ((pos, monthView) in monthsContainer.childViews().withIndex()) {
            // Only the next twelve months are shown
            if (pos >= 12) continue

            val month = startMonth.plusMonths(pos.toLong())
            monthView.findViewById<TextView>(R.id.tvMonth).text = formatter.format(month)
            monthView.findViewById<TextView>(R.id.tvPrice).text = month.year.toString()
            monthView.isSelected = selectedMonths.contains(month)

            // The listener receives the live selectedMonths set, not a copy, so later clicks
            // change what it holds.
            monthView.setOnClickListener {
                monthView.isSelected = !monthView.isSelected
                if (monthView.isSelected) {
                    selectedMonths.add(month)
                } else {
                    selectedMonths.remove(month)
                }

                findViewById<FrameLayout>(R.id.btnAnytime).isSelected = selectedMonths.isEmpty()
                listener?.onMonthSelected(selectedMonths)
            }
        }

        findViewById<FrameLayout>(R.id.btnAnytime).isSelected = selectedMonths.isEmpty()
    }

    /**
     * Removes, in place, any month before the first day of the current month or after the first
     * day of the month eleven months later. In March, for example, the range runs from 1 March to
     * 1 February of the next year. It returns the same set it was given.
     */
    fun validate(months: MutableSet<LocalDate>): MutableSet<LocalDate> {
        val startMonth = LocalDate.now().withDayOfMonth(1)
        val endMonth = startMonth.plusYears(1).minusMonths(1)

        val iterator = months.iterator()
        while (iterator.hasNext()) {
            val month = iterator.next()
            if (month.isBefore(startMonth) || month.isAfter(endMonth)) {
                iterator.remove()
            }
        }
        return months
    }

    interface MonthSelectedListener {
        fun onMonthSelected(months: Set<LocalDate>)
        fun onAnytimeClicked()
    }
}
