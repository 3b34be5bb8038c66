/*
 * Runs the date picker for a chosen direction: it builds a single-date calendar for one-way trips
 * or a range calendar for two-way trips, then starts a search with the picked dates. It also acts
 * as the calendar's price source, asking calendarPricesInteractor to load prices for each month
 * shown and reading them back in getPrice. attachView must run first, because it sets the lateinit
 * calendarType that the price and action code reads. View actions and calendar actions are merged
 * into one stream and handled in handleAction on the subscriber's thread.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.AppRouter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import org.threeten.bp.LocalDate

import ru.cyvatix.base.R
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.explore.commondirection.DirectionViewInteractor
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.ui.views.calendarv2.CalendarType
import ru.cyvatix.ui.views.calendarv2.CalendarViewAction
import ru.cyvatix.ui.views.calendarv2.model.DatePriceModel
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor
import ru.cyvatix.ui.views.calendarv2.prices.DatePriceSource
import ru.cyvatix.ui.views.calendarv2.selector.DepartDateSelector
import ru.cyvatix.ui.views.calendarv2.selector.RangeDateSelector
import ru.cyvatix.utils.DateUtils

import timber.log.Timber

class DirectionCalendarPresenter(
    private val initialDirection: DirectionView.Direction,
    private val interactor: DirectionViewInteractor,
    private val calendarPricesInteractor: CalendarPricesInteractor,
    private val deviceInfo: DeviceDataProvider,
    private val router: AppRouter
) : BasePresenter<AnywhereDirectionCalendarView>(), DatePriceSource {

    /**
     * An empty server string means no depart date has been picked yet.
     */
    private var departDate = if (initialDirection.departDate.isEmpty()) {
        null
    } else {
        DateUtils.convertFromServerToLocalDate(initialDirection.departDate)
    }
    private var returnDate = initialDirection.returnDate?.let { DateUtils.convertFromServerToLocalDate(it) }
    private val isTwoWay = initialDirection.isTwoWay

    /**
     * The view pushes its own actions here; the type is Any so it can be merged with calendar
     * actions.
     */
    val viewActions = PublishRelay.create<Any>()
    private val calendarActions = PublishRelay.create<CalendarViewAction>()

    private lateinit var calendarType: CalendarType

    override fun attachView(view: AnywhereDirectionCalendarView) {
        super.attachView(view)

        // This is fixed for each attach from isTwoWay, and later decides whether return prices
        // apply at all.
        calendarType = if (isTwoWay) {
            CalendarType.Range(
                dateSelector = RangeDateSelector(
                    start = departDate,
                    end = returnDate,
                    calendarActions = calendarActions
                )
            )
        } else {
            CalendarType.Depart(
                dateSelector = DepartDateSelector(
                    date = departDate,
                    calendarActions = calendarActions
                )
            )
        }

        // Passing this as the DatePriceSource makes the calendar call getPrice for each date it
        // draws.
        view.initCalendar(calendarType, this)
        Observable.merge(viewActions, calendarActions)
            .subscribeBy(
                onNext = { action -> handleAction(action) },
                onError = { Timber.w(it) }
            )
            .addTo(disposables)
        // One-way search is always enabled; two-way search needs a return date, even if one came
        // from the initial direction.
        view.setSearchEnabled(!isTwoWay || returnDate != null)
        updateSearchText()
        preloadPrices()
    }

    fun handleAction(action: Any) {
        when (action) {
            // handling calendar actions
            is CalendarViewAction.OnDateSelected -> {
                // A one-way pick leaves the search button state and text unchanged.
                departDate = action.date
            }
            is CalendarViewAction.OnRangeSelected -> {
                departDate = action.start
                returnDate = action.end
                // enable search after return date is selected
                view.setSearchEnabled(returnDate != null)
                updateSearchText()
            }
            is CalendarViewAction.OnMonthShown -> {
                // The month is loaded for depart or return prices, whichever the calendar is
                // showing now.
                if (pricesDepartMode()) {
                    loadDepartPrices(action.monthDate)
                } else {
                    loadReturnPrices(action.monthDate)
                }
            }

            // handling other view actions
            is AnywhereDirectionCalendarView.Action.OnSearchClicked -> {

                // Dates may still be null here, for example a one-way search with no date picked.
                interactor.startSearchFor(
                    direction = initialDirection,
                    departDate = departDate,
                    returnDate = returnDate,
                    reset = true
                )

                // Overlays are closed before the searching screen opens in the search tab.
                router.apply {
                    closeAllOverlays()
                    openScreen(SearchingFragment(), SearchTab)
                }
            }
        }
    }

    // show depart prices if depart date is not selected
    fun pricesDepartMode() = when {
        // For example, two-way with depart set and return unset falls through to false, so return
        // prices are shown; every other case shows depart prices.
        departDate == null -> true
        returnDate != null -> true
        calendarType is CalendarType.Range -> false
        else -> true
    }

    // uses in two way direction flow
    fun preloadPrices() {
        // Only a two-way calendar with an initial return date preloads, so that month's return
        // prices are ready before any month-shown event.
        if (calendarType is CalendarType.Range) {
            returnDate?.let { date ->
                loadReturnPrices(date)
            }
        }
    }

    fun loadDepartPrices(date: LocalDate) {
        calendarPricesInteractor
            .loadDepartPrices(monthDate = date, oneWay = calendarType !is CalendarType.Range)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { needUpdate ->
                    if (needUpdate) {
                        view.updateCalendar()
                        // The button text is refreshed only when new prices arrived.
                        updateSearchText()
                    }
                },
                onError = { Timber.w(it) }
            )
            .addTo(disposables)
    }

    fun loadReturnPrices(date: LocalDate) {
        // With no depart date, return prices cannot be asked for, so this does nothing.
        departDate?.let { departDate ->
            calendarPricesInteractor
                .loadReturnPrices(departDate, monthDate = date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { needUpdate ->
                        if (needUpdate) {
                            view.updateCalendar()
                        }
                        updateSearchText()
                    },
                    onError = { Timber.w(it) }
                )
                .addTo(disposables)
        }
    }

    override fun getPrice(date: LocalDate): DatePriceModel? {
        return when {
            pricesDepartMode() -> calendarPricesInteractor.getDepartPrice(date)
            // pricesDepartMode is true whenever departDate is null, so isAfter never gets null
            // here; dates on or before the depart date get no price.
            date.isAfter(departDate) && departDate != null -> calendarPricesInteractor.getReturnPrice(departDate!!, date)
            else -> null
        }
    }

    /**
     * The "from" text needs both dates and a cached return price for that exact pair; otherwise
     * the plain search text is shown.
     */
    fun updateSearchText() {
        val hasReturnDate = returnDate != null
        val lowestPrice = departDate?.let { depart ->
            returnDate?.let { ret ->
                calendarPricesInteractor.getReturnPrice(depart, ret)
            }
        }?.priceWithCurrency
        if (hasReturnDate && lowestPrice != null) {
            view.setSearchButtonText(
                deviceInfo.resources.getString(R.string.anywhere_start_search_from, lowestPrice)
            )
        } else {
            view.setSearchButtonText(
                deviceInfo.resources.getString(R.string.anywhere_start_search)
            )
        }
    }
}
