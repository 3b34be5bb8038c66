package com.calbelor.rateus.analytics

import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.Constants
import com.calbelor.core.rateus.config.RateUsConfig

/**
 * Appears when the rate dialog is opened.
 * Event "Rate Us".
 *
 * Appears when the rate dialog is closed.
 * Event "Rate Us Close".
 */
sealed class RateUsAnalyticsEvent : AnalyticsEvent() {
    /**
     * Opening carries no data, so a single instance serves every send.
     */
    object RateDialogOpened : RateUsAnalyticsEvent()

    /**
     * When redirect is NONE, rating is reported to analytics as 0 whatever its value.
     */
    data class RateDialogClosed(
        val config: RateUsConfig,
        val rating: Int,
        val redirect: Constants.RateDialogResult, // NONE if there was no redirect
    ) : RateUsAnalyticsEvent()
}
