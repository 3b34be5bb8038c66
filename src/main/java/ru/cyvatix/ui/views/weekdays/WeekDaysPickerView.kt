/*
 * Builds a horizontal row with one WeekDayView per entry of days during init, so child index i
 * shows days[i]. The disabledDays and selectedDays setters look up each day's index in days and
 * set that child's state. A click on a child is forwarded to onDaySelected as a day and a selected
 * flag. onMeasure spreads the children across the width by giving every child except the first an
 * equal left margin.
 */
package ru.cyvatix.ui.views.weekdays

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout

import java.util.Locale

import org.threeten.bp.DayOfWeek
import org.threeten.bp.DayOfWeek.FRIDAY
import org.threeten.bp.DayOfWeek.MONDAY
import org.threeten.bp.DayOfWeek.SATURDAY
import org.threeten.bp.DayOfWeek.SUNDAY
import org.threeten.bp.DayOfWeek.THURSDAY
import org.threeten.bp.DayOfWeek.TUESDAY
import org.threeten.bp.DayOfWeek.WEDNESDAY
import org.threeten.bp.format.TextStyle

import ru.cyvatix.base.R
import ru.cyvatix.screen.discovery.journeycreation.WeekDayModel
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState
import ru.cyvatix.utils.extentions.childViews

class WeekDaysPickerView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val weekDayViewsMap = mutableMapOf<DayOfWeek, WeekDayView>()
    private val childLayoutParams: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT,
            WRAP_CONTENT)
    /**
     * Starts as a no-op, so child listeners can call it without a null check.
     */
    var onDaySelected: (DayOfWeek, Boolean) -> Unit = { _, _ -> }
    /**
     * Children are created from this list only in init, so reassigning it later does not rebuild
     * them and breaks the index match the setters rely on.
     */
    var days = listOf(MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY)
    var disabledDays: List<DayOfWeek> = emptyList()
        set(value) {
            field = value
            days.forEachIndexed { index, dayOfWeek ->
                if (disabledDays.contains(dayOfWeek)) {
                    // Only marks listed days; a day dropped from a later list stays DISABLED,
                    // because this setter never resets it.
                    notifyDayDisabled(index)
                }
            }
        }
    var selectedDays: List<DayOfWeek> = emptyList()
        set(value) {
            field = value
            // Every day is visited, but notifyDaySelected leaves DISABLED children unchanged.
            days.forEachIndexed { index, dayOfWeek ->
                notifyDaySelected(index, selectedDays.contains(dayOfWeek))
            }
        }

    init {
        orientation = HORIZONTAL
        setUp()
    }

    /**
     * Applies models by position, so the list must follow child order; an entry beyond the last
     * child fails the cast on the null child.
     */
    fun setUp(days: List<WeekDayModel>) {
        days.forEachIndexed { index, model ->
            (getChildAt(index) as WeekDayView).state = model.state
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Spread the seven day views evenly: the free width is split into six gaps
        val weekDayViewWidth = resources.getDimensionPixelSize(R.dimen.week_day_view_background_width)
        // Example: measuredWidth 1000 px with a 100 px dimension leaves 300 px, so each gap is 50
        // px; a row narrower than seven views gives a negative margin.
        val marginsWidth = measuredWidth - weekDayViewWidth * 7
        val leftMargin = marginsWidth / 6
        childLayoutParams.leftMargin = leftMargin
        // The first child keeps no left margin, so seven views get six gaps.
        childViews().filterIndexed { index, view -> index > 0 }.forEach {
            val layoutParams = it.layoutParams as MarginLayoutParams
            layoutParams.leftMargin = leftMargin
            it.requestLayout()
        }
    }

    private fun setUp() {
        days.forEach { week ->
            createDayView(week).apply {
                this@WeekDaysPickerView.addView(this)
                weekDayViewsMap.put(week, this)
            }
        }
    }

    private fun createDayView(week: DayOfWeek): WeekDayView {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as parent while not attaching lets setUp add the view to the row itself.
        return (inflater.inflate(R.layout.week_day_view, this, false) as WeekDayView).apply {
            setWeekDay(week)
            // The boolean is true only when the click left the day SELECTED.
            listener = { dayOfWeek, weekDayState -> onDaySelected(dayOfWeek, weekDayState == WeekDayState.SELECTED) }
            contentDescription = week.getDisplayName(TextStyle.FULL, Locale.getDefault())
            // Gives each child MarginLayoutParams, so the cast in onMeasure holds.
            layoutParams = MarginLayoutParams(
                    WRAP_CONTENT,
                    WRAP_CONTENT
            )
        }
    }

    private fun notifyDayDisabled(dayIndex: Int) {
        (getChildAt(dayIndex) as WeekDayView).state = WeekDayState.DISABLED
    }

    private fun notifyDaySelected(dayIndex: Int, state: Boolean) {
        val weekDayView = getChildAt(dayIndex) as WeekDayView
        // Disabled days ignore selection so they keep their disabled look.
        if (weekDayView.state == WeekDayState.DISABLED) return
        weekDayView.state = if (state) WeekDayState.SELECTED else WeekDayState.UNSELECTED
    }
}
