/*
 * Hosts the destination pager, the search field and the done and count buttons, and forwards every
 * user action to the presenter. The presenter calls back through the view methods to fill pages,
 * the search results and the count. The arguments from create reach the presenter in onCreate,
 * before any view exists. Typing goes to the presenter on every change, and hiding the search
 * empties the field, which in turn clears the results.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.discovery.journeycreation.JourneyPlaceParcelable
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.dependencies.DaggerJourneyDestinationSelectionComponent
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.presenter.JourneyDestinationSelectionPresenter
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.ui.JourneyDestinationPageView
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.ui.JourneyDestinationPagerAdapter
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.ui.TravelDestinationToolbarView
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.SlidingTabLayout
import ru.cyvatix.utils.Hacks

/**
 * The trip destinations picker. It opens with the trip's current destinations selected; the
 * search replaces the pages with its results until it is closed.
 */
class JourneyDestinationSelectionFragment :
    BaseMvpFragment<JourneyDestinationSelectionView, JourneyDestinationSelectionPresenter>(),
    JourneyDestinationSelectionView {

    private var pagerAdapter: JourneyDestinationPagerAdapter? = null
    private var autocompletePage: JourneyDestinationPageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the presenter, and so the selection, across configuration changes.
        retainInstance = true
        // Built here so createPresenter can hand back this same instance to the base fragment.
        presenter = DaggerJourneyDestinationSelectionComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .getTravelDestinationSelectionPresenter()
        // Missing arguments give an empty place list and null categories. The presenter treats
        // null categories as "all cities".
        val places = arguments?.getParcelableArrayList<JourneyPlaceParcelable>(ARG_PLACES).orEmpty()
        presenter.setInitialData(places, arguments?.getStringArrayList(ARG_CATEGORIES))
    }

    override fun createPresenter(): JourneyDestinationSelectionPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_travel_destination, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = JourneyDestinationPagerAdapter(context).also { pagerAdapter = it }
        val pager = view.findViewById<ViewPager>(R.id.vpDestinations)
        pager.adapter = adapter
        // With three pages, a limit of 2 keeps every page alive from any position, so updates to
        // an off-screen page are not lost.
        pager.offscreenPageLimit = 2
        view.findViewById<SlidingTabLayout>(R.id.tabs).setViewPager(pager)
        val container = view.findViewById<FrameLayout>(R.id.autocompleteContainer)
        // The search results use a separate page view tagged AUTOCOMPLETE, stacked over the pager
        // in its container.
        autocompletePage = JourneyDestinationPageView.create(container, JourneyDestinationSelectionPresenter.AUTOCOMPLETE)
            .also { container.addView(it) }
        val search = view.findViewById<EditText>(R.id.etSearch)
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field also comes through here, and the presenter answers a blank
                // query with an empty result list.
                presenter.onSearchQueryChanged(s?.toString().orEmpty())
            }
        })
        view.findViewById<TravelDestinationToolbarView>(R.id.travelDestinationToolbar)?.listener =
            object : TravelDestinationToolbarView.TravelDestinationToolbarListener {
                override fun onCloseButtonClicked() {
                    activity?.onBackPressed()
                }

                override fun onBackButtonClicked() = showSearch(false)

                override fun onSearchButtonClicked() = showSearch(true)

                override fun onClearButtonClicked() {
                    // Goes through the text watcher, so the results empty as well.
                    search.setText("")
                }
            }
        view.findViewById<TextView>(R.id.tvSelectedCount).setOnClickListener {
            // Repeated taps are filtered out so the selected list opens only once.
            if (!Hacks.needToPreventDoubleClick()) presenter.onSelectedCountClicked()
        }
        view.findViewById<View>(R.id.btnDone).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                // The selection is posted before the screen closes, so the trip form gets it while
                // it is still subscribed.
                presenter.onDoneClicked()
                activity?.onBackPressed()
            }
        }
    }

    private fun showSearch(show: Boolean) {
        val root = view ?: return
        root.findViewById<EditText>(R.id.etSearch).apply {
            isVisible = show
            // Emptying the text on hide fires the watcher, so old results are gone when the search
            // is reopened.
            if (!show) setText("")
        }
        root.findViewById<View>(R.id.autocompleteContainer).isVisible = show
    }

    override fun setSelectedDestinationsCount(count: Int) {
        // Does nothing once the fragment's view is gone.
        view?.findViewById<TextView>(R.id.tvSelectedCount)?.text = getString(R.string.travel_destination_selected, count)
    }

    override fun updateDestinations(destinations: List<JourneyDestinationItemModel>, filterPosition: Int) {
        pagerAdapter?.updatePageData(filterPosition, destinations)
    }

    override fun updateDestinationsImmediate(destinations: List<JourneyDestinationItemModel>, filterPosition: Int) {
        // The same page update, with false as its third argument.
        pagerAdapter?.updatePageData(filterPosition, destinations, false)
    }

    override fun updateAutocompleteDestinations(destinations: List<JourneyDestinationItemModel>) {
        // Also called with false, like the immediate page update.
        autocompletePage?.updateData(destinations, false)
    }

    companion object {
        private const val ARG_PLACES = "places"
        private const val ARG_CATEGORIES = "categories"

        fun create(places: List<JourneyPlaceParcelable>, categories: List<String>? = null) =
            JourneyDestinationSelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_PLACES, ArrayList(places))
                    // Categories are left out when null, so getStringArrayList later returns null
                    // and the cities page loads all cities.
                    categories?.let { putStringArrayList(ARG_CATEGORIES, ArrayList(it)) }
                }
            }
    }
}
