/*
 * Shows the anywhere country list and passes taps on the origin, the dates and retry to the
 * presenter, which drives the screen through the AnywhereCountriesView methods. The fragment is
 * retained, so its presenter and adapter survive activity recreation. The origin given to create
 * reaches the presenter in onCreate, before any view exists. showState keeps exactly one of the
 * list, the no-results view and the error view visible.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.countries.adapter.AnywhereCountriesAdapter
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereCountriesFiltersModel
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereCountryPlaceholder
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereSearchParams
import ru.cyvatix.screen.explore.anywheresearch.countries.model.CountryListItem
import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks

/**
 * "Anywhere": the countries one can fly to from the origin, cheapest first, with the origin and
 * dates above them and the quick filters on top of the list.
 */
class AnywhereCountriesFragment : BaseMvpFragment<AnywhereCountriesView, AnywhereCountriesPresenter>(), AnywhereCountriesView {

    /**
     * Lazy, so it is built after onCreate has set the presenter; being retained, it outlives each
     * view.
     */
    private val adapter by lazy { AnywhereCountriesAdapter(presenter) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment, and with it the presenter and adapter, when the activity is
        // recreated.
        retainInstance = true
        // The presenter is built from its own component on the app component and set here, so
        // createPresenter only returns it.
        setPresenter(DaggerAnywhereCountriesComponent.builder().appComponent(AppComponent.get()).build().getPresenter())
        // Both values are null when create got no origin, and they are copied onto the presenter
        // as they are.
        arguments?.let {
            presenter.originCityName = it.getString(EXTRA_ORIGIN_NAME)
            presenter.originCityCode = it.getString(EXTRA_ORIGIN_CODE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_anywhere_countries, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvCountries).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AnywhereCountriesFragment.adapter
        }
        // Taps that Hacks.needToPreventDoubleClick rejects are dropped.
        view.findViewById<View>(R.id.tvOrigin).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) presenter.onDepartureClicked()
        }
        view.findViewById<View>(R.id.tvDates).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) presenter.onDatesClicked()
        }
        // A long press clears the dates without the double-tap check. Returning true consumes the
        // press, so no click follows.
        view.findViewById<View>(R.id.tvDates).setOnLongClickListener {
            presenter.onClearDatesClicked()
            true
        }
        view.findViewById<View>(R.id.btnRetry).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) presenter.onRetryClicked()
        }
    }

    override fun onDestroyView() {
        // The retained adapter outlives the RecyclerView, so it is detached here to let the old
        // view hierarchy go.
        requireView().findViewById<RecyclerView>(R.id.rvCountries).adapter = null
        super.onDestroyView()
    }

    override fun createPresenter(): AnywhereCountriesPresenter = presenter

    /**
     * Placeholder rows stand in for the countries while they load, under the filters when the
     * quick filters are on.
     */
    override fun showProgress(countries: List<DirectionFilterItem>, isAnywhereQuickFiltersEnabled: Boolean) {
        // The placeholders sit inside the list itself, so the list is the view that must be
        // visible.
        showState(R.id.rvCountries)
        val placeholders = List(PLACEHOLDERS_COUNT) { AnywhereCountryPlaceholder }
        // The given filter items form the first row. For example, with quick filters on, the list
        // is the filters row plus four placeholders, five items; with them off, it is the four
        // placeholders alone.
        adapter.items = if (isAnywhereQuickFiltersEnabled) {
            listOf<CountryListItem>(AnywhereCountriesFiltersModel(countries, true)) + placeholders
        } else {
            placeholders
        }
    }

    override fun hideProgress() = showState(R.id.rvCountries)

    override fun setSearchParams(searchParams: AnywhereSearchParams) {
        requireView().findViewById<TextView>(R.id.tvOrigin).text = searchParams.origin
        // An exact departure date wins over months. A departure alone shows only that date, and a
        // departure with a return shows "departure – return". Otherwise the months are joined with
        // commas, and with neither the anytime text is shown.
        val dates = when {
            searchParams.departureDate != null -> listOfNotNull(searchParams.departureDate, searchParams.returnDate).joinToString(" – ")
            !searchParams.months.isNullOrEmpty() -> searchParams.months.joinToString(", ")
            else -> getString(R.string.anytime)
        }
        requireView().findViewById<TextView>(R.id.tvDates).text = dates
    }

    override fun setItems(items: List<CountryListItem>) {
        adapter.items = items
    }

    override fun showNoResults() = showState(R.id.noResults)

    override fun showError() = showState(R.id.errorView)

    /**
     * Each state change also hides the other two views, so callers never hide them themselves.
     */
    private fun showState(visibleId: Int) {
        listOf(R.id.rvCountries, R.id.noResults, R.id.errorView).forEach {
            requireView().findViewById<View>(it).visibility = if (it == visibleId) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val EXTRA_ORIGIN_NAME = "extra_origin_name"
        private const val EXTRA_ORIGIN_CODE = "extra_origin_code"
        private const val PLACEHOLDERS_COUNT = 4

        /**
         * An origin given here replaces the stored one.
         */
        fun create(originName: String? = null, originCode: String? = null) = AnywhereCountriesFragment().apply {
            // Null values are stored as null and later become null presenter fields.
            arguments = Bundle().apply {
                putString(EXTRA_ORIGIN_NAME, originName)
                putString(EXTRA_ORIGIN_CODE, originCode)
            }
        }
    }
}
