/*
 * Shows a scrollable calendar of months, one header and a run of week rows per month, and keeps it
 * redrawn as the user scrolls or selects dates. The constructor inflates the layout and reads
 * padding and cell-height attributes. init() turns these and the screen width into
 * CalendarSettings, then fills the weekday labels and builds the adapter items from them. It also
 * starts two subscriptions that refresh the adapter. init() must run before update(), because
 * update() uses the adapter that init() creates.
 */
package ru.cyvatix.ui.views.calendarv2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.android.synthetic.main.view_calendar.view.*
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.WeekFields
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.calendarv2.factory.CalendarDayItemFactory
import ru.cyvatix.ui.views.calendarv2.factory.DefaultCalendarDayItemFactory
import ru.cyvatix.ui.views.calendarv2.model.CalendarViewItem
import ru.cyvatix.ui.views.calendarv2.model.MonthHeaderItem
import ru.cyvatix.ui.views.calendarv2.model.WeekItem
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.extentions.isRtl
import timber.log.Timber

class CalendarV2View(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private lateinit var adapter: CalendarV2Adapter
    lateinit var calendarSettings: CalendarSettings

    private val updateEventStream = PublishRelay.create<Unit>()
    private val disposables = CompositeDisposable()

    /**
     * Last scroll state reported by the listener; the debounced refresh reads it and redraws only
     * if it still equals SCROLL_STATE_IDLE.
     */
    private val currentScrollState: AtomicInteger = AtomicInteger(0)
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // update() runs before the new state is stored; without an argument it only queues a
            // debounced refresh, which reads the state later.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) update()
            currentScrollState.set(newState)
        }
    }

    private var calendarPaddingStart: Int = 0
    private var calendarPaddingEnd: Int = 0
    private var calendarPaddingBottom: Int = 0
    private var dayCellHeight: Int = 0

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_calendar, this, true)

        // Each attribute falls back to 0; a dayCellHeight of 0 makes cells square in init().
        context.obtainStyledAttributes(attrs, R.styleable.CalendarV2View, 0, 0).also {
            calendarPaddingStart = it.getDimensionPixelSize(R.styleable.CalendarV2View_cv_paddingStart, 0)
            calendarPaddingEnd = it.getDimensionPixelSize(R.styleable.CalendarV2View_cv_paddingEnd, 0)
            calendarPaddingBottom = it.getDimensionPixelSize(R.styleable.CalendarV2View_cv_paddingBottom, 0)
            dayCellHeight = it.getDimensionPixelSize(R.styleable.CalendarV2View_cv_dayCellHeight, 0)
        }.recycle()

        daysOfWeekContainer.setPaddingRelative(calendarPaddingStart, daysOfWeekContainer.paddingTop,
                calendarPaddingEnd, daysOfWeekContainer.paddingBottom)
        calendarRecyclerView.setPaddingRelative(calendarPaddingStart, calendarRecyclerView.paddingTop,
                calendarPaddingEnd, calendarPaddingBottom)

        calendarRecyclerView.addOnScrollListener(onScrollListener)
    }

    fun init(
            startDate: LocalDate = LocalDate.now(),
            endDate: LocalDate = LocalDate.now().plusMonths(12),
            startDayOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek,
            calendarType: CalendarType,
            calendarDayItemFactory: CalendarDayItemFactory = DefaultCalendarDayItemFactory()
    ) {
        // Drops subscriptions from an earlier init() so that a repeated call does not stack
        // duplicate refreshes.
        disposables.clear()
        val calendarWidth = AndroidUtils.getDisplayWidth(context) - calendarPaddingStart - calendarPaddingEnd
        // Integer division drops the remainder. Example: a 1080 px display with 40 px start and
        // end padding and no margins gives (1080 - 80) / 7 = 142 px per column.
        val itemSize = (calendarWidth - marginStart - marginEnd - this.paddingStart - this.paddingEnd) / COLS_QUANTITY
        val itemHeight = if (dayCellHeight == 0) itemSize else dayCellHeight

        calendarSettings = CalendarSettings(
                calendarType,
                startDayOfWeek,
                startDate,
                endDate,
                itemSize,
                itemHeight,
                isRtl
        )
        initDaysOfWeek()
        initMonths(calendarDayItemFactory)

        // A burst of update() calls within 300 ms collapses into one notifyDataSetChanged. That
        // redraw is skipped if a scroll is in progress when the delay ends, and the next idle
        // state queues another.
        updateEventStream
                .debounce(300L, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Timber.w(it) },
                        onNext = { if (currentScrollState.get() == RecyclerView.SCROLL_STATE_IDLE) update(true) }
                )
                .addTo(disposables)

        // Only single-date and range selections force an immediate redraw; other actions such as
        // OnMonthShown pass through without one.
        calendarType.dateSelector.externalActions
                .filter { it is CalendarViewAction.OnDateSelected || it is CalendarViewAction.OnRangeSelected }
                .subscribeBy(
                        onError = { Timber.w(it) },
                        onNext = { update(true) }
                )
                .addTo(disposables)
    }

    /**
     * Calling update() before init() fails, because the lateinit adapter is still unassigned.
     */
    fun update(immediately: Boolean = false) {
        if (immediately) {
            adapter.notifyDataSetChanged()
        } else {
            updateEventStream.accept(Unit)
        }
    }

    override fun onDetachedFromWindow() {
        calendarRecyclerView.removeOnScrollListener(onScrollListener)
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * In right-to-left layouts the children are filled from the end so the labels mirror.
     * DayOfWeek.plus wraps, so with a Sunday start, index 1 is Monday.
     */
    private fun initDaysOfWeek() {
        (0 until COLS_QUANTITY).forEach {
            (daysOfWeekContainer.getChildAt(if (isRtl) (COLS_QUANTITY - 1) - it else it) as TextView)
                    .text = calendarSettings.startDayOfWeek.plus(it.toLong())
                    .getDisplayName(TextStyle.SHORT, Locale.getDefault())
        }
    }

    private fun initMonths(dayItemFactory: CalendarDayItemFactory) {
        adapter = CalendarV2Adapter(calendarSettings, dayItemFactory).apply { setItems(prepareItems()) }
        calendarRecyclerView.adapter = adapter
    }

    private fun prepareItems(): List<CalendarViewItem> {
        val allItems = mutableListOf<CalendarViewItem>()
        // Moves back to the first day of the start month, for example 15 March minus 14 days gives
        // 1 March.
        var date = calendarSettings.startDate.minusDays(calendarSettings.startDate.dayOfMonth.toLong() - 1)

        // Null when nothing is selected, which leaves the scroll position at the first month.
        val firstSelectedDate = calendarSettings.calendarType.dateSelector.selectedDates.takeIf { it.isNotEmpty() }?.first()

        var currentMonthScrollPosition = 0
        // The end month is included only if its first day is before endDate: an end of 1 June
        // stops after May, while 2 June includes June.
        while (date < calendarSettings.endDate) {

            val thisMonthDate = date.withDayOfMonth(1)

            val monthItems = mutableListOf<CalendarViewItem>()

            monthItems.add(MonthHeaderItem(thisMonthDate))
            monthItems.addAll(prepareMonth(date))

            allItems.addAll(monthItems)

            // Scroll to the header of the month containing the first selected date
            if (firstSelectedDate?.run { this.monthValue == date.monthValue && this.year == date.year } == true) {
                // Index of this month's header, which is the list size before the month was
                // appended.
                currentMonthScrollPosition = allItems.size - monthItems.size
            }

            date = date.plusMonths(1)
        }

        calendarRecyclerView.scrollToPosition(currentMonthScrollPosition)

        return allItems
    }

    private fun prepareMonth(monthDate: LocalDate): List<WeekItem> {
        val items = mutableListOf<WeekItem>()
        // DAY_OFFSETS turns the start weekday into (monthStart - weekStart) mod 7. Example: weeks
        // start on Sunday (value 7, offset 1) and the month starts on Wednesday (3), so (1 + 3 -
        // 1) % 7 = 3 and the first row begins on the Sunday before.
        val dayOfWeekOffset = (DAY_OFFSETS[calendarSettings.startDayOfWeek.value - 1] + monthDate.dayOfWeek.value - 1) % COLS_QUANTITY
        var date = monthDate.minusDays(dayOfWeekOffset.toLong())
        // Rows are added while they start before the next month's first day, so the last row may
        // run into the next month.
        while (date < monthDate.plusMonths(1)) {
            items.add(WeekItem(startDate = date, month = monthDate.month))
            date = date.plusDays(7)
        }
        return items
    }

    private companion object {
        private const val COLS_QUANTITY = 7
        private val DAY_OFFSETS = arrayOf(0, 6, 5, 4, 3, 2, 1)
    }
}
