/*
 * Shows one trip's directions. setJourneyId, and optionally setDirectionIdToOpen, are called
 * before attachView. attachView shows cached data or a progress bar, then subscribes to the
 * interactor's view model stream on an IO thread and delivers results on the main thread. The
 * notifications toggle, the settings tap and direction preloading also use the stored journeyId,
 * and every subscription goes into the base presenter's disposables.
 */
package ru.cyvatix.screen.journeyinfo.fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.analytics.flurry.ExploreStatisticsEvent
import ru.cyvatix.constants.DirectionReferrer
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.explore.statistics.ExploreStatistics
import ru.cyvatix.screen.journeyinfo.fragment.model.JourneyDirectionViewModel
import ru.cyvatix.screen.journeyinfo.list.adapter.JourneyInfoListItem
import timber.log.Timber

/**
 * A trip with its directions. The cached trip shows at once and the fresh one replaces it; a
 * direction asked for by the caller opens once the trip is loaded.
 */
class JourneyInfoPresenter(
    private val interactor: JourneyInfoInteractor,
    private val router: JourneyInfoRouter,
    private val exploreStatistics: ExploreStatistics
) : BasePresenter<JourneyInfoContract.View>() {

    private var journeyId: String? = null
    private var directionIdToOpen: String? = null

    fun setJourneyId(journeyId: String) {
        this.journeyId = journeyId
    }

    fun setDirectionIdToOpen(directionId: String?) {
        directionIdToOpen = directionId
    }

    override fun attachView(view: JourneyInfoContract.View) {
        super.attachView(view)
        // Without a journeyId, attaching does nothing more: no data, no progress bar and no
        // subscription.
        val journeyId = journeyId ?: return
        if (interactor.haveCachedDirection(journeyId)) {
            view.setData(interactor.getViewModelSync(journeyId))
        } else {
            view.showProgressBar()
        }
        interactor.observeViewModel(journeyId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.hideProgressBar()
                view.setData(it)
                // The pending direction is cleared before it is opened, so later emissions of the
                // stream do not open it again.
                directionIdToOpen?.let { directionId ->
                    directionIdToOpen = null
                    onDirectionSelected(journeyId, directionId)
                }
            }, {
                Timber.e(it)
                // The progress bar is hidden on an error as well as on data, since either one ends
                // the wait.
                view.hideProgressBar()
                view.showDirectionsError(it)
            })
            .addTo(disposables)
    }

    fun onDirectionSelected(journeyId: String, directionId: String) {
        // Every opening, by tap or by the pending id, is reported with the SUBSCRIPTION referrer.
        exploreStatistics.sendEvent(ExploreStatisticsEvent.DirectionOpen(DirectionReferrer.SUBSCRIPTION))
        router.openDirection(journeyId, directionId)
    }

    fun onSettingsButtonClicked() {
        journeyId?.let { router.openSettings(it) }
    }

    fun onToggleNotificationsClicked() {
        val journeyId = journeyId ?: return
        // After the toggle completes, the view model stream is subscribed, so the screen gets the
        // data that follows the toggle. A failure in either step shows a general error.
        interactor.toggleNotifications(journeyId)
            .andThen(interactor.observeViewModel(journeyId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.setData(it) }, {
                Timber.e(it)
                view.showGeneralError(it)
            })
            .addTo(disposables)
    }

    /**
     * Loads ahead the variants of the directions now on screen.
     */
    fun preloadDirectionVariants(items: List<JourneyInfoListItem>) {
        val journeyId = journeyId ?: return
        val directions = items.filterIsInstance<JourneyDirectionViewModel>().map { it.id }
        // Nothing is requested when no direction rows are on screen, for example when only the
        // settings row is visible.
        if (directions.isEmpty()) return
        interactor.preloadDirectionVariants(journeyId, directions)
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e)
            .addTo(disposables)
    }
}
