/*
 * Runs the rate-us dialog logic: it listens to the view's actions, stores the chosen rating and
 * decides whether a confirm leads to an email to support or to the store page. A rating below 4
 * counts as low, and a low rating turns into a feedback email only in SMART rate mode. Every exit,
 * whether confirm or dismiss, records the outcome with the conditions tracker, reports at most one
 * closing analytics event and navigates back.
 */
package com.calbelor.rateus

import android.content.Intent
import com.calbelor.analytics.Constants
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.rateus.config.ControlType
import com.calbelor.core.rateus.config.EmojiType
import com.calbelor.core.rateus.config.RateMode
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.rateus.analytics.RateUsAnalytics
import com.calbelor.rateus.analytics.RateUsAnalyticsEvent
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RateUsPresenter(
    private val analytics: RateUsAnalytics,
    private val appRouter: AppRouter,
    private val config: RateUsConfig,
    private val emailComposer: FeedbackEmailComposer,
    private val rateUsConditionsTracker: RateUsConditionsTracker,
    private val rxSchedulers: RxSchedulers,
    private val stringProvider: StringProvider,
) : BasePresenter<RateUsMvpView>() {

    /**
     * Stays 0 until the first OnRated arrives, and 0 counts as low.
     */
    private var rating = 0

    // The closing result is reported to analytics only once.
    private var analyticsResultSent = false

    /**
     * For example, 3 is low and 4 is not.
     */
    private val isLowRating get() = rating < 4
    private val needToSendFeedback get() = config.rateMode == RateMode.SMART && isLowRating

    init {
        // Sent once per presenter instance, at construction.
        analytics.sendEvent(RateUsAnalyticsEvent.RateDialogOpened)
    }

    override fun attachView(view: RateUsMvpView) {
        super.attachView(view)
        // With any other control type, the layout's own visibility of the star and emoji controls
        // is left unchanged.
        if (config.controlType == ControlType.BUTTONS) {
            view.starsMode(config.emojiType == EmojiType.STARS)
        }
        view.observeViewActions().subscribeUntilDetach(::handleViewAction, Timber::w)
    }

    private fun handleViewAction(action: RateUsMvpView.ViewAction) {
        when (action) {
            is RateUsMvpView.ViewAction.OnRated -> {
                rated(action.rating)
            }
            is RateUsMvpView.ViewAction.OnConfirmed -> {
                confirmed()
            }
            RateUsMvpView.ViewAction.OnLaterClicked,
            RateUsMvpView.ViewAction.OnTouchedOutside -> {
                dismiss()
            }
        }
    }

    /**
     * With confirmAfterRate, the view only updates its title and button and then waits for
     * OnConfirmed. Otherwise the presenter confirms by itself after 300 ms, switching back to the
     * UI scheduler because confirming calls the view and the router. For example, a rating of 2 in
     * SMART mode shows the send title and send button, while a rating of 5 shows the thanks title
     * and store button.
     */
    private fun rated(rating: Int) {
        this.rating = rating
        if (config.confirmAfterRate) {
            view?.run {
                showTitle(
                    title = if (isLowRating) {
                        stringProvider.getString(R.string.hl_rate_us_dialog_send_title)
                    } else {
                        stringProvider.getString(R.string.hl_rate_us_dialog_thanks_title)
                    }
                )
                showConfirmButton(
                    text = if (needToSendFeedback) {
                        stringProvider.getString(R.string.hl_rate_dialog_btn_send)
                    } else {
                        stringProvider.getString(R.string.hl_rate_dialog_to_google_play)
                    }
                )
            }
        } else {
            Observable.timer(300, TimeUnit.MILLISECONDS, rxSchedulers.computation())
                .observeOn(rxSchedulers.ui())
                .subscribeUntilDetach({ confirmed() }, Timber::w)
        }
    }

    private fun confirmed() {
        // Runs on every confirm, even when the closing analytics event has already been sent.
        rateUsConditionsTracker.onAppRated()
        if (needToSendFeedback) {
            view?.sendMessage(prepareEmailIntent())
            sendAnalyticsWithResult(Constants.RateDialogResult.SUPPORT)
        } else {
            view?.openGooglePlay()
            sendAnalyticsWithResult(Constants.RateDialogResult.STORE)
        }
        appRouter.back()
    }

    private fun dismiss() {
        sendAnalyticsWithResult(Constants.RateDialogResult.NONE)
        rateUsConditionsTracker.onRateDialogNotNow()
        appRouter.back()
    }

    private fun prepareEmailIntent(): Intent {
        var message = "${stringProvider.getString(R.string.hl_about_mail_subject)}: "
        // The rating is both the plural quantity and the format argument, so a rating of 3 picks
        // the plural form for 3 and inserts 3.
        message +=
            stringProvider.getQuantityString(R.plurals.hl_email_stars, rating, rating)
        return emailComposer.prepareEmailIntent(
            chooserTitle = stringProvider.getString(R.string.hl_about_mail_title),
            subject = stringProvider.getString(R.string.hl_about_mail_title),
            message = message,
            includeDeviceInfo = true,
        )
    }

    private fun sendAnalyticsWithResult(result: Constants.RateDialogResult) {
        // For example, a dismiss followed by a late timed confirm reports only NONE.
        if (!analyticsResultSent) {
            analyticsResultSent = true
            analytics.sendEvent(RateUsAnalyticsEvent.RateDialogClosed(config, rating, result))
        }
    }
}
