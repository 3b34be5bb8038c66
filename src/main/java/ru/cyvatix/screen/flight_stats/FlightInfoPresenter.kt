/*
 * Drives the flight info screen. On attach it either replays a cached model or starts a load
 * through the interactor. Loading runs on the io scheduler and delivers on the main thread. A
 * result is cached and passed to statistics before the screen is chosen. A failure is logged,
 * reported to Flurry as a network or server error, and shown as the no-info state. flight and
 * tripClass must be set before the first attach, because loading reads them.
 */
package ru.cyvatix.screen.flight_stats

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender
import ru.cyvatix.analytics.flurry.errors.NetworkErrorFlurryEvent
import ru.cyvatix.analytics.flurry.errors.ServerErrorFlurryEvent
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber

class FlightInfoPresenter(
        private val interactor: FlightInfoInteractor,
        private val statistics: FlightInfoStatistics
) : BasePresenter<FlightInfoView>() {

    lateinit var flight: Flight
    lateinit var tripClass: String

    private var viewModel: FlightInfoViewModel? = null
    private var hasError: Boolean = false
    var segmentPositionInList = 0

    fun sendStatsFlightInfoClosedEvent() {
        statistics.sendFlightInfoClosedEvent(segmentPositionInList)
    }

    /**
     * On re-attach, a loaded model is shown again (or the no-info state if it lacks data) instead of requesting it again.
     */
    override fun attachView(view: FlightInfoView) {
        super.attachView(view)
        viewModel?.let {
            if (it.hasEnoughData()) view.showInfo(it) else view.showNoInfo()
        } ?: loadFlightInfo()

        // A failed load leaves viewModel null, so re-attaching starts a new request and then
        // immediately shows no-info. hasError is not reset in this class.
        if (hasError) {
            view.showNoInfo()
        }
    }

    fun loadFlightInfo() {
        view.showProgress()
        // Callbacks touch the view, so they are observed on the main thread.
        manageSubscription(interactor.loadFlightInfo(flight, tripClass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onFlightInfoLoaded, ::onFlightInfoLoadingError))
    }

    fun onFlightInfoLoaded(viewModel: FlightInfoViewModel) {
        // Statistics get the model even when it lacks enough data to display.
        statistics.setFlightInfo(viewModel)
        this.viewModel = viewModel
        if (this.viewModel?.hasEnoughData() == true) {
            view.showInfo(viewModel)
        } else {
            view.showNoInfo()
        }
    }

    fun onFlightInfoLoadingError(e: Throwable) {
        Timber.e(e)
        hasError = true
        // Only IOException counts as a network error; any other throwable is reported as a server
        // error.
        if (e is IOException) {
            FlurryCustomEventsSender.sendEvent(
                    NetworkErrorFlurryEvent("flight_info", "general"))
        } else {
            FlurryCustomEventsSender.sendEvent(
                    ServerErrorFlurryEvent("flight_info", "general"))
        }
        view.showNoInfo()
    }
}
