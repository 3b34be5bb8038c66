/*
 * Contract for recording rate-us events and asking whether to prompt.
 */
package com.calbelor.core.rateus.tracker

interface RateUsConditionsTracker {

    fun onSearchSucceed()

    fun onRateDialogNotNow()

    fun onAppRated()

    fun areConditionsMet(): Boolean

    fun isRated(): Boolean
}
