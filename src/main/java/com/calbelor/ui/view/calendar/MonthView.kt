/*
 * Shows one calendar month as a title, a weekday header row and a grid of up to six week rows
 * built from cell descriptors. The create function inflates the layout and applies the colours,
 * sizes, locale and click listener from MonthViewOptions. The configure function then fills the
 * title, the header and each row, copying every descriptor's state onto its cell view. The locale
 * has to be set before isRtl is first read, because that value is cached on first access.
 */
package com.calbelor.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.utils.kotlin.format
import com.calbelor.utils.kotlin.isRtl
import com.ixdelia.utils.kotlin.DateUtils

import java.util.Locale

import org.threeten.bp.format.DateTimeFormatter

class MonthView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * This listener is handed to every row on each configure call, so it must be assigned before
     * configure to take effect.
     */
    var cellClickListener: ((MonthCellDescriptor) -> Unit)? = null
    private val weekdayNameFormat: DateTimeFormatter = DateTimeFormatter.ofPattern(
        context.getString(R.string.hl_calendar_day_name_format),
        Locale.getDefault()
    )
    private val title by lazy { findViewById<TextView>(R.id.title) }
    private val calendarGridView by lazy { findViewById<CalendarGridView>(R.id.calendarGridView) }
    private val weekDaysView by lazy { findViewById<WeekDaysRowView>(R.id.weekDaysView) }

    var locale: Locale = Locale.getDefault()

    /**
     * This is computed once from locale on first access; changing locale afterwards does not
     * change the mirroring.
     */
    val isRtl by lazy { locale.isRtl() }

    fun configure(
        month: MonthDescriptor,
        cells: List<List<MonthCellDescriptor>>
    ) {
        title.text = month.label
        weekDaysView.configure(weekdayNameFormat, locale)

        val numRows = cells.size
        calendarGridView.oldNumRows = numRows

        // The grid is expected to hold six row children. Rows past the week count are hidden, so a
        // five-week month shows rows 0 to 4 and hides row 5.
        for (i in 0..5) {
            val row = calendarGridView.getChildAt(i) as CalendarRowView
            row.setCellClickListener(cellClickListener)
            row.visibility = if (i < numRows) View.VISIBLE else View.GONE
            if (i < numRows) {
                val week = cells[i]
                val size = week.size
                for (c in 0 until size) {
                    // Cells are mirrored for right-to-left locales
                    val cell = week[if (isRtl) 6 - c else c]
                    val cellView = row.getChildAt(c) as CalendarCellView
                    val buttonText = cell.value.format()
                    // Identical text is not set again, which avoids a needless text update on
                    // repeated configure calls.
                    if (cellView.text != buttonText) {
                        cellView.text = buttonText
                    }
                    // Days outside the shown month are disabled but still clickable, as the next
                    // line sets.
                    cellView.isEnabled = cell.isCurrentMonth
                    cellView.isClickable = true
                    cellView.isSelectable = cell.isSelectable
                    cellView.isSelected = cell.isSelected
                    cellView.isCurrentMonth = cell.isCurrentMonth
                    cellView.isInactive = cell.isInactive
                    cellView.rangeState = cell.rangeState
                    // The descriptor is stored on the view so that it can be read back from the
                    // view later.
                    cellView.tag = cell
                    cellView.contentDescription = DateUtils.dayDescription(cell.date)
                }
            }
        }
    }

    fun setDividerColor(color: Int) = calendarGridView.setDividerColor(color)

    fun setDayBackground(resId: Int) = calendarGridView.setDayBackground(resId)

    fun setDayTextColor(resId: Int) = calendarGridView.setDayTextColor(resId)

    fun setTitleTextColor(color: Int) = title.setTextColor(color)

    fun setCellHeight(height: Int) = calendarGridView.setCellHeight(height)

    companion object {
        // A rowHeight or dayBackgroundResId of 0 keeps the layout's default. The divider, day text
        // and title colours are always applied.
        fun create(parent: ViewGroup, options: MonthViewOptions): MonthView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With attachToRoot set to false, the parent is used only for layout parameters, and
            // the caller must add the view itself.
            return (inflater.inflate(
                R.layout.hl_view_calendar_month,
                parent,
                false
            ) as MonthView).apply {
                setDividerColor(options.dividerColor)
                setDayTextColor(options.dayTextColorResId)
                setTitleTextColor(options.titleTextColor)
                if (options.rowHeight != 0) {
                    setCellHeight(options.rowHeight)
                }
                if (options.dayBackgroundResId != 0) {
                    setDayBackground(options.dayBackgroundResId)
                }
                locale = options.locale
                cellClickListener = options.listener
            }
        }
    }
}
