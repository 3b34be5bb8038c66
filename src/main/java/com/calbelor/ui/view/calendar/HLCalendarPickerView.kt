/*
 * Shows a vertically scrolling RecyclerView of month grids and tracks day selection in single,
 * multiple or range modes. init builds one MonthDescriptor and one grid of week rows per month,
 * from the month of the construction-time clock up to maxDate's month, and hands both lists to a
 * CalendarAdapter created on first use. Cell clicks come back through handleCellClicked.
 * doSelectDate updates the shared selectedCells and selectedCals lists and each cell's isSelected,
 * rangeState and rangeValid flags, then refreshes the adapter. init must run before the view is
 * measured, and FluentInitializer applies preset dates after it.
 */
package com.calbelor.ui.view.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.utils.AndroidUtils
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.WeekFields
import java.util.ArrayList
import java.util.Locale

/**
 * RecyclerView with a LinearLayoutManager whose items are months; style attributes supply colors,
 * day resources and row height.
 */
class HLCalendarPickerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    /**
     * RANGE_WITH_INACTIVE_FIRST_DAY behaves like RANGE, but it flags cells dated minDate as
     * isFirstInactiveDay and calls OnInactiveDaySelected when a click leaves minDate as the only
     * selected day.
     */
    enum class SelectionMode {
        SINGLE, MULTIPLE, RANGE, RANGE_WITH_INACTIVE_FIRST_DAY
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: LocalDate)
        fun onDateUnselected(date: LocalDate)
    }

    interface OnRangeSelectedListener {
        /**
         * valid carries isRangeValid, which turns false once the range covers more than 31
         * selectable cells.
         */
        fun onRangeSelected(from: LocalDate, to: LocalDate, valid: Boolean)
    }

    interface OnInvalidDateSelectedListener {
        /**
         * Called from handleCellClicked for a clicked date outside the half-open span from minDate
         * up to maxDate.
         */
        fun onInvalidDateSelected(date: LocalDate?)
    }

    interface OnInactiveDaySelected {
        /**
         * inactiveDay is the clicked cell's date; dateRange holds the first and last selected
         * dates from before that click, or fewer when fewer were selected.
         */
        fun onInactiveDaySelected(inactiveDay: LocalDate, dateRange: List<LocalDate>)
    }

    /**
     * Wraps the single cell found by getMonthCellWithIndexByDate.
     */
    private class MonthCellWithMonthIndex(val cell: MonthCellDescriptor)

    /**
     * Captured once at construction; init starts its month list from this date, so later init
     * calls still count from when the view was created.
     */
    private val now = LocalDateTime.now()

    /**
     * Read by doSelectDate, clearOldSelections and getMonthCells on each call, so changing it
     * after init alters how later clicks are handled without rebuilding the grid.
     */
    var selectionMode = SelectionMode.SINGLE // Default

    private var dateListener: OnDateSelectedListener? = null
    var onRangeSelectedListener: OnRangeSelectedListener? = null
    private var invalidDateListener: OnInvalidDateSelectedListener? = null
    var inactiveSelectedListener: OnInactiveDaySelected? = null
    private val months = mutableListOf<MonthDescriptor>()
    /**
     * Dates given to withSelectedDates; handleCellClicked reselects them when a new range exceeds
     * 31 cells.
     */
    private val initedSelectedDates = mutableListOf<LocalDate>()
    /**
     * Selected cells. In range modes, once both ends are picked, this holds every selectable cell
     * of the range in grid order, while selectedCals keeps only the clicked dates.
     */
    private val selectedCells = mutableListOf<MonthCellDescriptor>()
    private val selectedCals = mutableListOf<LocalDate>()
    /**
     * One entry per month, in the same order as months, each a list of seven-cell week rows. The
     * adapter keeps these same list instances, so init clears and refills them rather than
     * replacing them.
     */
    private val cells = arrayListOf<List<List<MonthCellDescriptor>>>()
    /**
     * Created by the first init call; later calls reuse it with its original MonthViewOptions,
     * including today and locale.
     */
    private var adapter: CalendarAdapter? = null
    @ColorInt private val dividerColor: Int
    private var dayBackgroundResId: Int = 0
    private var dayTextColorResId: Int = 0
    @ColorInt private val titleTextColor: Int
    private val rowHeight: Int
    private var locale: Locale
    var today: LocalDate
    private var minCal: LocalDateTime
    private var maxCal: LocalDateTime
    private var monthCounter: LocalDate
    private var monthNameFormat: DateTimeFormatter
    private var monthNameFormatWithYear: DateTimeFormatter
    private val linearLayoutManager: LinearLayoutManager

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HLCalendarPickerView)
        dividerColor = typedArray.getColor(
            R.styleable.HLCalendarPickerView_cpv_dividerColor, ContextCompat.getColor(context, R.color.hl_calendar_divider))
        dayBackgroundResId = typedArray.getResourceId(
            R.styleable.HLCalendarPickerView_cpv_dayBackground, R.drawable.hl_calendar_picker_day_bkg_default)
        dayTextColorResId = typedArray.getResourceId(
            R.styleable.HLCalendarPickerView_cpv_dayTextColor, R.color.hl_calendar_picker_day_txt_default)
        titleTextColor = typedArray.getColor(
            R.styleable.HLCalendarPickerView_cpv_titleColorText, ContextCompat.getColor(context, R.color.hl_calendar_text_active))
        // Zero when the attribute is absent.
        rowHeight = typedArray.getDimensionPixelSize(R.styleable.HLCalendarPickerView_cpv_rowHeight, 0)
        typedArray.recycle()

        // Provisional formatters built from string-resource patterns; outside edit mode, init
        // replaces them with month names from the hl_months array.
        locale = Locale.getDefault()
        today = now.toLocalDate()
        minCal = now
        maxCal = now
        monthCounter = now.toLocalDate()
        monthNameFormat = DateTimeFormatter.ofPattern(context.getString(R.string.hl_calendar_month_name_without_year_format), locale)
        monthNameFormatWithYear = DateTimeFormatter.ofPattern(context.getString(R.string.hl_calendar_month_name_format), locale)

        // In the layout editor, shows a year from today with today selected, since onMeasure
        // throws when no months exist.
        if (isInEditMode) {
            val now: LocalDate = LocalDate.now()
            val oneYearFromNow: LocalDate = LocalDate.now().plusYears(1)
            init(now, oneYearFromNow, SelectionMode.SINGLE)
            val selectedDate = LocalDate.now()
            selectDate(selectedDate)
        }
        linearLayoutManager = LinearLayoutManager(context)
        layoutManager = linearLayoutManager
    }

    /**
     * Dates of selectedCells in ascending order; in range modes this is every day of the range,
     * not only the two clicked ends.
     */
    private fun getSelectedDates(): List<LocalDate> {
        return selectedCells.map { it.date }.sorted()
    }

    fun init(minDate: LocalDate, maxDate: LocalDate, selectionMode: SelectionMode): FluentInitializer {
        // Uses the locale returned by AndroidUtils.currentLocale.
        return init(minDate, maxDate, selectionMode, AndroidUtils.currentLocale())
    }

    /**
     * Rebuilds the month list and clears all selection state. minDate equal to maxDate is
     * accepted; only minDate after maxDate throws.
     */
    fun init(minDate: LocalDate, maxDate: LocalDate, selectionMode: SelectionMode, locale: Locale): FluentInitializer {
        if (minDate.isAfter(maxDate)) {
            throw IllegalArgumentException("minDate must be before maxDate.  " + dbg(minDate, maxDate))
        }

        // Fallbacks in case the style left either resource id at zero.
        if (dayBackgroundResId == 0) dayBackgroundResId = R.drawable.hl_calendar_picker_day_bkg_default
        if (dayTextColorResId == 0) dayTextColorResId = R.color.hl_calendar_picker_day_txt_default

        this.locale = locale
        // Refreshed here. Cells built below mark today from this value, while the adapter's
        // options keep the value from the first call.
        today = LocalDate.now()
        this.selectionMode = selectionMode
        minCal = now
        maxCal = now.plusYears(1)
        // Loop start: months are generated from this month, not from minDate.
        monthCounter = now.toLocalDate()
        if (!isInEditMode) {
            // Month names are looked up by month number in the hl_months array; only the second
            // formatter appends the year.
            val monthsFormatSymbols = getFormatSymbolsMonthsInNominative(context)
            monthNameFormat = DateTimeFormatterBuilder()
                .appendText(ChronoField.MONTH_OF_YEAR, monthsFormatSymbols)
                .toFormatter()
            monthNameFormatWithYear = DateTimeFormatterBuilder()
                .appendText(ChronoField.MONTH_OF_YEAR, monthsFormatSymbols)
                .appendLiteral(' ')
                .appendValue(ChronoField.YEAR)
                .toFormatter()
        }
        // The lists are emptied before the grids are built, so getMonthCells sees no earlier
        // selection.
        selectedCals.clear()
        selectedCells.clear()
        initedSelectedDates.clear()
        cells.clear()
        months.clear()

        // Bounds are set to midnight; the selectability tests compare only their dates.
        minCal = LocalDateTime.of(minDate, LocalTime.MIDNIGHT)
        maxCal = LocalDateTime.of(maxDate, LocalTime.MIDNIGHT)

        // Walks month by month past maxDate's month. Example: starting March 2024 with maxDate in
        // February 2025, every 2024 month passes on the year test, January and February 2025 pass
        // the month test, and March 2025 stops the loop, giving twelve months.
        val monthCounterEnd = maxCal.month
        val yearCounterEnd = maxCal.year
        while ((monthCounter.month <= monthCounterEnd || monthCounter.year < yearCounterEnd)
            && monthCounter.year < yearCounterEnd + 1
        ) {
            // Only months in maxDate's year carry the year in their label.
            val label = if (monthCounter.year == yearCounterEnd) {
                monthNameFormatWithYear.format(monthCounter)
            } else {
                monthNameFormat.format(monthCounter)
            }
            val month = MonthDescriptor(monthCounter.month, monthCounter.year, monthCounter, label)
            cells.add(getMonthCells(month, monthCounter))
            months.add(month)

            monthCounter = monthCounter.plusMonths(1)
        }

        // The adapter and its options are created only on the first call. It holds the months and
        // cells lists themselves, so later rebuilds appear once the adapter is notified.
        if (adapter == null) {
            adapter = CalendarAdapter(
                MonthViewOptions(
                    ::handleCellClicked,
                    today,
                    dividerColor,
                    rowHeight,
                    dayBackgroundResId,
                    dayTextColorResId,
                    titleTextColor,
                    locale
                ),
                months,
                cells
            )
            setAdapter(adapter)
        }

        // Returned so callers can chain withSelectedDates.
        return FluentInitializer()
    }

    inner class FluentInitializer {

        /**
         * Records the dates for later restoration, selects each one, scrolls to the first month
         * with a selection and refreshes. selectDate skips dates outside the built months. In
         * range modes each date follows the same click logic, so a third date starts a new range.
         */
        fun withSelectedDates(selectedDates: Collection<LocalDate>): FluentInitializer {
            if (this@HLCalendarPickerView.selectionMode == SelectionMode.SINGLE && selectedDates.size > 1) {
                throw IllegalArgumentException("SINGLE mode can't be used with multiple selectedDates")
            }
            initedSelectedDates.addAll(selectedDates)
            for (date in selectedDates) {
                selectDate(date)
            }
            scrollToSelectedDates()
            validateAndUpdate()
            return this
        }
    }

    /**
     * Maps month-of-year numbers to strings from the hl_months array, for use as the text lookup
     * in DateTimeFormatterBuilder.appendText.
     */
    fun getFormatSymbolsMonthsInNominative(context: Context): Map<Long, String> {
        val months = context.resources.getStringArray(R.array.hl_months)
        val mapOfTextStyles = mutableMapOf<Long, String>()
        // Month-of-year values start at 1
        months.forEachIndexed { index, month ->
            mapOfTextStyles[(index + 1).toLong()] = month
        }
        return mapOfTextStyles
    }

    /**
     * Reattaches the adapter if it was detached and redraws every month; each selection change
     * ends here.
     */
    fun validateAndUpdate() {
        if (getAdapter() == null) {
            setAdapter(adapter)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Puts the month at selectedIndex at the top of the list.
     */
    fun scrollToSelectedMonth(selectedIndex: Int) {
        linearLayoutManager.scrollToPositionWithOffset(selectedIndex, 0)
    }

    /**
     * Picks the first month containing any entry of selectedCals, otherwise the month holding the
     * current date, and does nothing if neither is among the built months.
     */
    fun scrollToSelectedDates() {
        val today = LocalDate.now()
        var selectedIndex: Int? = null
        var todayIndex: Int? = null
        months.forEachIndexed { index, month ->
            if (selectedIndex == null && selectedCals
                .any { sameMonth(it, month) }
            ) {
                selectedIndex = index
            } else if (selectedIndex == null && todayIndex == null && sameMonth(today, month)) {
                todayIndex = index
            }
        }
        selectedIndex?.let { scrollToSelectedMonth(it) } ?: todayIndex?.let { scrollToSelectedMonth(it) }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Refuses to lay out before init has built at least one month.
        if (months.isEmpty()) {
            throw IllegalStateException("Must have at least one month to display.  Did you forget to call configure()?")
        }
        super.onMeasure(widthSpec, heightSpec)
    }

    /**
     * Selects without handleCellClicked's bounds check and without the range, inactive-day and
     * selected callbacks. The lookup passes false, so any cell of its own month matches, even one
     * outside minDate and maxDate. Returns false if the date lies in no built month, otherwise the
     * result of doSelectDate.
     */
    fun selectDate(date: LocalDate): Boolean {
        val monthCellWithIndex = getMonthCellWithIndexByDate(date, false) ?: return false

        return doSelectDate(date, monthCellWithIndex.cell)
    }

    /**
     * Click entry point, passed to the adapter through MonthViewOptions.
     */
    fun handleCellClicked(cell: MonthCellDescriptor) {
        // Captured before the click changes the selection, for the inactive-day callback.
        val selectedDateRangeBefore = getSelectedDatesRange()

        val date = cell.date
        val minDate = minCal.toLocalDate()
        val maxDate = maxCal.toLocalDate()
        // betweenDates excludes maxDate, so a click on maxDate itself is reported as invalid.
        if (date.betweenDates(minDate, maxDate).not()) {
            invalidDateListener?.onInvalidDateSelected(date)
        } else {
            val wasSelected = doSelectDate(date, cell)
            if (wasSelected) {
                // More than one clicked date means a range end was just set, or a further MULTIPLE
                // date was added. The range listener gets the first and last of selectedCells in
                // list order.
                if (selectedCals.size > 1) {
                    onRangeSelectedListener?.let { it.onRangeSelected(selectedCells[0].date,selectedCells[selectedCells.size - 1].date, isRangeValid) }

                    // A range over 31 cells is discarded: the selection is cleared, the dates from
                    // withSelectedDates are selected again and the view scrolls back to them.
                    if (!isRangeValid) {
                        clearOldSelections()
                        for (calendar in initedSelectedDates) {
                            selectDate(calendar)
                        }
                        scrollToSelectedDates()
                    }
                } else if (isInactiveDaySelected) {
                    inactiveSelectedListener?.onInactiveDaySelected(cell.date, selectedDateRangeBefore)
                }
            }

            // wasSelected is false only when MULTIPLE mode toggled the date off.
            dateListener?.let {
                if (wasSelected) {
                    it.onDateSelected(date)
                } else {
                    it.onDateUnselected(date)
                }
            }
        }
    }

    /**
     * Applies one selection step for the current mode and returns false only when MULTIPLE mode
     * deselected the date.
     */
    fun doSelectDate(date: LocalDate, cell: MonthCellDescriptor): Boolean {
        // Range states are worked out again below on every call.
        clearRangeState()
        val newDate = when (selectionMode) {
            // A click after a complete range, or a click before the current start, begins a new
            // range at date; otherwise date becomes the second end. Example: with a start on 10
            // March, clicking 5 March restarts at 5 March and clicking 14 March ends the range.
            SelectionMode.RANGE, SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY -> {
                if (selectedCals.size > 1) {
                    clearOldSelections()
                    date
                } else if (selectedCals.size == 1 && date.isBefore(selectedCals[0])) {
                    clearOldSelections()
                    date
                } else {
                    date
                }
            }
            SelectionMode.MULTIPLE -> {
                applyMultiSelect(date, date)
            }
            SelectionMode.SINGLE -> {
                clearOldSelections()
                date
            }
            else -> {
                date
            }
        }
        if (newDate != null) {
            // Clicking the current first cell again adds nothing, so a range can't end on its own
            // start.
            if (selectedCells.size == 0 || selectedCells[0] != cell) {
                selectedCells.add(cell)
                cell.isSelected = true
                selectedCals.add(date)
            }
            // With two ends, selectedCells is rebuilt from the grids as every selectable cell from
            // start to end inclusive. Padding days are never selectable, so each date is added
            // once. Example: 10 to 14 March with no week or month edge inside gives FIRST, three
            // MIDDLE cells and LAST.
            if ((selectionMode == SelectionMode.RANGE || selectionMode == SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY) &&
                selectedCells.size > 1
            ) {
                // We already have one selected, let's select the whole range
                val startDate = selectedCells[0].date
                val endDate = selectedCells[1].date
                selectedCells[0].rangeState = MonthCellDescriptor.RangeState.FIRST
                selectedCells[1].rangeState = MonthCellDescriptor.RangeState.LAST
                selectedCells.clear()
                //Set first and last and middle indicators
                for (month in cells) {
                    for (week in month) {
                        for (i in 0..week.lastIndex) {
                            val singleCell = week[i]
                            if (//First condition in the if is to gather all intermediate cells
                                //Second condition is to include in the list the first and the last elements
                                (singleCell.date.isAfter(startDate) || singleCell.date.compareTo(startDate) == 0)
                                && (singleCell.date.isBefore(endDate) || singleCell.date.compareTo(endDate) == 0)
                                && singleCell.isSelectable
                            ) {
                                singleCell.isSelected = true

                                // Range ends that fall on a week or month edge are drawn as single cells
                                if ((i == 0 || singleCell.date.dayOfMonth == YearMonth.of(singleCell.date.year, singleCell.date.month).lengthOfMonth() || singleCell.date.compareTo(startDate) == 0)
                                    && singleCell.rangeState == MonthCellDescriptor.RangeState.LAST
                                ) {
                                    singleCell.rangeState = MonthCellDescriptor.RangeState.SINGLE
                                }

                                // A start cell in the last column of its week, on the last day of
                                // its month or equal to the end is also drawn as SINGLE.
                                if ((i == week.size - 1 || singleCell.date.dayOfMonth == YearMonth.of(singleCell.date.year, singleCell.date.month).lengthOfMonth() || singleCell.date.compareTo(endDate) == 0)
                                    && singleCell.rangeState != MonthCellDescriptor.RangeState.SINGLE
                                    && singleCell.rangeState == MonthCellDescriptor.RangeState.FIRST
                                ) {
                                    singleCell.rangeState = MonthCellDescriptor.RangeState.SINGLE
                                }

                                // Every other cell inside the range becomes MIDDLE, including
                                // cells in edge columns.
                                if (singleCell.rangeState == MonthCellDescriptor.RangeState.NONE) {
                                    singleCell.rangeState = MonthCellDescriptor.RangeState.MIDDLE
                                }
                                selectedCells.add(singleCell)
                            }
                        }
                    }
                }
            } else if ((selectionMode == SelectionMode.RANGE || selectionMode == SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY) &&
                selectedCells.size == 1
            ) {
                // A lone range start is drawn as SINGLE.
                selectedCells[0].rangeState = MonthCellDescriptor.RangeState.SINGLE
            } else if (selectionMode == SelectionMode.SINGLE) {
                selectedCells[0].rangeState = MonthCellDescriptor.RangeState.SINGLE
            }
            // Splits the range after 31 counted cells. counter counts cells whose rangeState is
            // not NONE, so from index 31 on, cells get rangeValid false. At that split, the last
            // valid cell closes as LAST and the first invalid one opens as FIRST, or as SINGLE
            // when it is already an end. counter reaches 31 only at index 31 or later, so i - 1
            // stays in bounds. Example: a 40-cell range keeps indices 0 to 30 valid and marks 31
            // to 39 invalid.
            val size = selectedCells.size
            var counter = 0
            for (i in 0..size.dec()) {
                if (counter >= 31) {
                    selectedCells[i].rangeValid = false
                    if (selectedCells[i - 1].rangeValid) {
                        if (selectedCells[i - 1].rangeState != MonthCellDescriptor.RangeState.FIRST
                            && selectedCells[i - 1].rangeState != MonthCellDescriptor.RangeState.SINGLE
                        ) {
                            selectedCells[i - 1].rangeState = MonthCellDescriptor.RangeState.LAST
                        } else {
                            selectedCells[i - 1].rangeState = MonthCellDescriptor.RangeState.SINGLE
                        }
                        if (selectedCells[i].rangeState != MonthCellDescriptor.RangeState.LAST
                            && selectedCells[i].rangeState != MonthCellDescriptor.RangeState.SINGLE
                        ) {
                            selectedCells[i].rangeState = MonthCellDescriptor.RangeState.FIRST
                        } else {
                            selectedCells[i].rangeState = MonthCellDescriptor.RangeState.SINGLE
                        }
                    }
                } else {
                    selectedCells[i].rangeValid = true
                }
                if (selectedCells[i].rangeState != MonthCellDescriptor.RangeState.NONE) counter++
            }
        }
        validateAndUpdate()
        return newDate != null
    }

    /**
     * Resets only the cells now in selectedCells; selection flags and lists stay.
     */
    fun clearRangeState() {
        selectedCells.forEach { descriptor ->
            descriptor.rangeState = MonthCellDescriptor.RangeState.NONE
        }
    }

    /**
     * Unselects every listed cell and empties both lists. In range modes only the first and last
     * cells report onDateUnselected, so listeners hear about the two ends and not the days
     * between; other modes report each cell.
     */
    fun clearOldSelections() {
        selectedCells.forEach { cell ->
            cell.isSelected = false
            cell.rangeState = MonthCellDescriptor.RangeState.NONE

            val selectedDate = cell.date
            if (selectionMode == SelectionMode.RANGE || selectionMode == SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY) {
                val selectedIndex = selectedCells.indexOf(cell)
                if (selectedIndex == 0 || selectedIndex == selectedCells.size - 1) {
                    dateListener?.onDateUnselected(selectedDate)
                }
            } else {
                dateListener?.onDateUnselected(selectedDate)
            }
        }
        selectedCells.clear()
        selectedCals.clear()
    }

    /**
     * Toggle for MULTIPLE mode: if date was already selected, it drops the cell and the date and
     * returns null; otherwise it returns date for doSelectDate to add. Each loop stops right after
     * its single removal.
     */
    fun applyMultiSelect(date: LocalDate, selectedCal: LocalDate): LocalDate? {
        var date: LocalDate? = date
        for (selectedCell in selectedCells) { // De-select if unselected date was previously selected.
            if (selectedCell.date == date) {
                selectedCell.isSelected = false
                selectedCells.remove(selectedCell)
                date = null
                break
            }
        }
        for (cal in selectedCals) {
            if (sameDate(cal, selectedCal)) {
                selectedCals.remove(cal)
                break
            }
        }
        return date
    }

    /**
     * Linear search over all grids for the first cell with this date that is selectable or, when
     * isHiddenCellsVisible is false, belongs to its grid's own month. Padding cells from
     * neighbouring months never match, so each date maps to one cell.
     */
    private fun getMonthCellWithIndexByDate(date: LocalDate, isHiddenCellsVisible: Boolean): MonthCellWithMonthIndex? {
        for (month in cells) {
            for (week in month) {
                for (singleDescriptor in week) {
                    val curCellDate: LocalDate = singleDescriptor.date
                    val isHiddenButVisible = !isHiddenCellsVisible && singleDescriptor.isCurrentMonth
                    val isSelectable = singleDescriptor.isSelectable || isHiddenButVisible
                    if (sameDate(curCellDate, date) && isSelectable) {
                        return MonthCellWithMonthIndex(singleDescriptor)
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds the week rows for one month, starting on the locale's first day of the week on or
     * before the 1st and adding rows until a row would start after the month.
     */
    fun getMonthCells(month: MonthDescriptor, startCal: LocalDate): List<List<MonthCellDescriptor>> {
        var startCal = startCal
        // Example: in a Monday-first locale, 1 March 2024 is a Friday, so startCal becomes Monday
        // 26 February; decrementDays then comes to 1, and minusDays(0) keeps that date.
        startCal = LocalDate.of(startCal.year, startCal.month, 1).with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)
        val firstDayOfWeek: Int = startCal.getDayOfWeek().getValue()
        val weekFields: WeekFields = WeekFields.of(Locale.getDefault())
        val decrementDays: Int = if (weekFields.firstDayOfWeek == DayOfWeek.SUNDAY) firstDayOfWeek - 6 else firstDayOfWeek - weekFields.firstDayOfWeek.value + 1

        startCal = startCal.minusDays(decrementDays.toLong().dec())

        var rangeStart: LocalDate? = null
        var rangeEnd: LocalDate? = null
        // When called from init these lists were just cleared, so every cell starts unselected
        // with rangeState NONE.
        if (selectedCals.isNotEmpty()) {
            rangeStart = selectedCals.minDate()
        }
        if (selectedCals.isNotEmpty()) {
            rangeEnd = selectedCals.maxDate()
        }

        val cells = ArrayList<List<MonthCellDescriptor>>()
        while (true) {
            val currentMonth = startCal.getMonth()
            // Stops once startCal passes the month, including into a later year. Example: March
            // 2024 from 26 February gives rows starting 26 February and 4, 11, 18 and 25 March,
            // then stops at 1 April.
            if ((currentMonth.getValue() >= month.month.value + 1 && startCal.getYear() >= month.year) || startCal.getYear() > month.year) {
                break
            }
            val weekCells = ArrayList<MonthCellDescriptor>()
            cells.add(weekCells)
            for (c in 0..6) {
                val isCurrentMonth: Boolean = startCal.getMonth() == month.month
                // Padding days from adjacent months are never selected or selectable; selectable
                // days run from minDate up to, but not including, maxDate.
                val isSelected = isCurrentMonth && containsDate(selectedCals, startCal)
                val isSelectable = isCurrentMonth && startCal.betweenDates(minCal.toLocalDate(), maxCal.toLocalDate())
                // Set for every cell dated minDate, padding cells included.
                val isFirstInactiveDay =
                    selectionMode == SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY && sameDate(startCal, minCal.toLocalDate())
                val isToday = sameDate(startCal, today)
                var value: Int = startCal.getDayOfMonth()
                var rangeState = MonthCellDescriptor.RangeState.NONE
                // With two or more selected dates, a cell gets FIRST at the earliest date, LAST at
                // the latest and MIDDLE between; in SINGLE mode every cell of the grid gets
                // SINGLE.
                if (selectedCals.size > 1) {
                    if (rangeStart != null && rangeEnd != null) {
                        if (selectionMode == SelectionMode.SINGLE) {
                            rangeState = MonthCellDescriptor.RangeState.SINGLE
                        } else if (sameDate(rangeStart, startCal)) {
                            rangeState = MonthCellDescriptor.RangeState.FIRST
                        } else if (sameDate(selectedCals.maxDate(), startCal)) {
                            rangeState = MonthCellDescriptor.RangeState.LAST
                        } else if (startCal.betweenDates(rangeStart, rangeEnd)) {
                            rangeState = MonthCellDescriptor.RangeState.MIDDLE
                        }
                    }
                }
                val cell = MonthCellDescriptor(
                    startCal,
                    isCurrentMonth,
                    isSelectable,
                    isSelected,
                    isToday,
                    isFirstInactiveDay,
                    value,
                    rangeState,
                    true
                )
                weekCells.add(cell)
                startCal = startCal.plusDays(1)
            }
        }
        return cells
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        dateListener = listener
    }

    /**
     * Matches the 31-cell split in doSelectDate; only selectable cells are counted, so days
     * outside minDate and maxDate don't count.
     */
    val isRangeValid get() = selectedCells.size <= 31

    /**
     * Reads selectedCals[0], so it needs at least one selected date; handleCellClicked reads it
     * only after a successful selection.
     */
    val isInactiveDaySelected get() = selectionMode == SelectionMode.RANGE_WITH_INACTIVE_FIRST_DAY && sameDate(selectedCals[0], minCal.toLocalDate())

    /**
     * Returns the earliest and latest dates of selectedCells, one date when only one is selected,
     * or an empty list.
     */
    fun getSelectedDatesRange(): List<LocalDate> {
        val dates = getSelectedDates()
        val selectedDatesRange: MutableList<LocalDate> = mutableListOf()
        if(dates.isNotEmpty()) selectedDatesRange.add(dates[0])
        if(dates.size>1) selectedDatesRange.add(dates[dates.size - 1])
        return selectedDatesRange
    }

    /**
     * Drops the whole selection, reports the unselected dates to the date listener as
     * clearOldSelections does, and redraws.
     */
    fun reset() {
        clearRangeState()
        clearOldSelections()
        this@HLCalendarPickerView.validateAndUpdate()
    }

    private companion object {

        /**
         * Builds the detail text for init's argument error.
         */
        fun dbg(minDate: LocalDate, maxDate: LocalDate): String {
            return "minDate: $minDate" + "\n" + "maxDate: $maxDate"
        }

        /**
         * True if any entry is the same calendar day as cal.
         */
        fun containsDate(selectedCals: List<LocalDate>, cal: LocalDate): Boolean {
            for (selectedCal in selectedCals) {
                if (sameDate(cal, selectedCal)) {
                    return true
                }
            }
            return false
        }

        /**
         * Earliest entry; callers check that the list is not empty first, since sorted[0] throws
         * on an empty list.
         */
        fun List<LocalDate>.minDate(): LocalDate {
            val sorted = this.sorted()
            return sorted[0]
        }

        fun List<LocalDate>.maxDate(): LocalDate {
            val sorted = this.sortedDescending()
            return sorted[0]
        }

        /**
         * Same year and day of year, so both dates are the same calendar day.
         */
        fun sameDate(date: LocalDate, cal: LocalDate): Boolean {
            return date.dayOfYear == cal.dayOfYear && date.year == cal.year
        }

        /**
         * Half-open test: the minimum counts and the maximum does not. Example: with bounds 1 and
         * 31 March, 1 March passes and 31 March fails.
         */
        fun LocalDate.betweenDates(minCalendar: LocalDate, maxCalendar: LocalDate): Boolean {
            val date: LocalDate = this
            return (date.isAfter(minCalendar) || date.isEqual(minCalendar)) && date.isBefore(maxCalendar)
        }

        /**
         * True when cal falls in the descriptor's month and year.
         */
        fun sameMonth(cal: LocalDate, month: MonthDescriptor): Boolean {
            return (cal.month == month.month
                    && cal.year == month.year)
        }
    }

}
