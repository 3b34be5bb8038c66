/*
 * Turns rate-dialog events into Amplitude tracking calls. sendEvent routes an opened event to a
 * bare "Rate Us" track. It routes a closed event to "Rate Us Close", with a property map built
 * from the dialog's config, the rating and the redirect.
 */
package com.calbelor.rateus.analytics

import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Constants
import com.calbelor.analytics.network.AmplitudeTracker

class RateUsAnalytics(private val amplitude: AmplitudeTracker) : Analytics {

    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        // Events of any other type match no branch and are dropped without tracking.
        when (event) {
            is RateUsAnalyticsEvent.RateDialogOpened -> sendRateDialogOpenedEvent()
            is RateUsAnalyticsEvent.RateDialogClosed -> sendRateDialogClosedEvent(event)
        }
    }

    fun sendRateDialogOpenedEvent() {
        amplitude.track("Rate Us")
    }

    fun sendRateDialogClosedEvent(closed: RateUsAnalyticsEvent.RateDialogClosed) {
        amplitude.track("Rate Us Close", prepareAmplitudeRateUsCloseParams(closed))
    }

    fun prepareAmplitudeRateUsCloseParams(
        closed: RateUsAnalyticsEvent.RateDialogClosed,
    ): Map<String, Any> {
        return mapOf(
            "Rate Type" to closed.config.rateMode.value,
            "Rate Control" to closed.config.controlType.value,
            "Rate Emoji" to closed.config.emojiType.value,
            "Rate Confirm" to closed.config.confirmAfterRate,
            "Rate Option" to when (closed.redirect) {
                // The rating is reported only when the user was redirected. For example, rating 4
                // with STORE gives 4, but rating 4 with NONE gives 0.
                Constants.RateDialogResult.NONE -> 0
                else -> closed.rating
            },
            "Rate Redirect" to closed.redirect.toValue(),
        )
    }

    /**
     * This when is used as an expression, so it must cover every constant; adding a constant to
     * the enum stops compilation until it gets a string here.
     */
    fun Constants.RateDialogResult.toValue() = when (this) {
        Constants.RateDialogResult.STORE -> "store"
        Constants.RateDialogResult.SUPPORT -> "support"
        Constants.RateDialogResult.NONE -> "none"
    }
}
