/*
 * Decides when to prompt from three stored values: searches still needed, prompts dismissed and
 * the rated flag.
 */
package com.calbelor.core.rateus.tracker

import com.calbelor.core.rateus.preferences.RateUsPreferences

class RateUsConditionsTrackerImpl(
    private val rateUsPreferences: RateUsPreferences
) : RateUsConditionsTracker {

    override fun onSearchSucceed() {
        val searchDown = rateUsPreferences.searchDownCounter
        // Stops at zero, so the counter never goes negative.
        if (searchDown.get() > 0) {
            searchDown.decrement()
        }
    }

    /**
     * Example: from counter 0 and count 0, one dismissal sets six more searches and count 1. A
     * second dismissal makes count 2, after which areConditionsMet stays false and further
     * dismissals do nothing.
     */
    override fun onRateDialogNotNow() {
        if (rateUsPreferences.rateShowsCount.get() < 2) {
            rateUsPreferences.searchDownCounter.set(6)
            rateUsPreferences.rateShowsCount.increment()
        }
    }

    override fun onAppRated() {
        rateUsPreferences.appRated.set(true)
    }

    override fun areConditionsMet(): Boolean {
        return rateUsPreferences.searchDownCounter.get() == 0 &&
            !isRated() &&
            rateUsPreferences.rateShowsCount.get() < 2
    }

    override fun isRated(): Boolean = rateUsPreferences.appRated.get()
}
