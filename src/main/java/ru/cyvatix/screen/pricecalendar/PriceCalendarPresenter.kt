package ru.cyvatix.screen.pricecalendar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.api.min_prices.`object`.PriceCalendarResponse
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.pricecalendar.PriceCalendarRepository.PriceCalendarResponseStatus
import ru.cyvatix.screen.pricecalendar.data.PriceCalendarParams
import ru.cyvatix.screen.pricecalendar.statistic.PriceCalendarFlurryStatistics
import ru.cyvatix.screen.pricecalendar.statistic.PriceCalendarStatistics
import ru.cyvatix.screen.pricecalendar.view.graph.GraphUtils
import ru.cyvatix.screen.pricecalendar.view.graph.monthYearId
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel.GraphViewModel
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.DateUtils
import timber.log.Timber

/**
 * Loads the prices by departure day for the chosen route, trip length and stops, and starts the
 * search for the day the user picks.
 */
class PriceCalendarPresenter(
    private val interactor: PriceCalendarInteractor,
    private val router: PriceCalendarRouter,
    private val flurryStatistics: PriceCalendarFlurryStatistics,
    private val statistics: PriceCalendarStatistics,
    private val deviceDataProvider: DeviceDataProvider
) : BasePresenter<PriceCalendarMvpView>() {

    var selectedDate: String? = null
    var returnDateNecessary = false
    lateinit var searchParamsSource: PriceCalendarSource

    private var params: PriceCalendarParams? = null
    private var prices: Map<String, PriceCalendarResponse> = emptyMap()
    private var initialDepartureDate = ""

    override fun attachView(view: PriceCalendarMvpView) {
        super.attachView(view)
        val current = params ?: interactor.createParams(searchParamsSource, selectedDate, returnDateNecessary).also {
            params = it
            initialDepartureDate = it.departureDate
            statistics.sendPriceCalendarEvent(it.oneWay, it.onlyDirect, true)
        }
        if (interactor.isSameCities(current)) view.showToastIatasTheSame()
        manageSubscription(view.observeViewActions().subscribe(::onViewAction, Timber::e))
        view.bindView(GraphViewModel.GraphInitViewModel(current.departureDate))
        bindControls(current)
        loadPrices()
    }

    fun onBackPressed() {
        params?.let { statistics.sendPriceCalendarEvent(it.oneWay, it.onlyDirect, false) }
    }

    private fun onViewAction(action: PriceCalendarViewAction) {
        val current = params ?: return
        when (action) {
            is PriceCalendarViewAction.TripDurationChanged -> {
                current.tripDuration = action.days
                reload(current)
            }
            PriceCalendarViewAction.OnlyDirectClicked -> {
                current.onlyDirect = !current.onlyDirect
                reload(current)
            }
            is PriceCalendarViewAction.DirectionSwitched -> {
                current.oneWay = action.isOneWay
                reload(current)
            }
            is PriceCalendarViewAction.MonthChanged -> {
                current.selectedMonthIndex = action.monthId
                current.selectedMonthYearId = action.monthYearId
                bindMonthAverage(current, action.monthYearId)
            }
            is PriceCalendarViewAction.DateSelected -> {
                current.departureDate = action.date
                current.currentPrice = action.price
                current.isCheapestDaysInMonthSelected = action.isCheapestPrice
                current.numberOfSelectedDates++
                bindControls(current)
                view.bindView(PriceCalendarViewModel.BuyButtonViewModel(action.price, current.passengersCount))
            }
            PriceCalendarViewAction.StartSearch -> startSearch(current)
        }
    }

    private fun reload(current: PriceCalendarParams) {
        bindControls(current)
        loadPrices()
    }

    private fun loadPrices() {
        val current = params ?: return
        if (!deviceDataProvider.isInternetAvailable) {
            view.showToastNoInternetAvailable()
        }
        view.bindView(GraphViewModel.GraphLoadingViewModel)
        manageSubscription(interactor.loadPrices(current)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ status ->
                when (status) {
                    is PriceCalendarResponseStatus.PriceCalendarResponseSuccess -> {
                        prices = status.response
                        getView().bindView(GraphViewModel.GraphDataViewModel(status.response,
                            if (current.oneWay) null else current.tripDuration, current.passengersCount))
                        if (current.selectedMonthYearId.isNotEmpty()) bindMonthAverage(current, current.selectedMonthYearId)
                    }
                    is PriceCalendarResponseStatus.PriceCalendarResponseError ->
                        getView().bindView(GraphViewModel.GraphErrorViewModel(status.throwable))
                }
            }, { getView().bindView(GraphViewModel.GraphErrorViewModel(it)) }))
    }

    private fun bindControls(current: PriceCalendarParams) {
        view.bindView(PriceCalendarViewModel.ControlsViewModel(
            current.oneWay,
            if (current.oneWay) null else current.tripDuration,
            current.onlyDirect,
            current.onlyDirectAvailable,
            current.departureDate,
            if (current.oneWay) null else current.returnDate,
            current.origin to current.originName,
            current.destination to current.destinationName
        ))
    }

    /**
     * The average of the month's day prices for all passengers, as the graph gives each day's
     * price, shown as the direct average while only direct flights are loaded.
     */
    private fun bindMonthAverage(current: PriceCalendarParams, monthYearId: String) {
        val monthPrices = prices.filterKeys { GraphUtils.getCalendarByDate(it).monthYearId == monthYearId }
            .values.map { it.value * current.passengersCount }
        val average = monthPrices.takeIf { it.isNotEmpty() }?.average()?.toLong()
        view.bindView(PriceCalendarViewModel.AverageMonthPriceViewModel(current.selectedMonthIndex, current.passengersCount,
            average.takeIf { !current.onlyDirect }, average.takeIf { current.onlyDirect }))
    }

    private fun startSearch(current: PriceCalendarParams) {
        if (!deviceDataProvider.isInternetAvailable) {
            view.showToastNoInternetAvailable()
            return
        }
        flurryStatistics.onPriceCalendarPriceItemClicked(interactor.baseSearchParams,
            DateUtils.getDaysBetween(initialDepartureDate, current.departureDate), current.onlyDirect)
        interactor.startSearch(current)
        router.openSearchingScreen()
    }
}
