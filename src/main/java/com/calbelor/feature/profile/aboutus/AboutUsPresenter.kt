/*
 * Once attached, listens to the view's actions and answers a license tap by opening
 * LicenseFragment as an overlay, then tracking the event.
 */
package com.calbelor.feature.profile.aboutus

import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.feature.profile.aboutus.AboutUsMvpView.ViewAction
import com.calbelor.feature.profile.license.LicenseFragment
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import timber.log.Timber

class AboutUsPresenter(
    private val appRouter: AppRouter,
    private val amplitude: AmplitudeTracker
) : BasePresenter<AboutUsMvpView>() {

    override fun attachView(view: AboutUsMvpView) {
        super.attachView(view)
        // Stream errors are logged as warnings through Timber instead of being thrown.
        view.observeViewActions().subscribeUntilDetach(::handleViewAction, Timber::w)
    }

    private fun handleViewAction(action: ViewAction) {
        // Used as an expression, this when must cover every ViewAction, so adding an action won't
        // compile until it is handled here.
        return when (action) {
            ViewAction.LicenseClicked -> handleLicenseClicked()
        }
    }

    private fun handleLicenseClicked() {
        appRouter.openOverlay(LicenseFragment())
        amplitude.track("Licence")
    }
}
