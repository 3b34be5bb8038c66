/*
 * Feeds URIs from the view into the interactor and turns the interactor's view-model states into
 * routing, an error message and a loading indicator. Attaching a view opens two subscriptions that
 * last until detach: incoming data goes to onNewData, and view-model emissions are observed on the
 * UI scheduler and dispatched by type. Both the launch path and the error path tell the router
 * first and then call onLaunchParamsHandled on the interactor.
 */
package com.calbelor.deeplink

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class DeeplinkResolverPresenter(
        private val deeplinkResolverInteractor: DeeplinkResolverInteractor,
        private val deeplinkResolverRouter: DeeplinkResolverRouter,
        private val rxSchedulers: RxSchedulers
) : BasePresenter<DeeplinkResolverView>() {

    override fun attachView(view: DeeplinkResolverView) {
        super.attachView(view)
        subscribeUntilDetach(
                view.getDataStream(),
                { data -> deeplinkResolverInteractor.onNewData(data) },
                { Timber.e(it) }
        )
        // Only this stream is moved to the UI scheduler, because its handlers touch the view and
        // the router.
        subscribeUntilDetach(
                deeplinkResolverInteractor.deeplinkResolverViewModel
                        .observeOn(rxSchedulers.ui()),
                { model ->
                    when (model) {
                        is DeeplinkResolverInteractor.DeeplinkResolverViewModel.LaunchSearchFormData ->
                            handleNewDeeplink(model)
                        is DeeplinkResolverInteractor.DeeplinkResolverViewModel.Error ->
                            showError()
                        is DeeplinkResolverInteractor.DeeplinkResolverViewModel.Loading ->
                            view.showLocationDetermining(true)
                        is DeeplinkResolverInteractor.DeeplinkResolverViewModel.Idle ->
                            view.showLocationDetermining(false)
                    }
                },
                {
                    // A failure of the view-model stream itself is handled like an Error state, so
                    // the user still sees the error and the router is still told.
                    showError()
                    Timber.e(it)
                }
        )
    }

    fun handleNewDeeplink(data: DeeplinkResolverInteractor.DeeplinkResolverViewModel.LaunchSearchFormData) {
        deeplinkResolverRouter.onNewDeeplink(data)
        // Runs after routing, so the interactor learns the launch data was consumed only once the
        // router has acted on it.
        deeplinkResolverInteractor.onLaunchParamsHandled()
    }

    fun showError() {
        // Uses a safe call because this public method may run while no view is attached; the
        // router and interactor are still notified.
        view?.showDeeplinkResolveError()
        deeplinkResolverRouter.onDeeplinkError()
        deeplinkResolverInteractor.onLaunchParamsHandled()
    }
}
