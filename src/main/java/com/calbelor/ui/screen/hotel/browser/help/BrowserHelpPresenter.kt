/*
 * Reacts to items picked on the browser help sheet. On attach it binds the app name and subscribes
 * to the view's actions until detach, logging errors with Timber::w. Each pick records analytics
 * and then sends a support email, opens the external browser prompt or shows thanks, before
 * closing the sheet.
 */
package com.calbelor.ui.screen.hotel.browser.help

import android.content.Intent
import com.calbelor.core.R
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.browser.BrowserRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider
import timber.log.Timber

class BrowserHelpPresenter(
    private val router: BrowserRouter,
    private val analytics: HotelAnalytics,
    private val buildInfo: BuildInfo,
    private val stringProvider: StringProvider,
    private val emailComposer: FeedbackEmailComposer,
    private val analyticsData: HotelAnalyticsData
) : BasePresenter<BrowserHelpMvpView>() {

    override fun attachView(view: BrowserHelpMvpView) {
        super.attachView(view)
        view.bindAppName(buildInfo.appName)
        view.getActions()
            .subscribeUntilDetach(::handleViewAction, Timber::w)
    }

    fun handleViewAction(browserFeedbackType: BrowserFeedbackType) {
        // Ends the running click-duration measure and starts a new one, so each pick marks a fresh
        // interval. The chosen type is stored in analyticsData before OnBrowserHelpRequested is
        // sent.
        analyticsData.clickDuration.trackEnd()
        analyticsData.clickDuration.trackStart()
        analyticsData.browserFeedback.setData(browserFeedbackType)
        analytics.sendEvent(HotelAnalyticsEvent.OnBrowserHelpRequested)
        when (browserFeedbackType) {
            BrowserFeedbackType.SupportClicked -> view?.sendFeedbackEmail(prepareSupportIntent())
            BrowserFeedbackType.LoadingErrorClicked -> router.openExternalBrowserPrompt()
            else -> view?.showFeedbackThanks()
        }
        // Runs for every type after its branch, so the sheet closes whether an email, the prompt
        // or a toast was started.
        router.closeModalBottomSheet()
    }

    /**
     * Builds the support email from string resources and asks the composer to include device info.
     */
    fun prepareSupportIntent(): Intent {
        val subject = stringProvider.getString(R.string.hl_booking_help_support_email_subject)
        return emailComposer.prepareEmailIntent(
            stringProvider.getString(R.string.hl_about_mail_title),
            subject,
            includeDeviceInfo = true
        )
    }
}
