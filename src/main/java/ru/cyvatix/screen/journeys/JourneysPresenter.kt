/*
 * Keeps the loaded trips in memory and rebuilds the view's list from them after a load, after a
 * removal and when the outdated section is toggled. Loading runs only when the user is signed in,
 * on an IO thread with results on the main thread. A scroll position saved through
 * onRestoreInstanceState is applied after the next successful load.
 */
package ru.cyvatix.screen.journeys

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.network.NetworkErrorStringComposer
import timber.log.Timber

/**
 * The trips list: actual trips first, then a button that shows or hides the outdated ones.
 */
class JourneysPresenter(
    private val router: JourneysRouter,
    private val interactor: JourneysInteractor,
    private val errorStringComposer: NetworkErrorStringComposer
) : BasePresenter<JourneysContract.View>() {

    private var journeys: List<JourneysListItem.Journey> = emptyList()
    /**
     * Whether outdated trips are expanded. Reloads keep it, since only the toggle changes it.
     */
    private var showOutdated = false
    /**
     * Held until the next successful load; a failed load leaves it for the load after that.
     */
    private var pendingScrollState: JourneysViewSavedState? = null

    override fun attachView(view: JourneysContract.View) {
        super.attachView(view)
        loadJourneys()
    }

    fun loadJourneys() {
        // When the user is signed out, the login stub replaces the list and no request is made.
        if (!interactor.isLoggedIn) {
            view.showLoginStub()
            return
        }
        view.showProgressBar()
        manageSubscription(interactor.loadJourneys()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                journeys = it
                showJourneys(scrollToOutdated = false)
                pendingScrollState?.recyclerViewState?.let { state -> getView().restoreScrollPosition(state) }
                pendingScrollState = null
            }, {
                Timber.e(it)
                // On failure the empty view is shown, and the error reaches the user as a dialog
                // composed from the error and the default message.
                getView().showEmptyView()
                router.showErrorDialog(errorStringComposer.getErrorMessage(R.string.default_error_message, it))
            }))
    }

    fun onLoginBtnClick() = router.goToLogin()

    fun onCreateTripBtnClick() = router.openJourneyCreation()

    /**
     * An outdated trip can only be edited into an actual one or deleted.
     */
    fun onJourneyClick(journey: JourneysListItem.Journey) {
        if (journey.isActual) {
            router.openJourneyDetails(journey.id)
        } else {
            router.showOutdatedJourneyDialog(journey, onEditClick = {
                router.closeBottomSheet()
                router.openUpdateJourney(journey.id)
            }, onDeleteClick = {
                router.closeBottomSheet()
                onJourneyRemoveClick(journey)
            })
        }
    }

    fun onJourneyRemoveClick(journey: JourneysListItem.Journey) {
        manageSubscription(interactor.removeJourney(journey.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The list is updated locally instead of reloaded, so removing one of three trips
                // leaves two, or shows the empty view when none remain.
                journeys = journeys.filter { it.id != journey.id }
                showJourneys(scrollToOutdated = false)
            }, {
                Timber.e(it)
                router.showErrorDialog(errorStringComposer.getErrorMessage(R.string.default_error_message, it))
            }))
    }

    fun onToggleOutdatedJourneysClick() {
        showOutdated = !showOutdated
        // The list scrolls to the outdated part only when that part was just expanded.
        showJourneys(scrollToOutdated = showOutdated)
    }

    fun onJourneysDisplayed(displayed: List<JourneysListItem.Journey>) {
        // Preloading is skipped when no trips are visible or there is no connection, and its
        // errors are only logged.
        if (displayed.isEmpty() || !interactor.isInternetAvailable) return
        manageSubscription(interactor.preloadDirections(displayed)
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e))
    }

    /**
     * The list position is put back once the trips are shown again.
     */
    fun onRestoreInstanceState(state: JourneysViewSavedState) {
        pendingScrollState = state
    }

    private fun showJourneys(scrollToOutdated: Boolean) {
        if (journeys.isEmpty()) {
            view.showEmptyView()
            return
        }
        // partition keeps the order within each group, so the interactor's newest-first sort holds
        // for both.
        val (actual, outdated) = journeys.partition { it.isActual }
        val items = mutableListOf<JourneysListItem>()
        items.addAll(actual)
        if (outdated.isNotEmpty()) {
            // The button appears only when outdated trips exist and carries the current expanded
            // state. For example, two actual and three outdated trips, collapsed, give three rows:
            // the two trips and the button.
            items.add(JourneysListItem.OutdatedButton(showOutdated))
            if (showOutdated) items.addAll(outdated)
        }
        view.showJourneys(items, scrollToOutdated)
    }
}
