/*
 * Maps the dialog's view actions to work. Confirm logs an analytics event, routes the repository's
 * link to an external browser and dismisses the dialog. Cancel only dismisses, and dismissal needs
 * nothing. attachView must run first, because it subscribes to the view's action stream until
 * detach.
 */
package com.calbelor.ui.screen.hotel.browser.help.external

import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.browser.BrowserRepository
import com.calbelor.ui.screen.hotel.browser.BrowserRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber

class ExternalBrowserPresenter (
    private val analytics: HotelAnalytics,
    private val browserRepository: BrowserRepository,
    private val router: BrowserRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ExternalBrowserView>() {

    override fun attachView(view: ExternalBrowserView) {
        super.attachView(view)

        // Errors on the action stream are only logged as warnings.
        subscribeUntilDetach(
            observable = view.viewActions,
            onNext = {
                handleViewAction(it)
            },
            onError = {
                Timber.w(it)
            }
        )
    }

    fun handleViewAction(action: ExternalBrowserView.ViewAction) {
        when (action) {
            ExternalBrowserView.ViewAction.OnConfirmClicked -> {
                openExternalBrowser()
            }
            ExternalBrowserView.ViewAction.OnCancelClicked -> {
                view?.dismiss()
            }
            // Dismissal needs no handling here.
            ExternalBrowserView.ViewAction.OnDismissed -> {
            }
        }
    }

    fun openExternalBrowser() {
        analytics.sendEvent(HotelAnalyticsEvent.OnExternalBrowserOpened)

        // The link is delivered on the UI scheduler for the router, and errors are logged; dismiss
        // is called right after subscribing and does not wait for a link.
        subscribeUntilDetach(browserRepository.observeLink().observeOn(rxSchedulers.ui()), {
            router.openExternalBrowser(it)
        }, {
            Timber.e(it)
        })

        view?.dismiss()
    }
}
