/*
 * Hosts the price calendar screen. The presenter pushes PriceCalendarViewModel variants into
 * bindView, which routes each one to the matching child view. Callbacks from those views and the
 * search button are turned into PriceCalendarViewAction objects, which go into one relay exposed
 * through observeViewActions. The presenter comes from a component built when the fragment is
 * constructed, and onCreate must hand it to the base class and copy the launch arguments into it.
 * create writes those arguments and onCreate reads them under the same keys.
 */
package ru.cyvatix.screen.pricecalendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_price_calendar.*
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.pricecalendar.di.DaggerPriceCalendarComponent
import ru.cyvatix.screen.pricecalendar.di.PriceCalendarComponent
import ru.cyvatix.screen.pricecalendar.view.PriceCalendarControlsView
import ru.cyvatix.screen.pricecalendar.view.PriceCalendarView
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel.AverageMonthPriceViewModel
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel.BuyButtonViewModel
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel.ControlsViewModel
import ru.cyvatix.screen.pricecalendar.viewmodel.PriceCalendarViewModel.GraphViewModel
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil

class PriceCalendarFragment
: BaseMvpFragment<PriceCalendarMvpView, PriceCalendarPresenter>(), PriceCalendarMvpView {

    // A PublishRelay replays nothing, so actions accepted before anything subscribes are lost. It
    // never terminates, so a long-lived subscription is not ended by an error or completion.
    private val actionRelay = PublishRelay.create<PriceCalendarViewAction>()

    // The component is built during field initialization, so appComponent() and
    // FragmentModule(this) run when the fragment object is constructed, before any lifecycle
    // callback.
    private val component: PriceCalendarComponent =
        DaggerPriceCalendarComponent
            .builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()

    // Each view model variant goes to exactly one target, and a variant not listed here is
    // ignored. The buy-button variant updates only the button text.
    override fun bindView(viewModel: PriceCalendarViewModel) {
        when (viewModel) {
            is ControlsViewModel ->
                controlsView.bindViewModel(viewModel)
            is GraphViewModel ->
                priceCalendarView.bindViewModel(viewModel)
            is AverageMonthPriceViewModel ->
                averagePriceView.bindData(viewModel)
            is BuyButtonViewModel ->
                viewModel.run { setBtnStartText(price, passengers) }
        }
    }

    override fun observeViewActions(): Observable<PriceCalendarViewAction> {
        return actionRelay
    }

    override fun showToastNoInternetAvailable() {
        Toasts.showNoInternet(context)
    }

    override fun showToastIatasTheSame() {
        Toasts.showToastIatasTheSame(context)
    }

    // This returns the presenter that onCreate stored with setPresenter, so it depends on that
    // call having been made first.
    override fun createPresenter(): PriceCalendarPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenter(component.presenter)
        // When there are no arguments, the presenter fields keep whatever values they had.
        // getString returns null for a missing date.
        arguments?.let {
            presenter.apply {
                selectedDate = it.getString(EXTRA_DEPARTURE_DATE)
                // create may store null here, and Bundle.getBoolean returns false for a null or
                // missing value. So an unspecified round trip reads as false.
                returnDateNecessary = it.getBoolean(EXTRA_RETURN_DATE_NECESSARY)
                // This non-null cast needs a source in the bundle; create always puts one there.
                searchParamsSource = it.getSerializable(EXTRA_SEARCH_PARAMS_SOURCE) as PriceCalendarSource
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_price_calendar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child views know nothing about the presenter. Every callback only converts its
        // arguments into the matching action object.
        controlsView.callback = object : PriceCalendarControlsView.Callback {
            override fun onTripDurationChanged(nights: Int) {
                actionRelay.accept(PriceCalendarViewAction.TripDurationChanged(nights))
            }

            override fun onOnlyDirectClicked() {
                actionRelay.accept(PriceCalendarViewAction.OnlyDirectClicked)
            }

            override fun onDirectionSwitched(direct: Boolean) {
                actionRelay.accept(PriceCalendarViewAction.DirectionSwitched(direct))
            }
        }

        priceCalendarView.callback = object : PriceCalendarView.Callback {
            override fun onMonthChanged(monthId: Int, monthYearId: String) {
                actionRelay.accept(PriceCalendarViewAction.MonthChanged(monthId, monthYearId))
            }

            override fun onDateSelected(date: String, price: Long, isCheapestPrice: Boolean) {
                actionRelay.accept(PriceCalendarViewAction.DateSelected(date, price, isCheapestPrice))
            }
        }
        btnStartSearch.setOnClickListener {
            // StartSearch is emitted only when Hacks.needToPreventDoubleClick returns false.
            if (!Hacks.needToPreventDoubleClick()) {
                actionRelay.accept(PriceCalendarViewAction.StartSearch)
            }
        }
    }

    // The presenter is told first, and false is returned whatever the presenter does.
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return false
    }

    // A price of 0 selects the plain search label. Any other value is formatted with currency for
    // the given passenger count and inserted into the priced label.
    fun setBtnStartText(price: Long, passengers: Int) {
        btnStartSearch.text =
            if (price == 0L) resources.getString(R.string.price_calendar_search_button)
            else resources.getString(
                R.string.price_calendar_search_button_price,
                PriceUtil.formatPriceWithCurrency(price, passengers)
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_DEPARTURE_DATE = "extra_departure_date"
        private const val EXTRA_RETURN_DATE_NECESSARY = "extra_return_date_necessary"
        private const val EXTRA_SEARCH_PARAMS_SOURCE = "extra_search_params_source"

        /**
         * Both the date and the round-trip flag default to null and are still written into the
         * bundle as null entries. source has no default, which keeps the cast in onCreate
         * satisfied.
         */
        fun create(
            startDate: String? = null,
            shouldUseRoundTrip: Boolean? = null,
            source: PriceCalendarSource
        ) = PriceCalendarFragment().apply {
            arguments = bundleOf(
                EXTRA_DEPARTURE_DATE to startDate,
                EXTRA_SEARCH_PARAMS_SOURCE to source,
                EXTRA_RETURN_DATE_NECESSARY to shouldUseRoundTrip
            )
        }
    }
}
