/*
 * Draws a vertical list of month grids from a first to a last date, greys out the days outside
 * that span and colours the rest from the loaded price sets. Taps go to the listener; the owner
 * decides what is selected and calls selectDate or clearOldSelections, and each call rebinds every
 * month. With prices on, binding a month posts one MonthPricesLoadEvent per month on the bus, and
 * setPriceData brings the answer back. init builds the month list, so no month shows before it
 * runs.
 */
package ru.cyvatix.screen.calendar.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.MonthPricesLoadEvent
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The date picker: one block of days a month, from the first to the last date it is given. Days
 * are coloured by the price model (below, equal or above the month's average) and selected days
 * stand out; a tap reports the day and the presenter decides what is selected.
 */
class CalendarPickerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /**
     * Only RANGE changes the drawing, by filling the days between two selected ends; SINGLE and
     * MULTIPLE both mark just the chosen days.
     */
    enum class SelectionMode {
        SINGLE, MULTIPLE, RANGE
    }

    var selectionMode = SelectionMode.SINGLE

    private var listener: ((Date) -> Unit)? = null
    /**
     * Both bounds sit at midnight, like every day compared against them, so a day on the last date
     * still counts as inside.
     */
    private var minDate: Calendar = dayOf(Date())
    private var maxDate: Calendar = dayOf(Date())
    private var withPrices = false
    /**
     * Each entry is the first day of a month at midnight, and each entry is one list item.
     */
    private val months = mutableListOf<Calendar>()
    /**
     * Kept at midnight through dayOf so equality checks against drawn days hold; entries are only
     * removed by clearOldSelections.
     */
    private val selectedDays = mutableListOf<Calendar>()
    private var prices = CalendarPricesModel()

    /**
     * Months whose prices were asked for, so each is asked for once.
     */
    private val requestedMonths = mutableSetOf<Int>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = MonthsAdapter()
    }

    fun setOnDateSelectedListener(listener: (Date) -> Unit) {
        this.listener = listener
    }

    /**
     * withPrices asks for each month's prices on the bus when the month first shows.
     */
    fun init(
        firstDate: Date,
        lastDate: Date,
        priceCalendarAvailable: Boolean,
        anywhereEnabled: Boolean,
        withPrices: Boolean,
        passengersCount: Int
    ) {
        minDate = dayOf(firstDate)
        maxDate = dayOf(lastDate)
        this.withPrices = withPrices
        // A new range asks again for the prices of every month it shows.
        requestedMonths.clear()
        months.clear()
        // Cloned so that minDate keeps its day. The loop walks month starts until one passes
        // maxDate: 20 Jan to 5 Mar gives 1 Jan, 1 Feb and 1 Mar, and stops at 1 Apr.
        val month = (minDate.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        while (!month.after(maxDate)) {
            months.add(month.clone() as Calendar)
            month.add(Calendar.MONTH, 1)
        }
        update()
    }

    fun clearOldSelections() {
        selectedDays.clear()
        update()
    }

    fun selectDate(date: Date) {
        // Days accumulate until clearOldSelections; a range fill shows only when exactly two days
        // are held.
        selectedDays.add(dayOf(date))
        update()
    }

    fun setPriceData(model: CalendarPricesModel) {
        prices = model.copy
        update()
    }

    fun clearPrices() {
        prices = CalendarPricesModel()
        // Clearing the request set lets each month post its price request again the next time it
        // is bound.
        requestedMonths.clear()
        update()
    }

    fun update() {
        // Rebinds every month, since a selection or price change can touch several months.
        adapter?.notifyDataSetChanged()
    }

    fun scrollToDate(date: Date) {
        val day = dayOf(date)
        val index = months.indexOfFirst {
            it.get(Calendar.YEAR) == day.get(Calendar.YEAR) && it.get(Calendar.MONTH) == day.get(Calendar.MONTH)
        }
        // A date outside the month list gives -1 and no scroll.
        if (index >= 0) scrollToPosition(index)
    }

    private fun dayOf(date: Date): Calendar = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun isSelected(day: Calendar): Boolean {
        // Both sides come from dayOf, at midnight and with the same default Calendar settings, so
        // equals matches days that are the same.
        if (selectedDays.any { it == day }) return true
        // A range shows every day between its two ends.
        return selectionMode == SelectionMode.RANGE && selectedDays.size == 2 &&
            !day.before(selectedDays.minOrNull()) && !day.after(selectedDays.maxOrNull())
    }

    /**
     * The date must equal an entry of the model's sets exactly, and drawn days are at midnight.
     * Below average wins if a date is in both sets; days in neither set use the plain text colour.
     */
    private fun dayColor(date: Date): Int = when {
        prices.allDatesBelowAveragePrice.contains(date) -> R.color.green_00C252
        prices.allDatesAboveAveragePrice.contains(date) -> R.color.red_EB5757
        else -> R.color.black_1F2021
    }

    private inner class MonthsAdapter : Adapter<MonthViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
            val container = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            return MonthViewHolder(container)
        }

        override fun getItemCount() = months.size

        override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
            val month = months[position]
            holder.bind(month)
            // One number per month: March 2024 gives 2024 * 12 + 2 = 24290, since Calendar.MONTH
            // counts from 0. add returns false for a month already asked for, so the event posts
            // once per month until the set is cleared.
            val monthKey = month.get(Calendar.YEAR) * 12 + month.get(Calendar.MONTH)
            if (withPrices && requestedMonths.add(monthKey)) {
                BusProvider.getInstance().post(MonthPricesLoadEvent(month.time))
            }
        }
    }

    private inner class MonthViewHolder(private val container: LinearLayout) : ViewHolder(container) {

        private val title = TextView(container.context).apply {
            setTypeface(typeface, Typeface.BOLD)
            setPadding(PADDING, PADDING, PADDING, PADDING)
        }
        /**
         * Seven columns, one per weekday.
         */
        private val grid = GridLayout(container.context).apply { columnCount = DAYS_IN_WEEK }

        init {
            container.addView(title)
            container.addView(grid)
        }

        fun bind(month: Calendar) {
            // LLLL is the standalone month name, as used in a title.
            title.text = SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month.time)
            // Holders are reused across months, so the old cells are removed before drawing.
            grid.removeAllViews()
            val day = month.clone() as Calendar
            // Blank cells up to the first weekday of the month, counted from the locale's first
            // day of the week.
            val offset = (day.get(Calendar.DAY_OF_WEEK) - day.firstDayOfWeek + DAYS_IN_WEEK) % DAYS_IN_WEEK
            // With weeks starting on Monday (firstDayOfWeek 2) and a month starting on Sunday (1),
            // (1 - 2 + 7) % 7 gives 6 blank cells.
            repeat(offset) { grid.addView(cell("")) }
            val monthIndex = day.get(Calendar.MONTH)
            // Walks day by day until the month rolls over; each cell gets its own clone, so its
            // click handler keeps its own day.
            while (day.get(Calendar.MONTH) == monthIndex) {
                val current = day.clone() as Calendar
                // Only days between minDate and maxDate, both ends included, can be tapped.
                val enabled = !current.before(minDate) && !current.after(maxDate)
                grid.addView(cell(current.get(Calendar.DAY_OF_MONTH).toString()).apply {
                    isEnabled = enabled
                    isSelected = isSelected(current)
                    setTextColor(ContextCompat.getColor(context, when {
                        !enabled -> R.color.gray_B8B8B8
                        isSelected -> R.color.white
                        else -> dayColor(current.time)
                    }))
                    if (isSelected) setBackgroundResource(R.color.primary)
                    // The listener receives the day's Date at midnight.
                    if (enabled) setOnClickListener { listener?.invoke(current.time) }
                })
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        private fun cell(text: String) = TextView(container.context).apply {
            this.text = text
            gravity = Gravity.CENTER
            // Width 0 with a column weight of 1 spreads the seven columns evenly across the grid.
            layoutParams = GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)
            ).apply { width = 0; height = CELL_HEIGHT }
        }
    }

    companion object {
        /**
         * PADDING and CELL_HEIGHT are raw pixels, passed as they are to setPadding and to the cell
         * height.
         */
        private const val DAYS_IN_WEEK = 7
        private const val PADDING = 24
        private const val CELL_HEIGHT = 120
    }
}
