/*
 * Owns the selection state for the destination picker and drives the view through the Rx chains of
 * its interactor. setInitialData must come before the first attachView. That attach turns the
 * initial places into the selected list and only then loads the three pages, so markSelected
 * always has a list to compare against. A later attach on the retained instance redraws the stored
 * pages instead of loading again. Clicks and view counts arrive as bus events, and only while a
 * view is attached. The chosen list is posted back on done.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.presenter

import com.squareup.otto.Subscribe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.discover.DestinationViewsCountCalculatedEvent
import ru.cyvatix.screen.discovery.journeycreation.JourneyPlaceParcelable
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.interactor.JourneyDestinationSelectionInteractor
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.router.JourneyDestinationSelectionRouter
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.view.JourneyDestinationSelectionView
import ru.cyvatix.screen.journeys.events.JourneyDestinationsSelectedEvent
import ru.cyvatix.screen.journeys.events.TravelDestinationClickedEvent
import timber.log.Timber

/**
 * Picks a trip's destinations from pages of countries, cities and continents, or from a search.
 * Each page shows as many places as fit; the places a page could not fit come first on its next
 * load. The chosen places go back to the trip form.
 */
class JourneyDestinationSelectionPresenter(
    private val router: JourneyDestinationSelectionRouter,
    private val interactor: JourneyDestinationSelectionInteractor
) : BasePresenter<JourneyDestinationSelectionView>() {

    private var initialDestinations: List<JourneyPlaceParcelable> = emptyList()
    private var categories: List<String>? = null
    private var selected: MutableList<JourneyDestinationItemModel>? = null
    /**
     * The last items loaded for each page, keyed by COUNTRIES, CITIES or CONTINENTS, so an attach
     * or a removal can redraw the pages without reloading them.
     */
    private val pages = mutableMapOf<Int, List<JourneyDestinationItemModel>>()
    private var searchDisposable: Disposable? = null

    fun setInitialData(destinations: List<JourneyPlaceParcelable>, categories: List<String>?) {
        initialDestinations = destinations
        this.categories = categories
    }

    override fun attachView(view: JourneyDestinationSelectionView) {
        super.attachView(view)
        // Registered only while attached, so bus events never reach a detached view.
        BusProvider.getInstance().register(this)
        val selected = selected
        if (selected == null) {
            interactor.loadDestinationsInfo(initialDestinations, categories)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The loaded items are flagged as selected in place, and the same objects
                    // become the selection.
                    this.selected = it.onEach { item -> item.selected = true }.toMutableList()
                    view.setSelectedDestinationsCount(it.size)
                    PAGES.forEach(::loadPage)
                }, Timber::e)
                .addTo(disposables)
        } else {
            view.setSelectedDestinationsCount(selected.size)
            // The Immediate variant is used here because the data is already on hand.
            pages.forEach { (page, items) -> view.updateDestinationsImmediate(markSelected(items), page) }
        }
    }

    override fun detachView(retainInstance: Boolean) {
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    fun loadPage(page: Int) {
        // Any page number other than COUNTRIES or CITIES loads the continents.
        val load: Single<List<JourneyDestinationItemModel>> = when (page) {
            COUNTRIES -> interactor.getCountries()
            // Null or empty categories both fall back to all cities. With ["sea"], only cities for
            // "sea" are asked for.
            CITIES -> categories?.takeIf { it.isNotEmpty() }?.let { interactor.getCitiesForCategories(it) } ?: interactor.allCities
            else -> interactor.getContinents()
        }
        load.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                pages[page] = it
                view.updateDestinations(markSelected(it), page)
            }, Timber::e)
            .addTo(disposables)
    }

    /**
     * Flags the items in place by equality with the chosen ones and returns the same list. A null
     * selection clears every flag.
     */
    private fun markSelected(items: List<JourneyDestinationItemModel>): List<JourneyDestinationItemModel> {
        val chosen = selected.orEmpty()
        items.forEach { it.selected = it in chosen }
        return items
    }

    fun onSearchQueryChanged(query: String) {
        // Removing the old search from disposables also disposes it, so a slower earlier query
        // can't overwrite newer results.
        searchDisposable?.let { disposables.remove(it) }
        if (query.isBlank()) {
            view.updateAutocompleteDestinations(emptyList())
            return
        }
        searchDisposable = interactor.getPlacesByMask(query, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.updateAutocompleteDestinations(markSelected(it)) }, Timber::e)
            .addTo(disposables)
    }

    @Subscribe
    fun onDestinationClicked(event: TravelDestinationClickedEvent) {
        // Clicks that come before the initial selection has loaded are dropped.
        val selected = selected ?: return
        val item = event.destination
        // Toggles by equality: a second click on the same place removes it.
        if (item in selected) selected.remove(item) else selected.add(item)
        view.setSelectedDestinationsCount(selected.size)
    }

    /**
     * The places a page could not fit are shown again on its next load.
     */
    @Subscribe
    fun onViewsCountCalculated(event: DestinationViewsCountCalculatedEvent) {
        // A zero or negative count leaves the offsets as they are.
        if (event.count <= 0) return
        when (event.pageType) {
            COUNTRIES -> interactor.decreaseCountriesOffset(event.count)
            CITIES -> interactor.decreaseCitiesOffset(event.count)
            CONTINENTS -> interactor.decreaseContinentsOffset(event.count)
        }
    }

    fun onSelectedCountClicked() {
        val selected = selected ?: return
        // The other screen gets a copy of the selection. Its callback removes one place, then
        // updates the count and every stored page so that place shows unselected.
        router.openSelectedDestinationsScreen(selected.toList(), selected.isEmpty()) { removed ->
            selected.remove(removed)
            view.setSelectedDestinationsCount(selected.size)
            pages.forEach { (page, items) -> view.updateDestinationsImmediate(markSelected(items), page) }
        }
    }

    /**
     * Before the selection loads, an empty list is posted.
     */
    fun onDoneClicked() {
        BusProvider.getInstance().post(
            JourneyDestinationsSelectedEvent(selected.orEmpty().map { JourneyPlaceParcelable(it.iata, it.type) })
        )
    }

    /**
     * These numbers double as the view's page positions. AUTOCOMPLETE is left out of PAGES, so
     * loadPage never loads it, and it only labels the search results page.
     */
    companion object {
        const val COUNTRIES = 0
        const val CITIES = 1
        const val CONTINENTS = 2
        const val AUTOCOMPLETE = 3
        private val PAGES = listOf(COUNTRIES, CITIES, CONTINENTS)
    }
}
