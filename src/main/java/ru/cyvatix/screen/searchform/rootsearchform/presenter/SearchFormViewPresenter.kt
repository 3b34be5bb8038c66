package ru.cyvatix.screen.searchform.rootsearchform.presenter

import com.ixdelia.utils.rx.RxSchedulers
import com.squareup.otto.Subscribe
import io.reactivex.Completable
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.search.PassengersClosedEvent
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormMvpView
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Drives the pager of the search form: history, one-way and round-trip, and multi-city pages.
 */
class SearchFormViewPresenter(
    private val router: SearchFormRouter,
    private val commonInteractor: CommonSearchViewInteractor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<SearchFormMvpView>() {

    var currentPage = PAGE_SIMPLE

    override fun attachView(view: SearchFormMvpView) {
        super.attachView(view)
        BusProvider.getInstance().register(this)
        view.switchToPage(currentPage, false)
        // The pages beside the shown one are built a moment later, so the first one appears
        // sooner.
        manageSubscription(Completable.timer(LOAD_VIEWS_DELAY_MS, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribe({ getView().loadViews(currentPage) }, Timber::e))
        manageSubscription(commonInteractor.observeSearchParams()
            .observeOn(rxSchedulers.ui())
            .subscribe({ getView().onSearchStarted() }, Timber::e))
    }

    override fun detachView(retainInstance: Boolean) {
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    fun onPageSelected(position: Int) {
        currentPage = position
    }

    fun onPassengersClicked() {
        router.showPassengersAndTripClassView(commonInteractor.getPassengersAndTripClassModel())
    }

    /**
     * An outdated history search was put into the form of its type (0 one-way or round trip,
     * 1 multi-city): that page is shown with its date picker, for new dates.
     */
    fun onOutdatedHistoryItemSelected(searchType: Int) {
        currentPage = searchType + PAGE_SIMPLE
        view.switchToPage(currentPage, true)
        view.loadViews(currentPage)
        if (currentPage == PAGE_OPEN_JAW) view.openOpenJawCalendar() else view.openSimpleSearchCalendar()
    }

    @Subscribe
    fun onPassengersClosed(event: PassengersClosedEvent) {
        router.closePassengersAndTripClassView()
    }

    companion object {
        const val PAGE_HISTORY = 0
        const val PAGE_SIMPLE = 1
        const val PAGE_OPEN_JAW = 2
        const val LOAD_VIEWS_DELAY_MS = 300L
    }
}
